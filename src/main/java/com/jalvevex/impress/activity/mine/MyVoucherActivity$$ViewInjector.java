/*
 * Connects MyVoucherActivity to its layout: inject looks up the required base_lv view by id and
 * assigns it, cast, to the activity's list field, and reset sets that field back to null.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class MyVoucherActivity$$ViewInjector<T extends com.jalvevex.impress.activity.mine.MyVoucherActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
    target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
  }

  @Override public void reset(T target) {
    target.base_lv = null;
  }
}
