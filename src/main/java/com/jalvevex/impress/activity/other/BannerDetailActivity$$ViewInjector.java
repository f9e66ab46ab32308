/*
 * Binds the banner WebView: inject finds R.id.banner_wv in the source, casts it and stores it in
 * target.banner_wv, failing when the view is absent; reset sets the field back to null.
 */
package com.jalvevex.impress.activity.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class BannerDetailActivity$$ViewInjector<T extends com.jalvevex.impress.activity.other.BannerDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_wv, "field 'banner_wv'");
    target.banner_wv = finder.castView(view, R.id.banner_wv, "field 'banner_wv'");
  }

  @Override public void reset(T target) {
    target.banner_wv = null;
  }
}
