/*
 * Binds the views of a GoodsFiltrationListActivity: inject finds the recycler view and the refresh
 * layout by id in the source and casts each into the matching field of the target, and reset sets
 * both fields back to null.
 */
package com.jalvevex.impress.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class GoodsFiltrationListActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.GoodsFiltrationListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field, and ButterKnife uses it in the error it raises when the id
    // is not found in the source.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
