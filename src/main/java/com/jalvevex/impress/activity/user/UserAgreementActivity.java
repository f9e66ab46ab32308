package com.jalvevex.impress.activity.user;

import android.os.Bundle;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;

/**
 * 用户协议. The text is part of the app; the server has no call for it.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.user_agreement_title), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
    }
}
