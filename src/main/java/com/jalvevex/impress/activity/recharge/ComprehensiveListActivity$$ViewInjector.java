/*
 * Binds the grid: inject finds R.id.grid in the source, casts it to GridView and stores it in
 * gridView, failing if the view is absent; reset sets gridView back to null.
 */
package com.jalvevex.impress.activity.recharge;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class ComprehensiveListActivity$$ViewInjector<T extends com.jalvevex.impress.activity.recharge.ComprehensiveListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.grid, "field 'gridView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
