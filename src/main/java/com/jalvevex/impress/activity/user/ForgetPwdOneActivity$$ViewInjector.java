/*
 * Wires the password-recovery screen's widgets and click handlers into a ForgetPwdOneActivity,
 * following ButterKnife's injector contract. inject looks up each required view in the source
 * through the Finder and casts it into the matching target field. It attaches debounced click
 * listeners that forward to sendCode and register. reset nulls the five view fields afterwards,
 * and inject must run before the target reads any of them.
 */
package com.jalvevex.impress.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class ForgetPwdOneActivity$$ViewInjector<T extends ForgetPwdOneActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// findRequiredView raises an error when the id is absent from the source, and the
		// description string names the field in that message.
		view = finder.findRequiredView(source, R.id.forget_pwd_phoneEt,
				"field 'telephone_Et'");
		target.telephone_Et = finder.castView(view, R.id.forget_pwd_phoneEt,
				"field 'telephone_Et'");
		view = finder.findRequiredView(source, R.id.forget_codeEt,
				"field 'forget_code'");
		target.forget_code = finder.castView(view, R.id.forget_codeEt,
				"field 'forget_code'");
		view = finder.findRequiredView(source, R.id.forget_pwd_newpwdEt,
				"field 'forget_pwd_newpwdEt'");
		target.forget_pwd_newpwdEt = finder.castView(view,
				R.id.forget_pwd_newpwdEt, "field 'forget_pwd_newpwdEt'");
		view = finder.findRequiredView(source, R.id.forget_pwd_confirmpwdEt,
				"field 'forget_pwd_confirmpwdEt'");
		target.forget_pwd_confirmpwdEt = finder.castView(view,
				R.id.forget_pwd_confirmpwdEt, "field 'forget_pwd_confirmpwdEt'");
		view = finder.findRequiredView(source, R.id.forget_check_codeTv,
				"field 'forget_check_codeTv' and method 'sendCode'");
		target.forget_check_codeTv = finder.castView(view,
				R.id.forget_check_codeTv, "field 'forget_check_codeTv'");
		// This reuses the view from the lookup above, so one text view both fills
		// forget_check_codeTv and triggers sendCode.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.sendCode();
			}
		});
		// The submit button only gets a listener and no field holds it, so reset has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.forget_pwd_Btn,
				"method 'register'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.register();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.telephone_Et = null;
		target.forget_code = null;
		target.forget_pwd_newpwdEt = null;
		target.forget_pwd_confirmpwdEt = null;
		target.forget_check_codeTv = null;
	}
}
