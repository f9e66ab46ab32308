/*
 * Binds the four views LineFragment marks with @InjectView to their layout ids, and clears them
 * again. inject looks up each id in the source, checks that it exists and casts it to the field's
 * type. reset sets the same four fields back to null.
 */
package com.jalvevex.impress.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.impress.R;

public class LineFragment$$ViewInjector<T extends com.jalvevex.impress.fragment.LineFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, naming the quoted field,
        // so the field is never left silently null.
        view = finder.findRequiredView(source, R.id.base_pgv, "field 'base_pgv'");
        target.base_pgv = finder.castView(view, R.id.base_pgv, "field 'base_pgv'");
        view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
        target.base_plv = finder.castView(view, R.id.base_plv, "field 'base_plv'");
        view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = finder.findRequiredView(source, R.id.top_default_rl, "field 'top_default_rl'");
        target.top_default_rl = finder.castView(view, R.id.top_default_rl, "field 'top_default_rl'");
    }

    @Override
    public void reset(T target) {
        // Dropping these references stops the fragment from holding views whose layout is gone.
        target.base_pgv = null;
        target.base_plv = null;
        target.top_title_tv = null;
        target.top_default_rl = null;
    }
}
