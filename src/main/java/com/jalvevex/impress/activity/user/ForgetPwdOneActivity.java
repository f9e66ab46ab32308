/*
 * Drives the recover-password form, which takes a phone number, an SMS code and a new password
 * entered twice. sendCode checks the number and, guarded by isOk, requests a code. getResult
 * handles replies by request code. A good code reply starts a 30-second timeThread whose Handler
 * messages relabel and disable the resend text view. A good recovery reply shows a dialog whose
 * EventBus event closes the screen with RESULT_OK. The isPayPwd extra chooses the title and
 * whether "PWD" is sent as the type. onCreate must register with EventBus and create handler
 * before any countdown starts.
 */
package com.jalvevex.impress.activity.user;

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
import com.jalvevex.impress.util.ContentUtil;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.MD5Utils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ForgetPwdOneActivity extends BaseActivity {
	@InjectView(R.id.forget_pwd_phoneEt)
	EditText telephone_Et;
	@InjectView(R.id.forget_codeEt)
	EditText forget_code;
	@InjectView(R.id.forget_pwd_newpwdEt)
	EditText forget_pwd_newpwdEt;
	@InjectView(R.id.forget_pwd_confirmpwdEt)
	EditText forget_pwd_confirmpwdEt;
	@InjectView(R.id.forget_check_codeTv)
	TextView forget_check_codeTv;
	String isPayPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_back_pwd);
		ButterKnife.inject(ForgetPwdOneActivity.this);
		EventBus.getDefault().register(this);
		initBaseView();
		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		loadIntent();
		// The handler is created here on the main thread, so messages posted from timeThread
		// update the views there. For example, arg1 = 12 keeps the view disabled with a 12-second
		// countdown label, and arg1 = 0 re-enables it and sets isOk.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int currTime = msg.arg1;
				if (currTime > 0) {
					forget_check_codeTv.setEnabled(false);
					forget_check_codeTv.setText(currTime + "秒后重发");
				} else {
					isOk = true;
					forget_check_codeTv.setEnabled(true);
					forget_check_codeTv.setText("重新获取");

				}
			}
		};
	}

	private void loadIntent() {
		isPayPwd = getIntent().getStringExtra(Constant.CONFIG_INENT_IS_PAY_PWD);
		String title = "";
		// Any extra other than exactly "PWD", including a missing (null) one, gets the
		// pay-password title.
		if ("PWD".equals(isPayPwd)) {
			title = getResources().getString(R.string.forget_pwd_title);
		} else {
			title = getResources().getString(R.string.forget_pay_pwd_title);
		}
		setBaseTitle(title, 0);
	}

	/**
	 * Guards against duplicate code requests. It is set back to true when the countdown reaches 0
	 * or a request fails or is refused (the button stays disabled while a countdown runs).
	 */
	private boolean isOk = true;

	@OnClick(R.id.forget_check_codeTv)
	public void sendCode() {
		String telephone = telephone_Et.getText().toString();
		if (MD5Utils.isMobileNO(telephone)) {
			// isOk is cleared before the request, so further taps before the reply arrives send
			// nothing.
			if (isOk) {
				isOk = false;
				getPhoneCodeAPI(telephone, "GTE_BACK_PWD");
			}
		} else {
			ContentUtil.makeToast(ForgetPwdOneActivity.this, "请输入正确格式的手机号码");
		}
	}

	@OnClick(R.id.forget_pwd_Btn)
	public void register() {
		String phone = telephone_Et.getText().toString();
		String code = forget_code.getText().toString();
		String pwd = forget_pwd_newpwdEt.getText().toString();
		String confirmpassword = forget_pwd_confirmpwdEt.getText().toString();
		// Checks run in order and only the first failure is shown. The code field is not checked,
		// so an empty code is still sent.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
		} else if (!pwd.equals(confirmpassword)) {
			ToastUtil.DisplayToast(this, "两次密码不一致!");
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.DisplayToast(this, "填写信息不能为空!");
		} else {
			if ("PWD".equals(isPayPwd)) {
				postForgetPwdAPI(phone, pwd, code, "PWD");
			} else {
				postForgetPwdAPI(phone, pwd, code, "");
			}

			// getResult calls closeProcessDialog for every reply, whatever its request code.
			showProcessDialog();
		}
	}

	public void onEventMainThread(EventBean event) {
		if (event.getAction().equals("EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO")) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void getResult(String result, int requestcode) {
		super.getResult(result, requestcode);
		closeProcessDialog();
		if (requestcode == Constant.API_GET_PHONE_CODE_SUCCESS) {
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			// Only a reply code of "000" starts a fresh countdown thread. Any other reply makes
			// requests possible again.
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
		// On "000", the dialog receives the event name that onEventMainThread listens for, and
		// that event finishes the activity.
		if (requestcode == 230) {
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			if (data != null && data.getCode().equals("000")) {
				DialogUtil.showRechargeSuccessDialog(this, data.getData(), "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO");
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		if (requestcode == 405) {
			Gson gson = new Gson();
			CodeBean data = gson.fromJson(result, CodeBean.class);
			if (data != null && data.getCode().equals("999")) {
				ToastUtil.DisplayToast(this, data.getData());
				isOk = true;
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		// Request codes 404 and 405 re-enable code requests, so a failed or refused send does not
		// leave resending locked.
		if (requestcode == 404 || requestcode == 405) {
			isOk = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the register call made in onCreate.
		EventBus.getDefault().unregister(this);
	}

	private Handler handler;
	private timeThread thread;

	// Counts the resend delay down once per second
	private class timeThread extends Thread {
		@Override
		public void run() {
			// The loop sends 31 messages, counting from 30 down to 0, about one second apart. The
			// final 0 resets the button and isOk.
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

}
