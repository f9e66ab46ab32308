/*
 * Demonstrates a floating action button inside a CoordinatorLayout: tapping it shows a long
 * Snackbar, and the Snackbar's cancel action only shows a toast.
 */
package com.jalvevex.impress.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalvevex.impress.R;
import com.jalvevex.impress.util.ToastUtil;

public class CoordinatorLayoutDemoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coordinatorlayout_activity);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snackbar.make walks up from the clicked view to find the coordinator layout, so
                // the bar can push the button out of its way when it appears.
                Snackbar.make(view, "FAB", Snackbar.LENGTH_LONG).setAction("cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.DisplayToast(CoordinatorLayoutDemoActivity.this, "点接了");
                    }
                }).show();
            }
        });
    }
}
