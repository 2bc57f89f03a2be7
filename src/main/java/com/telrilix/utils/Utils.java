package com.telrilix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.inapp_purchase.utils.Logger;
import com.telrilix.objects.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

public class Utils {

    /**
     * Reads the maker's apps from assets/apps.json on a worker thread and sends them to the handler
     * as msg.obj, an ArrayList of App, empty when the file can't be read.
     */
    public static void getOurApps(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<App> apps = new ArrayList<>();
                try (Scanner scanner = new Scanner(context.getAssets().open("apps.json"), "UTF-8")) {
                    JSONArray list = new JSONArray(scanner.useDelimiter("\\A").next());
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject app = list.getJSONObject(i);
                        apps.add(new App(app.getString("name"), app.getString("url"),
                                app.getString("icon")));
                    }
                } catch (Exception e) {
                    Logger.logInfo("Utils", "Our apps not read: " + e);
                }
                Message.obtain(handler, 0, apps).sendToTarget();
            }
        }).start();
    }
}
