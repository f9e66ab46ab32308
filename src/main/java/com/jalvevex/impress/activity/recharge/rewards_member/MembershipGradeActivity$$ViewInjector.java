/*
 * Binds MembershipGradeActivity's view fields and click handlers to views found in a layout
 * source, and clears the fields again. inject fills six fields by id, then attaches click
 * listeners to five views; each listener calls one of the activity's handler methods. reset nulls
 * the six fields but leaves the listeners on the views.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class MembershipGradeActivity$$ViewInjector<T extends com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a missing id fails here with the quoted field or
        // method description in the error instead of leaving a null field. castView then casts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.account_balance, "field 'account_balance'");
        target.account_balance = finder.castView(view, R.id.account_balance, "field 'account_balance'");
        view = finder.findRequiredView(source, R.id.account_my_balance, "field 'account_my_balance'");
        target.account_my_balance = finder.castView(view, R.id.account_my_balance, "field 'account_my_balance'");
        view = finder.findRequiredView(source, R.id.mine_recommend_balance, "field 'mine_recommend_balance'");
        target.mine_recommend_balance = finder.castView(view, R.id.mine_recommend_balance, "field 'mine_recommend_balance'");
        // The view with id mine_point_balance feeds the field mine_yue_balance. The description
        // string names the field, not the id.
        view = finder.findRequiredView(source, R.id.mine_point_balance, "field 'mine_yue_balance'");
        target.mine_yue_balance = finder.castView(view, R.id.mine_point_balance, "field 'mine_yue_balance'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.yue_back_rl, "method 'jumpToBalanceClick'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted
        // to the main thread, has run. A rapid double tap therefore calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalanceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_rl, "method 'jumpToRechargeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToRechargeClick();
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
        view = finder.findRequiredView(source, R.id.team_rl, "method 'jumpToTeamPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToTeamPerson();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared. The listeners set in inject stay on the views and
        // still reach the target through their closures.
        target.account_balance = null;
        target.account_my_balance = null;
        target.mine_recommend_balance = null;
        target.mine_yue_balance = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
