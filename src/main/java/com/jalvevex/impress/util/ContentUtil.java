/*
 * Shows a short toast with the given text in the given context.
 */
package com.jalvevex.impress.util;

import android.content.Context;
import android.widget.Toast;

public class ContentUtil {

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
