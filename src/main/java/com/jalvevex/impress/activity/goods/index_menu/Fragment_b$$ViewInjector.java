/*
 * Copies the fragment's recycler view and refresh layout out of an inflated view into its two
 * fields, and clears both fields again on reset.
 */
package com.jalvevex.impress.activity.goods.index_menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class Fragment_b$$ViewInjector<T extends Fragment_b> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so a layout missing either id fails here instead of leaving a
        // field null.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        // After reset the fragment has to inject again before it touches either view.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
