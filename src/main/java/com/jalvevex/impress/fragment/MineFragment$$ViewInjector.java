/*
 * Binds MineFragment's views and click handlers for ButterKnife. inject looks up each view by id
 * in the given source through the Finder, stores six of them in the fragment's package-visible
 * fields, and gives clickable ones a DebouncingOnClickListener that forwards the click to the
 * matching fragment method. reset nulls those six field references again. Every lookup is
 * required, so inject must run only after the layout holding all these ids has been inflated; the
 * fragment calls it from onCreateView right after inflating.
 */
package com.jalvevex.impress.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class MineFragment$$ViewInjector<T extends com.jalvevex.impress.fragment.MineFragment> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call reports an error when the id is absent from source, and the
     * description string names the field or method in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target, not view, so
        // reassigning view for the next id does not change handlers already attached.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'jumpToPersonData'");
        // castView converts the found View to ImageView; a view of another type under this id
        // fails with the field description in the message.
        target.imageView = (android.widget.ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
        // the avatar opens the profile screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToPersonData();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.top_title_tv, "field 'top_title_tv'");
        target.top_title_tv = (android.widget.TextView) finder.castView(view, R.id.top_title_tv, "field 'top_title_tv'");
        view = (View) finder.findRequiredView(source, R.id.mine_identityTv, "field 'mine_identityTv'");
        target.mine_identityTv = (android.widget.TextView) finder.castView(view, R.id.mine_identityTv, "field 'mine_identityTv'");
        // mineloginTv is both stored and clickable; mineloginclick decides from its current text
        // whether the click does anything.
        view = (View) finder.findRequiredView(source, R.id.mineloginTv, "field 'mineloginTv' and method 'mineloginclick'");
        target.mineloginTv = (android.widget.TextView) finder.castView(view, R.id.mineloginTv, "field 'mineloginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.mineloginclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_balance_amount, "field 'mine_balance_amount'");
        target.mine_balance_amount = (android.widget.TextView) finder.castView(view, R.id.mine_balance_amount, "field 'mine_balance_amount'");
        view = (View) finder.findRequiredView(source, R.id.mine_integral_amount, "field 'mine_integral_amount'");
        target.mine_integral_amount = (android.widget.TextView) finder.castView(view, R.id.mine_integral_amount, "field 'mine_integral_amount'");
        // From here on, views are looked up only to attach listeners and are not stored, which is
        // why reset has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_mine_msg, "method 'jumpToMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToMsg();
          }
        });
        // index_lable2, index_lable3 and index_lable4 each call their own method, and each of
        // those opens the same order screen with a different tab index (1, 2, 3).
        view = (View) finder.findRequiredView(source, R.id.index_lable2, "method 'jumpToOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToOrder();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.index_lable3, "method 'jumpToOrder3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToOrder3();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.index_lable4, "method 'jumpToOrder4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToOrder4();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.index_lable5, "method 'jumpToCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToCoupon();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine_collect, "method 'jumpToCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToCollect();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine1_share, "method 'myrecommendclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myrecommendclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine3_address, "method 'add_addressclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.add_addressclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine5_point, "method 'myPoints'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myPoints();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine5_order, "method 'myshoppingOrderclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myshoppingOrderclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine6_upgrade_center, "method 'myreturngoodsclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myreturngoodsclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine6_collect, "method 'my_collectclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.my_collectclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine7_setting_info, "method 'mysettingclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.mysettingclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine9_feedback, "method 'myUpgradeclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myUpgradeclick();
          }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_mine2_recommend, "method 'myRecommendclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.myRecommendclick();
          }
        });
        // The three top panels share diffClick and pass p0, the clicked view, so the fragment can
        // tell them apart by its id.
        view = (View) finder.findRequiredView(source, R.id.mine_top1_linear, "method 'diffClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.diffClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_top2_linear, "method 'diffClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.diffClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_top3_linear, "method 'diffClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.diffClick(p0);
          }
        });
      }

      /**
       * Only the six stored fields are cleared; the click listeners stay attached to their views.
       */
      @Override public void reset(T target) {
        target.imageView = null;
        target.top_title_tv = null;
        target.mine_identityTv = null;
        target.mineloginTv = null;
        target.mine_balance_amount = null;
        target.mine_integral_amount = null;
      }
    }
