/*
 * Binds TransferAccountActivity's views. It looks up the input fields, the code button and the
 * history list by id and stores them in the matching fields, and it routes clicks on the code
 * button and the confirm button to getCheckCode and rechargesubmitbtn through debounced listeners.
 * reset nulls every stored view field.
 */
package com.jalvevex.impress.activity.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class TransferAccountActivity$$ViewInjector<T extends TransferAccountActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the layout lacks that id, and castView converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.money_et, "field 'money_et'");
    target.money_et = finder.castView(view, R.id.money_et, "field 'money_et'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.account_et, "field 'account_et'");
    target.account_et = finder.castView(view, R.id.account_et, "field 'account_et'");
    view = finder.findRequiredView(source, R.id.login_codeEt, "field 'login_codeEt'");
    target.login_codeEt = finder.castView(view, R.id.login_codeEt, "field 'login_codeEt'");
    // check_codeTv is stored as a field and also given a click listener, both from the same
    // lookup.
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
    target.base_plv = finder.castView(view, R.id.base_plv, "field 'base_plv'");
    // The confirm button is wired only to a method, so no field holds it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.recharge_confirm_btn, "method 'rechargesubmitbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rechargesubmitbtn();
        }
      });
  }

  public void reset(T target) {
    target.money_et = null;
    target.name_et = null;
    target.account_et = null;
    target.login_codeEt = null;
    target.check_codeTv = null;
    target.base_plv = null;
  }
}
