/*
 * Tests the goods screens against the seeded test server: category tabs, subcategory and goods
 * lists, sorting and paging, the detail page, favourites, and unsubscribing from EventBus on
 * close. Each test builds an activity, waits for server data to appear, then acts on views. It
 * checks the Intent the screen recorded, the toast or dialog text, or the server's stored state.
 * To follow a multi-screen path, a test builds the next activity from the Intent the previous one
 * recorded. Ids, names and counts in the assertions match the server's seed data.
 */
package com.jalvevex.impress.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.impress.activity.goods.GoodsListActivity;
import com.jalvevex.impress.activity.search.SearchGoodsActivity;
import com.jalvevex.impress.selfview.photepicker.PhotoPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import de.greenrobot.event.EventBus;

public class GoodsTest extends AppTestCase {

    /**
     * Checks each adjacent pair of titles by the first index of each, so for A, B, C it requires A
     * before B and B before C. A missing later title has index -1 and fails the comparison. With
     * fewer than two titles nothing is checked. The text is also the failure message.
     */
    private static void assertInOrder(String s, String... titles) {
        for (int i = 1; i < titles.length; i++) {
            assertTrue(s, s.indexOf(titles[i - 1]) >= 0 && s.indexOf(titles[i - 1]) < s.indexOf(titles[i]));
        }
    }

