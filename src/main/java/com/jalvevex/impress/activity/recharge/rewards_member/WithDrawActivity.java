/*
 * A withdrawal form. onCreate loads the stored user, binds the amount, name, account and bank
 * fields and the balance text, then calls initView last. A confirm tap runs confirmWithDraw, which
 * checks the input and then hands the trimmed text to postWithDraw; subclasses override
 * postWithDraw to choose the API. Replies come back through getResult: type 219 fills in the
 * balance, and type 201 ends the screen. m_balance is written by the 219 reply and read by the
 * amount check, so the two share it.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

/**
 * 提现到银行卡; WithDrawYueActivity 为余额提现
 */
public class WithDrawActivity extends BaseActivity {
    TextView withdraw_balance_tv;
    EditText withdraw_money_et;
    EditText withdraw_name_et;
    EditText withdraw_account_et;
    EditText withdraw_bank_et;

    User mUser;
    /**
     * Starts at 0 and changes only when a type 219 reply parses. The limit check reads it only
     * while the balance text is visible, so until that reply arrives any positive amount is over
     * the limit.
     */
    double m_balance = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        // This must be read before initView runs, because WithDrawYueActivity's initView and both
        // postWithDraw versions read the id and token from mUser.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        withdraw_balance_tv = (TextView) findViewById(R.id.withdraw_balance_tv);
        withdraw_money_et = (EditText) findViewById(R.id.withdraw_money_et);
        withdraw_name_et = (EditText) findViewById(R.id.withdraw_name_et);
        withdraw_account_et = (EditText) findViewById(R.id.withdraw_account_et);
        withdraw_bank_et = (EditText) findViewById(R.id.withdraw_bank_et);
        findViewById(R.id.withdraw_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWithDraw();
            }
        });
        // Runs after all views are bound, because the balance variant's initView changes the
        // visibility of withdraw_bank_et and withdraw_balance_tv.
        initView();
    }

    void initView() {
        setBaseTitle("提现", 0);
    }

    private void confirmWithDraw() {
        String money = withdraw_money_et.getText().toString().trim();
        String name = withdraw_name_et.getText().toString().trim();
        String account = withdraw_account_et.getText().toString().trim();
        String bank = withdraw_bank_et.getText().toString().trim();
        double value;
        try {
            // Empty or non-numeric text, such as "12a", throws here, shows the amount toast and
            // stops. "1e2" parses to 100.
            value = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.DisplayToast(this, "请输入正确的提现金额");
            return;
        }
        // The checks run in order: positive amount, then balance limit, then payee fields; the
        // first failure shows its toast and nothing is sent. Example: with a visible balance of
        // 50, an amount of "80" stops at the limit check even if the name is empty.
        if (value <= 0) {
            ToastUtil.DisplayToast(this, "请输入正确的提现金额");
        } else if (withdraw_balance_tv.getVisibility() == View.VISIBLE && value > m_balance) {
            ToastUtil.DisplayToast(this, "提现金额不能大于可提现余额");
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)
                || (withdraw_bank_et.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bank))) {
            ToastUtil.DisplayToast(this, "请填写完整的收款信息");
        } else {
            showUploadDialog();
            // The trimmed text is sent, not the parsed double, so "010" goes out as "010".
            postWithDraw(money, name, account, bank);
        }
    }

    void postWithDraw(String money, String name, String account, String bank) {
        postWithDrawBankApi(mUser.getmId(), mUser.getmToken(), money, name, account, bank);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Closed for every reply type, including 219, which answers the balance request rather
        // than an upload.
        closeUploadDialog();
        try {
            if (type == 219) {
                UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                if (userInfo != null && userInfo.getCode().equals("000")) {
                    // A money value that does not parse throws into the catch below. In that case
                    // m_balance and the balance text keep their earlier values.
                    m_balance = Double.parseDouble(userInfo.getData().getMoney());
                    withdraw_balance_tv.setText("可提现余额:¥" + userInfo.getData().getMoney());
                }
            }
            if (type == 201) {
                ReasultBean bean = new Gson().fromJson(result, ReasultBean.class);
                // Any 201 reply that parses ends the screen with RESULT_OK. The toast shows the
                // reply's data text, or the default message when that text is empty.
                ToastUtil.DisplayToast(this, TextUtils.isEmpty(bean.getData()) ? "提现申请已提交" : bean.getData());
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
