/*
 * Initializes the Universal Image Loader singleton once per process. It uses
 * ImageLoaderUtil.mEmptyIconLoaderOptions as the default display options for any request that
 * passes none.
 */
package com.jalvevex.impress;

import android.app.Application;

import com.jalvevex.impress.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up ImageLoader once, before any screen displays a picture.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoaderUtil.mEmptyIconLoaderOptions)
                .build();
        // This must run before any displayImage call, and Application.onCreate runs before every
        // activity's onCreate.
        ImageLoader.getInstance().init(config);
    }
}
