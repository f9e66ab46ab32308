/*
 * Connects an IndexFragment to the views of its inflated layout. inject looks up eight ids in
 * source through the Finder, casts each to its field's type and stores it on the target. It then
 * looks up eight more ids and gives each a click listener that calls one of the fragment's handler
 * methods. reset clears only the eight view fields. IndexFragment calls ButterKnife.inject in
 * onCreateView, which reaches inject before any of those fields is read.
 */
package com.jalvevex.impress.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.impress.R;

/**
 * T is bound to IndexFragment so inject and reset can assign its package-private view fields
 * directly.
 */
public class IndexFragment$$ViewInjector<T extends com.jalvevex.impress.fragment.IndexFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is absent from source and puts the quoted description in
     * its message, so a layout lacking any of these ids fails here rather than leaving a null
     * field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
        // castView checks the found view against the field's declared type, so a view of another
        // class at this id fails at injection time with the field named.
        target.mPullRefreshScrollView = finder.castView(view, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'");
        target.index_goods_category_gv = finder.castView(view, R.id.index_goods_category_gv, "field 'index_goods_category_gv'");
        view = finder.findRequiredView(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'");
        target.index_favorite_product_lv = finder.castView(view, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'");
        view = finder.findRequiredView(source, R.id.index_activity_lv, "field 'index_activity_lv'");
        target.index_activity_lv = finder.castView(view, R.id.index_activity_lv, "field 'index_activity_lv'");
        view = finder.findRequiredView(source, R.id.index_goods_grouping_lv, "field 'index_goods_grouping_lv'");
        target.index_goods_grouping_lv = finder.castView(view, R.id.index_goods_grouping_lv, "field 'index_goods_grouping_lv'");
        view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
        // The fake status bar field is a plain View, so no cast is needed and the found view is
        // stored as it is.
        target.mFakeStatusBar = view;
        // From here on the found views are not stored; the local variable is reused only to attach
        // listeners that call the fragment's handler methods, which must be reachable from this
        // package.
        view = finder.findRequiredView(source, R.id.company_info_ll, "method 'companyInfo'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // target is final in the signature so these anonymous listeners can
                        // capture it; each listener keeps the fragment reachable for as long as
                        // its view holds the listener.
                        target.companyInfo();
                    }
                });
        view = finder.findRequiredView(source, R.id.index_more_product, "method 'moreProduct'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.moreProduct();
                    }
                });
        view = finder.findRequiredView(source, R.id.top_loc_rl, "method 'jumpToLocation'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToLocation();
                    }
                });
        view = finder.findRequiredView(source, R.id.mine1_title_rl, "method 'jumpToSearch'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToSearch();
                    }
                });
        view = finder.findRequiredView(source, R.id.index_lable5, "method 'jumpTolable5'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpTolable5();
                    }
                });
        view = finder.findRequiredView(source, R.id.index_lable6, "method 'jumpTolable6'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpTolable6();
                    }
                });
        view = finder.findRequiredView(source, R.id.index_lable7, "method 'jumpTolable7'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpTolable7();
                    }
                });
        view = finder.findRequiredView(source, R.id.index_lable8, "method 'jumpTolable8'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpTolable8();
                    }
                });
    }

    /**
     * Only the view fields are nulled; the click listeners set in inject stay on the views and
     * still point at target.
     */
    @Override public void reset(T target) {
        target.mPullRefreshScrollView = null;
        target.convenientBanner = null;
        target.index_goods_category_gv = null;
        target.index_favorite_product_lv = null;
        target.index_activity_lv = null;
        target.index_goods_grouping_lv = null;
        target.marqueeView = null;
        target.mFakeStatusBar = null;
    }
}
