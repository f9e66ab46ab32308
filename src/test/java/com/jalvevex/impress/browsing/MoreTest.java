/*
 * Tests the secondary browsing screens against the seeded server: guess-you-like and new-goods
 * paging, the rules page, the news list with its detail, my messages, the banner page, a plain web
 * page, and a snackbar demo. Pull-to-refresh lists are reached through list(), and HTML loaded as
 * data is read through html(). Screens are chained by building each one from the Intent the
 * previous screen recorded.
 */
package com.jalvevex.impress.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.goods.GuessLikeActivity;
import com.jalvevex.impress.activity.goods.NewProductRulesActivity;
import com.jalvevex.impress.activity.goods.NewProductRushActivity;
import com.jalvevex.impress.activity.mine.MyMessageActivity;
import com.jalvevex.impress.activity.news.CompanyInfoActivity;
import com.jalvevex.impress.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.impress.activity.other.BaikeDetailWvActivity;
import com.jalvevex.impress.activity.other.BannerDetailActivity;
import com.jalvevex.impress.activity.other.CoordinatorLayoutDemoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreTest extends AppTestCase {

    /**
     * The pull-to-refresh container keeps its ListView as its last child, which is the one
     * returned.
     */
    private static ListView list(Activity a, int id) {
        ViewGroup ptr = (ViewGroup) a.findViewById(id);
        return (ListView) ptr.getChildAt(ptr.getChildCount() - 1);
    }

    /**
     * Returns the HTML of the last loadDataWithBaseURL call on that WebView. Callers wait for a
     * load first, because with no load the shadow returns null.
     */
    private static String html(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void guessLikeAndNewGoodsPageOnAndShowRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.index_more_product);
        Activity guess = Robolectric.buildActivity(GuessLikeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView g = list(guess, R.id.base_lv);
        idleUntil(() -> g.getCount() == 10);
        pull((ViewGroup) guess.findViewById(R.id.base_lv), true);
        idleUntil(() -> g.getCount() == 12);
        pull((ViewGroup) guess.findViewById(R.id.base_lv), true);
        idleUntil(() -> "无更多数据!".equals(toast()));
        // The right title action on this screen opens the new-goods rules page.
        click(guess, R.id.top_right_tv);
        Activity rules = Robolectric.buildActivity(NewProductRulesActivity.class,
                shadowOf(guess).getNextStartedActivity()).setup().get();
        idleUntil(() -> shadowOf((WebView) rules.findViewById(R.id.introduce_function_wv)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(rules, R.id.introduce_function_wv).contains("新品上架后30天内享首发价"));

        // The new-goods list is opened only after logging in.
        login("13800000001");
        Activity fresh = Robolectric.buildActivity(NewProductRushActivity.class).setup().get();
        ListView n = list(fresh, R.id.base_lv);
        idleUntil(() -> n.getCount() == 10);
        assertEquals("陶瓷汤锅", ((TextView) find(n, "陶瓷汤锅")).getText().toString());
        pull((ViewGroup) fresh.findViewById(R.id.base_lv), true);
        idleUntil(() -> n.getCount() == 12);
    }

    @Test
    public void newsListPagesAndOpensItemAlsoFromMyMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        idleUntil(() -> find(home, "新用户注册即送3元无门槛券") != null);
        // Tapping a headline only records a start of the news list, so that Intent is checked and
        // left unused.
        tap(home, "新用户注册即送3元无门槛券");
        assertEquals(CompanyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.company_info_ll);
        Activity news = Robolectric.buildActivity(CompanyInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View root = news.getWindow().getDecorView();
        idleUntil(() -> find(root, "五一假期发货安排") != null);
        // The news fits on one page, so pulling for more gives the no-more-data toast straight
        // away.
        pull((ViewGroup) news.findViewById(R.id.base_plv), true);
        idleUntil(() -> "无更多数据!".equals(toast()));
        String rows = shown(root);
        // Row summaries show the news text with the HTML tags stripped.
        assertTrue(rows, rows.contains("为提升服务质量") && !rows.contains("<p>"));
        tap(root, "平台服务升级公告");
        Intent item = shadowOf(news).getNextStartedActivity();
        // The item is identified by its id "1" in the extra named COMPANY_DETAIL_URL.
        assertEquals("1", item.getStringExtra(Constant.CONFIG_INTENT_COMPANY_DETAIL_URL));
        Activity detail = Robolectric.buildActivity(CompanyInfoDetailActivity.class, item).setup().get();
        assertTrue(html(detail, R.id.company_info_detail_wv).contains("系统升级"));

        // My messages lists the same news, so tapping it must open the same detail with the same
        // content and title.
        Activity msg = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        View msgRoot = msg.getWindow().getDecorView();
        idleUntil(() -> find(msgRoot, "平台服务升级公告") != null);
        tap(msgRoot, "平台服务升级公告");
        Activity same = Robolectric.buildActivity(CompanyInfoDetailActivity.class,
                shadowOf(msg).getNextStartedActivity()).setup().get();
        assertTrue(html(same, R.id.company_info_detail_wv).contains("系统升级"));
        assertEquals("平台服务升级公告", text(same, R.id.top_title_tv));
    }

    @Test
    public void bannerWebPageAndSnackbarShowTheirContent() {
        Activity banner = Robolectric.buildActivity(BannerDetailActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_BANNER_ID, "2")).setup().get();
        // loaded as HTML text: '#' and '%' in it are no URL escapes
        idleUntil(() -> shadowOf((WebView) banner.findViewById(R.id.banner_wv)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(banner, R.id.banner_wv).contains("无线蓝牙耳机新品首发"));
        // A URL under the test server is passed to the web screen, which must load it unchanged
        // with loadUrl.
        String url = server.baseUrl() + "app/latest.apk";
        Activity web = Robolectric.buildActivity(BaikeDetailWvActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_BAIKE_DETAIL_URL, url)).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        Activity demo = Robolectric.buildActivity(CoordinatorLayoutDemoActivity.class).setup().get();
        // The button shows a snackbar. Its cancel action shows the toast checked at the end.
        click(demo, R.id.fab);
        View root = demo.getWindow().getDecorView();
        idleUntil(() -> find(root, "FAB") != null);
        tap(root, "cancel");
        assertEquals("点接了", toast());
    }
}
