/*
 * Runs the payment step for an upgrade order: it reads the amount and order codes from the
 * launching intent, requests the user's balance, lets the user pick a payment method and then
 * pays. The chosen method lives in m_payType as a digit string from "0" to "3", which
 * setPointStatus writes and confirmPay and chargeCallBack read. Balance payment goes through a
 * password dialog and a server check, Alipay first fetches parameters from the server, and WeChat
 * calls the pay implementation directly. Server replies arrive in getResult keyed by a numeric
 * type, while EventBus events and activity results close the screen or report the outcome.
 */
package com.jalvevex.impress.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 支付功能
 */
public class UpgradePaymentActivity extends BaseActivity {
    /**
     * Password dialog built by showInputPayPwdDialog; it is kept as a field so the password-check
     * reply in getResult can dismiss it.
     */
    AlertDialog dialog;
    @InjectView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;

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

    @InjectView(R.id.recharge_balance_rl)
    RelativeLayout recharge_balance_rl;

    @InjectView(R.id.recharge_wx_rl)
    RelativeLayout recharge_wx_rl;

    @InjectView(R.id.recharge_aliy_rl)
    RelativeLayout recharge_aliy_rl;

    @InjectView(R.id.recharge_offline_rl)
    RelativeLayout recharge_offline_rl;

    //--------------------------------------
    private static final int REQUEST_VOUCHER = 100;

    /**
     * Logged-in user read from shared preferences in initView; getBalanceInfo sends its request
     * only when it is non-null.
     */
    private User mUser = null;
    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Selected method as a digit string: 0 balance, 1 WeChat, 2 Alipay, 3 offline. It starts at
     * "2" so Alipay is preselected. chargeCallBack replaces it with a label, after which
     * comparisons with the digits no longer match until setPointStatus runs again.
     */
    private String m_payType = "2";
    /**
     * Amount to pay, taken from the intent; it is 0.0 when the extra is absent.
     */
    private Double m_total = 0.0d;
    private String m_account_type = "";
    /**
     * Balance parsed from the 219 reply. It stays 0.0 until that reply arrives, so a balance
     * payment tried earlier is refused as insufficient for any positive total.
     */
    private Double m_balance = 0.0d;
    /**
     * Selection dots indexed by method code. The array is empty until initView fills it, so
     * setPointStatus called before then stores the code but colours nothing.
     */
    private TextView mTextView[] = {};
    private String mMode = "01";//银联支付方式
    private String m_orderId = "";
    private String m_rechargePayType = "";//充值的支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_payment);
        // Injection must come before initView, which reads the injected views; injecting later
        // would leave them null there.
        ButterKnife.inject(this);

