/*
 * Lets the user pay an order by account balance, WeChat, Alipay or cash on delivery. onCreate
 * reads the amount and order codes from the Intent, marks a default method and asks for the user's
 * balance; the confirm button then starts the chosen method's request. Replies handled here arrive
 * in getResult keyed by a request type, which either updates the balance or hands the returned
 * parameters to a PayImplFactory payment. Success ends in a dialog whose confirmation posts
 * EVENT_PAY_SUCCESS over EventBus, and onEventMainThread answers it with RESULT_OK and finish();
 * the activity stays registered on the bus from onCreate until onDestroy.
 */
package com.jalvevex.impress.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.user.SettingPayPwdActivity;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.bean.WxReasultBean;
import com.jalvevex.impress.bizz.paymanage.PayCallBack;
import com.jalvevex.impress.bizz.paymanage.PayImplFactory;
import com.jalvevex.impress.selfview.PasswordInputView;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */
public class PaymentActivity extends BaseActivity {
    /**
     * The pay-password dialog, kept in a field so the password-check reply (type 267) can dismiss
     * the one currently shown.
     */
    AlertDialog dialog;
    @InjectView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;

    @InjectView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;

    @InjectView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;

    @InjectView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;

    @InjectView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;

    @InjectView(R.id.recharge_offline_right_iv)
    TextView recharge_offline_right_iv;

