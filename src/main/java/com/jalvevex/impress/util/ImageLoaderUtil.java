package com.jalvevex.impress.util;

import com.jalvevex.impress.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options shared by the screens that load pictures with ImageLoader.
 */
public class ImageLoaderUtil {

    //头像: 默认头像占位, 圆形
    public static DisplayImageOptions mAvatorIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_default_avatar)
            .showImageForEmptyUri(R.drawable.icon_default_avatar)
            .showImageOnFail(R.drawable.icon_default_avatar)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(100))
            .build();

    //商品图片: 空图占位
    public static DisplayImageOptions mEmptyIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_defualt_null)
            .showImageForEmptyUri(R.drawable.icon_defualt_null)
            .showImageOnFail(R.drawable.icon_defualt_null)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    //列表图片: 空图占位, 复用的行先清空
    public static DisplayImageOptions mListIconLoaderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_defualt_null)
            .showImageForEmptyUri(R.drawable.icon_defualt_null)
            .showImageOnFail(R.drawable.icon_defualt_null)
            .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
            .displayer(new RoundedBitmapDisplayer(0))
            .build();
}
