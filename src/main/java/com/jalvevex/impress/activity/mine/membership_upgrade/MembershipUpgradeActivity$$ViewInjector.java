/*
 * Binds MembershipUpgradeActivity's grid, identity text and level badge views, and routes three
 * clicks to its methods. inject runs each lookup in order and stops with an error naming the field
 * or method when an id is missing. The layout therefore has to hold all twelve ids. reset clears
 * the nine view fields and leaves the listeners on their views.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class MembershipUpgradeActivity$$ViewInjector<T extends MembershipUpgradeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts to the field's declared type, GridView here. A view of another type under
        // this id makes ButterKnife fail, and the error carries the description text.
        view = finder.findRequiredView(source, R.id.base_plv, "field 'base_plv'");
        target.base_plv = finder.castView(view, R.id.base_plv, "field 'base_plv'");
        view = finder.findRequiredView(source, R.id.mine_identityTv, "field 'mine_identityTv'");
        target.mine_identityTv = finder.castView(view, R.id.mine_identityTv, "field 'mine_identityTv'");
        view = finder.findRequiredView(source, R.id.icon_member_one_iv, "field 'icon_member_one_iv'");
        target.icon_member_one_iv = finder.castView(view, R.id.icon_member_one_iv, "field 'icon_member_one_iv'");
        view = finder.findRequiredView(source, R.id.icon_member_two_iv, "field 'icon_member_two_iv'");
        target.icon_member_two_iv = finder.castView(view, R.id.icon_member_two_iv, "field 'icon_member_two_iv'");
        view = finder.findRequiredView(source, R.id.icon_member_three_iv, "field 'icon_member_three_iv'");
        target.icon_member_three_iv = finder.castView(view, R.id.icon_member_three_iv, "field 'icon_member_three_iv'");
        // The two badge images and their tip texts bound from here on are the views that
        // refreshData toggles for each membership level.
        view = finder.findRequiredView(source, R.id.mine_vip_iv, "field 'mine_vip_iv'");
        target.mine_vip_iv = finder.castView(view, R.id.mine_vip_iv, "field 'mine_vip_iv'");
        view = finder.findRequiredView(source, R.id.mine_vip_tip_tv, "field 'mine_vip_tip_tv'");
        target.mine_vip_tip_tv = finder.castView(view, R.id.mine_vip_tip_tv, "field 'mine_vip_tip_tv'");
        view = finder.findRequiredView(source, R.id.mine_diamond_iv, "field 'mine_diamond_iv'");
        target.mine_diamond_iv = finder.castView(view, R.id.mine_diamond_iv, "field 'mine_diamond_iv'");
        view = finder.findRequiredView(source, R.id.mine_diamond_tv, "field 'mine_diamond_tv'");
        target.mine_diamond_tv = finder.castView(view, R.id.mine_diamond_tv, "field 'mine_diamond_tv'");
        // The back icon gets no field. Only its click is forwarded, and topBack then returns
        // result 145 and finishes only while isBackRefresh is true.
        view = finder.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topBack();
                    }
                });
        // Both tier clicks go to the activity, which sends an upgrade request unless the current
        // level already equals that tier.
        view = finder.findRequiredView(source, R.id.membership_upgrade_vip, "method 'topVip'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topVip();
                    }
                });
        view = finder.findRequiredView(source, R.id.membership_upgrade_diamonds, "method 'topDiamonds'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topDiamonds();
                    }
                });
    }

    /**
     * The nine cleared fields match the nine assigned in inject. Views used only for clicks have
     * no field to clear.
     */
    @Override public void reset(T target) {
        target.base_plv = null;
        target.mine_identityTv = null;
        target.icon_member_one_iv = null;
        target.icon_member_two_iv = null;
        target.icon_member_three_iv = null;
        target.mine_vip_iv = null;
        target.mine_vip_tip_tv = null;
        target.mine_diamond_iv = null;
        target.mine_diamond_tv = null;
    }
}