    /**
     * Logged-in user read in initView; when it stays null, getBalanceInfo sends no request.
     */
    private User mUser = null;
    /**
     * Payment code from the Intent, sent with the Alipay, WeChat and after-pay requests.
     */
    private String m_payCode = "";
    private String m_orderCode = "";
    private String m_orderId = "";
    /**
     * Selected method as text: 0 balance, 1 WeChat, 2 Alipay, 3 cash on delivery, matching the
     * indexes of mTextView; the screen starts on Alipay.
     */
    private String m_payType = "2";
    private Double m_total = 0.0d;
    /**
     * Balance from the type 219 reply; it stays 0.0 until that reply arrives, so a balance payment
     * of any positive total made earlier is refused as insufficient.
     */
    private Double m_balance = 0.0d;
    /**
     * Selection markers in payment-type order; empty until initView fills it.
     */
    private TextView mTextView[] = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_payment);
        ButterKnife.inject(this);

        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // EventBean posts.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Must follow ButterKnife.inject, because initView builds mTextView from injected views;
        // loadIntent likewise writes into the injected confirm button.
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        loadIntent();
        getBalanceInfo();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        // Colours marker 2 (Alipay) as chosen; setPointStatus also rewrites m_payType with the
        // same value.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        // Missing extras leave the amount at 0.0 and the three codes null.
        m_total = this.getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.0d);
        m_orderCode = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        m_orderId = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        m_payCode = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        Log.i("TTLS", "m_orderCode" + m_orderCode + "m_orderId" + m_orderId + "m_payCode" + m_payCode + "m_total" + m_total);
        // Double concatenation prints the plain Double text, e.g. 10.0 shows as "10.0".
        recharge_confirm_btn.setText("需支付:" + m_total);
    }

    private void getBalanceInfo() {
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    /**
     * Stores cur as the selected type and paints only marker cur orange, the rest grey; a cur
     * outside 0..3 leaves every marker grey while still changing m_payType, which confirmPay then
     * matches to no branch.
     */
    private void setPointStatus(int cur) {
        m_payType = "" + cur;
        for (int i = 0; i < mTextView.length; i++) {
            if (i == cur) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        // Balance payment checks the balance locally first, e.g. balance 50.0 against total 59.9
        // shows the shortfall toast; only an equal or larger balance opens the password dialog.
        if (m_payType.equals("0")) {
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
            } else {
                showInputPayPwdDialog(this);
            }
        } else if (m_payType.equals("1")) {
            // The amount goes as text, e.g. 59.9 becomes "59.9".
            getWxPayParmsApi(mUser.getmId(), mUser.getmToken(), m_payCode, m_total + "");
        } else if (m_payType.equals("2")) {
            getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), m_payCode);
        } else if (m_payType.equals("3")) {
            //货到付款
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_payCode, "");
        }
    }

    /**
     * Builds the six-digit password dialog; confirming sends the typed password for checking, and
     * the check's reply in getResult closes the dialog.
     */
    private void showInputPayPwdDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // show() comes first so the window exists; setContentView below then replaces the
        // AlertDialog's default layout with layout_pay_pwd.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigns the flags outright, so only dimming behind the dialog remains set.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);

        TextView cancel_tv = (TextView) view.findViewById(R.id.time_cancel_tv);
        TextView confirm_tv = (TextView) view.findViewById(R.id.time_confirm_tv);
        LinearLayout setting_pay_pwd_ll = (LinearLayout) view.findViewById(R.id.setting_pay_pwd_ll);
        final PasswordInputView payPwd = (PasswordInputView) view.findViewById(R.id.passwordInputView);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text; the view's length filter keeps it to at most six
                // characters.
                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText()
                        .toString().trim());
            }
        });
        setting_pay_pwd_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSeetingPayPwd();
            }
        });
    }

    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * 余额支付
     */
    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
        setPointStatus(0);
    }

    /**
     * 微信支付
     */
    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(1);
    }

    /**
     * 选择支付宝支付
     */
    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(2);
    }

    /**
     * 选择货到付款
     */
    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    /**
     * Bus callback on the main thread. EVENT_PAY_SUCCESS comes from confirming a success dialog
     * (chargeCallBack or case 217), EVENT_WXPAY_SUCCESS leads into that same dialog, and
     * EVENT_PAY_ERROR shows the message carried in the bean.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(RESULT_OK);
            this.finish();
        }

        if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }
        if (bean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(this, bean.getMsg());
        }
    }

    /**
     * Common end of each successful payment here: the dialog carries EVENT_PAY_SUCCESS, so
     * confirming it reaches onEventMainThread and closes this screen with RESULT_OK.
     */
    private void chargeCallBack() {
        DialogUtil.showSuccessDialog(this, "支付成功!", "EVENT_PAY_SUCCESS");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The progress dialog is closed before parsing, whatever the reply type.
        closeProcessDialog();
        Gson gson = new Gson();
        // Empty JSON objects become empty strings before Gson runs, e.g. {"data":{}} turns into
        // {"data":""}, so a field read as text gets "" instead of an object.
        result = result.replace("{}", "\"\"");
        try {
            // Any exception inside, such as a number that will not parse, malformed JSON or a null
            // code, ends in the toast of the outer catch.
            switch (type) {
                case 219:
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    if (userInfo != null && userInfo.getCode().equals("000")) {
                        // A money text that is not a number throws here and reaches the outer
                        // catch, leaving m_balance and the label unchanged.
                        m_balance = Double.parseDouble(userInfo.getData().getMoney());
                        recharge_balance_tv.setText("当前余额:¥" + userInfo.getData().getMoney());
                    }
                    break;
                // 余额支付 / 货到付款
                case 217:
                    ReasultBean chargeBean = gson.fromJson(result, ReasultBean.class);
                    if (chargeBean != null && chargeBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, chargeBean.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                // 支付密码校验
                case 267:
                    String data;
                    try {
                        // A reply without a data field throws JSONException, which is only printed
                        // and leaves the dialog open.
                        data = new JSONObject(result).getString("data");
                        dialog.dismiss();
                        // Any data other than the fixed correct-password text only closes the
                        // dialog; a match charges the order with m_total as text.
                        if ("密码正确".equals(data)) {
                            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_payCode, m_total + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 支付宝支付参数
                case 288:
                    ReasultBean dataAli = gson.fromJson(result, ReasultBean.class);
                    if (dataAli != null && dataAli.getCode().equals("000")) {
                        // The server-built Alipay string goes to the Alipay implementation, whose
                        // success callback shows the success dialog.
                        PayImplFactory.getInstance().getPayImpl(PayImplFactory.PAY_TYPE_ALIPAY)
                                .onPay(this, dataAli.getData(), null, new PayCallBack() {

                                    @Override
                                    public void onPaySuccess() {
                                        chargeCallBack();
                                    }
                                });
                    }
                    break;
                // 微信支付参数
                case 304:
                    WxReasultBean dataWx = gson.fromJson(result, WxReasultBean.class);
                    if (dataWx != null && dataWx.getCode().equals("000")) {
                        // WeChat takes the whole parsed bean rather than a string, again ending in
                        // chargeCallBack on success.
                        PayImplFactory.getInstance().getPayImpl(PayImplFactory.PAY_TYPE_WEIXIN)
                                .onPay(this, "", dataWx, new PayCallBack() {

                                    @Override
                                    public void onPaySuccess() {
                                        chargeCallBack();
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(PaymentActivity.this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
