package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.recharge.IntegralBillListActivity;
import com.jalvevex.impress.activity.recharge.TransferAccountActivity;
import com.jalvevex.impress.pay.TransferPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;

public class TransferTest extends MoneyTestCase {

    /** E2: pick a recipient paid before, pay by Alipay; the provider leaves it unpaid and no money moves. */
    @Test
    public void transferByAlipayStaysUnpaid() throws Exception {
        login("13800000001");
        Activity list = Robolectric.buildActivity(IntegralBillListActivity.class).setup().get();
        final View root = list.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("13800000002"));
        tap(root, "13800000002");
        Activity transfer = next(list, TransferAccountActivity.class);
        assertEquals("13800000002", text(transfer, R.id.account_et));
        click(transfer, R.id.recharge_confirm_btn);
        assertEquals("请输入金额", toast());

        type(transfer, R.id.money_et, "25");
        click(transfer, R.id.recharge_confirm_btn);
        ShadowActivity.IntentForResult started = shadowOf(transfer).peekNextStartedActivityForResult();
        assertEquals(133, started.requestCode);
        Activity pay = next(transfer, TransferPaymentActivity.class);
        assertEquals("需支付:25.0", text(pay, R.id.recharge_confirm_btn));
        click(pay, R.id.recharge_confirm_btn);
        assertEquals("用户取消", nextDialog());
        String order = URLDecoder.decode(AlipayAnswer.lastOrderInfo(), "UTF-8");
        assertTrue(order, order.contains("\"total_amount\":\"25.00\"") && order.contains("转账给138****0002"));
        assertEquals("5000.00", server.balance("13800000001"));
        assertEquals("300.00", server.balance("13800000002"));

        // a paid transfer closes the transfer screen
        shadowOf(transfer).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(transfer.isFinishing());
    }
}
