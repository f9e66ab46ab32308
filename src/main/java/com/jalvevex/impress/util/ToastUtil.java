package com.jalvevex.impress.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

/**
 * Toast helpers.
 */
public class ToastUtil {

    public static void DisplayToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void DisplayToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Technical messages: shown only in a debuggable build, always logged.
     */
    public static void DisplayToastDebug(Context context, String text) {
        LogsUtil.error(text);
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
