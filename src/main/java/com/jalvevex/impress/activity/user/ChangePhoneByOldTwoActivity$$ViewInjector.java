/*
 * Binds ChangePhoneByOldTwoActivity's three view fields and its two click handlers: check_codeTv
 * triggers getCheckCode and login_Btn triggers login. Required lookups fail at inject time if an
 * id is missing from the layout. reset nulls the fields.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class ChangePhoneByOldTwoActivity$$ViewInjector<T extends com.jalvevex.impress.activity.user.ChangePhoneByOldTwoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view fills check_codeTv and also gets the getCheckCode listener, which ignores rapid
    // repeat taps.
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.login_phoneEt, "field 'login_phoneEt'");
    target.login_phoneEt = finder.castView(view, R.id.login_phoneEt, "field 'login_phoneEt'");
    view = finder.findRequiredView(source, R.id.login_codeEt, "field 'login_codeEt'");
    target.login_codeEt = finder.castView(view, R.id.login_codeEt, "field 'login_codeEt'");
    // login_Btn only receives a click listener, so it has no field and reset leaves it alone.
    view = finder.findRequiredView(source, R.id.login_Btn, "method 'login'");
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
   * Clears exactly the three fields inject assigned.
   */
  @Override public void reset(T target) {
    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
  }
}
