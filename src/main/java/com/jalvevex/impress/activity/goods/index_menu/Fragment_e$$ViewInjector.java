/*
 * Binds the views with ids recyclerview and refreshLayout in source onto the target's
 * mRecyclerView and mRefreshLayout fields. reset clears both fields back to null.
 */
package com.jalvevex.impress.activity.goods.index_menu;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class Fragment_e$$ViewInjector<T extends Fragment_e> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain both
    // views.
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
