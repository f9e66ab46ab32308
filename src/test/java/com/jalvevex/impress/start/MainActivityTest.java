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
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        final Activity main = Robolectric.buildActivity(cls, launch).setup().get();
        final android.view.View root = main.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("服装"));
        System.out.println(shown(root));
        click(main, R.id.main_tab_business);
        idleUntil(() -> shown(root).contains("T恤"));
        click(main, R.id.main_tab_line);
        idleUntil(() -> shown(root).contains("美食"));
        click(main, R.id.main_tab_mine);
        idleUntil(() -> shown(root).contains("立即登录"));
        assertTrue(true);
    }
}
