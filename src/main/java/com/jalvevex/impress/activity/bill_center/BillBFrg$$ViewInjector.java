/*
 * Binds the points-bill fragment's list, refresh layout and category row. inject finds each
 * required view by id, casts it and stores it on the target, and reset nulls the three fields. The
 * category row's click goes through a debouncing listener to billClassifyClick.
 */
package com.jalvevex.impress.activity.bill_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class BillBFrg$$ViewInjector<T extends com.jalvevex.impress.activity.bill_center.BillBFrg> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain all three ids.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.bill_category_ll, "field 'bill_category_ll' and method 'billClassifyClick'");
    target.bill_category_ll = (LinearLayout) finder.castView(view, R.id.bill_category_ll, "field 'bill_category_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.billClassifyClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the row view.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.bill_category_ll = null;
  }
}
