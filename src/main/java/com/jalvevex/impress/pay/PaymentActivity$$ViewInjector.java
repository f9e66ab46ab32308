/*
 * Binds PaymentActivity's views by id. inject looks up each view in source, casts six of them into
 * the activity's fields, and attaches debounced click listeners that call confirmPay,
 * jumpToBalance, jumpToWxPay, jumpToAliyPay and jumpToOfficeLine. reset nulls the six fields again
 * so the activity drops those view references. findRequiredView fails when an id is missing, and
 * the description string names the field or method in that error.
 */
package com.jalvevex.impress.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class PaymentActivity$$ViewInjector<T extends com.jalvevex.impress.pay.PaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can capture it and call its methods later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused for every lookup, so each setOnClickListener applies to the view
    // assigned just before it.
    view = finder.findRequiredView(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'");
    target.recharge_balance_tv = (TextView) finder.castView(view, R.id.recharge_balance_tv, "field 'recharge_balance_tv'");
    // A single lookup serves the confirm button both as the stored Button field and as the click
    // target for confirmPay.
    view = finder.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = (Button) finder.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs confirmPay once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmPay();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'");
    // The right_iv views are cast to TextView, so the layout must declare a TextView or subclass
    // at these ids, or castView fails.
    target.recharge_balance_right_iv = (TextView) finder.castView(view, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'");
    view = finder.findRequiredView(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'");
    target.recharge_wx_right_iv = (TextView) finder.castView(view, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'");
    view = finder.findRequiredView(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'");
    target.recharge_aliy_right_iv = (TextView) finder.castView(view, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'");
    view = finder.findRequiredView(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'");
    target.recharge_offline_right_iv = (TextView) finder.castView(view, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'");
    // The four row containers are only given listeners, never stored, so the activity has no
    // fields for them.
    view = finder.findRequiredView(source, R.id.recharge_balance_rl, "method 'jumpToBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToBalance();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToWxPay();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToAliyPay();
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToOfficeLine();
        }
      });
  }
  /**
   * Clears only the six stored fields. The click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.recharge_balance_tv = null;
    target.recharge_confirm_btn = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_offline_right_iv = null;
  }
}
