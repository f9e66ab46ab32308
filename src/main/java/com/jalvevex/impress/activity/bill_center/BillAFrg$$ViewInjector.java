/*
 * Binds the balance-bill fragment's views. inject looks up each required view by id in the source,
 * casts it to the field's type and stores it on the target, and reset clears those same four
 * fields. The category row also gets a click listener that forwards to the target's
 * billClassifyClick.
 */
package com.jalvevex.impress.activity.bill_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class BillAFrg$$ViewInjector<T extends com.jalvevex.impress.activity.bill_center.BillAFrg> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the fragment's
    // layout must contain every id used here.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.bill_category_ll, "field 'bill_category_ll' and method 'billClassifyClick'");
    target.bill_category_ll = (LinearLayout) finder.castView(view, R.id.bill_category_ll, "field 'bill_category_ll'");
    // The debouncing listener drops repeat clicks that arrive too close together, so a quick
    // double tap calls billClassifyClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.billClassifyClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.bill_category_iv, "field 'bill_category_iv'");
    target.bill_category_iv = (ImageView) finder.castView(view, R.id.bill_category_iv, "field 'bill_category_iv'");
  }

  @Override public void reset(T target) {
    // Only the fields are nulled; the click listener set in inject stays on the row view.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.bill_category_ll = null;
    target.bill_category_iv = null;
  }
}
