/*
 * Binds the registration activity's views to its fields and attaches its click handlers, looking
 * up each view by resource id through the supplied finder. inject must run after the activity's
 * layout is set, so that every id resolves in source. The view register_check_codeTv is both
 * stored in time and wired to sendCode. The containers login_remember_pwd_ll, register_Btn and
 * service_tip_rl only get listeners and are not stored. reset clears the stored fields afterwards.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class RegisterActivity$$ViewInjector<T extends com.jalvevex.impress.activity.user.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error when the id is absent from source, and the description
   * string names the field or method in that error; castView does the same when the view's type
   * does not match the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.register_check_codeTv, "field 'time' and method 'sendCode'");
    target.time = finder.castView(view, R.id.register_check_codeTv, "field 'time'");
    // The debouncing listener drops extra clicks that arrive while one is still being handled, so
    // a quick double tap calls sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_phone_et, "field 'reg_phone_et'");
    target.reg_phone_et = finder.castView(view, R.id.reg_phone_et, "field 'reg_phone_et'");
    view = finder.findRequiredView(source, R.id.reg_code_et, "field 'reg_code_et'");
    target.reg_code_et = finder.castView(view, R.id.reg_code_et, "field 'reg_code_et'");
    view = finder.findRequiredView(source, R.id.reg_pass_et, "field 'reg_pass_et'");
    target.reg_pass_et = finder.castView(view, R.id.reg_pass_et, "field 'reg_pass_et'");
    view = finder.findRequiredView(source, R.id.reg_confirm_pass_et, "field 'reg_confirm_pass_et'");
    target.reg_confirm_pass_et = finder.castView(view, R.id.reg_confirm_pass_et, "field 'reg_confirm_pass_et'");
    view = finder.findRequiredView(source, R.id.reg_pass_repeat_et, "field 'reg_pass_repeat_et'");
    target.reg_pass_repeat_et = finder.castView(view, R.id.reg_pass_repeat_et, "field 'reg_pass_repeat_et'");
    view = finder.findRequiredView(source, R.id.reg_confirm_pass_repeat_et, "field 'reg_confirm_pass_repeat_et'");
    target.reg_confirm_pass_repeat_et = finder.castView(view, R.id.reg_confirm_pass_repeat_et, "field 'reg_confirm_pass_repeat_et'");
    view = finder.findRequiredView(source, R.id.reg_recommend_et, "field 'reg_recommend_et'");
    target.reg_recommend_et = finder.castView(view, R.id.reg_recommend_et, "field 'reg_recommend_et'");
    view = finder.findRequiredView(source, R.id.login_remember_pwd, "field 'login_remember_pwd'");
    target.login_remember_pwd = finder.castView(view, R.id.login_remember_pwd, "field 'login_remember_pwd'");
    // Only the surrounding container takes clicks, so a tap anywhere in the row toggles the
    // checkbox whose icon is the separately stored login_remember_pwd.
    view = finder.findRequiredView(source, R.id.login_remember_pwd_ll, "method 'getRememberPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getRememberPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.register_Btn, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.service_tip_rl, "method 'serviceTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.serviceTip();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.top_title_tv = null;
    target.time = null;
    target.reg_phone_et = null;
    target.reg_code_et = null;
    target.reg_pass_et = null;
    target.reg_confirm_pass_et = null;
    target.reg_pass_repeat_et = null;
    target.reg_confirm_pass_repeat_et = null;
    target.reg_recommend_et = null;
    target.login_remember_pwd = null;
  }
}
