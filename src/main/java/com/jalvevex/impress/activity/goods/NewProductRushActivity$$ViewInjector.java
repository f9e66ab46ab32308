/*
 * Binds base_lv into NewProductRushActivity and wires a click on top_right_tv to its rules()
 * method through a DebouncingOnClickListener, which drops clicks that come right after one it has
 * just handled. reset nulls only base_lv and leaves the listener on the view.
 */
package com.jalvevex.impress.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class NewProductRushActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.NewProductRushActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
    target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
    // top_right_tv is also required, so a layout without it makes inject fail even though no field
    // holds that view.
    view = finder.findRequiredView(source, R.id.top_right_tv, "method 'rules'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rules();
        }
      });
  }

  @Override public void reset(T target) {
    target.base_lv = null;
  }
}
