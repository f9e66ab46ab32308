/*
 * Tests the home tab against the seeded server: first load, favourites paging and refresh, picking
 * a city, search, and the customer service dial flow. Most tests start from home(), which returns
 * the main screen only once the headline marquee and the first page of favourites have both
 * arrived. Because of that, later assertions see a fully loaded page. Dialing goes through
 * assertDials, which checks the confirmation dialog and the dial Intent it leads to.
 */
package com.jalvevex.impress.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.location.CitySelectActivity;
import com.jalvevex.impress.activity.search.SearchGoodsActivity;
import com.jalvevex.impress.adpter.IndexGoodsCategoryGvAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class HomeTest extends AppTestCase {

    /**
     * Both conditions are needed: the marquee and the favourites list come from separate answers,
     * and either can arrive first.
     */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView fav = (ListView) main.findViewById(R.id.index_favorite_product_lv);
        idleUntil(() -> shown(main.findViewById(R.id.marqueeView)).contains("新用户注册即送3元无门槛券")
                && fav.getCount() == 10);
        // the guess-you-like total follows the headlines
        idleUntilAnswered();
        return main;
    }

    @Test
    public void homeLoadsFromServerAndPagesFavourites() {
        MainActivity main = home();
        View page = main.findViewById(R.id.index_pull_refresh_scrollview);
        String s = shown(page);
        // Categories appear in seed order, and the recommendation section starts with its first
        // goods.
        assertTrue(s, s.contains("服装\n数码\n食品\n家居") && s.contains("精品推荐\n明前龙井"));
        assertEquals("杭州市", text(main, R.id.top_loc_tv));
        assertEquals(3, ((ListView) main.findViewById(R.id.index_activity_lv)).getCount());
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.convenientBanner);
        // The banner keeps its ViewPager as the first child, and one page per seeded banner gives
        // 3.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ListView fav = (ListView) main.findViewById(R.id.index_favorite_product_lv);
        // The first page holds 10 favourites and the second holds 2, so one pull up gives 12 and a
        // second one gets the no-more-data toast.
        pull((ViewGroup) page, true);
        idleUntil(() -> fav.getCount() == 12);
        pull((ViewGroup) page, true);
        idleUntilToast();
        assertEquals("无更多数据!", toast());
        // the pull ends 200 ms after the toast
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A pull down reloads from page one, so the count falls back to 10. The following pull up
        // reaching 12 again shows that paging restarted after the refresh.
        pull((ViewGroup) page, false);
        idleUntil(() -> fav.getCount() == 10);
        idleUntilAnswered();
        pull((ViewGroup) page, true);
        idleUntil(() -> fav.getCount() == 12);
    }

    @Test
    public void pickedCityIsShownAndHomeReloads() {
        // The city screen is started for a result, which is fed back to the main screen by hand.
        MainActivity main = home();
        try {
            click(main, R.id.top_loc_rl);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            Activity city = Robolectric.buildActivity(CitySelectActivity.class, pick.intent).setup().get();
            idleUntil(() -> find(city.getWindow().getDecorView(), "南京") != null);
            tap(city.getWindow().getDecorView(), "南京");
            GridView grid = (GridView) main.findViewById(R.id.index_goods_category_gv);
            ((IndexGoodsCategoryGvAdapter) grid.getAdapter()).clearAll();
            shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
            assertEquals("南京", text(main, R.id.top_loc_tv));
            idleUntil(() -> grid.getCount() == 4);
        } finally {
            // The static flag is reset even if an assertion fails, so later tests in the same run
            // do not inherit it.
            Constant.IS_FIXED_ADDRESS = false;
        }
    }

    @Test
    public void searchListsMatchesAndOpensDetail() {
        // A search with no match must give a toast. A search for T恤 lists both matching goods, and
        // tapping one opens its detail with id 9.
        MainActivity main = home();
        click(main, R.id.mine1_title_rl);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        type(search, R.id.search_goods_et, "没有的东西");
        click(search, R.id.search_goods_btn);
        idleUntilToast();
        assertEquals("没有找到相关商品", toast());
        type(search, R.id.search_goods_et, "T恤");
        click(search, R.id.search_goods_btn);
        idleUntil(() -> find(root, "速干运动T恤") != null);
        assertTrue(shown(root).contains("纯棉圆领T恤"));
        tap(root, "速干运动T恤");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    @Test
    public void customerServiceDialsServersNumber() {
        MainActivity main = home();
        // The home number comes from the server's settings. The detail screen dials the seller's
        // mobile for goods 1.
        assertDials(main, R.id.index_lable5, "400-800-1234");
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_ID, "1")).setup().get();
        idleUntil(() -> text(detail, R.id.item_name_tv).length() > 0);
        assertDials(detail, R.id.bottom_chat_linear, "13900000011");
    }

    /**
     * Records the latest dialog before the click, because the shadow keeps returning the previous
     * dialog until a new one is shown. It also clears started activities so the dial Intent is the
     * next one. The message must be the bare number, and confirming must start ACTION_DIAL with a
     * tel: URI, not a direct call.
     */
    private static void assertDials(Activity a, int button, String phone) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(a).clearNextStartedActivities();
        click(a, button);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(phone, shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }
}
