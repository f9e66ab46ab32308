/*
 * Binds the views with ids recyclerview and refreshLayout from the given source into the
 * mRecyclerView and mRefreshLayout fields of Fragment_a on inject, and nulls both fields on reset.
 */
package com.jalvevex.impress.activity.goods.index_menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class Fragment_a$$ViewInjector<T extends com.jalvevex.impress.activity.goods.index_menu.Fragment_a> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // Both views are required: if either id is missing from the inflated fragment layout, inject
    // fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
