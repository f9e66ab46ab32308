/*
 * Binds the upgrade menu's tab strip and view pager into mTabLayout and mPager, failing inject if
 * either id is missing from the source. reset sets both back to null.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class UpgradeMenuActivity$$ViewInjector<T extends UpgradeMenuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.recharge_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mPager = null;
  }
}
