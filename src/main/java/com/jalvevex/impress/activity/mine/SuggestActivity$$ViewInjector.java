/*
 * Binds SuggestActivity's two text fields and routes two clicks to its methods, all looked up by
 * id in the given source. reset clears the fields again.
 */
package com.jalvevex.impress.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class SuggestActivity$$ViewInjector<T extends SuggestActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife puts the description text in the error it raises when this id is absent from
        // the source, so a layout without any of the four ids fails here.
        view = finder.findRequiredView(source, R.id.certification_name_et, "field 'certification_name_et'");
        target.certification_name_et = finder.castView(view, R.id.certification_name_et, "field 'certification_name_et'");
        view = finder.findRequiredView(source, R.id.certification_company_et, "field 'certification_company_et'");
        target.certification_company_et = finder.castView(view, R.id.certification_company_et, "field 'certification_company_et'");
        // The commit button gets no field. Only its click is forwarded, wrapped in ButterKnife's
        // debouncing listener, to jumpToNext.
        view = finder.findRequiredView(source, R.id.commit_Btn, "method 'jumpToNext'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToNext();
                    }
                });
        view = finder.findRequiredView(source, R.id.top_right_tv, "method 'jumpToCertificationRules'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.jumpToCertificationRules();
                    }
                });
    }

    /**
     * Only the two field references are cleared. The click listeners set in inject stay attached
     * to their views.
     */
    @Override public void reset(T target) {
        target.certification_name_et = null;
        target.certification_company_et = null;
    }
}
