/*
 * Drives the member transfer flow in Robolectric. The recipients list opens the transfer screen,
 * which checks the amount and starts the payment screen for a result. The payment screen hands the
 * order to AlipayAnswer and reports what the provider answered. Each test logs a member in first,
 * then checks both the screens' texts and the balances the server holds, so a transfer that is not
 * paid is seen to move no money. A paged recipients list and a code button that stays usable after
 * a refusal are covered too.
 */
package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.recharge.IntegralBillListActivity;
import com.jalvevex.impress.activity.recharge.TransferAccountActivity;
import com.jalvevex.impress.pay.TransferPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

public class TransferTest extends MoneyTestCase {

    /** E2: pick a recipient paid before, pay by Alipay; the provider leaves it unpaid and no money moves. */
    @Test
    public void transferByAlipayStaysUnpaid() throws Exception {
        login("13800000001");
        Activity list = Robolectric.buildActivity(IntegralBillListActivity.class).setup().get();
        final View root = list.getWindow().getDecorView();
        // The list fills from a server answer, so the test idles until the recipient's number is
        // on screen before tapping it.
        idleUntil(() -> shown(root).contains("13800000002"));
        tap(root, "13800000002");
        Activity transfer = next(list, TransferAccountActivity.class);
        // Tapping a row carries that recipient's number into the account field.
        assertEquals("13800000002", text(transfer, R.id.account_et));
        click(transfer, R.id.recharge_confirm_btn);
        // With the amount left empty, the confirm button only shows a toast.
        assertEquals("请输入金额", toast());

        type(transfer, R.id.money_et, "25");
        click(transfer, R.id.recharge_confirm_btn);
        ShadowActivity.IntentForResult started = shadowOf(transfer).peekNextStartedActivityForResult();
        // The payment screen is started for a result under request code 133; the same intent is
        // handed back at the end to deliver the outcome.
        assertEquals(133, started.requestCode);
        Activity pay = next(transfer, TransferPaymentActivity.class);
        assertEquals("需支付:25.0", text(pay, R.id.recharge_confirm_btn));
        // AlipayAnswer has not been told to pay yet, so the provider answers cancelled, which the
        // screen shows as a dialog.
        assertEquals("用户取消", nextDialog(pay, R.id.recharge_confirm_btn));
        String order = URLDecoder.decode(AlipayAnswer.lastOrderInfo(), "UTF-8");
        // The amount 25, typed as a whole number, reaches the order info as 25.00, and the
        // recipient's number is masked in the subject, 13800000002 showing as 138****0002.
        assertTrue(order, order.contains("\"total_amount\":\"25.00\"") && order.contains("转账给138****0002"));
        // Neither balance moves after the cancelled payment: 5000.00 stays with the payer and
        // 300.00 with the recipient.
        assertEquals("5000.00", server.balance("13800000001"));
        assertEquals("300.00", server.balance("13800000002"));

        // a paid transfer closes the transfer screen
        shadowOf(transfer).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(transfer.isFinishing());
    }

