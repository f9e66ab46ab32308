/*
 * Runs the login screen: phone-and-password login, SMS code requests with a 30-second resend
 * countdown, a remember-password toggle, and entry points for WeChat and QQ sign-in. Click
 * handlers check the input and fire requests such as postPasswordLoginAPI and getPhoneCodeAPI.
 * Replies come back through getResult, keyed by a type code. getResult parses them with Gson and,
 * on a successful login reply, saves the user and the login flag to preferences and opens
 * MainActivity. isOk gates code requests across getCheckCode, getResult and the countdown handler.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.jalvevex.impress.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.bean.CodeBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserBean;
import com.jalvevex.impress.bean.UserSettingBean;
import com.jalvevex.impress.bean.WXBean;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.NetWorkUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so the WeChat API can deliver its callbacks through onReq and
 * onResp.
 */
public class LoginActivity extends BaseActivity implements IWXAPIEventHandler {

	@InjectView(R.id.check_codeTv)
	TextView check_codeTv;
	@InjectView(R.id.login_phoneEt)
	EditText login_phoneEt;
	@InjectView(R.id.login_codeEt)
	EditText login_codeEt;
	@InjectView(R.id.login_passwordEt)
	EditText login_passwordEt;
	@InjectView(R.id.login_remember_pwd_ll)
	LinearLayout login_remember_pwd_ll;
	@InjectView(R.id.login_remember_pwd)
	ImageView login_remember_pwd;

	/**
	 * Created in initWXViews during onCreate; loginByWx and onNewIntent use it without a null
	 * check.
	 */
	private IWXAPI api;
	private String mPhone;
	private String mPwd;
	private timeThread thread;
	/**
	 * True when a new verification code may be requested. getCheckCode clears it before sending.
	 * It is set back when the countdown reaches 0, when the send reply is not a success, or on
	 * reply types 404 and 405.
	 */
	private Boolean isOk = true;
	private Handler handler;
	/**
	 * Read from the intent in loadIntent. jumpToMain(boolean, String) forwards it only when
	 * loginType is true.
	 */
	private Boolean isFromReport = false;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

