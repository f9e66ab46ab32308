// Stand-in for UMImage of the Umeng social SDK: an image attached to shared content.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
