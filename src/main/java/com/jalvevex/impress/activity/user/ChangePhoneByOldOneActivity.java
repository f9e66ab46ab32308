/*
 * First step of changing the account phone: the user proves they own the stored number with an SMS
 * code, then moves on to ChangePhoneByOldTwoActivity. initView loads the saved User and shows its
 * phone. getCheckCode requests a "CHECK_OLD_MOBILE" code for that number, with isOk blocking
 * repeat requests. On a "000" reply, getResult starts a timeThread that posts a 120-to-0 countdown
 * to handler, and handler redraws check_codeTv and reopens isOk at zero. login submits the typed
 * code with the user's id, token and phone, and an EventBus action finishes the screen.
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
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 
 * 通过旧手机号修改新手机
 * 
 */
public class ChangePhoneByOldOneActivity extends BaseActivity {

    /**
     * Shows the stored phone written by initView, so getCheckCode and login do not read its text.
     */
    @InjectView(R.id.login_img_codeEt)
    TextView login_img_codeEt;

    // 获取验证码按钮
    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;

    // 验证码
    @InjectView(R.id.login_codeEt)
    EditText login_codeEt;

    /**
     * Read once in initView; getCheckCode sends the code to this value.
     */
    String userPhone;

    /**
     * Request gate: cleared when a code request is sent, and set again when the countdown reaches
     * 0 or a type-405 reply carries code "999". While it is false, taps on check_codeTv do
     * nothing.
     */
    private Boolean isOk = true;

    /**
     * Built in onCreate with no Looper argument, so it runs on the main thread and may touch
     * check_codeTv for timeThread.
     */
    private Handler handler;

    /**
     * Holds the latest countdown thread; each "000" code reply creates and starts a new one.
     */
    private timeThread thread;

    /**
     * Loaded in initView; login reads its id, token and phone.
     */
    User mUser = null;

    /*************************************************
     * 一.第一步:Back的事件 二.第二步:onCreate的事件
     *************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_by_old_one);
        ButterKnife.inject(this);
        initBaseView();
        String title = getResources().getString(R.string.change_phone_by_old);
        setBaseTitle(title,0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registration lets onEventMainThread receive EventBean posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();

        // 获取验证码Handler
        handler = new Handler() {
            // arg1 is the seconds left. For 120, the button is disabled and shows "120秒后重发". At 0
            // it is re-enabled, shows "重新获取" and reopens isOk.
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
        // 获取验证码时用到的手机号和修改手机号成功之前保存的手机号
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        userPhone = mUser.getmPhone();
        login_img_codeEt.setText(userPhone);
    }

    /*************************************************
     * 三.第三步:所有事件的监听放在这里
     *************************************************/
    @OnClick(R.id.next_Btn)
    public void login() {
        String code = login_codeEt.getText().toString();
        // An empty code only shows a toast; no request is made and no dialog opens.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.DisplayToast(this, "请输入短信验证码!");
        } else {
            // Sends the stored phone with the action string "validateCode"; getResult closes the
            // dialog shown next.
            postChangePhoneValidateCodeAPI(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), code, "validateCode");
            showProcessDialog();
        }
    }

    /***
     * 获取验证码
     */
    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        String telephone = userPhone;
        // Only a non-empty, exactly 11-character number passes. A 10-character stored number shows
        // the toast on every tap.
        if (!TextUtils.isEmpty(telephone) && telephone.length() == 11) {
            if (isOk) {
                isOk = false;
                // 更换旧手机号就CHECK_OLD_MOBILE
                getPhoneCodeAPI(telephone, "CHECK_OLD_MOBILE");
            }
        } else {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    /*************************************************
     * 四.第四步:所有回调的事件放在这里面
     *************************************************/
    public void onEventMainThread(EventBean bean) {
        // ChangePhoneByOldTwoActivity reacts to the same action and passes this string to
        // DialogUtil.showSuccessDialog.
        if (bean.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void getResult(String result, int type) {
        // The progress dialog is closed for every result type before the type is checked.
        super.getResult(result, type);
        closeProcessDialog();
        // 获取手机验证码接口回调
        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            CodeBean data = gson.fromJson(result, CodeBean.class);
            // A "000" code shows a toast and starts a fresh countdown. Anything else, including a
            // null parse, shows the parse-error toast and leaves isOk unchanged.
            if (data != null && data.getCode().equals("000")) {
                ToastUtil.DisplayToast(this, "验证码发送成功!");
                thread = null;
                thread = new timeThread();
                thread.start();
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

        // 提交旧的手机验证码回调
        if (type == 201) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            // Any parsed body, whatever its code, opens the next step; this screen stays open
            // until the finishing event arrives.
            if (data != null) {
                Intent intent = new Intent(this, ChangePhoneByOldTwoActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // 获取验证码失败的回调
        if (type == 405) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            // Only code "999" shows the server's data text and reopens isOk so the user can ask
            // again.
            if (data != null && data.getCode().equals("999")) {
                ToastUtil.DisplayToast(this, data.getData());
                isOk = true;
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /*************************************************
     * 自定义内部类
     *************************************************/
    private class timeThread extends Thread {

        public void run() {
            // Counts 120 down to 0 inclusive: 121 messages about one second apart, the last of
            // which re-enables the button.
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
}
