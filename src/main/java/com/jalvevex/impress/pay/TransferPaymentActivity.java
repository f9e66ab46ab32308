/*
 * Lets the user pay a transfer amount passed in the Intent by balance, WeChat, Alipay or offline,
 * hiding the balance, WeChat and offline rows during setup. The selected method is kept as a
 * string code in m_payType, 0 to 3, which matches the index of each marker in mTextView.
 * Confirming either checks the balance and asks for a pay password, or requests a transfer order
 * from the server. Server replies come back through getResult keyed by a request type, while pay
 * results arrive through onActivityResult, a PayCallBack or EventBus events. chargeCallBack is the
 * shared last step that posts the confirmation matching m_payType, and an EVENT_PAY_SUCCESS event
 * finishes the activity with RESULT_OK.
 */
package com.jalvevex.impress.pay;

import android.app.Activity;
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

public class TransferPaymentActivity extends BaseActivity {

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

    /**
     * Logged-in user loaded in initView; its id and token go with every request, and
     * getBalanceInfo skips its request when this is null.
     */
    private User mUser = null;
    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Selected payment code as text: 0 balance, 1 WeChat, 2 Alipay, 3 offline, equal to the
     * marker's index in mTextView. The default 2 selects Alipay.
     */
    private String m_payType = "2";
    /**
     * Amount to pay from the Intent, 0.0 when the extra is absent; it is compared with m_balance
     * for balance payment and sent as text, e.g. 25.0 is sent as "25.0".
     */
    private Double m_total = 0.00;
    private String m_account = "";
    /**
     * Set only by a successful balance reply; until one arrives it stays 0.0, so balance payment
     * of any positive total is refused.
     */
    private Double m_balance = 0.00;
    /**
     * Markers in pay-code order, filled by initView; while the array is still empty,
     * setPointStatus would mark nothing.
     */
    private TextView[] mTextView = new TextView[]{};
    /**
     * Signature mode handed to verify in onActivityResult.
     */
    private String mMode = "01";
    /**
     * Order id taken from the case 293 reply; chargeCallBack posts it as the Alipay confirmation.
     */
    private String m_orderId = "";

