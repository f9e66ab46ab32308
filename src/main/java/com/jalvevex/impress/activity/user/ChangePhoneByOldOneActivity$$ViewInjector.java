/*
 * Binds ChangePhoneByOldOneActivity's three view fields to their layout views and connects two
 * click handlers: check_codeTv calls getCheckCode and next_Btn calls login. Each lookup is
 * required, so a missing id fails at inject time with the given description. reset clears the
 * fields afterwards.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class ChangePhoneByOldOneActivity$$ViewInjector<T extends com.jalvevex.impress.activity.user.ChangePhoneByOldOneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_img_codeEt, "field 'login_img_codeEt'");
    target.login_img_codeEt = finder.castView(view, R.id.login_img_codeEt, "field 'login_img_codeEt'");
    // One view serves both the check_codeTv field and the getCheckCode handler, so it is cast into
    // the field and then given its listener.
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    // The debouncing listener drops rapid repeat taps before they reach the target method.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.login_codeEt, "field 'login_codeEt'");
    target.login_codeEt = finder.castView(view, R.id.login_codeEt, "field 'login_codeEt'");
    // next_Btn is bound only for its click, so no field holds it and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.next_Btn, "method 'login'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
  }

  /**
   * Nulls only the three fields that inject set; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.login_img_codeEt = null;
    target.check_codeTv = null;
    target.login_codeEt = null;
  }
}
