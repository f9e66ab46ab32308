/*
 * Checks the settings screen and the screens it opens: the version line, the contact dialog and
 * its dial intent, cache size and clearing, the introduction page, the FAQ list and page, and the
 * update check. The update check is run against the installed version code. The app's PackageInfo
 * is changed in place through the shadow package manager, before or between actions, so the app
 * reads the altered values. Clicks go through press, so pending main-looper work runs first. Each
 * opened screen is built from the intent the previous screen started.
 */
package com.jalvevex.impress.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.more.CommonProblemActivity;
import com.jalvevex.impress.activity.more.CommonProblemListActivity;
import com.jalvevex.impress.activity.more.IntroduceFunctionActivity;
import com.jalvevex.impress.activity.more.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingTest extends AppTestCase {

    /**
     * Answers to two FAQ entries: after the first question is expanded, the first answer must
     * appear and the second must stay hidden; the second answer must appear on the full FAQ page.
     */
    private static final String ANSWER1 = "在“设置”中选择修改登录密码，输入原密码和新密码即可。";
    private static final String ANSWER2 = "在修改支付密码页面点击“忘记密码”，通过短信验证码重置。";

    /** Clicks once the last click's debounce has passed. */
    private static void press(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        click(a, id);
    }

    /** Starts, as Android would, the screen that a has just started. */
    private static Activity next(Activity a, Class<? extends Activity> expected) {
        // Pops only the very next started intent, without waiting, so the screen must already have
        // started it by the time press returns; the assertion fails if that intent names another
        // class.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Waits until the web view has received content through loadDataWithBaseURL and returns that
     * HTML; the activity must hold a view with the introduce_function_wv id, as both the
     * introduction screen and CommonProblemActivity do here.
     */
    private static String loaded(Activity a) {
        final WebView wv = (WebView) a.findViewById(R.id.introduce_function_wv);
        idleUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        return shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    private static PackageInfo installed() {
        // Returns the shadow's own mutable record for this package, so writing versionName or
        // versionCode changes what the app later reads from the package manager.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void settingsShowVersionContactCacheIntroductionAndFaq() throws Exception {
        // The version line is checked straight after setup, so the name must be set before the
        // activity is built.
        installed().versionName = "1.2";
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本:1.2", text(a, R.id.version_show_tv));

        press(a, R.id.contact_us_rl);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("400-800-1234", dialogMessage());
        // Confirming the dialog and then idling lets the dial intent be started; it must carry
        // ACTION_DIAL and the same number as a tel: URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // A 2048-byte file in the cache directory makes the prompt read 2KB (2048 / 1024);
        // clicking ok in the custom dialog must delete that file.
        File cached = new File(a.getCacheDir(), "image.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        press(a, R.id.clean_cache_rl);
        AlertDialog clean = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前缓存2KB,确认清除？", ((TextView) clean.findViewById(R.id.middle_tv)).getText().toString());
        clean.findViewById(R.id.ok).performClick();
        assertFalse(cached.exists());

        press(a, R.id.introduce_function_rl);
        assertTrue(loaded(next(a, IntroduceFunctionActivity.class)).contains("会员活动介绍"));

        // each question opens to its own answer alone
        press(a, R.id.common_problem_rl);
        Activity faq = next(a, CommonProblemListActivity.class);
        final RecyclerView rv = (RecyclerView) faq.findViewById(R.id.rv);
        // The list is ready once its adapter is set and four question rows are attached; expanding
        // the first question adds one row, its answer, giving five.
        idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 4);
        rv.getChildAt(0).performClick();
        idleUntil(() -> rv.getChildCount() == 5);
        String shown = shown(faq.getWindow().getDecorView());
        assertTrue(shown.contains(ANSWER1));
        assertFalse(shown.contains(ANSWER2));

        // Built without an intent, the FAQ page loads its own HTML, which must carry the second
        // question together with its answer.
        String page = loaded(Robolectric.buildActivity(CommonProblemActivity.class).setup().get());
        assertTrue(page.contains("忘记支付密码怎么办？") && page.contains(ANSWER2));
    }

    @Test
    public void updateCheckShowsANewerVersionOrSaysNoneIsNewer() {
        // The same PackageInfo object is kept, and its versionCode is changed between checks, so
        // each press compares against the value at that moment: 0 brings the update dialog, 1
        // brings the up-to-date toast.
        PackageInfo installed = installed();
        installed.versionCode = 0; // the stand-in offers version 1
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        press(a, R.id.version_upgrade_rl);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复已知问题，提升稳定性。", dialogMessage());

        installed.versionCode = 1;
        press(a, R.id.version_upgrade_rl);
        idleUntil(() -> "当前已是最新版本".equals(toast()));

        // the home tab checks at start with the same manager
        installed.versionCode = 0;
        // The latest dialog is captured first, so the wait detects the launcher's new dialog
        // rather than the one left over from the settings checks.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("修复已知问题，提升稳定性。", dialogMessage());
    }
}
