/*
 * Binds the target fragment's base_plv field to the view with id base_plv found in the source on
 * inject, failing if that view is absent, and sets the field back to null on reset.
 */
package com.jalvevex.impress.activity.mine.my_collection;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;

public class CAFrag$$ViewInjector<T extends CAFrag> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
    target.base_plv = finder.castView(view, R.id.base_plv, "field 'base_plv'");
  }

  @Override public void reset(T target) {
    target.base_plv = null;
  }
}
