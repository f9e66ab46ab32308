/*
 * Drives the launcher's mine tab through Robolectric, first with no member stored and then with
 * one logged in. It checks the figures the tab shows and what each tappable row leads to: the
 * login prompt dialog, or the screen it should open. It also covers the two share buttons and both
 * ways of reaching the invite-code screen. Each test builds the launcher, switches to the mine
 * tab, waits for a known text and then clears the started-activity queue, so every intent popped
 * afterwards comes from a later tap. Taps go through a helper that searches only the mine page
 * inside the pager.
 */
package com.jalvevex.impress.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.address.MyAddressActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.mine.CertificationActivity;
import com.jalvevex.impress.activity.mine.MyCollectActivity;
import com.jalvevex.impress.activity.mine.MyMessageActivity;
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.activity.mine.PersonDataActivity;
import com.jalvevex.impress.activity.mine.RecommendDetailActivity;
import com.jalvevex.impress.activity.mine.RecommendSharedActivity;
import com.jalvevex.impress.activity.mine.membership_upgrade.UpgradeMenuActivity;
import com.jalvevex.impress.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.impress.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.impress.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MineTabTest extends AppTestCase {

    /**
     * Parallel to SCREENS: the row at index i must open SCREENS[i] when a member is logged in, so
     * both arrays change together and keep the same length of 15; for example index 3,
     * index_lable4, opens MyOrderMenuActivity with menu selection 3.
     */
    private static final int[] ROWS = {R.id.rl_mine_msg, R.id.index_lable2, R.id.index_lable3, R.id.index_lable4,
            R.id.index_lable5, R.id.rl_mine_collect, R.id.rl_mine6_collect, R.id.rl_mine1_share, R.id.imageView,
            R.id.rl_mine3_address, R.id.rl_mine5_point, R.id.rl_mine5_order, R.id.rl_mine6_upgrade_center,
            R.id.rl_mine9_feedback, R.id.rl_mine2_recommend};
    /**
     * Expected screen for each row of ROWS, matched by index; MyOrderMenuActivity appears four
     * times, and the logged-in test tells those rows apart only for index_lable4, by its extra.
     */
    private static final Class<?>[] SCREENS = {MyMessageActivity.class, MyOrderMenuActivity.class,
            MyOrderMenuActivity.class, MyOrderMenuActivity.class, MyVoucherActivity.class,
            MyCollectionMenuActivity.class, MyCollectActivity.class, MembershipGradeActivity.class,
            PersonDataActivity.class, MyAddressActivity.class, RecommendDetailActivity.class,
            MyOrderMenuActivity.class, UpgradeMenuActivity.class, CertificationActivity.class,
            RecommendSharedActivity.class};

    /**
     * Runs the launcher through its whole start-up lifecycle and clicks the mine tab without
     * waiting for any data; the logged-in test relies on this to tap a row before the profile
     * reply arrives.
     */
    private static Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        return main;
    }

    /** The launcher screen with the mine tab shown, once it shows the given text. */
    private static Activity mineTab(String showing) {
        return settle(mineTab(), showing);
    }

    /**
     * Waits until the decor view's visible text contains showing, then pops and drops every intent
     * started so far. A later getNextStartedActivity or getNextStartedActivityForResult therefore
     * sees only what the following taps start; without the drain, the first assertion would read
     * the start-up request instead.
     */
    private static Activity settle(Activity main, String showing) {
        final View root = main.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains(showing));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        return main;
    }

    /** Clicks a view of the mine page (other pages reuse some of its ids), after the last click's debounce. */
    private static void tap(Activity main, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Starts from mineloginTv, which sits on the mine page, and climbs until the parent is the
        // ViewPager; that ancestor is the mine page itself, so the lookup below ignores views with
        // the same id on other pages.
        View page = main.findViewById(R.id.mineloginTv);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        page.findViewById(id).performClick();
    }

    @Test
    public void loggedOutShowsPlaceholdersAndEveryRowAsksForLogin() {
        // The tab counts as settled once its login prompt text appears; the three figures read
        // next are the logged-out placeholders.
        Activity main = mineTab("立即登录");
        assertEquals("0", text(main, R.id.mine_balance_amount));
        assertEquals("￥0.00", text(main, R.id.mine_integral_amount));
        assertEquals("用户身份", text(main, R.id.mine_identityTv));
        for (int id : ROWS) {
            // Compares dialog identity rather than counting dialogs: each tap must bring up a new
            // alert, and assertNotSame fails with the row's resource entry name, which identifies
            // the failing row.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            tap(main, id);
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(main.getResources().getResourceEntryName(id), before, asked);
            assertEquals("您还没有登录,请先登录!", shadowOf(asked).getMessage().toString());
            // A logged-out tap must start nothing; because settle drained the queue, any intent
            // here would have come from this tap.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The login text leads on even when logged out, and it starts LoginActivity for a result
        // rather than with a plain start.
        tap(main, R.id.mineloginTv);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheMemberAndEveryRowOpensItsScreen() {
        // Logging in before the launcher is built makes the tab start as a member's tab.
        login("13800000001");
        Activity main = mineTab();
        // tapped before the member's profile has arrived
        main.findViewById(R.id.rl_mine6_upgrade_center).performClick();
        // Opening the upgrade centre does not wait for the profile, so its intent is checked here,
        // before settle below drops everything still queued.
        assertEquals(UpgradeMenuActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Waits for the member's name, which comes with the profile, and discards anything else
        // started meanwhile.
        settle(main, "张三");
        assertEquals("VIP会员", text(main, R.id.mine_identityTv));
        assertEquals("0.00", text(main, R.id.mine_balance_amount));
        assertEquals("￥5000.00", text(main, R.id.mine_integral_amount));
        // getNextStartedActivity pops one intent per call, so each iteration reads the intent of
        // its own tap; a row that started two screens would shift every later comparison.
        for (int i = 0; i < ROWS.length; i++) {
            tap(main, ROWS[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // Only index_lable4 is checked for its extra; it must ask the order menu for selection
            // 3, and a missing extra would read as the fallback 0.
            if (ROWS[i] == R.id.index_lable4) {
                assertEquals(3, next.getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0));
            }
        }
    }

    @Test
    public void sharesAfterTheServerTextAndShowsTheInviteCode() {
        login("13800000001");
        Activity main = mineTab("张三");
        tap(main, R.id.mine_top1_linear);
        // Each share button leaves a log line under the UMSocialService tag; waiting for counts 1
        // and then 2 makes the first share finish before the second starts, so entry 1 is the
        // second share's result.
        idleUntil(() -> ShadowLog.getLogsForTag("UMSocialService").size() == 1);
        tap(main, R.id.mine_top2_linear);
        idleUntil(() -> ShadowLog.getLogsForTag("UMSocialService").size() == 2);
        assertEquals("not shared to WEIXIN_CIRCLE", ShadowLog.getLogsForTag("UMSocialService").get(1).msg);
        // Neither share may have raised a toast.
        assertNull(ShadowToast.getLatestToast());

        // the row passes the member's invite code; the top button passes nothing and the screen asks the server
        for (int id : new int[] {R.id.rl_mine2_recommend, R.id.mine_top3_linear}) {
            tap(main, id);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(id == R.id.rl_mine2_recommend ? "IM1" : null,
                    intent.getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE));
            // Building the shared screen from the captured intent keeps its extras, so the IM1
            // check covers both the passed code and the one the screen fetches itself.
            final Activity shared = Robolectric.buildActivity(RecommendSharedActivity.class, intent).setup().get();
            idleUntil(() -> text(shared, R.id.recommend_code_tv).equals("IM1"));
        }
    }
}
