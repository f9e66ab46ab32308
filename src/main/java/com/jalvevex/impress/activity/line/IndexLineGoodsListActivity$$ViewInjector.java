/*
 * Binds the four view fields of IndexLineGoodsListActivity from the inflated layout by resource
 * id, and sets a debounced click on the top scan area that calls finishActivity. The fields are
 * package-private, so this class in the same package can assign them directly. reset nulls the
 * four fields again.
 */
package com.jalvevex.impress.activity.line;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.impress.R;

public class IndexLineGoodsListActivity$$ViewInjector<T extends IndexLineGoodsListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, with the quoted description in the message;
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'");
    target.index_goods_category_gv = finder.castView(view, R.id.index_goods_category_gv, "field 'index_goods_category_gv'");
    view = finder.findRequiredView(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'");
    target.index_favorite_product_lv = finder.castView(view, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'");
    view = finder.findRequiredView(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv'");
    target.top_right_tv = finder.castView(view, R.id.top_right_tv, "field 'top_right_tv'");
    // The description names the method rather than a field because this view is only used for its
    // click listener and is not stored.
    view = finder.findRequiredView(source, R.id.top_scan_rl, "method 'finishActivity'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls finishActivity
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishActivity();
        }
      });
  }

  /**
   * Only the stored fields are cleared; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.index_goods_category_gv = null;
    target.index_favorite_product_lv = null;
    target.mPullRefreshScrollView = null;
    target.top_right_tv = null;
  }
}
