/*
 * A balance withdrawal on the same form: initView hides the bank field, shows the balance and
 * requests the user info that arrives as type 219, and postWithDraw sends no bank.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.view.View;

/**
 * 余额提现
 */
public class WithDrawYueActivity extends WithDrawActivity {

    @Override
    void initView() {
        setBaseTitle("余额提现", 0);
        withdraw_bank_et.setVisibility(View.GONE);
        withdraw_balance_tv.setVisibility(View.VISIBLE);
        getUserInfoApi(mUser.getmId(), mUser.getmToken());
    }

    @Override
    void postWithDraw(String money, String name, String account, String bank) {
        postWithDrawYueApi(mUser.getmId(), mUser.getmToken(), money, name, account);
    }
}
