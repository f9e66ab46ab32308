package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.recharge.ComprehensiveListActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity2;
import com.jalvevex.impress.activity.recharge.rewards_member.MyPointsActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.RechargeBalanceActivity;
import com.jalvevex.impress.pay.RechargePaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.Duration;

public class AccountTest extends MoneyTestCase {

    /** E1: the account screen shows the server's balances and bills; a recharge the provider leaves unpaid moves nothing. */
    @Test
    public void accountAndUnpaidRecharge() throws Exception {
        login("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        click(main, R.id.rl_mine1_share);
        Activity account = next(main, MembershipGradeActivity.class);
        final View root = account.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("推荐奖励"));
        assertEquals("5000.0元", text(account, R.id.mine_point_balance));
        assertEquals("9.90元", text(account, R.id.account_my_balance));
        // the reward tab sends its sum up to the 奖励明细 row
        idleUntil(() -> "9.9元".equals(text(account, R.id.mine_recommend_balance)));

        click(account, R.id.recharge_rl);
        Activity recharge = next(account, RechargeBalanceActivity.class);
        click(recharge, R.id.recharge_confirm_btn);
        assertEquals("充值金额不能为空~~", toast());
        type(recharge, R.id.recharge_amount_et, "100");
        click(recharge, R.id.recharge_confirm_btn);
        Activity pay = next(recharge, RechargePaymentActivity.class);
        assertEquals("充值: ¥ 100", text(pay, R.id.recharge_confirm_btn));
        assertEquals("用户取消", nextDialog(pay, R.id.recharge_confirm_btn));
        assertTrue(URLDecoder.decode(AlipayAnswer.lastOrderInfo(), "UTF-8").contains("\"total_amount\":\"100.00\""));
        assertEquals("5000.00", server.balance("13800000001"));
    }

    /** E5: my points and the balance overview show the server's figures and rows. */
    @Test
    public void pointsAndOverview() throws IOException {
        login("13800000001");
        Activity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        final View root = points.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("推荐奖励"));
        assertEquals("5000.00", text(points, R.id.mine_point_balance));

        Activity overview = Robolectric.buildActivity(MembershipGradeActivity2.class).setup().get();
        final View root2 = overview.getWindow().getDecorView();
        // the profile's balance, and the rewards the visible level tab loads when it is made
        idleUntil(() -> "5000.0元".equals(text(overview, R.id.mine_cashback_balance))
                && shown(root2).contains("1级成员升级奖励"));
        assertEquals("9.9元", text(overview, R.id.mine_recommend_balance));
        assertEquals("4人", text(overview, R.id.team_number_tv));
        assertEquals("", text(overview, R.id.account_balance));

        // 李四 sends 100 meanwhile: only a reload back from the recharge shows it
        transfer("13800000002", "13800000001", "100");
        click(overview, R.id.recharge_rl);
        ShadowActivity.IntentForResult started = shadowOf(overview).getNextStartedActivityForResult();
        shadowOf(overview).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> "5100.0元".equals(text(overview, R.id.mine_cashback_balance)));
    }

    /** E9: the comprehensive list lays its rows out in one grid. */
    @Test
    public void comprehensiveGrid() {
        login("13800000001");
        Activity a = Robolectric.buildActivity(ComprehensiveListActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.grid);
        assertEquals(20, grid.getNumColumns());
        assertTrue(shown(grid).contains("传动油0"));
    }

    /** Pulling my points or my account down reloads and closes the header; with no member stored it only closes. */
    @Test
    public void pointsAndAccountPullDown() {
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                login("13800000001");
            }
            Activity[] screens = {Robolectric.buildActivity(MyPointsActivity.class).setup().get(),
                    Robolectric.buildActivity(MembershipGradeActivity.class).setup().get()};
            for (Activity a : screens) {
                final View root = a.getWindow().getDecorView();
                idleUntilAnswered();
                pull((ViewGroup) a.findViewById(R.id.refreshLayout), false);
                assertTrue(shown(root).contains("正在刷新..."));
                idleUntil(() -> {
                    // the header closes a moment after the reply
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    return !shown(root).contains("正在刷新...") && (!isLoggedIn() || shown(root).contains("推荐奖励"));
                });
            }
        }
    }
}
