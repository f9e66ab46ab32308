/*
 * Binds the sex-choice screen's three check-mark image views to the activity's fields and sends
 * taps on the three choice rows to its confirmSave handler, all through ButterKnife's finder.
 * inject must run once the layout is in place, because findRequiredView fails when an id is absent
 * from it. reset clears the three image fields but leaves the click listeners on the rows.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class ChangeSexActivity$$ViewInjector<T extends com.jalvevex.impress.activity.mine.ChangeSexActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string passed with each id names the target member and appears in the error reported
        // when the view is missing.
        view = finder.findRequiredView(source, R.id.sex_man_iv, "field 'sex_man_iv'");
        target.sex_man_iv = finder.castView(view, R.id.sex_man_iv, "field 'sex_man_iv'");
        view = finder.findRequiredView(source, R.id.sex_woman_iv, "field 'sex_woman_iv'");
        target.sex_woman_iv = finder.castView(view, R.id.sex_woman_iv, "field 'sex_woman_iv'");
        view = finder.findRequiredView(source, R.id.sex_secret_iv, "field 'sex_secret_iv'");
        target.sex_secret_iv = finder.castView(view, R.id.sex_secret_iv, "field 'sex_secret_iv'");
        view = finder.findRequiredView(source, R.id.rl_sex_man, "method 'confirmSave'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on a row is
        // less likely to send the change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.confirmSave(p0);
            }
        });
        // All three rows share one handler, and confirmSave tells them apart by the tapped view's
        // id.
        view = finder.findRequiredView(source, R.id.rl_sex_woman, "method 'confirmSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.confirmSave(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sex_secret, "method 'confirmSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.confirmSave(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.sex_man_iv = null;
        target.sex_woman_iv = null;
        target.sex_secret_iv = null;
    }
}
