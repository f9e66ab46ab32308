/*
 * Binds RechargePaymentActivity's views and click handlers. inject looks up each required view in
 * source through the Finder, then casts and stores four of them in the activity's fields. It also
 * attaches debouncing click listeners that forward to the activity's payment methods. reset clears
 * only the stored fields.
 */
package com.jalvevex.impress.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class RechargePaymentActivity$$ViewInjector<T extends RechargePaymentActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when the id is absent, and the quoted text names the field or method
     * it was needed for. The single view local is reused for every lookup.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
    	view = (View) finder.findRequiredView(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'");
    	target.recharge_wx_right_iv = (TextView) finder.castView(view, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'");
    	view = (View) finder.findRequiredView(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'");
    	target.recharge_aliy_right_iv = (TextView) finder.castView(view, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'");
    	view = (View) finder.findRequiredView(source, R.id.recharge_unionpay_right_iv, "field 'recharge_unionpay_right_iv'");
    	target.recharge_unionpay_right_iv = (TextView) finder.castView(view, R.id.recharge_unionpay_right_iv, "field 'recharge_unionpay_right_iv'");
    	// The confirm button is both stored in a field and given a listener, so its lookup
    	// description names both.
    	view = (View) finder.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    	target.recharge_confirm_btn = (Button) finder.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'");
		// DebouncingOnClickListener drops further clicks that arrive in quick succession, so one
		// tap starts the payment request only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.confirmPay();
			}
		});
		// The three row views get click listeners but are not kept in fields, which is why reset
		// has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.jumpToWxPay();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.jumpToAliyPay();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.jumpToOfficeLine();
			}
		});
    }

    /**
     * Only the four stored fields are nulled; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.recharge_wx_right_iv = null;
        target.recharge_aliy_right_iv = null;
        target.recharge_unionpay_right_iv = null;
        target.recharge_confirm_btn = null;
    }
}