	// Counts down from 30 seconds before the verification code can be requested again
	private class timeThread extends Thread {
		@Override
		public void run() {
			// Sends 31 messages, from i = 30 down to 0, one second apart. An interrupt only cuts
			// that second's sleep short, and the loop goes on.
			for (int i = 30; i >= 0; i--) {
				try {
					// Messages go through handler, which was created on the main thread in
					// onCreate, so the view updates run on the UI thread rather than on this
					// worker thread.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must follow setContentView so the views exist to bind.
		ButterKnife.inject(this);
		initBaseView();
		String title = getResources().getString(R.string.user_login);
		setBaseTitle(title, 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		EventBus.getDefault().register(this);
		initWXViews();
		initQQViews();
		// loadIntent writes into the injected views, so it has to run after ButterKnife.inject.
		loadIntent();
		if (getIntent() != null) {
			mPrizeIntent = getIntent();
		}
		// A Handler made without a Looper argument binds to the calling thread's looper, here the
		// main thread.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				int num = msg.arg1;
				// Example: arg1 = 12 gives a disabled button that shows 12 seconds left, on the
				// countdown background. arg1 = 0 sets isOk and enables the button again.
				if (num > 0) {
					check_codeTv.setEnabled(false);
					check_codeTv.setText(num + "秒后重发");
					check_codeTv
							.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					check_codeTv.setEnabled(true);
					check_codeTv.setText("重新获取");
					check_codeTv
							.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
				}
			}
		};
		if (!NetWorkUtil.isNetWorkConnected(LoginActivity.this)) {
			DialogUtil.showNetWorkDialog(LoginActivity.this);
		}
		// When the saved login flag is set, jumpToMain(true, "") starts MainActivity and finishes
		// this one, so the form is skipped.
		if (PreferenceUtil.getBooleanSharePreference(this,
				Constant.CONFIG_IS_LOGIN, false)) {
			jumpToMain(true, "");
		}
	}

	boolean isRememberPwd = false;
	private int companyInfoLogin;

	/**
	 * Restores remembered credentials into the form and keeps isRememberPwd and the checkbox image
	 * in step with the saved setting. A missing setting counts as not remembered and clears both
	 * fields. It then reads the login flag and the report flag from the starting intent, which
	 * default to 0 and false.
	 */
	private void loadIntent() {
		UserSettingBean mUser = SharePreferenceUtils.getInstance(this).getUserSetting();
		boolean hasRemmberPwd = false;
		if (null != mUser) {
			hasRemmberPwd = mUser.isRememberPwd();
			Log.i("TTLLP", "mUser mUser.getMobile()----" + mUser.getMobile()
					+ "mUser.isRememberPwd()------" + mUser.isRememberPwd());
		}
		// hasRemmberPwd can only be true when mUser is non-null, so the calls on mUser below are
		// guarded.
		if (hasRemmberPwd) {
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
			login_phoneEt.setText(mUser.getMobile());
			login_passwordEt.setText(mUser.getPassword());
		} else {
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
			login_phoneEt.setText("");
			login_passwordEt.setText("");
		}
		companyInfoLogin = getIntent().getIntExtra(
				Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
		isFromReport = getIntent().getBooleanExtra(
				Constant.CONFIG_JUMP_FROM_REPORT, false);
	}

	public static String mAppid = "YOUR_QQ_APP_ID";
	public static Tencent mTencent;
	private static final int SUCCESS_REQUESTCODE = 2;
	private static Intent mPrizeIntent = null;
	private static boolean isServerSideLogin = false;

	private void initQQViews() {

		// mTencent is static, so the Tencent instance created once is reused by later instances of
		// this activity.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}

	}

	private void onQQLogin() {
		mTencent.login(this, "get_simple_userinfo", loginListener);
		isServerSideLogin = false;

	}

	private void updateUserInfo() {
		if (mTencent != null && mTencent.isSessionValid()) {
			new IUiListener() {
				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
				}

				@Override
				public void onCancel() {
				}
			};
		}
	}

	/**
	 * BaseUiListener calls doComplete only for a non-null, non-empty response, so
	 * initOpenidAndToken always gets a JSON object with content.
	 */
	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			initOpenidAndToken(values);
		}
	};

	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			Log.v("SDKQQAgentPref","BaseUiListener,"+response);
			if (null == response) {
				isLoginSuccess = false;
				return;
			}
			// The cast expects the QQ SDK to return a JSONObject. An empty object counts as a
			// failure, the same as null.
			JSONObject jsonResponse = (JSONObject) response;
			if (jsonResponse != null && jsonResponse.length() == 0) {
				isLoginSuccess = false;
				return;
			}
			isLoginSuccess = true;
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			isLoginSuccess = false;
		}

		@Override
		public void onCancel() {
			if (isServerSideLogin) {
				isServerSideLogin = false;
			}
		}
	}

	public void initOpenidAndToken(JSONObject jsonObject) {
		try {
			Log.v("SDKQQAgentPref","initOpenidAndToken");
			// getString throws when a key is missing, and the empty catch below then leaves the
			// session and CURRENT_ACCOUNT unchanged.
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			// The token and openid are applied only when all three values are non-empty.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
				Log.i("SDKQQAgentPref", "expires="
						+ expires + "\nopenID=" + openId);
				Constant.CURRENT_ACCOUNT = openId;
			}
			if(!isLoginSuccess){
				ToastUtil.DisplayToast(this, "登录失败!");
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Any returning activity result closes the progress dialog that the login handlers may
		// have shown.
		closeProcessDialog();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private boolean isLoginSuccess = false;

	@OnClick(R.id.login_Btn)
	public void login() {
		// Kept in fields because getResult reuses them later to save remembered credentials once
		// the reply arrives.
		mPhone = login_phoneEt.getText().toString();
		mPwd = login_passwordEt.getText().toString();
		// Only the length is checked: exactly 11 characters. A 10-character entry such as
		// "1380013800" stops here with a toast.
		if (TextUtils.isEmpty(mPhone) || mPhone.length() != 11) {
			ToastUtil.DisplayToast(LoginActivity.this, "请填写正确的手机号!");
			return;
		}
		if (TextUtils.isEmpty(mPwd)) {
			ToastUtil.DisplayToast(LoginActivity.this, "填写信息不能为空!");
			return;
		}
		postPasswordLoginAPI(mPhone, mPwd);
		showProcessDialog();
	}
	private void jumpToMain(boolean loginType,String account){
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(Constant.CONFIG_IS_LOGIN, loginType);
		intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, account);
		// The report flag is added only for a real login, when isFromReport and loginType are both
		// true.
		if (isFromReport&&loginType) {
			intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, isFromReport);
		}
		startActivity(intent);
		// finish removes the login form, so Back from MainActivity does not return to it.
		finish();
	}
	@OnClick(R.id.login_touristTv)
	public void touristLogin() {
		Intent it = new Intent(this, RegisterActivity.class);
		it.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
		startActivity(it);
	}

	@OnClick(R.id.login_getbackpwdTv)
	public void forgetPwd() {
		Intent it = new Intent(this, LoginGetBackPwdOne.class);
		it.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
		startActivity(it);
	}

	@OnClick(R.id.check_codeTv)
	public void getCheckCode() {
		String telephone = login_phoneEt.getText().toString();
		if (TextUtils.isEmpty(telephone) || telephone.length() != 11) {
			ToastUtil.DisplayToast(LoginActivity.this, "请填写正确的手机号!");
			return;
		}
		// While isOk is false, because a request is pending or the countdown is running, further
		// taps send nothing.
		if (isOk) {
			isOk = false;
			String type = "USE_LOGIN";
			getPhoneCodeAPI(telephone, type);
		}
	}

	@OnClick(R.id.login_wx_rl)
	public void loginByWx() {
		boolean appInstalled = api.isWXAppInstalled();
		if (!appInstalled) {
			ToastUtil.DisplayToast(this, "微信客户端未安装!无法通过微信登录!");
		} else {
			showProcessDialog();
			// The progress dialog shown above is closed by onEventMainThread or onActivityResult.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}

	@OnClick(R.id.login_qq_rl)
	public void loginByQq() {
		Log.v("SDKQQAgentPref","loginByQq");
		showProcessDialog();
		onQQLogin();
	}

	@OnClick(R.id.login_tip2_tv)
	public void jumpToUserAgreement() {
		Intent i = new Intent(this, UserAgreementActivity.class);
		startActivity(i);
	}

	@OnClick(R.id.login_remember_pwd_ll)
	public void getRememberPwd() {
		// Only flips the flag and the checkbox image. The choice is saved in getResult when a
		// password login reply succeeds.
		if (isRememberPwd) {
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
		} else {
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
		}
	}

	private void initWXViews() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		// Passing the starting intent lets a WeChat callback that launched this activity reach
		// onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent before the WeChat API parses
		// it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Maps the WeChat error code to a string resource, which is shown as a long toast below.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			String code = ((SendAuth.Resp) resp).code;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	/**
	 * EventBus calls this on the main thread for each posted EventBean. Every event closes the
	 * progress dialog, and the cancel and refuse actions also show a toast.
	 */
	public void onEventMainThread(EventBean bean) {
		closeProcessDialog();
		if (bean.getAction().equals("WXENTRY_END")) {
		}
		if (bean.getAction().equals("WXENTRY_CANCEL")) {
			ToastUtil.DisplayToast(LoginActivity.this, "登录取消!");
		}
		if (bean.getAction().equals("WXENTRY_REFUSE")) {
			ToastUtil.DisplayToast(LoginActivity.this, "登录拒绝!");
		}
	}

	private void jumpToMain() {
		Log.i("TTLL", "companyInfoLogin" + companyInfoLogin);

		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, R.id.account);
		// Posted before MainActivity starts, so only subscribers that are already registered
		// receive it.
		EventBus.getDefault().post(
				new EventBean("EVENT_REFRESH_UI"));
		startActivity(intent);
		finish();
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		Log.i("TTSS", "LoginActivity.getResult,type=" + type);
		closeProcessDialog();
		// The type checks are separate ifs rather than else-if, so type 405 runs both the isOk
		// reset and its own block.
		if (type == 200) {
			Gson gson = new Gson();
			WXBean data = gson.fromJson(result, WXBean.class);
			if (data == null) {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {

			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			// Code "000" counts as success. Only then does a fresh timeThread start the 30-second
			// countdown. Any other outcome resets isOk so the user can retry at once.
			if (data != null && data.getCode().equals("000")) {
				ToastUtil.DisplayToast(LoginActivity.this, "验证码发送成功!");
				thread = null;
				thread = new timeThread();
				thread.start();
			} else {
				isOk = true;
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		if (type == 286) {
			Log.i("TTSS", "LoginActivity.getResult=--type->>" + type);
			Gson gson = new Gson();
			UserBean data = gson.fromJson(result, UserBean.class);
			if (data != null) {
				if (data.getCode().equals("000")) {
					UserSettingBean mUserSetting =null;
					// With remember off, an empty setting marked false overwrites any saved one,
					// so loadIntent clears the form next time.
					if (isRememberPwd) {
						mUserSetting = new UserSettingBean(
								mPhone, mPwd, true);
					} else {
						mUserSetting = new UserSettingBean("",
								"", false);
					}
					SharePreferenceUtils.getInstance(LoginActivity.this)
							.saveUserSetting(mUserSetting);
					User user = new User(data.getData().getUser_id() + "", data
							.getData().getMobile(), "", data.getData()
							.getNickname(), "message", data.getData()
							.getAvatar(), data.getData().getToken(), "code",
							"",
							"",
							data.getData().getFreight()
					);
					SharePreferenceUtils.getInstance(LoginActivity.this)
							.saveUser(user);
					// With the user saved and this flag set, onCreate skips the form on the next
					// start.
					PreferenceUtil.putBooleanSharePreference(
							LoginActivity.this, Constant.CONFIG_IS_LOGIN, true);
					jumpToMain();
				} else {
					ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
				}
			} else {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}
		if (type == 404 || type == 405) {
			// A failed or refused request reopens the code request; during a countdown the button stays disabled.
			isOk = true;
		}
		if (type == 405) {
			Gson gson = new Gson();
			ReasultBean data = gson.fromJson(result, ReasultBean.class);
			if (data != null) {
				// Shows the data text from the reply as a long toast.
				ToastUtil.DisplayToast(LoginActivity.this, data.getData(), Toast.LENGTH_LONG);
			} else {
				ToastUtil.DisplayToast(LoginActivity.this, "数据解析异常!");
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate, so EventBus no longer calls onEventMainThread on a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
