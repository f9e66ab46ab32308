/*
 * Binds the goods detail screen's views to GoodsDetailActivity's fields and wires its click
 * handlers, as the ButterKnife injector for that activity. inject looks up each id through the
 * Finder, casts the view into the matching field, and for clickable ids attaches a
 * DebouncingOnClickListener that forwards to the activity's handler method. reset clears only the
 * fields, so it pairs with inject but leaves the listeners on the views.
 */
package com.jalvevex.impress.activity.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvevex.impress.R;

/**
 * T is bounded by GoodsDetailActivity, so subclasses of the activity get the same bindings. The
 * fields it writes are assigned directly, which means they cannot be private in the activity.
 */
public class GoodsDetailActivity$$ViewInjector<T extends com.jalvevex.impress.activity.goods.GoodsDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is the object the finder searches for views. When ButterKnife.inject(this) is
   * called from the activity's onCreate, that is the activity itself, so this must run after
   * setContentView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up and then cast. The description string is what appears in the
    // error if the id is missing from the layout or the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'item_name_tv'");
    target.item_name_tv = finder.castView(view, R.id.item_name_tv, "field 'item_name_tv'");
    view = finder.findRequiredView(source, R.id.item_descrip_tv, "field 'item_descrip_tv'");
    target.item_descrip_tv = finder.castView(view, R.id.item_descrip_tv, "field 'item_descrip_tv'");
    view = finder.findRequiredView(source, R.id.item_ratingbar, "field 'item_ratingbar'");
    target.item_ratingbar = finder.castView(view, R.id.item_ratingbar, "field 'item_ratingbar'");
    view = finder.findRequiredView(source, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'");
    target.item_ratingbar_tv = finder.castView(view, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'");
    view = finder.findRequiredView(source, R.id.item_sale_tv, "field 'item_sale_tv'");
    target.item_sale_tv = finder.castView(view, R.id.item_sale_tv, "field 'item_sale_tv'");
    view = finder.findRequiredView(source, R.id.item_lable_tv, "field 'item_lable_tv'");
    target.item_lable_tv = finder.castView(view, R.id.item_lable_tv, "field 'item_lable_tv'");
    view = finder.findRequiredView(source, R.id.item_price_tv, "field 'item_price_tv'");
    target.item_price_tv = finder.castView(view, R.id.item_price_tv, "field 'item_price_tv'");
    view = finder.findRequiredView(source, R.id.item_overdue_tv, "field 'item_overdue_tv'");
    target.item_overdue_tv = finder.castView(view, R.id.item_overdue_tv, "field 'item_overdue_tv'");
    view = finder.findRequiredView(source, R.id.item_count_tv, "field 'item_count_tv'");
    target.item_count_tv = finder.castView(view, R.id.item_count_tv, "field 'item_count_tv'");
    view = finder.findRequiredView(source, R.id.item_total_sale_tv, "field 'item_total_sale_tv'");
    target.item_total_sale_tv = finder.castView(view, R.id.item_total_sale_tv, "field 'item_total_sale_tv'");
    view = finder.findRequiredView(source, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv'");
    target.bottom_deliver_tv = finder.castView(view, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv'");
    view = finder.findRequiredView(source, R.id.bottom_price_tv, "field 'bottom_price_tv'");
    target.bottom_price_tv = finder.castView(view, R.id.bottom_price_tv, "field 'bottom_price_tv'");
    view = finder.findRequiredView(source, R.id.top_collect_iv, "field 'top_collect_iv'");
    target.top_collect_iv = finder.castView(view, R.id.top_collect_iv, "field 'top_collect_iv'");
    // item_add_iv is both a field and a click target, so one lookup serves both. The cast stores
    // the view, and the listener set on that same view calls countAdd.
    view = finder.findRequiredView(source, R.id.item_add_iv, "field 'item_add_iv' and method 'countAdd'");
    target.item_add_iv = finder.castView(view, R.id.item_add_iv, "field 'item_add_iv'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post. Rapid taps on add or subtract therefore reach the handler once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.countAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.item_delete_iv, "field 'item_delete_iv' and method 'countSub'");
    target.item_delete_iv = finder.castView(view, R.id.item_delete_iv, "field 'item_delete_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.countSub();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_rl, "field 'detail_rl'");
    target.detail_rl = finder.castView(view, R.id.detail_rl, "field 'detail_rl'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frame_layout'");
    target.frame_layout = finder.castView(view, R.id.frame_layout, "field 'frame_layout'");
    // top_collect_rl and the ids after it are bound for clicks only. No field holds them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.top_collect_rl, "method 'collectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.collectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_addto_shopcar_linear, "method 'addToCarshopClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addToCarshopClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_buy_now_tv, "method 'goToBuyNowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToBuyNowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_buy_linear, "method 'goToBuyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToBuyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_chat_linear, "method 'jumpToMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_customer_service_linear, "method 'jumpToChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToChat();
      }
    });
    view = finder.findRequiredView(source, R.id.top_back_iv, "method 'jumpToBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToBack();
      }
    });
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds the views. Click
   * listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.convenientBanner = null;
    target.item_name_tv = null;
    target.item_descrip_tv = null;
    target.item_ratingbar = null;
    target.item_ratingbar_tv = null;
    target.item_sale_tv = null;
    target.item_lable_tv = null;
    target.item_price_tv = null;
    target.item_overdue_tv = null;
    target.item_count_tv = null;
    target.item_total_sale_tv = null;
    target.bottom_deliver_tv = null;
    target.bottom_price_tv = null;
    target.top_collect_iv = null;
    target.item_add_iv = null;
    target.item_delete_iv = null;
    target.detail_rl = null;
    target.frame_layout = null;
  }
}
