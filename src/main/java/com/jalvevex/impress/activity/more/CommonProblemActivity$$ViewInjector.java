/*
 * Binds CommonProblemActivity's introduce_functionWv field to the WebView with id
 * introduce_function_wv during ButterKnife.inject, and sets it back to null in reset.
 */
package com.jalvevex.impress.activity.more;

import android.view.View;
import android.webkit.WebView;

import com.jalvevex.impress.R;

public class CommonProblemActivity$$ViewInjector<T extends com.jalvevex.impress.activity.more.CommonProblemActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in the error message.
    view = (View)finder.findRequiredView(source, R.id.introduce_function_wv, "field 'introduce_functionWv'");
    target.introduce_functionWv = (WebView) finder.castView(view, R.id.introduce_function_wv, "field 'introduce_functionWv'");
  }

  @Override
  public void reset(T target) {
    target.introduce_functionWv = null;
  }
}
