/*
 * Binds the order confirmation screen's seven views from the layout into OrderImmediateActivity
 * fields, and wires two click targets to that activity's jumpToSelectAddress and jumpToSubmit
 * methods; reset clears the view fields again.
 */
package com.jalvevex.impress.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class OrderImmediateActivity$$ViewInjector<T extends com.jalvevex.impress.activity.order.OrderImmediateActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted description is the
   * name the error message gives. castView then casts to the field's declared type, so a layout
   * type mismatch fails here rather than at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.item_remark_et, "field 'item_remark_et'");
    target.item_remark_et = finder.castView(view, R.id.item_remark_et, "field 'item_remark_et'");
    view = finder.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself
    // after the previous one, so a quick double tap on the address row calls jumpToSelectAddress
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToSelectAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToSubmit();
        }
      });
  }

  /**
   * Only the seven view fields are nulled; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.order_person_name_tv = null;
    target.order_person_phone_tv = null;
    target.order_person_address_tv = null;
    target.order_info_detail_lv = null;
    target.order_sum_tv = null;
    target.order_botton_sum_tv = null;
    target.item_remark_et = null;
  }
}
