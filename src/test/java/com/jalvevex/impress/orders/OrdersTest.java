/*
 * Walks a member through buying in Robolectric: the goods detail's spec popup, the cart, the
 * buy-now and cart checkout screens, payment by balance, by provider or cash on delivery,
 * vouchers, addresses and the my-orders tabs. The helpers chain screens by hand. A click queues a
 * started intent, the test takes it with getNextStartedActivity and builds that screen with start,
 * and results are fed back with receiveResult. Because member drains the intents login left
 * behind, each later take sees only what the test just caused. Assertions read both what the
 * screens show and what the server stored for orders, carts, bills and balances.
 */
package com.jalvevex.impress.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.address.MyAddressActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.impress.activity.my_order.OrderDetailActivity;
import com.jalvevex.impress.activity.order.OrderConfirmActivity;
import com.jalvevex.impress.activity.order.OrderImmediateActivity;
import com.jalvevex.impress.activity.order.ShopOrderConfirmActivity;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.pay.PaymentActivity;
import com.jalvevex.impress.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cart, buy now, checkout, payment, addresses and my orders, as a member goes through them. */
@Config(qualifiers = "w411dp-h891dp")
public class OrdersTest extends AppTestCase {

    /**
     * Logs in, then empties the application's queue of started intents. getNextStartedActivity
     * removes the intent it returns, so the loop ends once nothing is left, and later helpers such
     * as buyNow read only intents the test itself caused.
     */
    private static void member(String phone) {
        login(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login screen started
        }
    }

