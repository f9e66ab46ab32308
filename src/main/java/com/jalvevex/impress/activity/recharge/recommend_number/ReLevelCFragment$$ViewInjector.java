/*
 * Sets the fragment's mListView from the view with id fragment_myrecommend_list when
 * ButterKnife.inject runs, and resets it to null in reset.
 */
package com.jalvevex.impress.activity.recharge.recommend_number;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;

public class ReLevelCFragment$$ViewInjector<T extends com.jalvevex.impress.activity.recharge.recommend_number.ReLevelCFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the 'mListView' description if the view is not in the layout; castView gives it
    // the field's type.
    view = finder.findRequiredView(source, R.id.fragment_myrecommend_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_myrecommend_list, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
