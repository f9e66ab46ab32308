/*
 * Binds the five views of a ModifyLoginPwdActivity to its fields and connects two click handlers.
 * inject finds each required view by id in source and casts it into the target field. It attaches
 * click listeners that call get_back_pwd for the forgot-password text and login for the submit
 * button. reset nulls the five fields that inject filled.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class ModifyLoginPwdActivity$$ViewInjector<T extends ModifyLoginPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_login_pwd_tip_tv, "field 'setting_login_pwd_tip_tv'");
    target.setting_login_pwd_tip_tv = finder.castView(view, R.id.setting_login_pwd_tip_tv, "field 'setting_login_pwd_tip_tv'");
    view = finder.findRequiredView(source, R.id.login_old_pwdEt, "field 'login_old_pwdEt'");
    target.login_old_pwdEt = finder.castView(view, R.id.login_old_pwdEt, "field 'login_old_pwdEt'");
    view = finder.findRequiredView(source, R.id.login_pwdEt, "field 'login_pwdEt'");
    target.login_pwdEt = finder.castView(view, R.id.login_pwdEt, "field 'login_pwdEt'");
    view = finder.findRequiredView(source, R.id.login_confirm_pwdEt, "field 'login_confirm_pwdEt'");
    target.login_confirm_pwdEt = finder.castView(view, R.id.login_confirm_pwdEt, "field 'login_confirm_pwdEt'");
    // The description names both the field and the method, so a missing view's error mentions both
    // bindings.
    view = finder.findRequiredView(source, R.id.get_back_pwd_tv, "field 'get_back_pwd_tv' and method 'get_back_pwd'");
    target.get_back_pwd_tv = finder.castView(view, R.id.get_back_pwd_tv, "field 'get_back_pwd_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.get_back_pwd();
        }
      });
    // login_Btn is bound only for its click and has no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.login_Btn, "method 'login'");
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
    target.setting_login_pwd_tip_tv = null;
    target.login_old_pwdEt = null;
    target.login_pwdEt = null;
    target.login_confirm_pwdEt = null;
    target.get_back_pwd_tv = null;
  }
}
