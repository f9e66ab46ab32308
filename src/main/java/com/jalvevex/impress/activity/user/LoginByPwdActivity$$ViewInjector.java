/*
 * Connects LoginByPwdActivity to its layout: inject finds each required view by id in source,
 * casts it into the matching target field, and hooks the login button to target.login() through a
 * debouncing click listener, while reset nulls the same fields. inject needs the layout already
 * set, because findRequiredView throws when an id is absent.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class LoginByPwdActivity$$ViewInjector<T extends LoginByPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    view = finder.findRequiredView(source, R.id.login_phoneEt, "field 'login_phoneEt'");
    target.login_phoneEt = finder.castView(view, R.id.login_phoneEt, "field 'login_phoneEt'");
    view = finder.findRequiredView(source, R.id.login_pwdEt, "field 'login_pwdEt'");
    target.login_pwdEt = finder.castView(view, R.id.login_pwdEt, "field 'login_pwdEt'");
    // The button is looked up only to attach the listener, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override public void reset(T target) {
    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_pwdEt = null;
  }
}
