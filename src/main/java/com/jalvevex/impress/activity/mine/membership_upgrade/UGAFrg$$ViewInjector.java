/*
 * Binds the upgrade-payment fragment to its inflated layout. inject looks up three views by id,
 * casts each into the matching field on the target, and wires three clickable rows to the WeChat,
 * Alipay and balance handlers. reset clears the fields afterwards.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class UGAFrg$$ViewInjector<T extends UGAFrg> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at inject time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'");
    target.recharge_botton_sum_tv = finder.castView(view, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'");
    view = finder.findRequiredView(source, R.id.recharge_phone_et, "field 'recharge_phone_et'");
    target.recharge_phone_et = finder.castView(view, R.id.recharge_phone_et, "field 'recharge_phone_et'");
    view = finder.findRequiredView(source, R.id.order_sum_unit_tip, "field 'order_sum_unit_tip'");
    target.order_sum_unit_tip = finder.castView(view, R.id.order_sum_unit_tip, "field 'order_sum_unit_tip'");
    view = finder.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToWxPay();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToAliyPay();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_yue_rl, "method 'jumpToYuE'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToYuE();
        }
      });
  }

  /**
   * Only the three fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.recharge_botton_sum_tv = null;
    target.recharge_phone_et = null;
    target.order_sum_unit_tip = null;
  }
}
