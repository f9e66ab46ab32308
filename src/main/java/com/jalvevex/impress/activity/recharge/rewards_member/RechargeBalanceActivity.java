/*
 * Lets the user enter a recharge amount and start payment for it. Submitting passes the trimmed
 * text to the payment screen under request 133. When request 133 returns result 144, this screen
 * closes with RESULT_OK. The top-right view opens the recharge bill list under the same request
 * code. Server replies of type 201 show a success dialog built from the returned data, and replies
 * of type 405 show a failure dialog.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.recharge.BalanceRechargeBillListActivity;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.RechargePaymentActivity;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值
 */
public class RechargeBalanceActivity extends BaseActivity {
    private User mUser;

    @InjectView(R.id.recharge_amount_et)
    EditText recharge_amount_et;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_recharge);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        String title = getResources().getText(R.string.balance_recharge).toString();
        setBaseTitle("" + title, 0);
        initBackButton(R.id.top_back_iv);
        initView();

    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    @OnClick(R.id.recharge_confirm_btn)
    public void rechargesubmitbtn() {
        // Only emptiness is checked; the trimmed text is passed on as typed, so "  50 " becomes
        // "50" and non-numeric text goes through unchanged.
        String rechargeAmount = recharge_amount_et.getEditableText().toString().trim();

        if (TextUtils.isEmpty(rechargeAmount)) {
            ToastUtil.DisplayToast(this, "充值金额不能为空~~");
        } else {
            Intent intent = new Intent(this, RechargePaymentActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_RECHARG_MONEY_NUMBER, rechargeAmount);
            startActivityForResult(intent, 133);
        }
    }

    /**
     * 跳转 余额
     */
    @OnClick(R.id.top_right_tv)
    public void jumpToBalanceClick() {
        if (checkLogin(this)) {
            Intent intent = new Intent(this, BalanceRechargeBillListActivity.class);
            // Uses request code 133 as the payment screen does, so a 144 from the bill list also
            // closes this screen.
            intent.putExtra(Constant.CONFIG_INTENT_BILL_TYPE, "rechargeBill");
            startActivityForResult(intent, 133);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 133) {
            // Only result 144 acts; any other result leaves the screen open.
            switch (resultCode) {
                case 144:
                    //关闭充值窗口
                    LogsUtil.normal("Recharge ===--- finish");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        closeProcessDialog();
        LogsUtil.normal("RechargeCardFragment.getResult=---->result" + result + "type" + type);
        closeProcessDialog();
        // The comma-separated "data" value is turned into one line per part. For "a,b,c" the
        // result is "a\nb\nc", with no trailing newline, and String.split drops trailing empty
        // parts, so "a,b," gives "a\nb".
        if (type == 201) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    String info = "";
                    String[] split = data.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (i == split.length - 1) {
                            info += split[i];
                        } else {
                            info += split[i] + "\n";
                        }
                    }
                    DialogUtil.showRechargeSuccessDialog(this, info, "EVENT_RECHARGE_CARD_INFO");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // A reply without a "data" key throws JSONException, which is only printed, so no dialog
        // appears.
        if (type == 405) {

            if (result != null) {
                String data = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    data = jsonObject.getString("data");
                    DialogUtil.showFailureDialog(this, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }
}
