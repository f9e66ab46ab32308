/*
 * Wires CertificationActivity's name and company inputs and its submit and rules buttons to a view
 * source through ButterKnife's Finder. inject looks up each view by id, stores the two text inputs
 * in the target's fields and attaches click listeners that call jumpToNext and
 * jumpToCertificationRules. reset clears only the two fields.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class CertificationActivity$$ViewInjector<T extends CertificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is not in the
    // layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.certification_name_et, "field 'certification_name_et'");
    target.certification_name_et = finder.castView(view, R.id.certification_name_et, "field 'certification_name_et'");
    view = finder.findRequiredView(source, R.id.certification_company_et, "field 'certification_company_et'");
    target.certification_company_et = finder.castView(view, R.id.certification_company_et, "field 'certification_company_et'");
    view = finder.findRequiredView(source, R.id.commit_Btn, "method 'jumpToNext'");
    // The debouncing listener drops extra taps that arrive while a click is being handled, so a
    // double tap on submit starts only one request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToNext();
        }
      });
    view = finder.findRequiredView(source, R.id.top_right_tv, "method 'jumpToCertificationRules'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToCertificationRules();
        }
      });
  }

  /**
   * Only the injected fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.certification_name_et = null;
    target.certification_company_et = null;
  }
}
