/*
 * Second step of a password reset: takes the phone and image code passed in the Intent, collects a
 * new password twice, validates it and posts a forget-password request. Server replies arrive in
 * getResult, which branches on the integer type. A "000" reply for type 230 opens a dialog whose
 * event comes back through EventBus to onEventMainThread, which opens LoginActivity and finishes.
 * A phone-code success starts timeThread, a countdown that posts one message per second.
 * Registering with EventBus in onCreate is paired with unregistering in onDestroy.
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
import android.widget.Toast;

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

public class LoginGetBackPwdTwo extends BaseActivity{
	@InjectView(R.id.get_back_pwd)
	EditText get_back_pwd;
	@InjectView(R.id.get_back_confirm_pwd)
	EditText get_back_confirm_pwd;
	@InjectView(R.id.check_codeTv)
	TextView check_codeTv;
	@InjectView(R.id.get_back_pwd_Btn)
	Button get_back_pwd_Btn;

	/**
	 * Countdown thread; getResult replaces it with a fresh one each time a phone code is sent
	 * successfully.
	 */
	private timeThread thread;
	private Handler handler;
	/**
	 * Set back to true when a type 405 reply carries code "999".
	 */
	private Boolean isOk = true;
	/**
	 * Read from the Intent and defaults to false when the extra is absent.
	 */
	private Boolean isFromReport = false;
	
	User mUser = null;

	String phone; //电话
	String img_code;
	String uuid;
	
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_pwd_from_code_two);
		ButterKnife.inject(this);
		initBaseView();
		String title = this.getResources().getString(
				R.string.login_user_getback_pwd);
		setBaseTitle(title, 0);

		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// Registration lets onEventMainThread receive the success-dialog event.
		EventBus.getDefault().register(this);
		// Fills phone and img_code, which login() checks before any request is sent.
		loadIntent();
        initView();
        initLisener();
	}
	
	private void initLisener() {
		// When the confirm field gains focus, the submit button switches to the orange stroke
		// background.
		get_back_confirm_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					get_back_pwd_Btn.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_orange));
				}
			}
		});
    }
	
	@OnClick(R.id.check_codeTv)
	public void getCheckCode(){
		
	}
	
	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();	
    }

	private void loadIntent() {
		phone = getIntent().getStringExtra(Constant.CONFIG_INENT_PHONE);
		img_code = getIntent().getStringExtra(Constant.CONFIG_INENT_IMG_CODE);
		isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
		// For an 11-character phone such as 13812345678, the masked form keeps the first three and
		// last four characters: 138**5678.
		if(phone.length() == 11){
			String s = phone.substring(0,3)+"**"+phone.substring(7,11);
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the progress dialog shown by login() before passing the result on to the base
		// class.
		closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Checks run in order: phone exactly 11 chars, img_code non-empty, both passwords 6 to 20
	 * chars, then equal. The first failure shows a toast and returns before any request is sent.
	 */
	@OnClick(R.id.get_back_pwd_Btn)
	public void login() {
		String pwd = get_back_pwd.getText().toString();
		String confirm_pwd = get_back_confirm_pwd.getText().toString();
		if (!TextUtils.isEmpty(phone)) {
			if (phone.length() != 11) {
				ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "请填写正确的手机号!");
				return;
			}
		}else{
			ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "请填写正确的手机号!");
			return;
		}
		
		if (TextUtils.isEmpty(img_code)) {
			ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "填写信息不能为空!");
			return;
		}
		// Lengths are counted in chars: "abc12" (5) is rejected, and a 20-char password is
		// accepted.
		if (TextUtils.isEmpty(pwd)||pwd.length()<6 || pwd.length()>20) {
			ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "请输入6到20位字符密码");
			return;
		}
		if (TextUtils.isEmpty(confirm_pwd)||confirm_pwd.length()<6 || get_back_confirm_pwd.length()>20) {
			ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "请确认输入6到20位字符密码");
			return;
		}
		
		if(!pwd.equals(confirm_pwd)){
			ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, "两次密码不一致!");
			return;
		}
		// "PWD" marks this as a login-password reset. The progress dialog opened here is closed in
		// getResult.
		postForgetPwdAPI(phone, pwd, img_code,"PWD");
		showProcessDialog();
	}

	public void onEventMainThread(EventBean bean) {
		// This action string is the one handed to showRechargeSuccessDialog in the type 230
		// branch, so confirming that dialog returns the user to the login screen.
		if (bean.getAction().equals("EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO")) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		Log.i("TTSS", "LoginActivityByPwd.getResult=" + result + ",type="
				+ type);
		// Runs for every result type, so any reply dismisses the progress dialog.
		closeProcessDialog();
		if(type == 230){
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			// Only code "000" counts as success. Any other code, or a null parse, shows the
			// parse-error toast.
			if (data != null&&data.getCode().equals("000")) {
						DialogUtil.showRechargeSuccessDialog(LoginGetBackPwdTwo.this, data.getData(), "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO");
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Any non-null User parse counts as success: a long toast is shown, then the user returns
		// to LoginActivity.
		if (type == 207) {
			Gson gson = new Gson();
			User data = gson.fromJson(result, User.class);
			if (data != null) {
				ToastUtil.DisplayToast(this, "注册成功", Toast.LENGTH_LONG);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		if (type ==Constant.API_GET_PHONE_CODE_SUCCESS) {
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			if (data != null&&data.getCode().equals("000")) {
				ToastUtil.DisplayToast(this, "验证码发送成功!");
				thread = null;
				// Each successful code send starts a new countdown from 20.
				thread = new timeThread();
				thread.start();
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		if(type == 405){
			Gson gson = new Gson();
			ReasultBean data = gson.fromJson(result, ReasultBean.class);
			// A "999" code carries a server message in data, which is shown as is.
			if (data != null&&data.getCode().equals("999")) {
				ToastUtil.DisplayToast(LoginGetBackPwdTwo.this, data.getData());
				isOk = true;
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
	}

	private class timeThread extends Thread {
		@Override
		public void run() {
			// Sends 21 messages with arg1 from 20 down to 0, sleeping one second after each. An
			// interrupt only cuts one sleep short, and the loop continues.
			for (int i = 20; i >= 0; i--) {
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
		// Pairs with the register call in onCreate, so events stop reaching this finished
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
