// Stand-in for the Holder interface of Android-ConvenientBanner 1.x: makes and fills the view of one banner page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
