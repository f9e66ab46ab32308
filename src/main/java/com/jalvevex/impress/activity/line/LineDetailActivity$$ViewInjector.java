/*
 * Binds the five views of LineDetailActivity's layout to its fields and wires its two click
 * handlers, then clears those fields again on reset. inject looks up each id in the source view
 * tree, casts the view to the field's type and stores it. The address text view gets both a field
 * and a click listener that calls showGuideSelect, while the back icon only gets a listener that
 * calls topBack.
 */
package com.jalvevex.impress.activity.line;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class LineDetailActivity$$ViewInjector<T extends LineDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description when the id is absent, so every one
    // of these views must exist in the layout being injected.
    view = finder.findRequiredView(source, R.id.detail_bill_tv, "field 'detail_bill_tv'");
    target.detail_bill_tv = finder.castView(view, R.id.detail_bill_tv, "field 'detail_bill_tv'");
    view = finder.findRequiredView(source, R.id.detail_line_detail_title_tv, "field 'detail_line_detail_title_tv'");
    target.detail_line_detail_title_tv = finder.castView(view, R.id.detail_line_detail_title_tv, "field 'detail_line_detail_title_tv'");
    view = finder.findRequiredView(source, R.id.detail_line_detail_category_tv, "field 'detail_line_detail_category_tv'");
    target.detail_line_detail_category_tv = finder.castView(view, R.id.detail_line_detail_category_tv, "field 'detail_line_detail_category_tv'");
    view = finder.findRequiredView(source, R.id.detail_mobile_info_tv, "field 'detail_mobile_info_tv'");
    target.detail_mobile_info_tv = finder.castView(view, R.id.detail_mobile_info_tv, "field 'detail_mobile_info_tv'");
    view = finder.findRequiredView(source, R.id.detail_line_address_tv, "field 'detail_line_address_tv' and method 'showGuideSelect'");
    target.detail_line_address_tv = finder.castView(view, R.id.detail_line_address_tv, "field 'detail_line_address_tv'");
    // The debouncing listener drops clicks that arrive before the previous one has been
    // dispatched, so a quick double tap on the address runs showGuideSelect once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showGuideSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.topBack();
        }
      });
  }

  /**
   * Only the five fields are nulled; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.detail_bill_tv = null;
    target.detail_line_detail_title_tv = null;
    target.detail_line_detail_category_tv = null;
    target.detail_mobile_info_tv = null;
    target.detail_line_address_tv = null;
  }
}
