/*
 * Binds the tab layout, the view pager and the title text of a GoodsListActivity by id, and
 * findRequiredView fails when any of them is missing from the source. reset clears the same three
 * fields.
 */
package com.jalvevex.impress.activity.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class GoodsListActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.GoodsListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.recharge_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
    // The title view bound here is later given the category name in loadIntent.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
  }

  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mPager = null;
    target.top_title_tv = null;
  }
}
