/*
 * Binds the favourites list to the activity's base_lv field and wires the top-right text button to
 * deleteGoods through a debounced click listener. reset clears base_lv but leaves the button's
 * listener in place.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class MyCollectActivity$$ViewInjector<T extends com.jalvevex.impress.activity.mine.MyCollectActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
        target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
        view = finder.findRequiredView(source, R.id.top_right_tv, "method 'deleteGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // deleteGoods takes no view argument, so the tapped view is not passed on.
                target.deleteGoods();
            }
        });
    }

    @Override public void reset(T target) {
        target.base_lv = null;
    }
}
