package com.jalvevex.impress.activity.user;

import android.os.Bundle;

import com.jalvevex.impress.activity.base.Constant;

/**
 * 设置支付密码, opened from the pay-password dialogs. It is ModifyLoginPwdActivity in its
 * pay-password mode (old and new pay password, POST user/editPayPwd, "忘记支付密码?" for the SMS
 * reset); only the title is its own.
 */
public class SettingPayPwdActivity extends ModifyLoginPwdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any name other than "修改登录密码" selects the pay-password mode and becomes the title.
        if (getIntent().getStringExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME) == null) {
            getIntent().putExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME, "设置支付密码");
        }
        super.onCreate(savedInstanceState);
    }
}
