/*
 * Starts from the member account screen and checks the referral team screen by level, then the
 * withdraw and bonus-detail screens. A shared helper logs a member in and waits for the account
 * balance to show, so later clicks act on a loaded screen. Each screen that is opened is built
 * from the intent the account screen started.
 */
package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.recharge.recommend_number.RecommendMemberMenuActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.BonusDetailActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.WithDrawYueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class TeamTest extends MoneyTestCase {

    /**
     * The wait for 5000.0元 means the account reply has arrived before any test clicks a row; that
     * figure is this member's starting balance.
     */
    private static Activity account() {
        login("13800000001");
        Activity account = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        final View root = account.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("5000.0元"));
        return account;
    }

    /** E7: the team screen lists each level of the referral tree with its count; a tab chosen directly loads. */
    @Test
    public void teamByLevel() {
        Activity account = account();
        click(account, R.id.team_rl);
        Activity team = next(account, RecommendMemberMenuActivity.class);
        final View root = team.getWindow().getDecorView();
        // The first-level tab is ready once its title shows the count 2; both of that level's
        // members must be listed.
        idleUntil(() -> shown(root).contains("一级成员(2)"));
        assertTrue(shown(root).contains("钱七") && shown(root).contains("李四"));
        // Tapping the third-level tab by its text must both move the pager to index 2 and load
        // that page; the page is read through the pager's child at 2 and must show its single
        // member.
        tap(root, "三级成员");
        ViewPager pager = (ViewPager) team.findViewById(R.id.pager);
        idleUntil(() -> shown(pager.getChildAt(2)).contains("赵六"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(root).contains("三级成员(1)"));
    }

    /** E8: withdrawing from the balance is done by the server, which debits and writes the bill; the bonus detail lists the rewards. */
    @Test
    public void withdrawAndBonusDetail() {
        Activity account = account();
        click(account, R.id.yue_back_rl);
        Activity withdraw = next(account, WithDrawYueActivity.class);
        // Waits for the loaded balance of 5000.00 before filling in the form.
        idleUntil(() -> text(withdraw, R.id.withdraw_balance_tv).contains("5000.00"));
        type(withdraw, R.id.withdraw_money_et, "120");
        type(withdraw, R.id.withdraw_name_et, "张三");
        type(withdraw, R.id.withdraw_account_et, "zhangsan@example.com");
        click(withdraw, R.id.withdraw_confirm_tv);
        // The screen finishes itself with RESULT_OK once the server accepts. The server balance
        // drops by 120, from 5000.00 to 4880.00, and the ledger's first bill is the withdrawal,
        // carrying that new balance.
        idleUntil(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        assertEquals("4880.00", server.balance("13800000001"));
        Map<String, Object> bill = server.moneyBills("13800000001").get(0);
        assertEquals("提现", bill.get("type"));
        assertEquals("4880.00", bill.get("balance").toString());

        // The account screen still takes clicks after the withdraw screen has finished; the bonus
        // detail must list the level-1 upgrade reward of 9.9.
        click(account, R.id.rewards_detail_rl);
        Activity bonus = next(account, BonusDetailActivity.class);
        final View root = bonus.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("1级成员升级奖励"));
        assertTrue(shown(root).contains("9.9"));
    }
}
