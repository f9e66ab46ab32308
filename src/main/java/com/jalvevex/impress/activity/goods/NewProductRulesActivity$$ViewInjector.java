/*
 * Binds the WebView with id introduce_function_wv into the introduce_functionWv field of
 * NewProductRulesActivity on inject, and clears that field on reset.
 */
package com.jalvevex.impress.activity.goods;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class NewProductRulesActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.NewProductRulesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view tree has no such id,
    // so the activity must set its layout before injecting.
    view = finder.findRequiredView(source, R.id.introduce_function_wv, "field 'introduce_functionWv'");
    target.introduce_functionWv = finder.castView(view, R.id.introduce_function_wv, "field 'introduce_functionWv'");
  }

  @Override public void reset(T target) {
    target.introduce_functionWv = null;
  }
}