    /**
     * Builds the activity for that intent and runs setup, so it is created, started and resumed
     * before the test touches its views.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The spec popup of the goods detail, opened by that bottom button. */
    private static View popup(String goodsId, int button) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra(Constant.CONFIG_INTENT_ID, goodsId);
        Activity a = start(GoodsDetailActivity.class, i);
        // The detail loads from the server; waiting for the goods name makes sure the popup button
        // acts on loaded goods.
        idleUntil(() -> text(a, R.id.item_name_tv).length() > 0);
        // the popup shows this static until the picked spec's stock comes; an earlier popup left it set
        Constant.CURRENT_REST_NUM = 0;
        // Kept so the wait below can tell a new popup from one an earlier call opened; the two are
        // compared by reference.
        PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(a, button);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != old);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the option with that text under v. */
    private static boolean pick(View v, String label) {
        // Only a TextView with exactly that text and a click listener counts, so a heading or
        // plain label with the same words is passed over.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        // Searches the children depth first. The first match wins and stops the search, and false
        // means no clickable option had that text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pick(((ViewGroup) v).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    private static void pickSpec(View p, String spec) {
        assertTrue(pick(p, spec));
        // Waits until the stock line shows a count other than zero, that is, until the picked
        // spec's stock has come back; a spec with no stock never satisfies this.
        idleUntil(() -> shown(p).contains("库存") && !shown(p).contains("库存0件"));
    }

    private static void addToCart(String goodsId, String spec, String attr) {
        // The attribute is picked before the spec, so the stock wait comes last, just before
        // confirming.
        View p = popup(goodsId, R.id.bottom_addto_shopcar_linear);
        assertTrue(pick(p, attr));
        pickSpec(p, spec);
        // Reset so idleUntilToast waits for the toast from this confirm rather than one already
        // shown.
        ShadowToast.reset();
        p.findViewById(R.id.attr_confirm_btn).performClick();
        idleUntilToast();
    }

    /** Buys one of that spec now: the order screen the goods detail opens. */
    private static OrderImmediateActivity buyNow(String goodsId, String spec) {
        View p = popup(goodsId, R.id.bottom_buy_now_tv);
        pickSpec(p, spec);
        p.findViewById(R.id.attr_confirm_btn).performClick();
        // The confirm starts the order screen through the application's queue, which member
        // emptied before, so the intent taken here is that order screen's.
        return start(OrderImmediateActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Gives the member a new address through the order screen's address row and picks it. */
    private static void chooseNewAddress(Activity order) {
        // The address row starts the address screen for a result; its intent is kept so the result
        // can be handed back under it.
        click(order, R.id.order_address_select_rl);
        Intent ai = shadowOf(order).getNextStartedActivity();
        ShadowToast.reset();
        MyAddressActivity addr = start(MyAddressActivity.class, ai);
        // Waits for the first toast the address screen shows before typing into it.
        idleUntilToast();
        type(addr, R.id.address_name_et, "李四");
        type(addr, R.id.address_phone_et, "13800000002");
        type(addr, R.id.address_detail_et, "长江西路1号");
        click(addr, R.id.address_add_tv);
        ListView lv = (ListView) addr.findViewById(R.id.address_lv);
        // Expects the member to have had no address, so the one just added is the only row; a
        // member with saved addresses would never reach a count of one.
        idleUntil(() -> lv.getCount() == 1);
        // Clicking the row sets the address screen's result, which is then delivered to the order
        // screen under the original intent.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        shadowOf(order).receiveResult(ai, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
        // Clears the address screen's toasts so a later toast() check sees only what the order
        // screen shows.
        ShadowToast.reset();
    }

    /** Submits the order screen and opens the payment screen it starts. */
    private static PaymentActivity submit(Activity order) {
        click(order, R.id.order_submit_tv);
        // peek leaves the intent queued; it is taken with getNextStartedActivity only once it
        // exists.
        idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        PaymentActivity pay = start(PaymentActivity.class, shadowOf(order).getNextStartedActivity());
        // The payment screen counts as ready once its balance line has loaded, since the payment
        // tests read it.
        idleUntil(() -> text(pay, R.id.recharge_balance_tv).contains("余额"));
        return pay;
    }

    /**
     * Turns the server's cart rows into the app's cart bean list by writing them to JSON and
     * reading them back with the list's generic type, the form the checkout screens take from
     * their intent extra.
     */
    private static ArrayList<ShopCartBean.DataEntity.DatasEntity> cart(String phone) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.cart(phone)),
                new TypeToken<ArrayList<ShopCartBean.DataEntity.DatasEntity>>() {
                }.getType());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog reads as empty text, so polls that use contains simply stay
        // false.
        return d == null || !d.isShowing() ? "" : shown(d.getWindow().getDecorView());
    }

    /**
     * In these tests index 0 is the order created last: in the my-orders test it is the second
     * order bought. In the multi-shop checkout, index 0 holds shop 3's order and index 1 holds
     * shop 1's.
     */
    private static Map<String, Object> order(String phone, int i) {
        return server.orders(phone).get(i);
    }

    @Test
    public void addToCartWithinStock() {
        member("13800000001");
        View p = popup("9", R.id.bottom_addto_shopcar_linear);
        // The popup lists both option groups, sizes then colours, before anything is picked.
        assertTrue(shown(p), shown(p).contains("规格\nM\nL\n颜色\n蓝色\n黑色"));
        p.findViewById(R.id.attr_confirm_btn).performClick();
        // Confirming with no spec picked is refused with a toast.
        assertEquals("请先选择商品规格", toast());
        assertTrue(pick(p, "蓝色"));
        pickSpec(p, "M");
        assertTrue(shown(p), shown(p).contains("价格69.0元\n库存5件"));
        // The count starts at 1, so four clicks reach the stock of 5; the fifth is refused with
        // the out-of-range toast and the count stays at 5.
        for (int i = 0; i < 5; i++) {
            p.findViewById(R.id.attr_add_tv).performClick();
        }
        assertEquals("数量超出范围啦~~", toast());
        assertEquals("5", ((TextView) p.findViewById(R.id.attr_count_tv)).getText().toString());
        ShadowToast.reset();
        p.findViewById(R.id.attr_confirm_btn).performClick();
        idleUntilToast();
        assertEquals("加入购物车成功", toast());
        Map<String, Object> entry = server.cart("13800000001").get(0);
        // The server's cart entry keeps the spec, the count and the colour; attrs is trimmed
        // before comparing.
        assertEquals("M 5 蓝色", entry.get("speces") + " " + entry.get("count") + " " + entry.get("attrs").toString().trim());
    }

    @Test
    public void buyNowWithNewAddressReachesPayment() {
        member("13800000002");
        View p = popup("1", R.id.bottom_buy_now_tv);
        assertTrue(pick(p, "白色"));
        p.findViewById(R.id.attr_confirm_btn).performClick();
        assertEquals("请先选择商品规格", toast());
        pickSpec(p, "L");
        p.findViewById(R.id.attr_confirm_btn).performClick();
        OrderImmediateActivity o = start(OrderImmediateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String s = shown(o.getWindow().getDecorView());
        // One piece of the L spec costs 59.00.
        assertTrue(s, s.contains("纯棉圆领T恤") && s.contains("x1") && s.contains("¥：59.00"));
        click(o, R.id.order_submit_tv);
        // Submitting before any address is chosen is refused with a toast.
        assertEquals("地址尚未选择~~", toast());
        chooseNewAddress(o);
        assertEquals("收货地址:长江西路1号", text(o, R.id.order_person_address_tv));
        type(o, R.id.item_remark_et, "请尽快发货");
        Intent pay = submit(o).getIntent();
        Map<String, Object> order = order("13800000002", 0);
        // The payment screen gets the server order's pay code and the amount 59.0 through its
        // intent extras.
        assertEquals(order.get("pay_code"), pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
        assertEquals(59.0, pay.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 0.001);
        // The stored order is unpaid and holds the remark, the name from the new address, the spec
        // and the total.
        assertEquals("待付款 请尽快发货 李四 L×1 59.00", order.get("status") + " " + order.get("remark") + " " + order.get("name")
                + " " + ((Map<?, ?>) ((List<?>) order.get("goods_info")).get(0)).get("speces") + "×1 " + order.get("total_money"));
        // the chosen address is found again by the next order screen
        OrderImmediateActivity again = buyNow("5", "750g");
        // A later buy-now for other goods shows the same address without choosing it again.
        assertEquals("收货地址:长江西路1号", text(again, R.id.order_person_address_tv));
    }

    @Test
    public void payByBalanceAfterPayPassword() {
        member("13800000001");
        OrderImmediateActivity o = buyNow("3", "降噪版");
        chooseNewAddress(o);
        PaymentActivity pay = submit(o);
        // Member 13800000001 starts with 5000.00.
        assertTrue(shown(pay.getWindow().getDecorView()).contains("当前余额:¥5000.00"));
        click(pay, R.id.recharge_balance_rl);
        click(pay, R.id.recharge_confirm_btn);
        // The pay-password dialog stays open after a refusal, so the same dialog is used for both
        // attempts.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.passwordInputView)).setText("111111");
        pwd.findViewById(R.id.time_confirm_tv).performClick();
        idleUntilToast();
        assertEquals("支付密码错误", toast());
        // A wrong password leaves the order unpaid.
        assertEquals("待付款", order("13800000001", 0).get("status"));
        ((TextView) pwd.findViewById(R.id.passwordInputView)).setText("123456");
        pwd.findViewById(R.id.time_confirm_tv).performClick();
        idleUntil(() -> dialogText().contains("支付成功"));
        // 5000.00 minus the 299.00 price of that spec leaves 4701.00.
        assertEquals("4701.00", server.balance("13800000001"));
        Map<String, Object> bill = server.moneyBills("13800000001").get(0);
        // The newest money bill records a spend of 299.00 under the order's pay code.
        assertEquals("消费 299.00 " + order("13800000001", 0).get("pay_code"),
                bill.get("type") + " " + bill.get("money") + " " + bill.get("order_id"));
        assertEquals("待收货", order("13800000001", 0).get("status"));
        // closing the message finishes the payment and then the order screen
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's click finish the payment screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // The payment screen's result reaches the order screen, which then finishes with
        // RESULT_OK.
        shadowOf(o).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        assertTrue(o.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
    }

    @Test
    public void paymentRefusalsProvidersAndCashOnDelivery() {
        // Member 13800000004 holds 50.00, which the balance option refuses for this order.
        member("13800000004");
        OrderImmediateActivity o = buyNow("3", "标准版");
        chooseNewAddress(o);
        PaymentActivity pay = submit(o);
        click(pay, R.id.recharge_balance_rl);
        click(pay, R.id.recharge_confirm_btn);
        assertEquals("当前余额不足,请充值或选择其他支付方式!", toast());
        click(pay, R.id.recharge_aliy_rl);
        click(pay, R.id.recharge_confirm_btn);
        // AlipayAnswer has not been told to pay, so the provider answers cancelled.
        idleUntil(() -> dialogText().contains("用户取消"));
        ShadowDialog.getLatestDialog().dismiss();
        click(pay, R.id.recharge_wx_rl);
        click(pay, R.id.recharge_confirm_btn);
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The next started intent is used to build WXPayEntryActivity, which reports the cancelled
        // payment.
        start(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity());
        idleUntil(() -> dialogText().contains("用户取消支付"));
        // After three refused or cancelled attempts, the order is still unpaid and the balance is
        // untouched.
        assertEquals("待付款 50.00", order("13800000004", 0).get("status") + " " + server.balance("13800000004"));
        ShadowDialog.getLatestDialog().dismiss();
        click(pay, R.id.recharge_offline_rl);
        click(pay, R.id.recharge_confirm_btn);
        idleUntil(() -> dialogText().contains("下单成功,请在收货时付款"));
        // Cash on delivery moves the order straight to awaiting receipt and records that pay
        // method.
        assertEquals("待收货 货到付款", order("13800000004", 0).get("status") + " " + order("13800000004", 0).get("pay_method"));
    }

    @Test
    public void cartCheckoutWithVoucher() {
        member("13800000001");
        addToCart("5", "750g", "原味");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        // The checkout screen is fed the server's current cart, which holds one box of the 750g
        // spec.
        i.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, cart("13800000001"));
        OrderConfirmActivity o = start(OrderConfirmActivity.class, i);
        assertTrue(shown(o.getWindow().getDecorView()).contains("每日坚果礼盒"));
        // 89.00 for the goods plus 10.00 freight makes 99.00 before any voucher.
        assertEquals("¥89.00+¥10.00(运费)", text(o, R.id.order_botton_sum_tv));
        chooseNewAddress(o);
        click(o, R.id.recharge_coupon_rl);
        Intent vi = shadowOf(o).getNextStartedActivity();
        MyVoucherActivity v = start(MyVoucherActivity.class, vi);
        // base_lv wraps the list; its third child is the ListView of vouchers.
        ListView lv = (ListView) ((ViewGroup) v.findViewById(R.id.base_lv)).getChildAt(2);
        idleUntil(() -> lv.getChildCount() >= 3);
        lv.getChildAt(0).performClick(); // 满100减10
        // The order does not meet the first voucher's 100 threshold, so it is refused.
        assertEquals("未达到代金券使用条件,请选择其他代金券!", toast());
        lv.getChildAt(1).performClick(); // 满50减5
        // The second voucher's selection comes back to the checkout as the voucher screen's
        // result.
        shadowOf(o).receiveResult(vi, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        assertEquals("满50.0减5.0", text(o, R.id.recharge_coupon_tv));
        Intent pay = submit(o).getIntent();
        // 99.00 minus the 5.00 voucher leaves 94.00 to pay.
        assertEquals(94.0, pay.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 0.001);
        Map<String, Object> order = order("13800000001", 0);
        assertEquals("94.00 5.00 " + order.get("pay_code"), order.get("total_money") + " " + order.get("voucher_money")
                + " " + pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
        // Submitting the cart checkout empties the member's server cart.
        assertTrue(server.cart("13800000001").isEmpty());
    }

    @Test
    public void multiShopCheckoutPerShop() {
        member("13800000001");
        addToCart("1", "M", "黑色");
        addToCart("5", "750g", "原味");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class);
        i.putExtra(Constant.CONFIG_INTENT_SHOPCART_LIST, cart("13800000001"));
        ShopOrderConfirmActivity o = start(ShopOrderConfirmActivity.class, i);
        idleUntil(() -> text(o, R.id.order_botton_price_tv).contains("运费"));
        // 59.00 for goods 1, 89.00 for goods 5 and 10.00 freight make 158.00.
        assertEquals("158.00(包含运费:¥10.0)", text(o, R.id.order_botton_price_tv));
        ListView shops = (ListView) o.findViewById(R.id.order_info_detail_lv);
        String s = shown(shops);
        // Each shop's name is listed before its goods.
        assertTrue(s, s.indexOf("优选服饰旗舰店") < s.indexOf("纯棉圆领T恤") && s.indexOf("良品食坊") < s.indexOf("每日坚果礼盒"));
        ((TextView) shops.getChildAt(0).findViewById(R.id.item_remark_et)).setText("衣服留言");
        ((TextView) shops.getChildAt(1).findViewById(R.id.item_remark_et)).setText("坚果留言");
        chooseNewAddress(o);
        // The voucher is picked for the first shop's row only.
        shops.getChildAt(0).findViewById(R.id.item_use_coupon_rl).performClick();
        Intent vi = shadowOf(o).getNextStartedActivity();
        MyVoucherActivity v = start(MyVoucherActivity.class, vi);
        ListView lv = (ListView) ((ViewGroup) v.findViewById(R.id.base_lv)).getChildAt(2);
        idleUntil(() -> lv.getChildCount() >= 3);
        lv.getChildAt(1).performClick(); // 满50减5
        shadowOf(o).receiveResult(vi, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        // Idling lets the list redraw its rows with the voucher label.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(shops).contains("满50.0减5.0"));
        Intent pay = submit(o).getIntent();
        // 158.00 minus the 5.00 voucher gives 153.00.
        assertEquals(153.0, pay.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 0.001);
        Map<String, Object> shop3 = order("13800000001", 0);
        Map<String, Object> shop1 = order("13800000001", 1);
        // Shop 1 is 59.00 plus 10.00 freight minus the 5.00 voucher, which is 64.00; shop 3 is
        // 89.00 with no freight or voucher. Each order keeps its own remark.
        assertEquals("1 衣服留言 10.00 5.00 64.00|3 坚果留言 0.00 0.00 89.00",
                shop1.get("shop_id") + " " + shop1.get("remark") + " " + shop1.get("freight") + " " + shop1.get("voucher_money")
                        + " " + shop1.get("total_money") + "|" + shop3.get("shop_id") + " " + shop3.get("remark") + " "
                        + shop3.get("freight") + " " + shop3.get("voucher_money") + " " + shop3.get("total_money"));
        // The single payment carries shop 1's pay code.
        assertEquals(shop1.get("pay_code"), pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
    }

    @Test
    public void voucherLabelsAndRemarksStayWithTheirShopsWhenRowsAreReused() {
        member("13800000001");
        addToCart("1", "M", "黑色");
        addToCart("3", "标准版", "黑色");
        addToCart("5", "750g", "原味");
        // Four goods make a list long enough that scrolling reuses rows.
        addToCart("12", "3L", "3L");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class);
        i.putExtra(Constant.CONFIG_INTENT_SHOPCART_LIST, cart("13800000001"));
        ShopOrderConfirmActivity o = start(ShopOrderConfirmActivity.class, i);
        idleUntil(() -> text(o, R.id.order_botton_price_tv).contains("运费"));
        ListView shops = (ListView) o.findViewById(R.id.order_info_detail_lv);
        shops.getChildAt(0).findViewById(R.id.item_use_coupon_rl).performClick();
        Intent vi = shadowOf(o).getNextStartedActivity();
        MyVoucherActivity v = start(MyVoucherActivity.class, vi);
        ListView lv = (ListView) ((ViewGroup) v.findViewById(R.id.base_lv)).getChildAt(2);
        idleUntil(() -> lv.getChildCount() >= 3);
        lv.getChildAt(1).performClick(); // 满50减5
        shadowOf(o).receiveResult(vi, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) shops.getChildAt(0).findViewById(R.id.item_remark_et)).setText("第一家留言");
        // Scrolls to the end, so the first shop's row leaves the screen and its view is recycled.
        scroll(shops, 100);
        String end = shown(shops);
        // At the end the first row is off screen, and no reused row shows the first shop's voucher
        // label or remark.
        assertTrue(end, shops.getFirstVisiblePosition() > 0 && !end.contains("满50.0减5.0") && !end.contains("第一家留言"));
        scroll(shops, -100);
        String rows = shown(shops);
        // Back at the start, the label shows on the first shop, ahead of the other shops'
        // unchosen-voucher text.
        assertTrue(rows, rows.indexOf("满50.0减5.0") < rows.indexOf("选择优惠券") && rows.indexOf("满50.0减5.0") >= 0);
        // The first shop's remark comes back into its row.
        assertEquals("第一家留言", ((TextView) shops.getChildAt(0).findViewById(R.id.item_remark_et)).getText().toString());
    }

    /** Scrolls the list to its end (step > 0) or start, reusing the rows that leave it, as a finger does. */
    private static void scroll(ListView lv, int step) {
        // Scrolls twenty steps of the given size, idling after each so the list lays out and
        // recycles rows between steps.
        for (int i = 0; i < 20; i++) {
            lv.scrollListBy(step);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The list of a tab of my orders, once it has loaded. */
    private static ListView orderTab(MyOrderMenuActivity m, int tab) {
        ((android.support.v4.view.ViewPager) m.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling lets the pager create the tab's fragment and its view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter)
                ((android.support.v4.view.ViewPager) m.findViewById(R.id.pager)).getAdapter()).getItem(tab);
        // order_plv wraps the list; its third child is the ListView.
        ListView lv = (ListView) ((ViewGroup) f.getView().findViewById(R.id.order_plv)).getChildAt(2);
        // Loading shows a dialog, so the wait ends once none is showing.
        idleUntil(OrdersTest::loaded);
        return lv;
    }

    /** No loading dialog shows: the list that a tab or an order button reloads has come. */
    private static boolean loaded() {
        // Reads the latest dialog of any kind, so an earlier dialog still showing keeps this
        // false.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void myOrdersTabsButtonsAndDetail() {
        member("13800000001");
        OrderImmediateActivity o = buyNow("3", "标准版");
        chooseNewAddress(o);
        // The first order is submitted but left unpaid.
        submit(o);
        // The second buy-now finds the address chosen before, so no new address is added.
        PaymentActivity pay = submit(buyNow("5", "750g"));
        click(pay, R.id.recharge_offline_rl);
        click(pay, R.id.recharge_confirm_btn);
        idleUntil(() -> dialogText().contains("下单成功"));
        ShadowDialog.getLatestDialog().dismiss();
        // Forgets earlier dialogs so loaded() looks only at dialogs the orders screen shows.
        ShadowDialog.reset();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        click(main, R.id.index_lable3);
        MyOrderMenuActivity m = start(MyOrderMenuActivity.class, shadowOf(main).getNextStartedActivity());
        // The orders screen opens on its own current tab, which here lists the order awaiting
        // receipt.
        ListView received = orderTab(m, ((android.support.v4.view.ViewPager) m.findViewById(R.id.pager)).getCurrentItem());
        idleUntil(() -> received.getChildCount() == 1);
        assertTrue(shown(received), shown(received).contains("每日坚果礼盒") && shown(received).contains("待收货"));
        // the goods of an order row open its detail
        ((ViewGroup) received.getChildAt(0).findViewById(R.id.item_order_forbidlv)).getChildAt(0).performClick();
        OrderDetailActivity d = start(OrderDetailActivity.class, shadowOf(m).getNextStartedActivity());
        idleUntil(() -> text(d, R.id.order_detail_status_tv).length() > 0);
        String s = shown(d.getWindow().getDecorView());
        // The detail shows 89 paid with 0 freight, and the chosen address.
        assertTrue(s, s.contains("待收货") && s.contains("每日坚果礼盒") && s.contains("实付款:¥89(含运费¥0)") && s.contains("长江西路1号"));
        received.getChildAt(0).findViewById(R.id.item_btn4_tv).performClick(); // 确认收货
        // Confirming receipt reloads the tab, which then has no rows, and the server marks the
        // order done.
        idleUntil(() -> loaded() && received.getChildCount() == 0);
        assertEquals("已完成", order("13800000001", 0).get("status"));
        // Tab 3 now lists the completed order.
        ListView review = orderTab(m, 3);
        idleUntil(() -> review.getChildCount() == 1);
        assertTrue(shown(review), shown(review).contains("每日坚果礼盒"));
        ListView unpaid = orderTab(m, 1);
        idleUntil(() -> unpaid.getChildCount() == 1);
        unpaid.getChildAt(0).findViewById(R.id.item_btn3_tv).performClick(); // 去支付
        Intent payAgain = shadowOf(m).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payAgain.getComponent().getClassName());
        // The unpaid order's pay button starts the payment screen for 199.0.
        assertEquals(199.0, payAgain.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 0.001);
        unpaid.getChildAt(0).findViewById(R.id.item_btn4_tv).performClick(); // 取消订单
        // Cancelling removes the order from the unpaid tab.
        idleUntil(() -> loaded() && unpaid.getChildCount() == 0);
        ListView all = orderTab(m, 0);
        // The all tab lists both orders, one cancelled and one done.
        idleUntil(() -> all.getChildCount() == 2);
        assertTrue(shown(all), shown(all).contains("已取消") && shown(all).contains("已完成"));
        all.getChildAt(1).findViewById(R.id.item_btn4_tv).performClick(); // 删除 (已取消)
        idleUntil(() -> all.getChildCount() == 1);
        // The server flags the cancelled order, at index 1, as deleted.
        assertEquals(true, order("13800000001", 1).get("deleted"));
    }

    @Test
    public void buyNowSubmittedAgainAfterARefusalSendsTheNewRemark() throws Exception {
        member("13800000003");
        // Gives member 13800000003 an address through a first order screen.
        chooseNewAddress(buyNow("5", "750g"));
        // the address that the order screen finds again has been deleted meanwhile
        JsonObject address = call("address/list").getAsJsonObject("data").getAsJsonArray("datas").get(0).getAsJsonObject();
        // Deletes that address through the server.
        call("address/delete", "address_id", address.get("id").getAsString());
        OrderImmediateActivity o = buyNow("5", "750g");
        type(o, R.id.item_remark_et, "第一次");
        click(o, R.id.order_submit_tv);
        idleUntilAnswered();
        // Once the server has answered, the screen asks for an address again.
        assertEquals("地址尚未选择~~", toast());
        chooseNewAddress(o);
        type(o, R.id.item_remark_et, "第二次");
        submit(o);
        // The remark is read again on the second submit, so the stored order holds the new text.
        assertEquals("第二次", order("13800000003", 0).get("remark"));
    }
}
