/*
 * Binds the bill menu screen's tab bar and pager from the given source into the activity's fields,
 * and sets both fields back to null on reset.
 */
package com.jalvevex.impress.activity.bill_center;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class BillCenterMenuActivity$$ViewInjector<T extends BillCenterMenuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids before the
    // activity can be bound.
    view = (View) finder.findRequiredView(source, R.id.recharge_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.recharge_tablayout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mPager = null;
  }
}
