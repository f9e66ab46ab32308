package com.jalvevex.impress.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.AppTestCase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Money screens: open what a screen started, read the dialog that a click brings up; the Alipay stand-in is reset after each test. */
abstract class MoneyTestCase extends AppTestCase {

    @After
    public void resetAlipay() {
        AlipayAnswer.reset();
    }

    /** Waits for `from` to start an activity of class c and starts it with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(c, found[0]).setup().get();
    }

    /** Clicks view id of a and returns the message of the alert dialog that the click brings up. */
    static String nextDialog(Activity a, int id) {
        // read before the click: its reply may already arrive while the click idles the looper
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(a, id);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
