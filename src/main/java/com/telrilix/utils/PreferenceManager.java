package com.telrilix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, opened once by AppInit, and the application context Common keeps. */
public class PreferenceManager {

    static Context appContext;
    static SharedPreferences preferences;

    public static void init(Context context) {
        appContext = context;
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
