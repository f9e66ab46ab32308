/*
 * Binds the four views of a LoginGetBackPwdTwo to its fields and connects two click handlers.
 * inject finds each required view by id in source and casts it into the matching target field. It
 * also attaches click listeners that call getCheckCode for the code text and login for the submit
 * button. reset nulls exactly the four fields that inject filled.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class LoginGetBackPwdTwo$$ViewInjector<T extends LoginGetBackPwdTwo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used to name the field in the error raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.get_back_pwd, "field 'get_back_pwd'");
    target.get_back_pwd = finder.castView(view, R.id.get_back_pwd, "field 'get_back_pwd'");
    view = finder.findRequiredView(source, R.id.get_back_confirm_pwd, "field 'get_back_confirm_pwd'");
    target.get_back_confirm_pwd = finder.castView(view, R.id.get_back_confirm_pwd, "field 'get_back_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap produces one handler
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.get_back_pwd_Btn, "field 'get_back_pwd_Btn' and method 'login'");
    target.get_back_pwd_Btn = finder.castView(view, R.id.get_back_pwd_Btn, "field 'get_back_pwd_Btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
  }

  @Override public void reset(T target) {
    target.get_back_pwd = null;
    target.get_back_confirm_pwd = null;
    target.check_codeTv = null;
    target.get_back_pwd_Btn = null;
  }
}
