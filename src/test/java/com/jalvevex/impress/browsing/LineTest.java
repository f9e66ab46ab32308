/*
 * Tests the offline shop screens against the seeded server: the line tab's shop grid by category,
 * the nearby-shops list, the category shop list, and the shop card with its navigation chooser.
 * Shops appear sorted by distance from the current coordinates and are filtered by the chosen
 * category. The last test checks that the screens stop acting once closed: the nearby screen
 * ignores a location that arrives after destroy, and both screens leave EventBus.
 */
package com.jalvevex.impress.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.line.IndexLineGoodsListActivity;
import com.jalvevex.impress.activity.line.LineDetailActivity;
import com.jalvevex.impress.activity.line.LineGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;

public class LineTest extends AppTestCase {

    @Test
    public void lineTabFillsShopGridPerCategoryAndOpensShop() {
        // Resets the shared static latitude so that a value left by another test does not change
        // the distances and order shown.
        Constant.CURRENT_CURREENT_LAT = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(main, R.id.main_tab_line);
        idleUntil(() -> find(root, "政务区体验店") != null);
        // 包河体验店 belongs to another category, so its absence shows that the default category
        // filters the grid.
        assertTrue(find(root, "包河体验店") == null);
        // nearest first, from the location stand-in's coordinates
        assertTrue(shown(root), shown(root).contains("蜀山体验店\n4.6\n陈经理\n合肥\n326.8公里\n政务区体验店"));
        // Switching category must replace the grid, which the absence of 政务区体验店 afterwards checks.
        tap(root, "休闲娱乐");
        idleUntil(() -> find(root, "包河体验店") != null);
        assertTrue(find(root, "政务区体验店") == null);
        shadowOf(main).clearNextStartedActivities();
        tap(root, "包河体验店");
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(LineDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id travels in the extra named ORDER_CODE, as the String "6".
        assertEquals("6", shop.getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE));
        Activity card = Robolectric.buildActivity(LineDetailActivity.class, shop).setup().get();
        idleUntil(() -> text(card, R.id.detail_line_detail_title_tv).equals("包河体验店"));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the address opens the navigation chooser as a new dialog. The reference to the
        // previous latest dialog tells the two apart.
        click(card, R.id.detail_line_address_tv);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before);
    }

    /**
     * A category picked on the nearby screen opens a list of only that category's shops. Each of
     * the three navigation choices on a shop card leads to the same install prompt for the map
     * app.
     */
    @Test
    public void nearbyShopsCategoryListAndShopCardNavigation() {
        Activity near = Robolectric.buildActivity(IndexLineGoodsListActivity.class).setup().get();
        View root = near.getWindow().getDecorView();
        idleUntil(() -> find(root, "美食") != null && find(root, "滨湖体验店") != null);
        tap(root, "美食");
        Activity cat = Robolectric.buildActivity(LineGoodsListActivity.class,
                shadowOf(near).getNextStartedActivity()).setup().get();
        View catRoot = cat.getWindow().getDecorView();
        idleUntil(() -> find(catRoot, "政务区体验店") != null);
        assertTrue(find(catRoot, "滨湖体验店") == null);
        tap(catRoot, "蜀山体验店");
        Activity card = Robolectric.buildActivity(LineDetailActivity.class,
                shadowOf(cat).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(card, R.id.detail_line_detail_title_tv).equals("蜀山体验店"));
        // The card shows the shop's mobile number as is, and the address with a prefix and a
        // navigation hint.
        assertEquals("13900000015", text(card, R.id.detail_mobile_info_tv));
        assertEquals("地址:蜀山区黄山路388号(点击查看导航)", text(card, R.id.detail_line_address_tv));
        // Each choice reopens the chooser from the address. The resulting dialog is dismissed so
        // the next round's dialog becomes the latest.
        for (int choice = 0; choice < 3; choice++) {
            click(card, R.id.detail_line_address_tv);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            idleUntil(() -> true);
            AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(none).getMessage().toString());
            none.dismiss();
        }
    }

    @Test
    public void nearbyShopsAndCategoryListLetGoWhenClosed() {
        // closed before its location came, the screen asks for nothing more
        Constant.CURRENT_CURREENT_LAT = 0;
        // Only create runs before destroy, so any location request is still outstanding when the
        // screen closes.
        ActivityController<IndexLineGoodsListActivity> early = Robolectric.buildActivity(IndexLineGoodsListActivity.class).create();
        early.destroy();
        idleUntilAnswered();
        // A latitude still at 0 after all answers are delivered shows that the destroyed screen
        // stored no location.
        assertEquals(0, Constant.CURRENT_CURREENT_LAT, 0);

        ActivityController<IndexLineGoodsListActivity> c = Robolectric.buildActivity(IndexLineGoodsListActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        idleUntil(() -> find(root, "美食") != null);
        tap(root, "美食");
        ActivityController<LineGoodsListActivity> cat = Robolectric.buildActivity(LineGoodsListActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup();
        // Lets the category list receive its answers, so it is closed after having subscribed.
        idleUntilAnswered();
        cat.pause().stop().destroy();
        c.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(cat.get()));
        assertTrue(!EventBus.getDefault().isRegistered(c.get()));
    }
}
