/*
 * Second step of changing the account phone: the user types a new number, gets a "BIND_MOBILE" SMS
 * code sent to it, and submits the number with the code. The countdown works as in step one: a
 * "000" reply starts a timeThread, the thread posts 120-to-0 messages to handler, and handler
 * updates check_codeTv and reopens isOk at zero. A type-201 reply hands the server text and the
 * action "EVENT_SET_PAY_PWD_SUCCESS" to DialogUtil.showSuccessDialog. When that action arrives on
 * EventBus, this screen finishes, as the first step does.
 */
package com.jalvevex.impress.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.CodeBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 
 * 通过旧手机直接修改新手机
 * 
 */
public class ChangePhoneByOldTwoActivity extends BaseActivity {

    // 修改手机号
    @InjectView(R.id.login_phoneEt)
    EditText login_phoneEt;

    // 获取验证码按钮
    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;

    // 验证码
    @InjectView(R.id.login_codeEt)
    EditText login_codeEt;

    String img_code;

    /**
     * Created on the main thread in onCreate, so countdown updates to check_codeTv run there.
     */
    private Handler handler;

    /**
     * Cleared when a code request is sent; reopened at countdown zero or by a "999" reply to type
     * 405.
     */
    private Boolean isOk = true;

    private Boolean isFromReport = false;

    /**
     * Replaced by a new countdown thread on each "000" code reply.
     */
    private timeThread thread;

    /**
     * Supplies only the id and token for login; the new phone comes from login_phoneEt.
     */
    User mUser = null;

    String uuid;

    /*************************************************
     * 一.第一步:Back的事件 二.第二步:onCreate的事件
     *************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_by_old_two);
        ButterKnife.inject(this);
        initBaseView();
        String title = getResources().getString(R.string.change_phone_by_old);
        setBaseTitle(title,0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Lets onEventMainThread receive EventBean posts until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        // 获取验证码Handler
        handler = new Handler() {
            // Example: arg1 = 45 disables the button with "45秒后重发"; arg1 = 0 restores it as
            // "重新获取".
            public void handleMessage(Message msg) {
                int num = msg.arg1;
                if (num > 0) {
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

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /*************************************************
     * 三.第三步:所有事件的监听放在这里
     *************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes any progress dialog whenever a started activity returns, before the base class
        // handles the result.
        closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /****
     * 提交新手机号
     */
    @OnClick(R.id.login_Btn)
    public void login() {
        String phone = login_phoneEt.getText().toString();
        String code = login_codeEt.getText().toString();
        // The phone is checked before the code. A 10-digit number with an empty code therefore
        // shows the phone toast, not the code toast.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.DisplayToast(this, "请输入短信验证码!");
            } else {
                // Submits the number typed at submit time with the action string "mobile";
                // getResult closes the dialog opened next.
                postChangePhoneValidateCodeAPI(mUser.getmId(), mUser.getmToken(), phone, code, "mobile");
                showProcessDialog();
            }
        } else {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    /***
     * 获取验证码
     */
    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        // Re-read on each tap, so the code goes to whatever number is typed at that moment.
        String telephone = login_phoneEt.getText().toString();
        if (!TextUtils.isEmpty(telephone) && telephone.length() == 11) {
            // Blocks a second request until the countdown ends or a "999" reply reopens the gate.
            if (isOk) {
                isOk = false;
                // 绑定手机号就BIND_MOBILE
                getPhoneCodeAPI(telephone, "BIND_MOBILE");
            }
        } else {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    /*************************************************
     * 四.第四步:所有回调的事件放在这里面
     *************************************************/
    public void onEventMainThread(EventBean bean) {
        // Matches the action passed to DialogUtil.showSuccessDialog after a type-201 reply.
        if (bean.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void getResult(String result, int type) {
        // The dialog is closed for every result type before the three separate type checks run.
        super.getResult(result, type);
        closeProcessDialog();
        // 获取手机验证码接口回调

        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            CodeBean data = gson.fromJson(result, CodeBean.class);
            // A "000" code starts a new countdown. Any other code or a null parse shows the
            // parse-error toast and leaves isOk as it is.
            if (data != null && data.getCode().equals("000")) {
                ToastUtil.DisplayToast(this, "验证码发送成功!");
                thread = null;
                thread = new timeThread();
                thread.start();
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

        // 提交新手机号回调
        if (type == 201) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            // A parsed body of any code goes to the success dialog with its data text.
            if (data != null) {
                DialogUtil.showSuccessDialog(this, data.getData(), "EVENT_SET_PAY_PWD_SUCCESS");
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // 获取验证码失败的回调
        if (type == 405) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            // Only "999" shows the server message and lets the user request again.
            if (data != null && data.getCode().equals("999")) {
                ToastUtil.DisplayToast(this, data.getData());
                isOk = true;
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    /*************************************************
     * 自定义内部类
     *************************************************/
    private class timeThread extends Thread {

        public void run() {
            // 121 ticks from 120 to 0, one second apart; the final 0 re-enables check_codeTv.
            int i = 120;
            while (i >= 0) {
                try {
                    Message msg = handler.obtainMessage();// 获取一个Message
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    Thread.sleep(1000); // sleep 1000ms
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i--;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
