/*
 * Binds IntegralBillListActivity's views. It finds the list by id and stores it in base_plv, and
 * it routes clicks on the transfer row and the back icon to topTrans and topBack through debounced
 * click listeners; reset clears the stored field.
 */
package com.jalvevex.impress.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class IntegralBillListActivity$$ViewInjector<T extends IntegralBillListActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
    target.base_plv = finder.castView(view, R.id.base_plv, "field 'base_plv'");
    // The one local view is reused for each lookup, and each lookup fails if the layout lacks that
    // id.
    view = finder.findRequiredView(source, R.id.rl_mine_trans, "method 'topTrans'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.topTrans();
        }
      });
    view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.topBack();
        }
      });
  }

  public void reset(T target) {
    target.base_plv = null;
  }
}
