/*
 * Resolves the app's launcher activity through the package manager and builds it with
 * Robolectric's setup(). It then checks the home tab's category strip and recommended goods, and
 * clicks the business, line and mine tabs in turn, waiting each time for a text that page is
 * expected to show.
 */
package com.jalvevex.impress.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherShowsHomeAndTabsReachTheOtherPages() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Going through resolveActivity ties the test to whichever activity the manifest marks as
        // launcher. With no launcher entry, info is null and the test ends with a
        // NullPointerException.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        final Activity main = Robolectric.buildActivity(cls, launch).setup().get();
        final android.view.View root = main.getWindow().getDecorView();
        // the headline marquee is the home tab's text banner; it is asked for after the goods arrive
        idleUntil(() -> find(root, "新用户注册即送3元无门槛券") != null);
        String home = shown(root);
        // The expected texts must appear as consecutive lines of shown(root), in this order, and
        // the whole shown text is the failure message.
        assertTrue(home, home.contains("服装\n数码\n食品\n家居") && home.contains("精品推荐\n明前龙井\n¥168.00"));
        click(main, R.id.main_tab_business);
        idleUntil(() -> find(root, "T恤") != null);
        click(main, R.id.main_tab_line);
        idleUntil(() -> find(root, "美食") != null && find(root, "蜀山体验店") != null);
        click(main, R.id.main_tab_mine);
        idleUntil(() -> find(root, "立即登录") != null);
    }
}
