/*
 * Connects RecommendDetailActivity to its layout. inject looks up four required views by id and
 * assigns them, cast, to the activity's fields, then attaches debouncing click listeners that call
 * jumpToBalanceClick for the top-right text and topBack for the back icon. reset clears only the
 * four fields; the click listeners stay on their views.
 */
package com.jalvevex.impress.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class RecommendDetailActivity$$ViewInjector<T extends com.jalvevex.impress.activity.mine.RecommendDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes inject fail.
    view = finder.findRequiredView(source, R.id.mine_point_tip_tv, "field 'mine_point_tip_tv'");
    target.mine_point_tip_tv = finder.castView(view, R.id.mine_point_tip_tv, "field 'mine_point_tip_tv'");
    view = finder.findRequiredView(source, R.id.mine_point_balance, "field 'mine_point_balance'");
    target.mine_point_balance = finder.castView(view, R.id.mine_point_balance, "field 'mine_point_balance'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The view variable is reused: each listener is bound to the view just looked up, and no field
    // is stored for it.
    view = finder.findRequiredView(source, R.id.top_right_tv, "method 'jumpToBalanceClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToBalanceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.topBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mine_point_tip_tv = null;
    target.mine_point_balance = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
