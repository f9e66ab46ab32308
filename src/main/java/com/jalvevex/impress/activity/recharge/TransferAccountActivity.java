/*
 * Lets the user start a balance transfer: they enter an amount and a target account, can pick the
 * account from a paged history list, and can request an SMS code for the stored phone. The confirm
 * button checks the input and opens TransferPaymentActivity. A RESULT_OK from that screen, or an
 * EventBus event, closes this screen with RESULT_OK. Server replies arrive in getResult keyed by
 * type, which updates the list, starts the 30-second code countdown or re-enables the code button.
 * The countdown runs on timeThread and reaches the UI only through handler.
 */
package com.jalvevex.impress.activity.recharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.user.SettingPayPwdActivity;
import com.jalvevex.impress.adpter.IntegralBillLvAdapter;
import com.jalvevex.impress.bean.CodeBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.IntegralBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.TransferPaymentActivity;
import com.jalvevex.impress.selfview.PasswordInputView;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.MD5;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.jalvevex.impress.activity.recharge
 * @Description:账户转账界面
 */
public class TransferAccountActivity extends BaseActivity {
    @InjectView(R.id.money_et)
    EditText money_et;
    @InjectView(R.id.name_et)
    EditText name_et;
    @InjectView(R.id.account_et)
    EditText account_et;
    @InjectView(R.id.login_codeEt)
    EditText login_codeEt;
    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;
    /**
     * Guards the code request: it becomes false on tap and turns true again when the countdown
     * reaches 0 or the request fails.
     */
    private Boolean isOk = true;
    /**
     * A new thread is started after each successful code send; it counts down through handler.
     */
    private timeThread thread;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and can change
     * check_codeTv.
     */
    private Handler handler;
    /**
     * Pay-password dialog; only showInputPayPwdDialog sets it, and a type 267 reply dismisses it.
     */
    AlertDialog dialog;
    private User mUser;
    IntegralBillLvAdapter mIntegralBillLvAdapter;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Estimated record count for paging, which getResult sets from the size of the last page.
     */
    private int mTotalRecord = 0;
    @InjectView(R.id.base_plv)
    PullToRefreshListView base_plv;
    /**
     * Phone number that getCheckCode sends the code to; onCreate copies it from mUser.
     */
    String telephone;
    private List<IntegralBean.DataEntity> dataEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer_accounts);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        initBaseView();
        String title = getResources().getText(R.string.balance_transfer_accounts).toString();
        setBaseTitle(title + "", 0);
        initBackButton(R.id.top_back_iv);
        // initView must run first, because refresh and the telephone line below both read mUser.
        initView();
        loadIntent();
        initAdapter();
        initLisener();
        refresh();
        telephone = mUser.getmPhone();

        // The handler is made after refresh but before any code request can start timeThread,
        // which uses it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int num = msg.arg1;
                // Values arrive from 30 down to 0. Only 0 re-enables the button and sets isOk back
                // to true.
                if (num > 0) {
                    // Example: msg.arg1 of 12 shows "12秒后重发" and keeps the button disabled.
                    check_codeTv.setEnabled(false);
                    check_codeTv.setText(num + "秒后重发");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
                } else {
                    isOk = true;
                    check_codeTv.setEnabled(true);
                    check_codeTv.setText("重新获取");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
                }
            }

        };
    }
    private void initAdapter() {
        mIntegralBillLvAdapter = new IntegralBillLvAdapter(this, dataEntities);
        mIntegralBillLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                IntegralBean.DataEntity datasEntity = (IntegralBean.DataEntity) mIntegralBillLvAdapter.getItem(postion);
                // Tapping a history row only copies its mobile into account_et; no other screen
                // opens.
                account_et.setText(datasEntity.getMobile());
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });

        base_plv.setAdapter(mIntegralBillLvAdapter);

    }

    private void initLisener() {
        // Pull-down calls refresh and pull-up calls loadMore, the same as on the bill list screen.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // More rows are requested only while the row count is below mTotalRecord. Otherwise the
        // indicator closes after 200 ms, because no reply will close it.
        if (mIntegralBillLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");
        } else {
            ToastUtil.DisplayToast(TransferAccountActivity.this, "无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 刷新操作
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Rows are cleared before page 1 is requested, so the reply fills an empty list.
        mIntegralBillLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");
    }
    private void loadIntent() {
        // IntegralBillListActivity passes either the mobile from a tapped bill or an empty string
        // for a fresh transfer.
        String mobile = getIntent().getStringExtra(Constant.CONFIG_INTENT_MOBILE_ID);
        account_et.setText(mobile);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        // Only an 11-character phone is accepted. isOk turns false before the request is sent, so
        // further taps do nothing until the countdown ends or the request fails.
        if (!TextUtils.isEmpty(telephone) && telephone.length() == 11) {
            if (isOk) {
                isOk = false;
                getPhoneCodeAPI(telephone, "TRANSFER_ACCOUNTS");
            }
        } else {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void rechargesubmitbtn() {
        String money = money_et.getEditableText().toString().trim();
        String account = account_et.getEditableText().toString().trim();
        String login_code = login_codeEt.getText().toString();
        // The checks run in order: an empty amount is reported before an empty account, and each
        // tap shows at most one toast.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入金额");
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
        } else {
            double total;
            try {
                // Example: "12.5" becomes 12.5, and any text Double accepts, such as "1e3", also
                // passes, here as 1000.0.
                total = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // Text such as "." is no amount.
                ToastUtil.DisplayToast(this, "请输入正确的金额");
                return;
            }
            Intent intent = new Intent(TransferAccountActivity.this, TransferPaymentActivity.class);
            // The amount is sent as a double extra and the account as the trimmed text.
            intent.putExtra(Constant.CONFIG_INTENT_TRANSFER_MONEY, total);
            intent.putExtra(Constant.CONFIG_INTENT_TRANSFER_ACCOUNT, account);
            // Request code 133 links this launch to the check in onActivityResult.
            startActivityForResult(intent, 133);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转账成功后关闭转账界面
        if (requestCode == 133 && resultCode == RESULT_OK) {
            // RESULT_OK is passed back to this screen's own caller before the screen finishes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 显示输入支付密码的对话框
     *
     * @param context
     */
    private void showInputPayPwdDialog(Context context) {
        // The dialog is shown before its window is changed, and setContentView then replaces the
        // default dialog content with layout_pay_pwd.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the whole flags field with FLAG_DIM_BEHIND, so any other window flags are
        // cleared.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);
        // These views belong to the inflated layout, so they are looked up on view and not on the
        // activity.
        TextView cancel_tv = (TextView) view.findViewById(R.id.time_cancel_tv);
        TextView confirm_tv = (TextView) view.findViewById(R.id.time_confirm_tv);
        LinearLayout setting_pay_pwd_ll = (LinearLayout) view.findViewById(R.id.setting_pay_pwd_ll);
        PasswordInputView payPwd=(PasswordInputView) view.findViewById(R.id.passwordInputView);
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
                // The trimmed password is sent only as its MD5 digest, together with the user id
                // and token.
                postPayPwdAPI(mUser.getmId(),mUser.getmToken(),MD5.getDigest(payPwd.getEditableText().toString().trim()));

            }
        });
        setting_pay_pwd_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay-password settings screen and leaves the dialog open.
                Log.i("TTLS", "跳转到设置界面");
                jumpToSeetingPayPwd();
            }
        });


    }

    /**
     * 跳转到设置密码界面
     */
    private void jumpToSeetingPayPwd() {
        Intent intent = new Intent(TransferAccountActivity.this, SettingPayPwdActivity.class);
        startActivity(intent);
    }
    /**
     * EventBus calls this on the main thread for each posted EventBean. The two actions are
     * checked separately, and the first one only reports an empty amount or account.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("CONFIRM_TRANSFRER_ACCOUNT")) {
            String money = money_et.getEditableText().toString().trim();
            String account = account_et.getEditableText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.DisplayToast(this, "请输入金额");
            } else if (TextUtils.isEmpty(account)) {
                ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
            }
        }
        if(bean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")){
            // Closes this screen with RESULT_OK, the same outcome as a successful payment result.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void goToTransferAccount() {
        // Reports the first empty field of amount and account; when both are filled it does
        // nothing more.
        String money = money_et.getEditableText().toString().trim();
        String account = account_et.getEditableText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入金额");
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
        }
    }

    @Override
    public void getResult(String result, int type) {
        // This runs for every reply, so the pull indicator and progress dialog close whatever the
        // type.
        base_plv.onRefreshComplete();
        closeProcessDialog();
        // Type 267: if the reply parses and has a "data" key, the password is logged as correct,
        // goToTransferAccount runs and the pay dialog is dismissed. A missing key throws
        // JSONException and the dialog stays open.
        if (type == 267) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String dataString = jsonObject.getString("data");
                    LogsUtil.normal("支付密码正确");
                    goToTransferAccount();
                    dialog.dismiss();
                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // Reply code "000" shows the sent toast and starts a new timeThread for the 30-second
        // countdown. Any other code, or an empty parse, sets isOk back to true so the user can tap
        // again.
        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            CodeBean data = gson.fromJson(result, CodeBean.class);
            if (data != null && data.getCode().equals("000")) {
                ToastUtil.DisplayToast(this, "验证码发送成功!");
                thread = null;
                thread = new timeThread();
                thread.start();
            } else {
                isOk = true;
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }
        if (type == 201) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String dataString = jsonObject.getString("data");
                    // The event name given here is the one onEventMainThread answers by finishing
                    // with RESULT_OK.
                    DialogUtil.showRechargeSuccessDialog(this, dataString, "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO");


                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == 295) {
            try {
                Gson gson = new Gson();
                IntegralBean data = gson.fromJson(result, IntegralBean.class);
                if (data != null) {
                    // Example with mSize 10: a full page of 10 sets mTotalRecord to the count + 1,
                    // so one more pull-up is allowed. A page of 3 sets it to exactly the count, so
                    // the next pull-up reports no more data.
                    mIntegralBillLvAdapter.addAll(data.getData());
                    // The reply holds no total: a full page means the next one may hold more.
                    mTotalRecord = mIntegralBillLvAdapter.getCount() + (data.getData().size() < mSize ? 0 : 1);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the list keeps its rows.
                e.printStackTrace();
            }
        }
        if (type == 404 || type == 405) {
            // A failed code request may be sent again.
            isOk = true;
        }
        if (type == 405) {
            // Type 405 also shows the reply's "data" text in a failure dialog; if the key is
            // missing, only a debug toast appears.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String dataString = jsonObject.getString("data");
                    DialogUtil.showFailureDialog(this,dataString);
                } catch (JSONException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    private class timeThread extends Thread {
        @Override
        public void run() {
            // Sends 31 values, from 30 down to 0, one second apart, so the button stays disabled
            // for about 30 seconds. Messages go through handler because views may only be changed
            // on the main thread.
            for (int i = 30; i >= 0; i--) {
                try {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
        protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
