/*
 * Binds an activity's views and click handlers to its fields and methods through ButterKnife's
 * injector contract. inject looks up each required view in source by id, casts it into the
 * matching field of target, and attaches debounced click listeners that call three target methods.
 * reset clears only the five view fields, so anything reading them after reset sees null.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class MembershipGradeActivity2$$ViewInjector<T extends MembershipGradeActivity2> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field or method in that error; castView then checks the view against the
        // field's type.
        view = finder.findRequiredView(source, R.id.account_balance, "field 'account_balance'");
        target.account_balance = finder.castView(view, R.id.account_balance, "field 'account_balance'");
        view = finder.findRequiredView(source, R.id.account_my_balance, "field 'account_my_balance'");
        target.account_my_balance = finder.castView(view, R.id.account_my_balance, "field 'account_my_balance'");
        view = finder.findRequiredView(source, R.id.mine_recommend_balance, "field 'mine_recommend_balance'");
        target.mine_recommend_balance = finder.castView(view, R.id.mine_recommend_balance, "field 'mine_recommend_balance'");
        view = finder.findRequiredView(source, R.id.mine_cashback_balance, "field 'mine_cashback_balance'");
        target.mine_cashback_balance = finder.castView(view, R.id.mine_cashback_balance, "field 'mine_cashback_balance'");
        view = finder.findRequiredView(source, R.id.team_number_tv, "field 'team_number_tv'");
        target.team_number_tv = finder.castView(view, R.id.team_number_tv, "field 'team_number_tv'");
        // Each listener is a DebouncingOnClickListener, so rapid repeated taps on the same view
        // are dropped instead of starting the target action several times.
        view = finder.findRequiredView(source, R.id.cash_back_rl, "method 'jumpToBalanceClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToBalanceClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.recharge_rl, "method 'jumpToRechargeClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToRechargeClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topBack();
                    }
                });
    }

    /**
     * Click listeners attached in inject stay on their views; only the field references are
     * dropped here.
     */
    @Override public void reset(T target) {
        target.account_balance = null;
        target.account_my_balance = null;
        target.mine_recommend_balance = null;
        target.mine_cashback_balance = null;
        target.team_number_tv = null;
    }
}
