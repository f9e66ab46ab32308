/*
 * Runs the first password-recovery screen. sendCode requests an SMS code for a valid number, and
 * on success getResult starts a countdown thread that posts each remaining second to a main-thread
 * Handler, which updates and re-enables the code button. registerNext passes the phone and entered
 * code to LoginGetBackPwdTwo without finishing. The isOk flag, shared by sendCode, getResult and
 * the Handler, blocks a second request while one is pending or counting down.
 */
package com.jalvevex.impress.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.jalvevex.impress.bean.WXBean;
import com.jalvevex.impress.util.ContentUtil;
import com.jalvevex.impress.util.MD5Utils;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

/**
 * First step of password recovery: collects phone and SMS code, hands them to LoginGetBackPwdTwo,
 * and closes itself when EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO arrives.
 */
public class LoginGetBackPwdOne extends BaseActivity
{
    @InjectView(R.id.get_back_img_codeEt)
    EditText get_back_img_codeEt;
    @InjectView(R.id.get_backlogin_phoneEt)
    EditText get_backlogin_phoneEt;
    @InjectView(R.id.img_code_show)
    TextView time;
    @InjectView(R.id.get_back_next_Btn)
    Button get_back_next_Btn;
    /**
     * Filled from the input fields on each registerNext click.
     */
    String phone;
    String img_code;
    /**
     * Countdown worker; replaced by a new instance each time a code request succeeds.
     */
    private timeThread thread;
    /**
     * Built in onCreate on the main thread, so its messages are handled there and may touch views.
     */
    private Handler handler;
    String uuid;
    /**
     * Gates code requests: cleared when a request is sent, set again when the countdown reaches 0
     * or a request fails or is refused (the button stays disabled while a countdown runs).
     */
    private boolean isOk = true;
    private Boolean isFromReport = false;
    // 首先在您的Activity中添加如下成员变量
    public static Tencent mTencent;
    // 这里需要将appId换取为你自己的ID即可
    public static String mAppid = "YOUR_QQ_APP_ID";
    private static Intent mPrizeIntent = null;
    User mUser = null;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_get_pwd_from_code_one);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        this.initBaseView();
        String title = this.getResources().getString(R.string.login_getback_pwd);
        this.setBaseTitle(title, 0);
        this.initBackButton(R.id.top_back_iv);
        this.setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        initView();
        initLisener();
        // Created after ButterKnife.inject, so time is already bound when messages arrive.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // arg1 holds the seconds left: 30 down to 1 keeps the button disabled and shows
                // the count, while 0 re-enables it and sets isOk so a new request is allowed.
                int last_time = msg.arg1;
                if (last_time > 0)
                {
                    time.setEnabled(false);
                    time.setText(last_time + "秒后重发");
                    time.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
                } else
                {
                    isOk = true;
                    time.setEnabled(true);
                    time.setText("重新获取");
                    time.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
                }
            }
        };
    }

    private void initView()
    {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent()
    {
        isFromReport = this.getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }

    private void initLisener()
    {
        get_back_img_codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Only switches the next button's background on gaining focus; losing focus does
                // not restore it.
                if (hasFocus)
                {
                    get_back_next_Btn.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_orange));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        this.closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.get_back_next_Btn)
    public void registerNext()
    {
        phone = get_backlogin_phoneEt.getText().toString();
        img_code = get_back_img_codeEt.getText().toString();
        // A length-only check, unlike sendCode, which uses MD5Utils.isMobileNO; an 11-character
        // entry with a non-empty code goes on to step two.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11)
        {
            if (TextUtils.isEmpty(img_code))
            {
                ToastUtil.DisplayToast(this, "请输入短信验证码!");
            } else
            {
                Intent intent = new Intent(this, LoginGetBackPwdTwo.class);
                intent.putExtra(Constant.CONFIG_INENT_PHONE, phone);
                intent.putExtra(Constant.CONFIG_INENT_IMG_CODE, img_code);
                // This screen stays open underneath and finishes on the success event in
                // onEventMainThread.
                this.startActivity(intent);
            }
        } else
        {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    @OnClick(R.id.img_code_show)
    public void sendCode()
    {
        String phoneNumber = this.get_backlogin_phoneEt.getText().toString();
        if (MD5Utils.isMobileNO(phoneNumber))
        {
            // While isOk is false a tap does nothing, so repeated taps during a pending request or
            // countdown send no extra requests.
            if (isOk)
            {
                // Cleared before the call so a second tap cannot get through before the reply;
                // getResult sets it back on failure.
                isOk = false;
                getPhoneCodeAPI(phoneNumber, "GTE_BACK_PWD");
            }
        } else
        {
            ContentUtil.makeToast(this, "请输入正确格式的手机号码");
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name, and the registration
     * in onCreate keeps this screen listening while step two is in front.
     */
    public void onEventMainThread(EventBean bean)
    {
        if (bean.getAction().equals("EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO"))
        {
            //设置密码成功
            this.finish();

        }
    }

    @Override
    public void getResult(String result, int type)
    {
        super.getResult(result, type);
        Log.i("TTSS", "LoginActivityByPwd.getResult=" + result + ",type=" + type);
        this.closeProcessDialog();
        if (type == 200)
        {
            Gson gson = new Gson();
            WXBean data = gson.fromJson(result, WXBean.class);
            if (data != null)
            {

            } else
            {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == Constant.API_GET_PHONE_CODE_SUCCESS)
        {
            Gson gson = new Gson();
            CodeBean data = gson.fromJson(result, CodeBean.class);
            if (data != null)
            {
                // Only code "000" starts the countdown; any other code or an unparsable reply sets
                // isOk back right away so the user can retry.
                if (data.getCode().equals("000"))
                {
                    ToastUtil.DisplayToast(this, "验证码发送成功!");
                    thread = null;
                    // A fresh thread is needed because a Thread can be started only once.
                    thread = new timeThread();
                    thread.start();
                } else
                {
                    isOk = true;
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else
            {
                isOk = true;
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == 405)
        {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            if (data != null)
            {
                // For code "999" the server's data text is shown as the toast.
                if (data.getCode().equals("999"))
                {
                    ToastUtil.DisplayToast(this, data.getData());
                    isOk = true;
                } else
                {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else
            {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        // Runs after the branches above, so for types 404 and 405 isOk is reset whatever the
        // parsed code was; for example, a 405 reply with code "123" still allows a new request.
        if (type == 404 || type == 405)
        {
            isOk = true;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with register in onCreate so EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 30S 倒计时
     */
    private class timeThread extends Thread
    {
        @Override
        public void run()
        {
            // Sends 31 messages, 30 down to 0, one second apart, so the button re-enables about 30
            // seconds after the first message.
            for (int i = 30; i >= 0; i--)
            {
                try
                {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i; //last_time
                    handler.sendMessage(msg);
                    Thread.sleep(1000L);
                } catch (InterruptedException e)
                {
                    // An interrupt only cuts one sleep short; the loop keeps counting.
                    e.printStackTrace();
                }
            }
        }
    }
}
