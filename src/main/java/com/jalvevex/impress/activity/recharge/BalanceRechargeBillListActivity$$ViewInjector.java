/*
 * Binds the bill list's views: inject looks up R.id.recyclerview and R.id.refreshLayout in the
 * source, casts them to RecyclerView and RefreshLayout, and stores them in mRecyclerView and
 * mRefreshLayout; reset nulls both fields.
 */
package com.jalvevex.impress.activity.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class BalanceRechargeBillListActivity$$ViewInjector<T extends com.jalvevex.impress.activity.recharge.BalanceRechargeBillListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message, so a layout
    // without these ids breaks injection rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
