/*
 * Wires the bill detail screen. inject looks up seven views by id, checks each against its field
 * type and stores it in the activity, then attaches a click handler to the back icon that calls
 * topBack. reset nulls only the stored fields, so the finished activity no longer holds its views.
 * The click listener stays on the view itself.
 */
package com.jalvevex.impress.activity.bill_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class BillDetailActivity$$ViewInjector<T extends BillDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The activity types this field as an ImageView, so castView checks the found view against
    // that type and fails on a mismatch.
    view = (View) finder.findRequiredView(source, R.id.detail_bill_tv, "field 'detail_bill_tv'");
    target.detail_bill_tv = finder.castView(view, R.id.detail_bill_tv, "field 'detail_bill_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_money_tip_tv, "field 'detail_bill_money_tip_tv'");
    target.detail_bill_money_tip_tv = finder.castView(view, R.id.detail_bill_money_tip_tv, "field 'detail_bill_money_tip_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_info_tv, "field 'detail_bill_info_tv'");
    target.detail_bill_info_tv = finder.castView(view, R.id.detail_bill_info_tv, "field 'detail_bill_info_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_money_tv, "field 'detail_bill_money_tv'");
    target.detail_bill_money_tv = finder.castView(view, R.id.detail_bill_money_tv, "field 'detail_bill_money_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_pay_tv, "field 'detail_bill_pay_tv'");
    target.detail_bill_pay_tv = finder.castView(view, R.id.detail_bill_pay_tv, "field 'detail_bill_pay_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_operation_tv, "field 'detail_bill_operation_tv'");
    target.detail_bill_operation_tv = finder.castView(view, R.id.detail_bill_operation_tv, "field 'detail_bill_operation_tv'");
    view = (View) finder.findRequiredView(source, R.id.detail_bill_time_tv, "field 'detail_bill_time_tv'");
    target.detail_bill_time_tv = finder.castView(view, R.id.detail_bill_time_tv, "field 'detail_bill_time_tv'");
    // The back icon is looked up only for its click and no field stores it, which is why reset has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.topBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.detail_bill_tv = null;
    target.detail_bill_money_tip_tv = null;
    target.detail_bill_info_tv = null;
    target.detail_bill_money_tv = null;
    target.detail_bill_pay_tv = null;
    target.detail_bill_operation_tv = null;
    target.detail_bill_time_tv = null;
  }
}
