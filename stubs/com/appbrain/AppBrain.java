/*
 * Stand-in for the AppBrain ad SDK, which no registry here serves: only the members the app calls.
 * It fetches and shows no ads; what it is asked to show is written to the log under "AppBrain".
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.ListAdapter;
import android.widget.TextView;

public final class AppBrain {

    private static final String TAG = "AppBrain";
    private static final Ads ADS = new Ads();

    public static void init(Context context) {
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Ads {

        public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter) {
            return new AdListAdapter(adapter);
        }

        public void showOfferWall(Activity activity) {
            Log.i(TAG, "offer wall requested");
        }
    }

    /** The full-screen ad. With no ad fetched, show() shows nothing and answers false. */
    public static class Interstitial {

        public boolean show(Context context) {
            Log.i(TAG, "interstitial requested");
            return false;
        }
    }

    /** The banner's place: a plain grey strip that marks where an ad would be. */
    public static class Banner extends TextView {

        public Banner(Context context) {
            super(context);
            setText("Ad");
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.LTGRAY);
            setTextColor(Color.BLACK);
            setPadding(0, 24, 0, 24);
        }
    }
}
