/*
 * Binds IntroduceFunctionActivity's introduce_functionWv field to the WebView with id
 * introduce_function_wv during ButterKnife.inject, and sets it back to null in reset.
 */
package com.jalvevex.impress.activity.more;

import android.view.View;
import android.webkit.WebView;

import com.jalvevex.impress.R;

public class IntroduceFunctionActivity$$ViewInjector<T extends com.jalvevex.impress.activity.more.IntroduceFunctionActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.introduce_function_wv, "field 'introduce_functionWv'");
    // castView checks that the found view is a WebView and reports the quoted field name if it is
    // not.
    target.introduce_functionWv = (WebView) finder.castView(view, R.id.introduce_function_wv, "field 'introduce_functionWv'");
  }

  @Override
  public void reset(T target) {
    target.introduce_functionWv = null;
  }
}
