/*
 * Wires SettingActivity's layout for ButterKnife. inject binds the version TextView and gives each
 * of six rows a click listener that calls one handler method on the activity. reset clears only
 * the TextView field, and the listeners stay attached to the views.
 */
package com.jalvevex.impress.activity.more;

import android.view.View;
import android.widget.TextView;

import com.jalvevex.impress.R;

public class SettingActivity$$ViewInjector<T extends com.jalvevex.impress.activity.more.SettingActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these seven ids makes inject
    // throw, with the field or method named in the message.
    view = (View)finder.findRequiredView(source, R.id.version_show_tv, "field 'version_show_tv'");
    target.version_show_tv = (TextView) finder.castView(view, R.id.version_show_tv, "field 'version_show_tv'");
    view = (View)finder.findRequiredView(source, R.id.introduce_function_rl, "method 'introducefunctionclick'");
    // DebouncingOnClickListener ignores a second click that comes before the first one's handling
    // is released on the main thread, so a fast double tap on a row starts only one action.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.introducefunctionclick();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.common_problem_rl, "method 'commonproblemclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commonproblemclick();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.contact_us_rl, "method 'contactusclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.contactusclick();
        }
      });
    // The quoted description carries the handler name exactly as the activity declares it for this
    // row.
    view = (View)finder.findRequiredView(source, R.id.clean_cache_rl, "method 'clearChane'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clearChane();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.version_upgrade_rl, "method 'versionupgradeclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.versionupgradeclick();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.exit_account_rl, "method 'exitaccount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.exitaccount();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.version_show_tv = null;
  }
}
