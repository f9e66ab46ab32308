/*
 * Signs a user in with phone number and password. login checks the inputs, calls
 * postPasswordLoginAPI and shows a progress dialog, which getResult, onActivityResult and
 * onEventMainThread each close. When getResult gets type 286 with code "000", it stores the user
 * and a logged-in flag. jumpToMain then posts a refresh event unless the launch extra marked a
 * company-info login, sets result 136 and finishes. The EventBus registration in onCreate is
 * paired with unregister in onDestroy.
 */
package com.jalvevex.impress.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserBean;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.NetWorkUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import de.greenrobot.event.EventBus;

/**
 * 手机号 + 密码登录界面
 */
public class LoginByPwdActivity extends BaseActivity
{

    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;
    @InjectView(R.id.login_phoneEt)
    EditText login_phoneEt;
    @InjectView(R.id.login_pwdEt)
    EditText login_pwdEt;

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    private Boolean isOk = true;
    private Boolean isFromReport = false;
    private boolean isLoginSuccess = false;
    /**
     * Read from the launch intent; the value 1 suppresses the refresh event in jumpToMain.
     */
    private int companyInfoLogin;

    // 首先在您的Activity中添加如下成员变量
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    public static Tencent mTencent;
    // 这里需要将appId换取为你自己的ID即可
    public static String mAppid = "YOUR_QQ_APP_ID";
    private static final int SUCCESS_REQUESTCODE = 2;
    private static Intent mPrizeIntent = null;

    /**
     * 是否是服务器端操作
     */
    private static boolean isServerSideLogin = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login_by_pwd);
        // Views must be injected after setContentView and before anything touches the bound
        // fields.
        ButterKnife.inject(this);
        this.initBaseView();
        String title = getResources().getString(R.string.user_login);
        this.setBaseTitle(title, 0);
        this.initBackButton(R.id.top_back_iv);
        this.setTranslucentStatus(R.color.top_bar_bg);
        //接收微信登录回调事件
        EventBus.getDefault().register(this);
        loadIntent();
        if (this.getIntent() != null)
            mPrizeIntent = this.getIntent();
        // Only shows a dialog; the screen still opens and login can still be tried without a
        // connection.
        if (!NetWorkUtil.isNetWorkConnected(this))
            DialogUtil.showNetWorkDialog(this);
    }

    private void loadIntent()
    {
        // Defaults to 0 when the extra is missing, which lets jumpToMain post the refresh event.
        this.companyInfoLogin = this.getIntent().getIntExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
        isFromReport = this.getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        this.closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The phone is accepted only if it is non-empty and exactly 11 characters: "13800000000"
     * passes, and a 10-character entry gets the phone toast. The password is only checked for
     * emptiness.
     */
    @OnClick(R.id.login_Btn)
    public void login()
    {
        String phoneNumber = login_phoneEt.getText().toString();
        String pwd = login_pwdEt.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11)
        {
            if (TextUtils.isEmpty(pwd))
            {
                ToastUtil.DisplayToast(this, "填写信息不能为空!");
            } else
            {
                postPasswordLoginAPI(phoneNumber,pwd);
                // Shown after the request is issued; the closeProcessDialog calls elsewhere in
                // this class dismiss it.
                this.showProcessDialog();
            }

        } else
        {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }




    private void jumpToMain(boolean loginType, String phone)
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constant.CONFIG_IS_LOGIN, loginType);
        intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, phone);
        if (isFromReport && loginType)
            intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, isFromReport);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * 微信接口返回
     *
     * @param bean
     */
    public void onEventMainThread(EventBean bean)
    {
        // Any event closes the dialog, not just the sign-in results checked below.
        closeProcessDialog();
        if (bean.getAction().equals("WXENTRY_END"))
        {
        }
        if (bean.getAction().equals("WXENTRY_CANCEL"))
        {
            ToastUtil.DisplayToast(this, "登录取消!");
        }
        if (bean.getAction().equals("WXENTRY_REFUSE"))
        {
            ToastUtil.DisplayToast(this, "登录拒绝!");
        }
    }


    /**
     * 登录成功后通知刷新并返回
     */
    private void jumpToMain()
    {
        Log.i("TTLL", "companyInfoLogin" + companyInfoLogin);
        // Example: launched without the flag extra, companyInfoLogin is 0, so EVENT_REFRESH_UI
        // goes out to EventBus subscribers before result code 136 is set and the screen closes.
        if (companyInfoLogin != 1)
        {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        }
        this.setResult(136);
        this.finish();
    }


    @Override
    public void getResult(String result, int type)
    {
        // Calls the base handler first, then closes the dialog for every type, though only type
        // 286 is parsed here.
        super.getResult(result, type);
        Log.i("TTSS", "LoginActivity.getResult,type=" + type);
        this.closeProcessDialog();
        if (type == 286)
        {
            Log.i("TTSS", "LoginActivity.getResult=--type->>" + type);
            Gson gson = new Gson();
            // Gson returns null for empty input, which falls to the else branch and its toast.
            UserBean data = gson.fromJson(result, UserBean.class);
            if (data != null)
            {
                if (data.getCode().equals("000"))
                {

                    //保存信息

                    User user = new User(data.getData().getUser_id() + "", data.getData().getMobile(),
                            "", data.getData().getNickname(),
                            "message", data.getData().getAvatar(), data.getData()
                            .getToken(), "code", "", "", data.getData().getFreight());
                    // The user saved here carries the reply's id as text, mobile, nickname,
                    // avatar, token and freight, with fixed strings in the remaining slots.
                    SharePreferenceUtils.getInstance(this).saveUser(user);
                    PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, true);
                    Log.i("TTLS", "登录成功-》PreferenceUtil");
                    // Storage comes before jumpToMain, so the user and login flag are written
                    // before the refresh event is posted and the screen finishes.
                    jumpToMain();
                } else
                {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else
            {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
