package com.jalvevex.impress.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status-bar text on a light status bar.
 */
public class StatusBarUtil {
    /**
     * The system supports no dark status-bar text.
     */
    public static final int TYPE_NONE = 0;
    /**
     * Android 6.0 and later: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public static final int TYPE_ANDROID_M = 3;

    /**
     * Turns on dark status-bar text where the system supports it and returns the way that was
     * used, for StatusBarLightMode(Activity, int).
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return TYPE_NONE;
    }

    /**
     * Turns on dark status-bar text in the given way; other flags of the decor view are kept.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
