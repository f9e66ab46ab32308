/*
 * Binds the WebView that CertificationRulesActivity fills with instruction HTML; reset drops that
 * reference.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class CertificationRulesActivity$$ViewInjector<T extends CertificationRulesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce_function_wv, "field 'introduce_functionWv'");
    target.introduce_functionWv = finder.castView(view, R.id.introduce_function_wv, "field 'introduce_functionWv'");
  }

  @Override public void reset(T target) {
    target.introduce_functionWv = null;
  }
}