    /**
     * The id goes in as a String extra. The screen is returned only once the name view holds text,
     * so callers can read the loaded fields directly.
     */
    private static Activity detail(String id) {
        Activity d = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_ID, id)).setup().get();
        idleUntil(() -> text(d, R.id.item_name_tv).length() > 0);
        return d;
    }

    /**
     * Switching the parent category must replace the subcategory grid, and tapping a subcategory
     * must open the goods list with that subcategory's id.
     */
    @Test
    public void categoriesTabOpensSubCategoryList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(main, R.id.main_tab_business);
        // Waits for the first category's grid, so the later absence of 衬衫 shows that the grid was
        // replaced, not just slow to fill.
        idleUntil(() -> find(root, "衬衫") != null);
        tap(root, "数码");
        idleUntil(() -> find(root, "耳机") != null);
        assertTrue(find(root, "衬衫") == null);
        // Clears started activities so the next lookup returns the Intent from the image click
        // that follows, not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        ((View) find(root, "耳机").getParent()).findViewById(R.id.index_goods_category_Iv).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The default of 0 makes a missing extra fail as well as a wrong one; 21 is the id the
        // seed data gives 耳机.
        assertEquals(21, list.getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0));
    }

    @Test
    public void homeCategoryOpensSubCategoriesThenGoodsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        idleUntil(() -> find(root, "数码") != null);
        // On the home tab a category tap opens a separate subcategory screen, so the Intent it
        // records is used to build that screen.
        shadowOf(main).clearNextStartedActivities();
        tap(root, "数码");
        Activity sub = Robolectric.buildActivity(GoodsFiltrationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View subRoot = sub.getWindow().getDecorView();
        idleUntil(() -> find(subRoot, "充电宝") != null);
        tap(subRoot, "耳机");
        Activity list = Robolectric.buildActivity(GoodsListActivity.class,
                shadowOf(sub).getNextStartedActivity()).setup().get();
        View listRoot = list.getWindow().getDecorView();
        idleUntil(() -> shown(listRoot).contains("头戴式降噪耳机"));
        // The list holds the chosen subcategory's goods and title, and leaves out the power bank
        // from the sibling subcategory.
        assertTrue(shown(listRoot).contains("耳机\n") && !shown(listRoot).contains("便携充电宝"));
    }

    /**
     * Category 3 has three goods, so each tab's order can be checked in full. Tabs 0, 2 and 3 each
     * use a different sort. Tab 1 is not checked.
     */
    @Test
    public void goodsListSortsPerTabPagesAndOpensDetail() {
        Activity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent()
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 3)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "食品")).setup().get();
        View root = list.getWindow().getDecorView();
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        idleUntil(() -> shown(root).contains("混合果干"));
        assertInOrder(shown(root), "每日坚果礼盒", "明前龙井", "混合果干");
        // Passing false switches without animation, so the page is in place before the next wait.
        pager.setCurrentItem(2, false);
        idleUntil(() -> shown(root).contains("混合果干"));
        assertInOrder(shown(root), "明前龙井", "每日坚果礼盒", "混合果干");
        pager.setCurrentItem(3, false);
        idleUntil(() -> shown(root).contains("混合果干"));
        assertInOrder(shown(root), "混合果干", "每日坚果礼盒", "明前龙井");
        // The pager keeps neighbouring pages attached as children. The child whose left edge
        // equals the pager's scroll offset is the page on screen, and only its refresh layout is
        // pulled.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pull((ViewGroup) pager.getChildAt(i).findViewById(R.id.refreshLayout), true);
            }
        }
        // All three goods fit on the first page, so loading the next one returns nothing and
        // produces the no-more-data toast.
        idleUntilToast();
        assertEquals("无更多数据!", toast());
        tap(root, "混合果干");
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The goods id travels as the String "11", and the image extra carries the goods' first
        // picture path.
        assertEquals("11", detail.getStringExtra(Constant.CONFIG_INTENT_ID));
        assertTrue(detail.getStringExtra(Constant.CONFIG_INTENT_IMG).endsWith("img/g11a.png"));
    }

    /**
     * Uses goods 1 for the displayed fields, photos, description and reviews. Goods 9 is used for
     * the counter bounded by stock.
     */
    @Test
    public void detailShowsGoodsPhotosDescriptionReviewsAndStockBoundCount() {
        Activity d = detail("1");
        assertEquals("纯棉圆领T恤", text(d, R.id.item_name_tv));
        // Price is shown with two decimals, rating with a 分 suffix, and monthly sales inside a
        // sentence.
        assertEquals("59.00", text(d, R.id.item_price_tv));
        assertEquals("4.6分", text(d, R.id.item_ratingbar_tv));
        assertEquals("月售320单", text(d, R.id.item_sale_tv));
        ViewGroup photos = (ViewGroup) d.findViewById(R.id.goods_img_ll);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent pager = shadowOf(d).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), pager.getComponent().getClassName());
        // current_item is the zero-based index of the tapped photo, so tapping the second child
        // gives 1. Both photos are passed so the pager can page between them.
        assertEquals(1, pager.getIntExtra("current_item", -1));
        assertEquals(2, ((List<?>) pager.getSerializableExtra("photos")).size());
        WebView des = (WebView) d.findViewById(R.id.goods_des_wv);
        // The description HTML is loaded as data with a base URL, not as a URL, so it is read from
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf(des).getLastLoadDataWithBaseURL().data.contains("100%精梳棉"));
        ((ViewPager) d.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        View root = d.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("面料舒服，尺码标准。"));

        Activity t = detail("9");
        // The condition clicks add on each check until the count reads 2, so the test goes on only
        // after the button has started to respond.
        idleUntil(() -> {
            click(t, R.id.item_add_iv);
            return text(t, R.id.item_count_tv).equals("2");
        });
        // The count goes 2 to 3, 4 and 5. The fourth click is refused because stock runs out at 5,
        // which leaves 5 and the shortage toast.
        for (int i = 0; i < 4; i++) {
            click(t, R.id.item_add_iv);
            idleUntil(() -> true);
        }
        assertEquals("5", text(t, R.id.item_count_tv));
        assertEquals("商品剩余不足", toast());
        // Four clicks bring 5 down to 1. The fifth is refused at the minimum of 1 with its own
        // toast.
        for (int i = 0; i < 5; i++) {
            click(t, R.id.item_delete_iv);
            idleUntil(() -> true);
        }
        assertEquals("1", text(t, R.id.item_count_tv));
        assertEquals("数量为1不能再减少", toast());
    }

    /**
     * A guest only gets the login prompt. A logged-in user's taps add the goods to the server's
     * favourites and then remove them again.
     */
    @Test
    public void favouriteNeedsLoginThenTogglesOnServer() {
        Activity guest = detail("1");
        click(guest, R.id.top_collect_rl);
        assertEquals("您还没有登录,请先登录!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        login("13800000001");
        Activity d = detail("1");
        idleUntil(() -> true);
        click(d, R.id.top_collect_rl);
        idleUntil(() -> "收藏成功".equals(toast()));
        // Reads the stored favourites from the server directly, so the check does not depend on
        // the screen's icon state.
        assertEquals("[1]", server.favouriteGoods("13800000001").toString());
        idleUntil(() -> true);
        click(d, R.id.top_collect_rl);
        idleUntil(() -> "已取消收藏".equals(toast()));
        assertTrue(server.favouriteGoods("13800000001").isEmpty());
    }

    /**
     * The opened list must keep showing its own category even when another category's answer for
     * the categories tab arrives at the same time. On close it must leave EventBus.
     */
    @Test
    public void goodsListTabsShowTheOpenedCategoryWhileTheCategoriesTabLoadsAnother() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(main, R.id.main_tab_business);
        idleUntil(() -> find(root, "衬衫") != null);
        shadowOf(main).clearNextStartedActivities();
        ((View) find(root, "衬衫").getParent()).findViewById(R.id.index_goods_category_Iv).performClick();
        // This recorded Intent carries the shirt category for the list screen.
        Intent shirts = shadowOf(main).getNextStartedActivity();
        // the categories tab's list of another category arrives while the goods list opens
        tap(root, "数码");
        // Only create runs here. The pending answers are then delivered before start, while the
        // list has just subscribed.
        ActivityController<GoodsListActivity> c = Robolectric.buildActivity(GoodsListActivity.class, shirts).create();
        idleUntilAnswered();
        // Finishes the remaining lifecycle steps that setup would run, in the same order.
        GoodsListActivity list = c.start().postCreate(null).resume().visible().get();
        View listRoot = list.getWindow().getDecorView();
        idleUntil(() -> shown(listRoot).contains("商务休闲衬衫"));
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Another sort tab must also list the shirt category's goods, not the 数码 ones that arrived
        // meanwhile.
        idleUntil(() -> shown(listRoot).contains("商务休闲衬衫"));
        // closed, it no longer takes events
        c.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(list));
    }

    /**
     * A key other than back must neither finish the detail screen nor start anything. Back must
     * finish it and start the search screen explicitly.
     */
    @Test
    public void detailFromSearchGoesBackToSearchOnlyOnTheBackKey() {
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        type(search, R.id.search_goods_et, "T恤");
        click(search, R.id.search_goods_btn);
        idleUntil(() -> find(root, "速干运动T恤") != null);
        tap(root, "速干运动T恤");
        Activity d = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(d, R.id.item_name_tv).length() > 0);
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!d.isFinishing() && shadowOf(d).getNextStartedActivity() == null);
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isFinishing());
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Subcategory screens, like the goods list, must be off the default EventBus once destroyed.
     */
    @Test
    public void subCategoriesScreenLeavesTheEventBusOnClose() {
        ActivityController<GoodsFiltrationListActivity> c = Robolectric.buildActivity(GoodsFiltrationListActivity.class, new Intent()
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 2)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "数码")).setup();
        View root = c.get().getWindow().getDecorView();
        // Waits for the server data first, so the screen is closed after it has subscribed and
        // received its answer.
        idleUntil(() -> find(root, "充电宝") != null);
        c.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(c.get()));
    }
}
