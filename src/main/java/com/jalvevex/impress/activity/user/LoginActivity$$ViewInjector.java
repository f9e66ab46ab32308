/*
 * Binds the login screen's views and click handlers onto a LoginActivity through ButterKnife.
 * inject looks up each required view by id in source. It casts the views that back a field and
 * stores them on the target. It wraps the clickable views in DebouncingOnClickListener instances
 * that call the matching target method. reset clears only the six view fields, and the click
 * listeners stay on the views. LoginActivity calls ButterKnife.inject(this) right after
 * setContentView, so the fields are set before the rest of onCreate reads them.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

/**
 * T is bound to LoginActivity or a subclass, so the same binding serves any subclass that keeps
 * these fields and methods.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source. The description string names the field
    // and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    // The same check_codeTv view both fills the field and takes the click listener, so a tap calls
    // getCheckCode. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.login_phoneEt, "field 'login_phoneEt'");
    target.login_phoneEt = finder.castView(view, R.id.login_phoneEt, "field 'login_phoneEt'");
    view = finder.findRequiredView(source, R.id.login_codeEt, "field 'login_codeEt'");
    target.login_codeEt = finder.castView(view, R.id.login_codeEt, "field 'login_codeEt'");
    view = finder.findRequiredView(source, R.id.login_passwordEt, "field 'login_passwordEt'");
    target.login_passwordEt = finder.castView(view, R.id.login_passwordEt, "field 'login_passwordEt'");
    view = finder.findRequiredView(source, R.id.login_remember_pwd_ll, "field 'login_remember_pwd_ll' and method 'getRememberPwd'");
    target.login_remember_pwd_ll = finder.castView(view, R.id.login_remember_pwd_ll, "field 'login_remember_pwd_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getRememberPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.login_remember_pwd, "field 'login_remember_pwd'");
    target.login_remember_pwd = finder.castView(view, R.id.login_remember_pwd, "field 'login_remember_pwd'");
    // login_Btn and the views after it are bound only for clicks, with no field on the target, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_touristTv, "method 'touristLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.touristLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.login_getbackpwdTv, "method 'forgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgetPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.login_wx_rl, "method 'loginByWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginByWx();
        }
      });
    view = finder.findRequiredView(source, R.id.login_qq_rl, "method 'loginByQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginByQq();
        }
      });
    view = finder.findRequiredView(source, R.id.login_tip2_tv, "method 'jumpToUserAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToUserAgreement();
        }
      });
  }

  /**
   * Nulls only the field-backed views, which drops the target's references to the view tree. The
   * listeners set in inject are not removed.
   */
  @Override public void reset(T target) {
    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
    target.login_passwordEt = null;
    target.login_remember_pwd_ll = null;
    target.login_remember_pwd = null;
  }
}