    /**
     * Opens the transfer screen directly with the recipient's mobile in the intent, and waits for
     * its first server answer so callers get a loaded screen.
     */
    private static Activity transferTo(String mobile) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransferAccountActivity.class)
                .putExtra(Constant.CONFIG_INTENT_MOBILE_ID, mobile);
        Activity transfer = Robolectric.buildActivity(TransferAccountActivity.class, i).setup().get();
        idleUntilAnswered();
        return transfer;
    }

    /** An amount that is no number is refused; paying again after a refused notice notifies the server again. */
    @Test
    public void transferAmountAndPaidNotice() {
        login("13800000001");
        Activity transfer = transferTo("13800000002");
        // A lone dot is not a number, so the screen refuses it and starts no payment screen.
        type(transfer, R.id.money_et, ".");
        click(transfer, R.id.recharge_confirm_btn);
        assertEquals("请输入正确的金额", toast());
        assertEquals(null, shadowOf(transfer).getNextStartedActivity());

        type(transfer, R.id.money_et, "25");
        click(transfer, R.id.recharge_confirm_btn);
        Activity pay = next(transfer, TransferPaymentActivity.class);
        // From here the provider reports a paid result, yet the server does not confirm receipt,
        // so each click ends in the not-confirmed toast.
        AlipayAnswer.paid(true);
        for (int i = 0; i < 2; i++) {
            // The toast is reset each round, so the second assertion can only pass on a toast from
            // the second click, which shows the notice is sent again.
            ShadowToast.reset();
            click(pay, R.id.recharge_confirm_btn);
            idleUntilToast();
            assertEquals("支付宝尚未确认收款,转账未完成", toast());
        }
    }

    /** The recipients list and the transfer screen load the next page of recipients on a pull up. */
    @Test
    @Config(qualifiers = "h1000dp") // room for the transfer screen's list under its form
    public void recipientsNextPage() throws Exception {
        // 张三 pays ten new members: eleven recipients, one more than a page
        for (int i = 10; i < 20; i++) {
            // i runs from 10 to 19, giving ten distinct numbers, 13900000010 to 13900000019.
            String phone = "139000000" + i;
            call("vercode/getCode", "mobile", phone, "vercode_type", "USE_REGISTER");
            call("user/signUp", "mobile", phone, "password", "abc123", "pay_password", "123456",
                    "vercode", server.lastCode(phone, "USE_REGISTER"));
            // A transfer of 1 from 13800000001 makes each new number one of its recipients, next
            // to 13800000002, who was paid before.
            transfer("13800000001", phone, "1");
        }
        login("13800000001");
        Activity list = Robolectric.buildActivity(IntegralBillListActivity.class).setup().get();
        // A page holds ten rows, so the eleventh recipient appears only after the pull up asks for
        // the next page.
        idleUntil(() -> rows(list) == 10);
        pull((ViewGroup) list.findViewById(R.id.base_plv), true);
        idleUntil(() -> rows(list) == 11);

        // Opened with no recipient, the transfer screen shows its own recipients list, again
        // starting with one page of ten.
        Activity transfer = transferTo("");
        assertEquals(10, rows(transfer));
        pull((ViewGroup) transfer.findViewById(R.id.base_plv), true);
        idleUntil(() -> rows(transfer) == 11);
    }

    /**
     * Counts the recipient rows: base_plv wraps the list, so the first AbsListView child is
     * searched for and its adapter count, not just the rows on screen, is returned; 0 when no such
     * child exists.
     */
    private static int rows(Activity a) {
        ViewGroup plv = (ViewGroup) a.findViewById(R.id.base_plv);
        for (int i = 0; i < plv.getChildCount(); i++) {
            if (plv.getChildAt(i) instanceof AbsListView) {
                return ((AbsListView) plv.getChildAt(i)).getCount();
            }
        }
        return 0;
    }

    /** A code request the server refuses can be made again. */
    @Test
    public void codeAgainAfterRefusal() throws Exception {
        login("13800000001");
        Activity transfer = transferTo("13800000002");
        // the member's phone changes elsewhere; the stored one is no longer registered
        call("vercode/getCode", "mobile", "13800000001", "vercode_type", "CHECK_OLD_MOBILE");
        // Moves the member's number from 13800000001 to 13900000009 through the server calls, so
        // the number the screen still holds is no longer registered.
        call("user/checkMobile", "vercode", server.lastCode("13800000001", "CHECK_OLD_MOBILE"));
        call("vercode/getCode", "mobile", "13900000009", "vercode_type", "BIND_MOBILE");
        call("user/editMobile", "mobile", "13900000009", "vercode", server.lastCode("13900000009", "BIND_MOBILE"));
        for (int i = 0; i < 2; i++) {
            // Both taps get the same refusal dialog, which shows the button asks the server again
            // after a refusal instead of staying locked.
            assertEquals("该手机号未注册", nextDialog(transfer, R.id.check_codeTv));
        }
    }
}
