/*
 * Binds the pull-to-refresh list with id base_lv to LineGoodsListActivity's field, failing if the
 * layout lacks it, and nulls that field again on reset.
 */
package com.jalvevex.impress.activity.line;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class LineGoodsListActivity$$ViewInjector<T extends LineGoodsListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
    target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
  }

  @Override public void reset(T target) {
    target.base_lv = null;
  }
}
