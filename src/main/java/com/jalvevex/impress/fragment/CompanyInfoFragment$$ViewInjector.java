/*
 * Binds the news fragment's view fields to views found by id in its layout, and reset nulls them
 * again. inject requires each id to exist and casts the list, the title and the two layout
 * containers to their field types. The loading view and the status bar placeholder are assigned as
 * plain Views, and reset clears all six fields.
 */
package com.jalvevex.impress.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class CompanyInfoFragment$$ViewInjector<T extends CompanyInfoFragment> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
    target.base_plv = (PullToRefreshListView) finder.castView(view, R.id.base_plv, "field 'base_plv'");
    view = finder.findRequiredView(source, R.id.base_load, "field 'base_load'");
    // No cast is needed because the field is declared as View.
    target.base_load = view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = (TextView) finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.base_empty_linear, "field 'base_empty_linear'");
    target.base_empty_linear = (LinearLayout) finder.castView(view, R.id.base_empty_linear, "field 'base_empty_linear'");
    view = finder.findRequiredView(source, R.id.base_noorder_linear, "field 'base_noorder_linear'");
    target.base_noorder_linear = (LinearLayout) finder.castView(view, R.id.base_noorder_linear, "field 'base_noorder_linear'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.mFakeStatusBar = view;
  }

  /**
   * Nulling the fields drops the fragment's references to the views.
   */
  public void reset(T target) {
    target.base_plv = null;
    target.base_load = null;
    target.top_title_tv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;
    target.mFakeStatusBar = null;
  }
}
