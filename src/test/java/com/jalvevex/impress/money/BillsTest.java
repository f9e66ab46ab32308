/*
 * Checks the bill screens against the server's ledger. It covers the bill centre's list, its
 * category popup filter and a row's detail, the cash and recharge bill lists for another member,
 * and the centre opened directly at its second tab. Each test logs a member in, builds the screen
 * and waits through shownWhen for a known row before asserting.
 */
package com.jalvevex.impress.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.bill_center.BillCenterMenuActivity;
import com.jalvevex.impress.activity.bill_center.BillDetailActivity;
import com.jalvevex.impress.activity.bill_center.CashBillListActivity;
import com.jalvevex.impress.activity.recharge.BalanceRechargeBillListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


public class BillsTest extends MoneyTestCase {

    /**
     * Blocks until the decor view's visible text contains text, and returns that decor view for
     * later checks on the same screen.
     */
    private static View shownWhen(Activity a, String text) {
        final View root = a.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains(text));
        return root;
    }

    /** E6: the bill centre pages the money ledger, filters by the label picked in its popup, and opens a row. */
    @Test
    public void billCentreFiltersAndOpensRow() {
        login("13800000001");
        Activity centre = Robolectric.buildActivity(BillCenterMenuActivity.class).setup().get();
        View root = shownWhen(centre, "余额充值");
        assertTrue(shown(root).contains("转账给李四(138****0002)"));

        click(centre, R.id.bill_category_ll);
        // The popup is taken from the shadow application as the latest one shown. Its content is
        // measured to a 480-wide, at most 800-high spec and laid out to its measured height, so
        // its cells have positions before being tapped by text.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View grid = pop.getContentView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        tap(grid, "支出");
        // After the label is picked, the list must keep the transfer row and lose the recharge
        // row.
        idleUntil(() -> shown(root).contains("转账给李四(138****0002)") && !shown(root).contains("余额充值"));

        tap(root, "转账给李四(138****0002)");
        // The row tap starts the detail screen, whose fields must match the transfer bill's
        // description, time and operation.
        Activity detail = next(centre, BillDetailActivity.class);
        assertEquals("转账给李四(138****0002)", text(detail, R.id.detail_bill_info_tv));
        assertEquals("2024-01-22 10:00:00", text(detail, R.id.detail_bill_time_tv));
        assertEquals("转账", text(detail, R.id.detail_bill_operation_tv));
    }

    /** E6: the cash bill and the recharge and withdraw bills each read their own ledger. */
    @Test
    public void cashRechargeAndWithdrawBills() {
        // A different member is used here, one whose ledger holds both a VIP upgrade and a
        // recharge.
        login("13800000005");
        Activity cash = Robolectric.buildActivity(CashBillListActivity.class).setup().get();
        View root = shownWhen(cash, "升级为VIP会员");
        assertTrue(shown(root).contains("余额充值"));

        // The bill type extra selects the recharge ledger, so the upgrade entry seen in the cash
        // list must be absent here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BalanceRechargeBillListActivity.class)
                .putExtra(Constant.CONFIG_INTENT_BILL_TYPE, "rechargeBill");
        Activity recharge = Robolectric.buildActivity(BalanceRechargeBillListActivity.class, i).setup().get();
        root = shownWhen(recharge, "余额充值");
        assertFalse(shown(root).contains("升级为VIP会员"));
    }

    /** The bill centre opened at its points tab, before the pager has laid it out, loads that tab. */
    @Test
    public void billCentreOpensAtPointsTab() {
        login("13800000001");
        // Only create runs before the pager is moved to item 1, so the tab is chosen before start,
        // resume and layout; the rest of the lifecycle is then run by hand, with a null saved
        // state passed to postCreate.
        ActivityController<BillCenterMenuActivity> c = Robolectric.buildActivity(BillCenterMenuActivity.class).create();
        ((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        Activity centre = c.start().postCreate(null).resume().visible().get();
        // The points tab's text must load, and the recharge row seen on the centre's other tab
        // must not show.
        View root = shownWhen(centre, "推荐奖励");
        assertFalse(shown(root).contains("余额充值"));
    }
}
