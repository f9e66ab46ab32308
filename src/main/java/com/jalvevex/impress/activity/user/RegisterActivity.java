/*
 * Runs the account registration screen: the user enters a phone number, a verification code, two
 * password pairs and a recommend field, requests a code, then submits. sendCode checks the phone,
 * calls getPhoneCodeAPI and starts a 30-second countdown thread whose messages reach handler on
 * the main thread. API responses arrive in getResult by type and are parsed with Gson. A
 * successful registration opens a dialog, and the matching action string coming back through
 * EventBus to onEventMainThread finishes the screen with RESULT_OK. The isOk flag blocks new code
 * requests until the countdown reaches zero.
 */
package com.jalvevex.impress.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvevex.impress.bean.RegisterSucessBean;
import com.jalvevex.impress.util.ContentUtil;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends BaseActivity {
	@InjectView(R.id.top_title_tv) TextView top_title_tv;
	@InjectView(R.id.register_check_codeTv) TextView time;
	@InjectView(R.id.reg_phone_et) EditText reg_phone_et;
	@InjectView(R.id.reg_code_et) EditText reg_code_et;
	@InjectView(R.id.reg_pass_et) EditText reg_pass_et;
	@InjectView(R.id.reg_confirm_pass_et) EditText reg_confirm_pass_et;
	@InjectView(R.id.reg_pass_repeat_et) EditText reg_pass_repeat_et;
	@InjectView(R.id.reg_confirm_pass_repeat_et) EditText reg_confirm_pass_repeat_et;
	@InjectView(R.id.reg_recommend_et) EditText reg_recommend_et;
	@InjectView(R.id.login_remember_pwd) ImageView login_remember_pwd;
	// whether the user agreement checkbox is ticked
	boolean isRememberPwd = false;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Injection must follow setContentView, since it looks up the views inside the layout just
		// set.
		ButterKnife.inject(this);
		initBaseView();
		// Registration is paired with the unregister call in onDestroy; without it,
		// onEventMainThread never receives the success event.
		EventBus.getDefault().register(this);
		String title = getResources().getText(R.string.user_register).toString();
		setBaseTitle("" + title, 0);
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		// updates the verification code button with the remaining countdown seconds
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int num = msg.arg1;
				// The thread sends 30 down to 1, which keep the button disabled, then 0, which
				// re-enables it and sets isOk so sendCode accepts another request.
				if (num > 0) {
					time.setEnabled(false);
					time.setText(num + "\u79d2\u540e\u91cd\u53d1");
					time.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
				} else {
					isOk = true;
					time.setEnabled(true);
					time.setText("\u91cd\u65b0\u83b7\u53d6");
					time.setBackgroundResource(R.drawable.button_getcode_shape_bg3);

				}
			}
		};
	}

	/**
	 * True while a new code request is allowed; sendCode sets it false and the countdown's final
	 * message sets it back.
	 */
	private boolean isOk = true;

	@OnClick(R.id.login_remember_pwd_ll)
	public void getRememberPwd() {
		if (isRememberPwd) {
			isRememberPwd = false;
			login_remember_pwd.setImageResource(R.drawable.checkbox_normal);
		} else {
			isRememberPwd = true;
			login_remember_pwd.setImageResource(R.drawable.checkbox_pressed);
		}
	}

	@OnClick(R.id.register_check_codeTv)
	public void sendCode() {
		String telephone = reg_phone_et.getText().toString();
		// Only the length is checked, so any 11 characters pass, while a 10-character entry shows
		// the toast and sends nothing.
		if (TextUtils.isEmpty(telephone) || telephone.length() != 11) {
			ContentUtil.makeToast(RegisterActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7\u7801");
		} else {
			// Taps made while a countdown is running do nothing.
			if (isOk) {
				isOk = false;
				getPhoneCodeAPI(telephone, "USE_REGISTER");
				// The countdown starts at once, before the code request has answered.
				thread = null;
				thread = new timeThread();
				thread.start();
			}
		}
	}

	private timeThread thread;

	@OnClick(R.id.register_Btn)
	public void register() {

		String phone = reg_phone_et.getText().toString();

		String code = reg_code_et.getText().toString();

		String pwd = reg_pass_et.getText().toString();

		String confirm_pwd = reg_confirm_pass_et.getText().toString();

		String r_pwd = reg_pass_repeat_et.getText().toString();

		String confirm_rpwd = reg_confirm_pass_repeat_et.getText().toString();

		String recommend = reg_recommend_et.getText().toString();

		// Checks run in this order and only the first failure is reported: phone length, login
		// password length 6 to 18 inclusive (5 fails, 18 passes), both pairs matching, a non-empty
		// code, then the ticked agreement.
		if (phone.length() != 11) {

			ToastUtil.DisplayToast(RegisterActivity.this, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7!");
		} else if (pwd.length() < 6 || pwd.length() > 18) {

			ToastUtil.DisplayToast(RegisterActivity.this, "\u5bc6\u7801\u957f\u5ea66-18\u4f4d!");
		} else if (!pwd.equals(confirm_pwd)) {

			ToastUtil.DisplayToast(RegisterActivity.this, "\u4e24\u6b21\u8f93\u5165\u767b\u5f55\u5bc6\u7801\u4e0d\u4e00\u81f4");
		} else if (!r_pwd.equals(confirm_rpwd)) {

			ToastUtil.DisplayToast(RegisterActivity.this, "\u4e24\u6b21\u8f93\u5165\u652f\u4ed8\u5bc6\u7801\u4e0d\u4e00\u81f4");
		} else if (TextUtils.isEmpty(code)) {

			ToastUtil.DisplayToast(RegisterActivity.this, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
		}  else if (isRememberPwd) {
			// The progress dialog is closed in getResult when the response arrives.
			showProcessDialog();
			postUserRegisterApi(phone, pwd, r_pwd, code, recommend);
		} else {
			ToastUtil.DisplayToast(RegisterActivity.this, "\u8bf7\u52fe\u9009\u7528\u6237\u534f\u8bae!");
		}
	
	}

	@OnClick(R.id.service_tip_rl)
	public void serviceTip() {
		Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
		startActivity(intent);

	}

	/**
	 * The action string is the same one handed to DialogUtil.showRechargeSuccessDialog in
	 * getResult, so this finishes the screen after a successful registration.
	 */
	public void onEventMainThread(EventBean bean) {
		if (bean.getAction().equals("EVENT_CONFIRM_REGISTER_SUCCESS_INFO")) {
			setResult(Activity.RESULT_OK);
			finish();

		}
	}

	/**
	 * Counts down from 30 to 0, posting one message per second to the handler.
	 */
	private class timeThread extends Thread {

		@Override
		public void run() {
			// Sends 31 messages, one per second, from 30 down to 0; an interrupt is printed and
			// the loop carries on.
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
	public void getResult(String result, int type) {
		// The progress dialog is closed for every response type, before any parsing.
		super.getResult(result, type);
		closeProcessDialog();
		if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			// data is null-checked before getCode, and only the code "000" counts as a sent code.
			if (data != null&&data.getCode().equals("000")) {
				ToastUtil.DisplayToast(RegisterActivity.this, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f!");
				// sendCode already started the countdown; only one may run
				if (thread == null || !thread.isAlive()) {
					thread = null;
					thread = new timeThread();
					thread.start();
				}
			} else {
				ToastUtil.DisplayToast(RegisterActivity.this, "\u6570\u636e\u89e3\u6790\u5f02\u5e38!");
			}

		}
		// Any non-null parse of this response counts as success, with no check of a result code.
		if (type == 207) {
			Gson gson = new Gson();
			RegisterSucessBean data = gson.fromJson(result, RegisterSucessBean.class);
			if (data != null) {
				DialogUtil.showRechargeSuccessDialog(RegisterActivity.this, "\u6ce8\u518c\u6210\u529f", "EVENT_CONFIRM_REGISTER_SUCCESS_INFO");
			} else {
				ToastUtil.DisplayToast(RegisterActivity.this, "\u6570\u636e\u89e3\u6790\u5f02\u5e38!");
			}
		}
		if (type == 405) {
			Gson gson = new Gson();
			try {
				ReasultBean data = gson.fromJson(result, ReasultBean.class);
				// The code "999" shows the returned text as a toast; any other result goes to a
				// failure dialog. Parse errors are caught and only printed.
				if(data != null&&data.getCode().equals("999")){
					ToastUtil.DisplayToast(RegisterActivity.this, ""+data.getData());
				}else{
					DialogUtil.showFailureDialog(RegisterActivity.this, data.getData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops EventBus from holding the destroyed activity and delivering
		// events to it.
		EventBus.getDefault().unregister(this);
	}
}
