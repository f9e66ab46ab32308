/*
 * Binds the pull-to-refresh list of a GuessLikeActivity and wires the top-right text so that a tap
 * calls its rules method. reset clears only the list field, because the click handler is attached
 * to the view and not stored in the target.
 */
package com.jalvevex.impress.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class GuessLikeActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.GuessLikeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
    target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
    view = finder.findRequiredView(source, R.id.top_right_tv, "method 'rules'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