    /**
     * Order matters: inject must come before initView and loadIntent, which use the bound views,
     * and initView must run before getBalanceInfo because it loads mUser. The EventBus
     * registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_payment);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);//时刻监听着
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        loadIntent();
        getBalanceInfo();
    }

    /**
     * mTextView is built in the order 0 to 3 so setPointStatus can use the pay code as an array
     * index; the final call uses the default code 2 and lights the Alipay marker.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        recharge_offline_rl.setVisibility(View.GONE);
        recharge_balance_rl.setVisibility(View.GONE);
        recharge_wx_rl.setVisibility(View.GONE);
        //默认支付宝支付
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        // A missing money extra gives 0.0 and the button reads 需支付:0.0; a missing account extra
        // leaves m_account null, and that value is passed as the account when the transfer order
        // is requested.
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_TRANSFER_MONEY, 0.00);
        m_account = getIntent().getStringExtra(Constant.CONFIG_INTENT_TRANSFER_ACCOUNT);
        Log.i("TTLS", "m_orderCode" + m_orderCode + "m_payCode" + m_payCode + "m_total" + m_total);
        recharge_confirm_btn.setText("需支付:" + m_total);
    }

    private void getBalanceInfo() {

        // A successful balance reply later sets m_balance and the balance label in getResult;
        // without a stored user no request is made and the balance stays 0.0.
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void checkIsHasVoucher() {

    }

    //设置当前支付方式的小圆点
    private void setPointStatus(int cur) {
        // The code is stored even when cur is outside 0 to 3; then no marker turns orange, but
        // confirmPay and chargeCallBack still branch on the stored value.
        m_payType = cur + "";

        // When cur is 0 to 3 exactly one marker turns orange, e.g. cur 1 makes index 1 (WeChat)
        // orange and the other three gray.
        for (int i = 0; i < mTextView.length; i++) {
            if (i == cur) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }

    }

    /**
     * For balance, payment needs m_balance of at least m_total: balance 10.0 against total 12.5
     * shows the shortage toast, while 12.5 against 12.5 opens the password dialog. Offline goes
     * straight to chargeCallBack, and WeChat and Alipay first request a transfer order whose reply
     * is handled in case 293.
     */
    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        if (m_payType.equals("0")) {
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(TransferPaymentActivity.this, "当前余额不足,请充值或选择其他支付方式!");
            } else {
                //余额支付 ---弹出支付密码
                showInputPayPwdDialog(this);
            }
        } else if (m_payType.equals("3")) {
            //线下支付
            chargeCallBack();
        } else {
            //微信支付 -- 支付宝支付 发起获取订单号请求,在回调接口中到PayImplFactory执行pay动作
            postTransferCodeApi(mUser.getmId(), mUser.getmToken(), m_account, m_total + "");
        }
    }

    /**
     * Password dialog shared with getResult, which dismisses it when the password check replies;
     * each call to showInputPayPwdDialog replaces it.
     */
    AlertDialog dialog;

    private void showInputPayPwdDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before the window is changed because AlertDialog installs its own content
        // when first shown, which would replace a layout set earlier.
        dialog.show();

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigns the flags instead of adding to them, so the window keeps only the dim-behind
        // flag.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);

        final TextView cancel_tv = (TextView) view.findViewById(R.id.time_cancel_tv);
        final TextView confirm_tv = (TextView) view.findViewById(R.id.time_confirm_tv);
        final LinearLayout setting_pay_pwd_ll = (LinearLayout) view.findViewById(R.id.setting_pay_pwd_ll);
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
                Log.i("TTLS", "获取密码");
                // The trimmed password is sent for checking and the dialog stays open until the
                // reply; only a reply whose data reads 密码正确 goes on to chargeCallBack.
                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText().toString().trim());
            }
        });

        setting_pay_pwd_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTLS", "跳转到设置界面");
                // Opens the settings screen while the pay dialog stays open behind it.
                jumpToSeetingPayPwd();
            }
        });
    }

    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(TransferPaymentActivity.this, SettingPayPwdActivity.class);
        startActivity(intent);
    }

    // 验证
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    // 余额支付
    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
        // Only changes the selection and its marker; payment starts from confirmPay.
        setPointStatus(0);
    }

    // 微信支付
    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(1);
    }

    // 支付宝支付
    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(2);
    }

    // 线下支付
    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 runs chargeCallBack whatever the result code, before and apart from the
        // result check below.
        if (requestCode == 1) {
            chargeCallBack();
        }

        /** 支付成功时，result_data字段返回签名内容 **/
        if (resultCode == Activity.RESULT_OK && data != null) {
            // msg stays empty when pay_result is none of success, fail or cancel, or when
            // result_data fails to parse, and the dialog then shows no message.
            String msg = "";
            Log.i("TTSS", "BaseActivity.onActivityResult.pay_result=" + data.getExtras().getString("pay_result"));
            /** 支付标识 **/
            String payResult = data.getExtras().getString("pay_result");
            /** 判断pay_result是支付成功、失败或取消 **/
            if (payResult.equalsIgnoreCase("success")) {
                /** 支付成功后，提取签名 **/
                // result_data验签
                if (!data.hasExtra("result_data")) {
                    msg = "支付成功！";
                } else {
                    String result = data.getExtras().getString("result_data");
                    Log.i("TTSS", "BaseActivity.onActivityResult.result_data=" + data.getExtras().getString("result_data"));
                    JSONObject resultJson;
                    try {
                        resultJson = new JSONObject(result);
                        // 支付返回的签名与签名类型
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        // verify's answer alone picks the success or failure text; getString
                        // throws JSONException when sign or data is missing, which skips this and
                        // leaves msg empty.
                        boolean ret = verify(dataOrg, sign, mMode);
                        if (ret) {
                            /** 验证成功 **/
                            msg = "支付成功！";
                        } else {
                            /** 验证失败 **/
                            msg = "支付失败！";
                        }
                    } catch (JSONException e) {

                    }
                }
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (payResult.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }

            // The result dialog only reports the outcome; this branch sends no server request.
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
     * EventBus calls this on the main thread for each posted EventBean, by its method name and the
     * registration in onCreate. The three checks are separate ifs, but an action string can match
     * only one of them. EVENT_PAY_SUCCESS is the same action string that getResult passes to
     * showSuccessDialog.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            // Continues through chargeCallBack, which acts on whatever m_payType is selected when
            // the event arrives.
            chargeCallBack();
        }
        if (bean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            // Shows the event's message and leaves the activity open, so another method can still
            // be chosen.
            DialogUtil.showFailureDialog(this, bean.getMsg());
        }
    }

    private static final int REQUEST_VOUCHER = 100;

    // 充值数据回调处理
    private void chargeCallBack() {
        //余额支付
        if (m_payType.equals("0")) {
            // Routes by m_payType to the step that completes payment: balance posts the transfer
            // with the phone and the total as text, WeChat closes the activity, Alipay posts the
            // stored m_orderId, and offline posts m_orderCode. Any other code does nothing.
            postTransferAccountApi(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), m_total + "", m_account, "");
        } else if (m_payType.equals("1")) {
            //微信支付
            setResult(Activity.RESULT_OK);
            // WeChat sends no confirmation request here; the activity closes right after setting
            // RESULT_OK.
            finish();
        } else if (m_payType.equals("2")) {
            //支付宝支付 拿到回调的ID 提交信息
            postAliPayBackApi(mUser.getmId(), mUser.getmToken(), m_orderId + "", "");
        } else if (m_payType.equals("3")) {
            //线下支付
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogsUtil.normal("onDestroy.RESULT_OK");
        // Unregistering stops EventBus from delivering events to the destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        String info = "";
        String s = "";
        // The progress dialog is closed for every reply type before any parsing.
        closeProcessDialog();
        Gson gson = new Gson();
        // Empty JSON objects become empty strings so Gson can map them to String fields, e.g.
        // {"code":"000","data":{}} becomes {"code":"000","data":""}; every {} in the text is
        // replaced, wherever it appears.
        s = result.replace("{}", "\"\"");

        // Most cases treat code 000 as success; Gson errors and null fields fall to each case's
        // outer catch, which shows 返回内容异常!.
        switch (type) {
            case 267:
                // 支付密码校验
                try {
                    if (s != null) {
                        try {
                            JSONObject object = new JSONObject(s);
                            info = object.getString("data");
                            // The dialog closes for any parsable reply, right or wrong, so a wrong
                            // password ends with no message and the user must confirm again.
                            dialog.dismiss();
                            if ("密码正确".equals(info)) {
                                chargeCallBack();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 219:
                // 余额信息
                try {
                    UserInfo user = gson.fromJson(s, UserInfo.class);
                    if (user != null && user.getCode().equals("000")) {
                        // A money value that is not a number throws here and is caught below,
                        // leaving m_balance and the label as they were.
                        m_balance = Double.parseDouble(user.getData().getMoney());
                        recharge_balance_tv.setText("当前余额:¥" + user.getData().getMoney());
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 217:
                try {
                    ReasultBean r = gson.fromJson(s, ReasultBean.class);
                    if (r != null && r.getCode().equals("000")) {
                        // The server's data text becomes the success message, with the action that
                        // onEventMainThread finishes on.
                        DialogUtil.showSuccessDialog(this, r.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 293:
                // 获取转账订单号后发起支付
                try {
                    ReasultBean r = gson.fromJson(s, ReasultBean.class);
                    if (r != null && r.getCode().equals("000")) {
                        // The order id is kept for the Alipay confirmation that chargeCallBack
                        // posts after payment.
                        m_orderId = r.getData();
                        // Maps the pay code to a factory type: 0 and 1 give WeChat, while 2 and
                        // any other code give Alipay. Coming from confirmPay, only 1 or 2 reach
                        // this point.
                        int payType = PayImplFactory.PAY_TYPE_ALIPAY;
                        if (m_payType.equals("0")) {
                            payType = PayImplFactory.PAY_TYPE_WEIXIN;
                        } else if (m_payType.equals("1")) {
                            payType = PayImplFactory.PAY_TYPE_WEIXIN;
                        } else if (m_payType.equals("2")) {
                            payType = PayImplFactory.PAY_TYPE_ALIPAY;
                        }
                        LogsUtil.normal("m_orderId=" + m_orderId + ",payType=" + payType + ",m_total" + m_total);
                        // Alipay needs its payment parameters first, so payment starts from the
                        // case 289 reply, not here.
                        if (payType == PayImplFactory.PAY_TYPE_ALIPAY) {
                            // 支付宝: 取该转账订单的支付参数 (289)
                            getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), m_orderId);
                        } else {
                            // WeChat starts with an empty string and a newly constructed
                            // WxReasultBean; on success the callback runs chargeCallBack, which
                            // for code 1 finishes with RESULT_OK.
                            WxReasultBean w = new WxReasultBean();
                            PayImplFactory.getInstance().getPayImpl(payType).onPay(this, "", w, new PayCallBack() {
                                @Override
                                public void onPaySuccess() {
                                    chargeCallBack();
                                }
                            });
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 289:
                // 支付宝支付参数
                try {
                    ReasultBean r = gson.fromJson(s, ReasultBean.class);
                    if (r != null && r.getCode().equals("000")) {
                        // The reply's data string goes to the Alipay implementation, and on
                        // success chargeCallBack posts m_orderId. A code other than 000 ends here
                        // with no message.
                        PayImplFactory.getInstance().getPayImpl(PayImplFactory.PAY_TYPE_ALIPAY).onPay(this, r.getData(), null, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                            }
                        });
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 229:
                // 余额转账确认
                try {
                    ReasultBean user = gson.fromJson(s, ReasultBean.class);
                    if (user != null && user.getCode().equals("000")) {
                        // Balance transfer confirmed; it passes the action string that
                        // onEventMainThread finishes on.
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 292:
                try {
                    ReasultBean user = gson.fromJson(s, ReasultBean.class);
                    if (user != null && user.getCode().equals("000")) {
                        // Handled the same way as cases 217 and 294: the server's data text
                        // becomes the success message.
                        DialogUtil.showSuccessDialog(this, user.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 294:
                try {
                    ReasultBean user = gson.fromJson(s, ReasultBean.class);
                    if (user != null && user.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, user.getData(), "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 405:
                try {
                    if (s != null) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Shows the reply's data field as a toast; a missing data field throws
                            // JSONException, which is only logged.
                            info = object.getString("data");
                            ToastUtil.DisplayToast(this, "" + info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }
    }
}
