/*
 * Stand-in for the LogUtils logging library (not served by any registry here): the member the app
 * calls, on android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
