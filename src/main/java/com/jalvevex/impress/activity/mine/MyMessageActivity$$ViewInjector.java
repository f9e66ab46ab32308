/*
 * Binds the message list view to the activity's base_lv field. No click handlers are attached
 * here, and reset clears that one field.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class MyMessageActivity$$ViewInjector<T extends com.jalvevex.impress.activity.mine.MyMessageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_lv, "field 'base_lv'");
        target.base_lv = finder.castView(view, R.id.base_lv, "field 'base_lv'");
    }

    @Override public void reset(T target) {
        target.base_lv = null;
    }
}
