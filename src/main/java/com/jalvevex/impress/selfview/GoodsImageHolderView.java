/*
 * Page holder for a ConvenientBanner carousel: createView makes one centre-cropped ImageView per
 * holder, and each UpdateUI call loads the given address into it with Glide.
 */
package com.jalvevex.impress.selfview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.Holder;
import com.bumptech.glide.Glide;
import com.jalvevex.impress.R;

/**
 * 商品详情轮播图的一页，按图片地址显示商品图片
 */
public class GoodsImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, since it writes into the view stored there; loading
        // and failed loads both show icon_defualt_null.
        Glide.with(context).load(data).placeholder(R.drawable.icon_defualt_null)
                .error(R.drawable.icon_defualt_null).into(imageView);
    }
}
