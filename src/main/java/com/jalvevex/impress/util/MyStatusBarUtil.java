/*
 * Sets an activity's status-bar colour on Lollipop and later; older systems are left unchanged.
 */
package com.jalvevex.impress.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colour.
 */
public class MyStatusBarUtil {

    /**
     * Colours the status bar with color darkened by statusBarAlpha (0 = as is, 255 = black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only shows once translucent status is cleared and the window draws
            // bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // a scales each channel. Alpha 51 gives a = 0.8, so red 200 becomes 160; the result is
            // always opaque.
            float a = 1 - statusBarAlpha / 255f;
            window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }
}
