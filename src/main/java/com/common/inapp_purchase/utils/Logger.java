/*
 * Writes an info-level message to Android's log under the caller's tag.
 */
package com.common.inapp_purchase.utils;

import android.util.Log;

public class Logger {

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
