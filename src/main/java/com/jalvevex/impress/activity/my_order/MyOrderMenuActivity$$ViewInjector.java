/*
 * Connects the order screen's layout to its activity. inject looks up the pager and the tab strip
 * by id and casts them into the target's fields. It also attaches a click listener on the back
 * image that calls topBack. reset clears only the two view fields, so the listener stays on the
 * view.
 */
package com.jalvevex.impress.activity.my_order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;

public class MyOrderMenuActivity$$ViewInjector<T extends com.jalvevex.impress.activity.my_order.MyOrderMenuActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        // The debouncing listener drops repeat taps that arrive in quick succession, so one double
        // tap does not run topBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.topBack();
      }
    });
    }

    @Override public void reset(T target) {
        target.pager = null;
        target.tabs = null;
    }
}
