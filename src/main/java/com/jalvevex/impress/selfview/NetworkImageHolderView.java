/*
 * Page holder for a ConvenientBanner: createView makes one ImageView stretched to fill its page,
 * and UpdateUI loads the address into it through Universal Image Loader with ImageLoaderUtil's
 * empty-icon options.
 */
package com.jalvevex.impress.selfview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.util.ImageLoaderUtil;

/**
 * 首页广告栏的一页，按图片地址显示网络图片
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // A null address is passed on as ""; createView must have run first because the view it
        // stored is the target.
        ImageLoader.getInstance().displayImage(data == null ? "" : data, imageView, ImageLoaderUtil.mEmptyIconLoaderOptions);
    }
}
