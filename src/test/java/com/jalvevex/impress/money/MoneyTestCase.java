package com.jalvevex.impress.money;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.alipay.sdk.app.AlipayAnswer;
import com.jalvevex.impress.AppTestCase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Money screens: open what a screen started, read the next dialog; the Alipay stand-in is reset after each test. */
abstract class MoneyTestCase extends AppTestCase {

    @After
    public void resetAlipay() {
        AlipayAnswer.reset();
    }

    /** Starts the activity that `from` asked for, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && i.getComponent() == null) {
            i = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", i);
        try {
            Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the alert dialog that appears after the current one. */
    static String nextDialog() {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
