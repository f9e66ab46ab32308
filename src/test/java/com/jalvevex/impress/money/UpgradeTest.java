package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.mine.membership_upgrade.MembershipUpgradeActivity;
import com.jalvevex.impress.activity.mine.membership_upgrade.UpgradeMenuActivity;
import com.jalvevex.impress.pay.UpgradePaymentActivity;
import com.jalvevex.impress.bean.EventBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class UpgradeTest extends MoneyTestCase {

    private static Activity mineTab(String level) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        final View root = main.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains(level));
        return main;
    }

    /** E3: the level's price comes from the server; the level shown changes only after a paid result. */
    @Test
    public void buyLevelChangesOnlyWhenPaid() {
        login("13800000002");
        Activity main = mineTab("普通会员");
        EventBus.getDefault().post(new EventBean("EVENT_CONFIRM_GO_UPGRADE"));
        Activity upgrade = next(main, MembershipUpgradeActivity.class);
        assertEquals("普通会员", text(upgrade, R.id.mine_identityTv));

        click(upgrade, R.id.membership_upgrade_vip);
        Activity pay = next(upgrade, UpgradePaymentActivity.class);
        assertEquals("需支付:99.0", text(pay, R.id.recharge_confirm_btn));
        assertEquals("用户取消", nextDialog(pay, R.id.recharge_confirm_btn));
        pay.finish();
        shadowOf(upgrade).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("升级", text(upgrade, R.id.mine_vip_tip_tv));

        // the failed payment did not make the screen believe the level was bought
        ShadowToast.reset();
        click(upgrade, R.id.membership_upgrade_vip);
        assertEquals(null, toast());
        AlipayAnswer.paid(true);
        pay = next(upgrade, UpgradePaymentActivity.class);
        click(pay, R.id.recharge_confirm_btn);
        final Activity paid = pay;
        idleUntil(paid::isFinishing);
        shadowOf(upgrade).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        assertEquals("已获得", text(upgrade, R.id.mine_vip_tip_tv));
        assertEquals("普通会员", server.level("13800000002"));
        assertEquals("300.00", server.balance("13800000002"));
    }

    /** E4: the upgrade centre's fee comes from the server; paying by balance raises the level, debits and writes the bill. */
    @Test
    public void upgradeCentreByBalance() {
        login("13800000002");
        Activity main = mineTab("普通会员");
        click(main, R.id.rl_mine6_upgrade_center);
        Activity centre = next(main, UpgradeMenuActivity.class);
        idleUntil(() -> text(centre, R.id.order_sum_unit_tip).equals("¥ 99.0"));
        assertEquals("", text(centre, R.id.recharge_botton_sum_tv));

        click(centre, R.id.recharge_aliy_rl);
        idleUntil(() -> AlipayAnswer.lastOrderInfo() != null);
        assertTrue(AlipayAnswer.lastOrderInfo().contains("99.00"));
        assertEquals("普通会员", server.level("13800000002"));

        click(centre, R.id.recharge_yue_rl);
        idleUntil(centre::isFinishing);
        assertTrue(ShadowToast.showedToast("升级成功,您已成为VIP会员"));
        assertEquals("VIP会员", server.level("13800000002"));
        assertEquals("201.00", server.balance("13800000002"));
        Map<String, Object> bill = server.moneyBills("13800000002").get(0);
        assertEquals("会员升级", bill.get("type"));
        assertEquals("201.00", bill.get("balance").toString());
        // the inviter's reward
        assertEquals("19.80", server.points("13800000001"));
        final View root = main.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("VIP会员"));
    }

    /** E4: a paid provider result closes the upgrade centre for the mine tab to reload. */
    @Test
    public void upgradeCentrePaidClosesCentre() {
        login("13800000002");
        Activity main = mineTab("普通会员");
        click(main, R.id.rl_mine6_upgrade_center);
        Activity centre = next(main, UpgradeMenuActivity.class);
        idleUntilAnswered(); // the buttons pay only once the fee has come
        AlipayAnswer.paid(true);
        assertEquals("升级成功", nextDialog(centre, R.id.recharge_aliy_rl));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(centre::isFinishing);
        assertEquals(145, shadowOf(centre).getResultCode());
    }

    /** E4: with the fee reply refused, paying by Alipay says so and creates no order at a made-up fee. */
    @Test
    public void upgradeCentreWithoutFeeCreatesNoOrder() {
        login("13800000002");
        Activity main = mineTab("普通会员");
        // the server has lost the app's session, so it refuses the fee
        server.reset();
        click(main, R.id.rl_mine6_upgrade_center);
        Activity centre = next(main, UpgradeMenuActivity.class);
        idleUntil(() -> "登录已失效,请重新登录".equals(toast()));
        assertEquals("元", text(centre, R.id.order_sum_unit_tip));
        click(centre, R.id.recharge_aliy_rl);
        idleUntilAnswered();
        assertEquals("升级费用获取失败!", toast());
    }
}
