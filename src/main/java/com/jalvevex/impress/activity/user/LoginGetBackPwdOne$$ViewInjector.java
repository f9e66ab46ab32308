/*
 * Connects LoginGetBackPwdOne to its layout: inject binds the code field, phone field, countdown
 * text view and next button into the target. It also attaches debouncing click listeners, so the
 * countdown view calls sendCode and the next button calls registerNext. reset nulls all four
 * fields.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class LoginGetBackPwdOne$$ViewInjector<T extends LoginGetBackPwdOne> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the time field and the sendCode listener, so the view must exist and
    // be castable to the field type.
    view = finder.findRequiredView(source, R.id.img_code_show, "field 'time' and method 'sendCode'");
    target.time = finder.castView(view, R.id.img_code_show, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.get_back_img_codeEt, "field 'get_back_img_codeEt'");
    target.get_back_img_codeEt = finder.castView(view, R.id.get_back_img_codeEt, "field 'get_back_img_codeEt'");
    view = finder.findRequiredView(source, R.id.get_backlogin_phoneEt, "field 'get_backlogin_phoneEt'");
    target.get_backlogin_phoneEt = finder.castView(view, R.id.get_backlogin_phoneEt, "field 'get_backlogin_phoneEt'");
    view = finder.findRequiredView(source, R.id.get_back_next_Btn, "field 'get_back_next_Btn' and method 'registerNext'");
    target.get_back_next_Btn = finder.castView(view, R.id.get_back_next_Btn, "field 'get_back_next_Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerNext();
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the target's references are cleared.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.get_back_img_codeEt = null;
    target.get_backlogin_phoneEt = null;
    target.get_back_next_Btn = null;
  }
}
