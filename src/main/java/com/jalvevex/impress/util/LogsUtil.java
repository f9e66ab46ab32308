package com.jalvevex.impress.util;

import android.util.Log;

/**
 * Log helpers with one tag per kind of message.
 */
public class LogsUtil {
    private static final String TAG = "impress";

    public static void normal(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void pay(String msg) {
        Log.i(TAG + "-pay", String.valueOf(msg));
    }
}