        // This registration pairs with the unregister in onDestroy and lets onEventMainThread
        // receive posted EventBean actions.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // initView needs only m_payType's default value, so it can run before loadIntent fills the
        // order fields.
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        loadIntent();
        // The balance request is sent last, after initView has read mUser.
        getBalanceInfo();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The order of this array fixes the meaning of the codes 0 to 3 used by setPointStatus and
        // m_payType.
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        // Only the Alipay row stays visible, which matches the default selection "2".
        recharge_offline_rl.setVisibility(View.GONE);
        recharge_balance_rl.setVisibility(View.GONE);
        recharge_wx_rl.setVisibility(View.GONE);
        // With the default "2", this colours the Alipay dot orange and grays the other three.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        m_account_type = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_UPGRADE_TYPE);
        // getDoubleExtra returns 0.0 when the extra is missing, and the button then reads 需支付:0.0.
        m_total = this.getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.0d);
        m_orderCode = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        m_payCode = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        m_rechargePayType = this.getIntent().getStringExtra(Constant.CONFIG_INTENT_RECHARGE_TYPE);
        Log.i("TTLS", "m_orderCode" + m_orderCode + "m_payCode" + m_payCode + "m_total" + m_total);
        recharge_confirm_btn.setText("需支付:" + m_total);
    }

    private void getBalanceInfo() {
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void checkIsHasVoucher() {
    }


    /**
     * Stores cur as a string, draws the dot at index cur orange and the others gray. For example,
     * cur 1 makes only the WeChat dot orange. A code outside 0 to 3 grays every dot but is still
     * stored.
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


        // Balance payment compares m_balance with m_total. For example, a balance of 50.0 against
        // a total of 80.0 shows the insufficient-balance toast, while a balance of 100.0 opens the
        // password dialog.
        if (m_payType.equals("0")) {
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
            } else {

                showInputPayPwdDialog(this);
            }
        } else {
            // Offline payment goes straight to chargeCallBack without calling any pay
            // implementation.
            if (m_payType.equals("3")) {
                chargeCallBack();
                return;
            }
            // Any code other than "1" falls back to Alipay. Alipay does not pay here: it requests
            // parameters, and the pay call happens when the reply reaches getResult.
            int payType = PayImplFactory.PAY_TYPE_ALIPAY;
            if (m_payType.equals("1")) {
                payType = PayImplFactory.PAY_TYPE_WEIXIN;
            } else if (m_payType.equals("2")) {
                payType = PayImplFactory.PAY_TYPE_ALIPAY;
            }

            if (payType == PayImplFactory.PAY_TYPE_ALIPAY) {
                // 支付宝: 取升级订单的支付参数 (289)
                getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), m_payCode);
                return;
            }
            // WeChat is given an empty string and an empty WxReasultBean. Its onPaySuccess leads
            // to chargeCallBack, which returns RESULT_OK and finishes for code "1".
            WxReasultBean empty = new WxReasultBean();
            PayImplFactory.getInstance().getPayImpl(payType)
                    .onPay(this, "", empty, new PayCallBack() {

                        @Override
                        public void onPaySuccess() {
                            chargeCallBack();
                        }
                    });

        }
    }

    /**
     * setContentView runs after show, so it replaces the AlertDialog's own content with
     * layout_pay_pwd. Setting FLAG_DIM_BEHIND as the only window flag dims the screen behind the
     * dialog.
     */
    private void showInputPayPwdDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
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
        // Sends the trimmed password for a server check. The password-check reply in getResult
        // closes the dialog and continues only on a correct password.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "获取密码");

                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText()
                        .toString().trim());
            }
        });
        // Opens SettingPayPwdActivity while this dialog stays open behind it.
        setting_pay_pwd_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "跳转到设置界面");
                jumpToSeetingPayPwd();
            }
        });

    }


    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * 验签，目前不做校验，始终返回 true
     *
     * @param msg     待签名消息
     * @param sign64  Base64编码之后的签名
     * @param mMode   银联支付请求的模式
     */
    private boolean verify(String msg, String sign64, String mMode) {
        return true;
    }

    /**
     * 余额支付
     */
    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
        // Each row handler only records and highlights the choice; payment starts from confirmPay.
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
     * 选择线下支付
     */
    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 triggers chargeCallBack before any other check, whatever the result code
        // or data.
        if (requestCode == 1) {
            chargeCallBack();
        }
        // Without data there is nothing to report, so no result dialog appears.
        if (data == null) {
            return;
        }
        String msg = "";


        // Only RESULT_OK shows the result dialog. msg stays empty when pay_result is none of
        // success, fail or cancel.
        if (resultCode == RESULT_OK) {
            Log.i("TTSS", "BaseActivity.onActivityResult.pay_result=" + data.getExtras().getString("pay_result"));
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {

                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    Log.i("TTSS", "BaseActivity.onActivityResult.result_data=" + data.getExtras().getString("result_data"));
                    try {
                        // result_data must hold both sign and data keys. A missing key or invalid
                        // JSON throws JSONException, which is caught and leaves msg empty.
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verify(dataOrg, sign, mMode);
                        if (ret) {
                            // 验证通过后，显示支付结果
                            msg = "支付成功！";
                        } else {
                            msg = "支付失败！";

                        }
                    } catch (JSONException e) {

                    }
                }
                else {
                    // 未收到签名信息
                    msg = "支付成功！";
                }
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (payResult.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            // This dialog only reports msg; it does not finish the activity or set a result.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * EventBus calls this on the main thread. The three action checks are separate ifs, so each
     * one is tested for every event.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            // RESULT_OK tells the caller the upgrade is paid, before the screen closes.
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
     * Acts on the current method code. Balance posts the account charge with the pay code and
     * recharge type, WeChat and Alipay return RESULT_OK and finish, and offline does nothing. Each
     * branch first overwrites m_payType with a label; for example, "1" becomes 微信, so a second
     * call matches none of the branches.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            m_payType = "余额";
            postRechargeMobileAccountApi(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), m_total + "", "", m_payCode, m_rechargePayType);
        } else if (m_payType.equals("1")) {
            m_payType = "微信";
            setResult(RESULT_OK);
            this.finish();
        } else if (m_payType.equals("2")) {
            m_payType = "支付宝";
            setResult(RESULT_OK);
            this.finish();
        } else if (m_payType.equals("3")) {
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        // Every {} in the text becomes "". For example, {"data":{},"code":"000"} turns into
        // {"data":"","code":"000"}, so an empty object can be read into a string field.
        result = result.replace("{}", "\"\"");
        try {
            switch (type) {
                //{"data":{"money":"0.00"},"code":"000","msg":"成功"}
                case 219:
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    if (userInfo != null && userInfo.getCode().equals("000")) {
                        // Using the sample reply, money "0.00" gives m_balance 0.0 and shows
                        // 当前余额:¥0.00.
                        m_balance = Double.parseDouble(userInfo.getData().getMoney());
                        recharge_balance_tv.setText("当前余额:¥" + userInfo.getData().getMoney());
                    }
                    break;

                case 217:
                    ReasultBean chargeBean = gson.fromJson(result, ReasultBean.class);
                    if (chargeBean != null && chargeBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, chargeBean.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 289:
                    ReasultBean aliParams = gson.fromJson(result, ReasultBean.class);
                    if (aliParams != null && aliParams.getCode().equals("000")) {
                        // Alipay pays using the reply's data string as its parameters and no
                        // WeChat bean, and on success chargeCallBack returns RESULT_OK for code
                        // "2". A reply with any other code shows nothing.
                        PayImplFactory.getInstance().getPayImpl(PayImplFactory.PAY_TYPE_ALIPAY).onPay(this, aliParams.getData(), null, new PayCallBack() {

                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                            }
                        });
                    }
                    break;
                case 229:
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean != null && bean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                // 支付密码校验
                case 267:
                    // The dialog closes on any parseable reply. Only data equal to 密码正确 continues
                    // to chargeCallBack, which for code "0" posts the balance charge.
                    if (result != null) {
                        String data;
                        try {
                            data = new JSONObject(result).getString("data");
                            dialog.dismiss();
                            if ("密码正确".equals(data)) {
                                chargeCallBack();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 292:
                    ReasultBean transferData = gson.fromJson(result, ReasultBean.class);
                    if (transferData != null && transferData.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, transferData.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;

                case 293: {
                    ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {

                        // Keeps the returned order id. Codes "0" and "1" map to WeChat, "2" to
                        // Alipay, and any other code stays Alipay.
                        m_orderId = reasultBean.getData();
                        int payType = PayImplFactory.PAY_TYPE_ALIPAY;

                        if (m_payType.equals("0")) {
                            payType = PayImplFactory.PAY_TYPE_WEIXIN;
                        } else if (m_payType.equals("1")) {
                            payType = PayImplFactory.PAY_TYPE_WEIXIN;
                        } else if (m_payType.equals("2")) {
                            payType = PayImplFactory.PAY_TYPE_ALIPAY;
                        }
                        LogsUtil.normal("m_orderId=" + m_orderId + ",payType=" + payType + ",m_total" + m_total);

                        WxReasultBean empty = new WxReasultBean();
                        PayImplFactory.getInstance().getPayImpl(payType)
                                .onPay(this, "", empty, new PayCallBack() {

                                    @Override
                                    public void onPaySuccess() {
                                        chargeCallBack();
                                    }
                                });
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }

                    break;
                }
                case 405: {
                    if (result != null) {
                        String data;
                        try {
                            // Shows the reply's data text as a toast. A reply without data only
                            // prints the JSONException.
                            data = new JSONObject(result).getString("data");
                            ToastUtil.DisplayToast(this, "" + data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }

                    break;
                }
                case 294:
                    ReasultBean transferBack = gson.fromJson(result, ReasultBean.class);
                    if (transferBack != null && transferBack.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, transferBack.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(UpgradePaymentActivity.this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to this finished activity and from
        // holding a reference to it.
        super.onDestroy();
        LogsUtil.normal("onDestroy.RESULT_OK");
        EventBus.getDefault().unregister(this);
    }
}
