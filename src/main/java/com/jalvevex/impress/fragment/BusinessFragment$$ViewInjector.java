/*
 * Fills the fragment's view fields from the inflated layout and clears them again. inject looks up
 * each id through the finder, which requires the view to be present, then casts it to the field's
 * declared type before assigning it. reset sets the same seven fields back to null. The
 * description strings only name the target field for the finder's error message.
 */
package com.jalvevex.impress.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.impress.R;

public class BusinessFragment$$ViewInjector<T extends BusinessFragment> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All lookups reuse the one local view, so a missing id stops injection at that point and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.base_pgv, "field 'base_pgv'");
    target.base_pgv = (PullToRefreshGridView) finder.castView(view, R.id.base_pgv, "field 'base_pgv'");
    view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
    target.base_plv = (ListView) finder.castView(view, R.id.base_plv, "field 'base_plv'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
    target.top_title_tv = (TextView) finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
    view = finder.findRequiredView(source, R.id.top_default_rl, "field 'top_default_rl'");
    target.top_default_rl = (RelativeLayout) finder.castView(view, R.id.top_default_rl, "field 'top_default_rl'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    // The status bar placeholder is a plain View, so it is assigned without a cast.
    target.mFakeStatusBar = view;
  }

  public void reset(T target) {
    target.base_pgv = null;
    target.base_plv = null;
    target.top_title_tv = null;
    target.top_default_rl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mFakeStatusBar = null;
  }
}
