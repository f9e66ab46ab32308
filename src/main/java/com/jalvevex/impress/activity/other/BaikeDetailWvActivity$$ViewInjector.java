/*
 * Binds the activity's web view: inject looks up R.id.webview in the source and stores it in
 * target.webview, failing if the view is missing, and reset sets that field back to null.
 */
package com.jalvevex.impress.activity.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class BaikeDetailWvActivity$$ViewInjector<T extends com.jalvevex.impress.activity.other.BaikeDetailWvActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
