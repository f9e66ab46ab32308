/*
 * Tests the mine-tab lists against the seeded server: vouchers, goods and shop favourites with
 * deletion, and the reward points page. Tests set up data by calling server endpoints directly,
 * then check both the screen and the server's stored counts, through favourites(), after each
 * deletion. The helpers reach the ListView inside a pull-to-refresh container, the view of a given
 * fragment in a ViewPager, and the latest alert dialog's message and confirm button.
 */
package com.jalvevex.impress.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.bill_center.CashBillListActivity;
import com.jalvevex.impress.activity.mine.MyCollectActivity;
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.activity.mine.RecommendDetailActivity;
import com.jalvevex.impress.activity.mine.my_collection.CAFrag;
import com.jalvevex.impress.activity.mine.my_collection.CBFrag;
import com.jalvevex.impress.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.impress.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;

public class MineListsTest extends AppTestCase {

    /**
     * Calls the named favourites list endpoint and returns data.totalRecord from the JSON, which
     * is the server's count, not the number of rows on screen.
     */
    private static int favourites(String list) throws IOException {
        return call("favourites/" + list).getAsJsonObject("data").get("totalRecord").getAsInt();
    }

    private static ListView list(View pullView) {
        return (ListView) ((ViewGroup) pullView).getChildAt(((ViewGroup) pullView).getChildCount() - 1);
    }

    /**
     * Returns the view of the first attached fragment of that class. If none is attached it fails
     * with an AssertionError naming the class.
     */
    private static View page(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void vouchersArePagedAndNoneIsSaid() {
        login("13800000004");
        final Activity a = Robolectric.buildActivity(MyVoucherActivity.class, new Intent()).setup().get();
        final ListView lv = list(a.findViewById(R.id.base_lv));
        idleUntil(() -> lv.getAdapter().getCount() == 10);
        pull((ViewGroup) a.findViewById(R.id.base_lv), true);
        idleUntil(() -> lv.getAdapter().getCount() == 11);
        pull((ViewGroup) a.findViewById(R.id.base_lv), true);
        idleUntil(() -> "无更多数据!".equals(toast()));
        assertEquals(11, lv.getAdapter().getCount());

        // The stored login flag is cleared first, so the second login starts logged out and the
        // new screen loads the second user's empty voucher list.
        PreferenceUtil.clearBooleanSharePreference(RuntimeEnvironment.getApplication(), Constant.CONFIG_IS_LOGIN);
        login("13800000003");
        Robolectric.buildActivity(MyVoucherActivity.class, new Intent()).setup();
        idleUntil(() -> "您当前没有优惠券哦~~".equals(toast()));
    }

    @Test
    public void favouritesAreListedAndDeletedOnTheServer() throws IOException {
        login("13800000001");
        // Seeds 3 goods and 2 shop favourites through the server API, so the screens start from
        // known counts.
        for (String id : new String[] {"1", "2", "3"}) {
            call("favourites/favouriteGoods", "goods_id", id);
        }
        call("favourites/favouriteShop", "shop_id", "1");
        call("favourites/favouriteShop", "shop_id", "2");

        ActivityController<MyCollectActivity> c = Robolectric.buildActivity(MyCollectActivity.class).setup();
        final Activity a = c.get();
        final ListView lv = list(a.findViewById(R.id.base_lv));
        idleUntil(() -> lv.getAdapter().getCount() == 3);
        click(a, R.id.top_right_tv);
        assertEquals("请先选择要删除的商品!", dialogMessage());
        // Selects the first two rows one at a time, running the main looper after each so each tap
        // is applied before the next.
        for (int i = 0; i < 2; i++) {
            lv.getChildAt(i).findViewById(R.id.item_collect_select_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(a, R.id.top_right_tv);
        assertEquals("确定删除该收藏的商品吗?", dialogMessage());
        confirm();
        // Deleting two of three goods leaves 1 row, confirmed by the dialog and then by the server
        // count.
        idleUntil(() -> lv.getAdapter().getCount() == 1 && "已取消收藏".equals(dialogMessage()));
        assertEquals(1, favourites("favouriteList"));
        // The first screen is fully closed before the menu screen opens, so only one screen acts
        // on the favourites.
        c.pause().stop().destroy();

        final Activity menu = Robolectric.buildActivity(MyCollectionMenuActivity.class).setup().get();
        final ListView goods = list(page(menu, CAFrag.class).findViewById(R.id.base_plv));
        idleUntil(() -> goods.getChildCount() == 1);
        goods.getChildAt(0).findViewById(R.id.item_collect_cancel_tv).performClick();
        assertEquals("确认取消收藏该商品?", dialogMessage());
        confirm();
        // The goods page confirms removal in a dialog, while the shop page below reports it with a
        // toast.
        idleUntil(() -> "已取消收藏".equals(dialogMessage()));
        assertEquals(0, favourites("favouriteList"));

        ((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(1);
        final ListView shops = list(page(menu, CBFrag.class).findViewById(R.id.base_plv));
        idleUntil(() -> shops.getChildCount() == 2);
        shops.getChildAt(0).findViewById(R.id.item_collect_cancel_tv).performClick();
        assertEquals("确认取消收藏该店铺?", dialogMessage());
        confirm();
        idleUntil(() -> "已取消收藏".equals(toast()) && shops.getChildCount() == 1);
        assertEquals(1, favourites("favouriteShopList"));
    }

    @Test
    public void pointsShowTheBalanceAndRewardRowsAndLinkTheBill() throws IOException {
        // 张三 pays his team, which upgrades as far as it can: 11 rewards for him, 12 with the seed's
        for (String phone : new String[]{"13800000002", "13800000003", "13800000004", "13800000005"}) {
            // Each member gets 1000 from 张三 and calls the upgrade endpoint three times as
            // themselves, with the user_id and token from their own login.
            transfer("13800000001", phone, "1000");
            JsonObject m = call("user/login", "mobile", phone, "password", "abc123").getAsJsonObject("data");
            for (int i = 0; i < 3; i++) {
                call("pay/restmoneyForLevel", "lt-id", m.get("user_id").getAsString(), "lt-token", m.get("token").getAsString());
            }
        }
        login("13800000001");
        final Activity a = Robolectric.buildActivity(RecommendDetailActivity.class).setup().get();
        final View root = a.getWindow().getDecorView();
        // The masked phone of the last member shows that the reward rows have loaded.
        idleUntil(() -> shown(root).contains("138**0005"));
        assertEquals("1000.00", text(a, R.id.mine_point_balance));
        assertTrue(shown(root).contains("70.00元"));
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.recyclerview);
        // The first page shows 10 of the 12 rewards, and one pull up brings the total to 12.
        assertEquals(10, rows.getAdapter().getItemCount());
        pull((ViewGroup) a.findViewById(R.id.refreshLayout), true);
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        click(a, R.id.top_right_tv);
        Intent bill = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CashBillListActivity.class.getName(), bill.getComponent().getClassName());
        // back from the bill, the title's back arrow tells the mine tab to reload
        shadowOf(a).receiveResult(bill, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.top_back_iv);
        assertEquals(145, shadowOf(a).getResultCode());
    }

    /**
     * With no one logged in there are no rows. A pull down must still close its header within 100
     * ms instead of staying in the refreshing state.
     */
    @Test
    public void pointsPulledDownWithNoMemberCloseTheHeader() {
        final Activity a = Robolectric.buildActivity(RecommendDetailActivity.class).setup().get();
        pull((ViewGroup) a.findViewById(R.id.refreshLayout), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shown(a.getWindow().getDecorView()).contains("正在刷新..."));
    }
}
