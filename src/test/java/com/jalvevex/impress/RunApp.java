package com.jalvevex.impress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's run command: the host's part only. Starts the app from the manifest's launcher intent
 * against the backend stand-in and prints what each tab of the first screen shows.
 */
public class RunApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launch).setup().get();
        View screen = main.getWindow().getDecorView();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle(screen);
            System.out.println("===== " + ((TextView) tabs.getChildAt(i)).getText() + " =====\n" + shown(screen));
        }
    }

    /** Lets the screen load until what it shows stops changing. */
    private static void settle(final View screen) throws InterruptedException {
        String last = null;
        for (int i = 0; i < 20 && !shown(screen).equals(last); i++) {
            last = shown(screen);
            final long until = System.currentTimeMillis() + 500;
            idleUntil(() -> System.currentTimeMillis() > until);
        }
    }
}
