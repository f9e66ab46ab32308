/*
 * Binds the points screen's views to a MyPointsActivity instance. inject looks up four required
 * views by resource id, casts each one and stores it in the target's field. It then gives three
 * more views debounced click listeners that call the target's own methods. The description strings
 * name the field or method that ButterKnife reports if a required view is missing. inject must run
 * before the activity reads those fields, and reset later drops the stored views.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class MyPointsActivity$$ViewInjector<T extends MyPointsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_point_tip_tv, "field 'mine_point_tip_tv'");
        target.mine_point_tip_tv = finder.castView(view, R.id.mine_point_tip_tv, "field 'mine_point_tip_tv'");

        view = finder.findRequiredView(source, R.id.mine_point_balance, "field 'mine_point_balance'");
        target.mine_point_balance = finder.castView(view, R.id.mine_point_balance, "field 'mine_point_balance'");

        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");

        // The clickable views are only looked up, not stored, so each listener is the only link
        // from the view back to the target.
        view = finder.findRequiredView(source, R.id.top_right_tv, "method 'jumpToBalanceClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one screen,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalanceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topBack();
            }
        });
        view = finder.findRequiredView(source, R.id.rewards_detail_rl, "method 'jumpToJLMX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToJLMX();
            }
        });
    }

    /**
     * Only the four injected fields are cleared here; the click listeners set in inject stay on
     * their views.
     */
    @Override
    public void reset(T target) {
        target.mine_point_tip_tv = null;
        target.mine_point_balance = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
