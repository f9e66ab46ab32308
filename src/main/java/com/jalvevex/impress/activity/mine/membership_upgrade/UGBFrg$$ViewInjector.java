/*
 * Binds the invite-code fragment. The text field goes into recharge_phone_et, and the submit view
 * calls jumpToSubmit through a debouncing click listener. reset clears only the field.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class UGBFrg$$ViewInjector<T extends UGBFrg> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_phone_et, "field 'recharge_phone_et'");
    target.recharge_phone_et = finder.castView(view, R.id.recharge_phone_et, "field 'recharge_phone_et'");
    // findRequiredView makes inject fail if the submit view is absent from the layout.
    view = finder.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.recharge_phone_et = null;
  }
}
