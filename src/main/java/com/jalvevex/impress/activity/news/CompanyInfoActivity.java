package com.jalvevex.impress.activity.news;

import android.os.Bundle;
import android.view.View;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.fragment.CompanyInfoFragment;

/**
 * 公司动态: hosts CompanyInfoFragment, which brings its own title bar and list.
 */
public class CompanyInfoActivity extends BaseFragmentActivity {
    private CompanyInfoFragment mFragment;
    private boolean mIsFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        setTranslucentStatus(R.color.top_bar_bg);
        mFragment = (CompanyInfoFragment) getSupportFragmentManager().findFragmentById(R.id.company_info_container);
        if (mFragment == null) {
            mFragment = new CompanyInfoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.company_info_container, mFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists only from here on. It loads its list only when told that it
        // is visible, so that is done once its view is there.
        if (mIsFirst) {
            mIsFirst = false;
            mFragment.setUserVisibleHint(true);
            View back = findViewById(R.id.top_back_iv);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }
}
