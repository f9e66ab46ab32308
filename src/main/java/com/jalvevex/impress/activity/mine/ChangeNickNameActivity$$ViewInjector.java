/*
 * Binds ChangeNickNameActivity's nickname input and its clear and save buttons. inject stores the
 * input in the target field and attaches debouncing listeners that call confirmDelete and
 * confirmSave; reset nulls only the field, not the listeners.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class ChangeNickNameActivity$$ViewInjector<T extends ChangeNickNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_nick_et, "field 'change_nick_et'");
    target.change_nick_et = finder.castView(view, R.id.change_nick_et, "field 'change_nick_et'");
    // The clear icon and the save button are both required, so a layout without either fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.delete_nick_iv, "method 'confirmDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'confirmSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmSave();
        }
      });
  }

  @Override public void reset(T target) {
    target.change_nick_et = null;
  }
}
