/*
 * Binds the confirm-order screen's views to the activity's fields and wires three click handlers,
 * as ButterKnife.inject(this) requests. inject looks up each id in source through the finder,
 * casts the view to the field's type and stores it, then attaches listeners that call back into
 * the activity. reset nulls the nine view fields again.
 */
package com.jalvevex.impress.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class OrderConfirmActivity$$ViewInjector<T extends com.jalvevex.impress.activity.order.OrderConfirmActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated layout: findRequiredView fails with the quoted description
   * when it does not, so layout ids and field names have to change together.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_person_name_tv, "field 'order_person_name_tv'");
    target.order_person_name_tv = finder.castView(view, R.id.order_person_name_tv, "field 'order_person_name_tv'");
    view = finder.findRequiredView(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'");
    target.order_person_phone_tv = finder.castView(view, R.id.order_person_phone_tv, "field 'order_person_phone_tv'");
    view = finder.findRequiredView(source, R.id.order_person_address_tv, "field 'order_person_address_tv'");
    target.order_person_address_tv = finder.castView(view, R.id.order_person_address_tv, "field 'order_person_address_tv'");
    view = finder.findRequiredView(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'");
    target.order_info_detail_lv = finder.castView(view, R.id.order_info_detail_lv, "field 'order_info_detail_lv'");
    view = finder.findRequiredView(source, R.id.order_sum_tv, "field 'order_sum_tv'");
    target.order_sum_tv = finder.castView(view, R.id.order_sum_tv, "field 'order_sum_tv'");
    view = finder.findRequiredView(source, R.id.order_botton_sum_tv, "field 'order_botton_sum_tv'");
    target.order_botton_sum_tv = finder.castView(view, R.id.order_botton_sum_tv, "field 'order_botton_sum_tv'");
    view = finder.findRequiredView(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'");
    target.recharge_coupon_tv = finder.castView(view, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'");
    view = finder.findRequiredView(source, R.id.item_remark_et, "field 'item_remark_et'");
    target.item_remark_et = finder.castView(view, R.id.item_remark_et, "field 'item_remark_et'");
    // This view is both a field and a click target, so one lookup feeds the cast and the listener.
    view = finder.findRequiredView(source, R.id.recharge_coupon_rl, "field 'recharge_coupon_rl' and method 'jumpToSelectVouchers'");
    target.recharge_coupon_rl = finder.castView(view, R.id.recharge_coupon_rl, "field 'recharge_coupon_rl'");
    // DebouncingOnClickListener drops repeat taps that arrive before the current click has been
    // handled, so one quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToSelectVouchers();
        }
      });
    // The address row and the submit button have no field; they are looked up only to attach their
    // listeners.
    view = finder.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToSelectAddress();
        }
      });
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

  /**
   * Only the fields are cleared; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.order_person_name_tv = null;
    target.order_person_phone_tv = null;
    target.order_person_address_tv = null;
    target.order_info_detail_lv = null;
    target.order_sum_tv = null;
    target.order_botton_sum_tv = null;
    target.recharge_coupon_tv = null;
    target.item_remark_et = null;
    target.recharge_coupon_rl = null;
  }
}
