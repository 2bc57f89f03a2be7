/*
 * Static helpers for the lesson tree in the assets, for screen changes and intents, for ads gated
 * by a stored remove-ads flag, and for the toolbar title and fonts. All asset lookups (getFiles,
 * isDir, getIndexForPractice, the recursive search) go through one private listing that merges
 * nested paths into unique first segments. Preference reads and getBackDrawable use
 * PreferenceManager's static fields, so PreferenceManager.init must run first; otherwise they
 * throw NullPointerException. The single instance holds the one AppBrain interstitial that every
 * screen shows.
 */
package com.telrilix.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.appbrain.AppBrain;
import com.common.inapp_purchase.utils.Logger;
import com.telrilix.easyenglish.AppInit;
import com.telrilix.easyenglish.BuildConfig;
import com.telrilix.easyenglish.R;
import com.telrilix.objects.HomeObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class Common {

    private static Common instance;
    private final AppBrain.Interstitial appbrainInterstitial = new AppBrain.Interstitial();

    /**
     * Created on the first call; every later call returns that object, so the interstitial is
     * shared.
     */
    public static Common getInstance() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendMail(Activity activity, int requestCode, String subject, String body) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle email; the outcome
        // comes back to the activity's onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The purchase check: false unless a remove-ads purchase was stored. */
    public static boolean ifRemoveAdsPurchased(Context context) {
        // An absent key reads as false, so ads show until a purchase stores true.
        return PreferenceManager.preferences.getBoolean(Constants.REMOVE_ADS_PURCHASED, false);
    }

    /** The entries of an asset folder, each with the folder as its directory. */
    public static ArrayList<HomeObject> getFiles(Context context, String folder) {
        // Example: entries Grammar and Letters of folder F give HomeObject(F, "Grammar") and
        // HomeObject(F, "Letters"), in listing order.
        ArrayList<HomeObject> files = new ArrayList<>();
        for (String name : list(context, folder)) {
            files.add(new HomeObject(folder, name));
        }
        return files;
    }

    /**
     * The names in an asset folder. Robolectric, the host the app runs under here, lists nested
     * paths too, so each entry counts by its first segment only.
     */
    private static List<String> list(Context context, String path) {
        // The linked set drops repeats but keeps first-seen order: Grammar/Nouns.txt and
        // Grammar/Verbs.txt add Grammar once.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        try {
            for (String entry : context.getAssets().list(path)) {
                // A plain name without a slash comes back whole from split.
                names.add(entry.split("/")[0]);
            }
        } catch (IOException e) {
            // An unreadable folder is logged and treated as empty.
            Logger.logInfo("Common", "Asset folder not read: " + path);
        }
        return new ArrayList<>(names);
    }

    public static boolean isDir(Context context, String path) {
        // A file lists nothing, so it is not a folder; an empty folder also reads as not a folder.
        return !list(context, path).isEmpty();
    }

    public static String getFromPref(Context context, String key) {
        // A missing key gives the empty string, never null.
        return PreferenceManager.preferences.getString(key, "");
    }

    public static boolean isNotEducationalApp() {
        return !BuildConfig.PRACTICE_APP;
    }

    /** The folder's index among the sub-folders of PARENT_FOLDER, -1 when it is none of them. */
    public static int getIndexForPractice(String folder) {
        // Only the last path segment is compared. For example, a/b/Letters matches a top
        // sub-folder named Letters, giving 1 when the listing is Grammar, Letters.
        return list(PreferenceManager.appContext, BuildConfig.PARENT_FOLDER).indexOf(new File(folder).getName());
    }

    /** Every file and folder under PARENT_FOLDER whose name holds the query, in any case. */
    public static ArrayList<HomeObject> startSearch(Context context, String query) {
        ArrayList<HomeObject> results = new ArrayList<>();
        // The query is lowered once here; search lowers each name, so VERB matches Verbs.txt. An
        // empty query matches every entry.
        search(context, BuildConfig.PARENT_FOLDER, query.toLowerCase(), results);
        return results;
    }

    private static void search(Context context, String folder, String query, ArrayList<HomeObject> results) {
        for (String name : list(context, folder)) {
            // Each match carries its full path as the directory and its own name as the file name.
            String path = folder + File.separator + name;
            if (name.toLowerCase().contains(query)) {
                results.add(new HomeObject(path, name));
            }
            // The search recurses into every entry. A file lists nothing, so the recursion ends
            // there. Results come depth-first, each folder before its contents.
            search(context, path, query, results);
        }
    }

    /** Opens cls with args as its extras, scaling up from the tapped view. */
    public void goToNextPage(Context context, Bundle args, Class<?> cls, View view) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(args);
        // The new screen grows from the tapped view's full bounds, from 0,0 to its width and
        // height.
        context.startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle());
    }

    public void showFullScreenAd(Activity activity, boolean doAdd) {
        // The interstitial shows only when no remove-ads purchase is stored.
        if (!ifRemoveAdsPurchased(activity)) {
            getAppbrainInterstitial().show(activity);
        }
    }

    public AppBrain.Interstitial getAppbrainInterstitial() {
        return appbrainInterstitial;
    }

    public static void addBanner(Activity activity, RelativeLayout layout, boolean show,
                                 boolean admob, Handler handler) {
        // A banner is added only when the caller asks for one and no remove-ads purchase is
        // stored.
        if (show && !ifRemoveAdsPurchased(activity)) {
            layout.addView(new AppBrain.Banner(activity));
        }
    }

    public static Drawable getBackDrawable() {
        // Uses the stored application context, so it works without an activity.
        return AppCompatResources.getDrawable(PreferenceManager.appContext,
                R.drawable.abc_ic_ab_back_material);
    }

    public static void changeStatusBarColor(Context context, int color) {
        ((Activity) context).getWindow().setStatusBarColor(color);
    }

    /** Sets the app's font, bold or not, on the toolbar title that setPageTitle fills. */
    public static void setFontForActionBarTitle(Context context, final boolean bold, Handler handler) {
        // The title view is found now, but the typeface is set later by the handler. With a
        // main-looper handler that happens after the current work, such as onCreate, returns.
        final TextView title = ((Activity) context).findViewById(R.id.toolbar_title);
        handler.post(new Runnable() {
            @Override
            public void run() {
                title.setTypeface(AppInit.blackPoolFont, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        });
    }

    public static void setFont(Activity activity, final View[] views, Handler handler, final int size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every view must be a TextView or the posted task throws ClassCastException; size
                // goes through setTextSize, so it is in sp.
                for (View view : views) {
                    ((TextView) view).setTypeface(AppInit.blackPoolFont);
                    ((TextView) view).setTextSize(size);
                }
            }
        });
    }

    /**
     * Fills the same toolbar_title view whose font setFontForActionBarTitle sets.
     */
    public void setPageTitle(Context context, String title) {
        ((TextView) ((Activity) context).findViewById(R.id.toolbar_title)).setText(title);
    }
}
