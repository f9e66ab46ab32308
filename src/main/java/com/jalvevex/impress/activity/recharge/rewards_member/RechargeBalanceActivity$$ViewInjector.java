/*
 * Binds the recharge screen's views to a RechargeBalanceActivity instance. inject stores the
 * required amount field and gives the confirm button and the top-right view debounced click
 * listeners that call the target's methods. reset clears only the stored amount field.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class RechargeBalanceActivity$$ViewInjector<T extends RechargeBalanceActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recharge_amount_et, "field 'recharge_amount_et'");
        target.recharge_amount_et = finder.castView(view, R.id.recharge_amount_et, "field 'recharge_amount_et'");

        // The two buttons are not stored, so reset has nothing to clear for them, and their
        // listeners stay in place.
        view = finder.findRequiredView(source, R.id.recharge_confirm_btn, "method 'rechargesubmitbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rechargesubmitbtn();
            }
        });
        view = finder.findRequiredView(source, R.id.top_right_tv, "method 'jumpToBalanceClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalanceClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.recharge_amount_et = null;
    }
}
