/*
 * Changes either the login password or the payment password, chosen by the Intent's
 * CONFIG_INTENT_PWD_TYPE_NAME extra. The text "修改登录密码" selects login mode, and any other value,
 * null included, selects payment mode. loadIntent sets the title and hints for the mode, and login
 * validates the fields for that mode before posting with the stored user's id and token. getResult
 * shows a success dialog for type 201, and that dialog's EventBus event makes onEventMainThread
 * finish the activity. For type 405 it shows the server's data message. The forgot-password link
 * opens ForgetPwdOneActivity, telling it which password to reset.
 */
package com.jalvevex.impress.activity.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLoginPwdActivity extends BaseActivity {

	@InjectView(R.id.setting_login_pwd_tip_tv)
	TextView setting_login_pwd_tip_tv;
	@InjectView(R.id.login_old_pwdEt)
	EditText login_old_pwdEt;
	@InjectView(R.id.login_pwdEt)
	EditText login_pwdEt;
	@InjectView(R.id.login_confirm_pwdEt)
	EditText login_confirm_pwdEt;
	@InjectView(R.id.get_back_pwd_tv)
	TextView get_back_pwd_tv;
	

	User mUser = null;
	/**
	 * Mode text from the Intent. It is sent to the server as the password type and also shown as
	 * the title.
	 */
	private String mPwd_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_modify_login_pwd);
		ButterKnife.inject(this);

		initBaseView();
		String title = this.getResources().getString(
				R.string.user_modify_login_pwd);
		setBaseTitle(title, 0);

		initBackButton(R.id.top_back_iv);
		setTranslucentStatus(R.color.top_bar_bg);
		EventBus.getDefault().register(this);
		// initView needs the injected views and the stored user. loadIntent then replaces the
		// title set above with the mode text.
		initView();
		loadIntent(); 
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
		String phone = mUser.getmPhone();
		// An 11-character phone such as 13812345678 is shown as 138**5678, and any other length is
		// shown unmasked.
		if(phone.length() == 11){
			phone = phone.substring(0,3)+"**"+phone.substring(7,11);
		}
		setting_login_pwd_tip_tv.setText("已登录账户："+phone);
	}

	private void loadIntent() {
		initBaseView();
		initBackButton(R.id.top_back_iv);
		mPwd_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME);
		// Concatenating with "" makes a missing extra display as "null".
		setBaseTitle(""+mPwd_name, 0);
		// Putting the constant first means a null mPwd_name falls into the payment branch instead
		// of throwing.
		if("修改登录密码".equals(mPwd_name)){
			login_old_pwdEt.setHint("原登录密码");
			login_pwdEt.setHint("设置新密码");
			login_confirm_pwdEt.setHint("再次输入新密码");
			get_back_pwd_tv.setText("忘记密码?");
		} else {
			login_old_pwdEt.setHint("原支付密码");
			login_pwdEt.setHint("设置新支付密码");
			login_confirm_pwdEt.setHint("再次输入新支付密码");
			get_back_pwd_tv.setText("忘记支付密码?");
		}
	}
	
	@OnClick(R.id.login_Btn)
	public void login() {
		String old_login_pwd = login_old_pwdEt.getText().toString();
		String login_pwd = login_pwdEt.getText().toString();
		String login_confirm_pwd = login_confirm_pwdEt
				.getText().toString();
		// Login mode requires 6 to 8 chars per field. Payment mode requires 1 to 6 chars for the old
		// password and exactly 6 digits for the new one.
		if("修改登录密码".equals(mPwd_name)){
			if (TextUtils.isEmpty(old_login_pwd)||old_login_pwd.length()<6||old_login_pwd.length()>8) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请输入原密码");
				return;
			}
			if (TextUtils.isEmpty(login_pwd)||login_pwd.length()<6||login_pwd.length()>8) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请输入6-8位数纯数字或字母密码!");
				return;
			}
			if (TextUtils.isEmpty(login_confirm_pwd)||login_confirm_pwd.length()<6||login_confirm_pwd.length()>8) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请再次输入6-8位数纯数字或字母密码!");
				return;
			}
		}else{
			if (TextUtils.isEmpty(old_login_pwd)||old_login_pwd.length()>6) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请输入6位数纯数字格式支付密码!");
				return;
			}
			// isDigitsOnly rejects mixed input: "12a456" has six chars but fails.
			if (TextUtils.isEmpty(login_pwd)||login_pwd.length()!=6||!TextUtils.isDigitsOnly(login_pwd)) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请输入6位数纯数字格式支付密码!");
				return;
			}
			if (TextUtils.isEmpty(login_confirm_pwd)||login_confirm_pwd.length()!=6||!TextUtils.isDigitsOnly(login_confirm_pwd)) {
				ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "请再次输入6位数纯数字格式支付密码");
				return;
			}
		}

		// This match check runs after the mode checks, so it applies to both modes.
		if (!login_pwd.equals(login_confirm_pwd)) {
			ToastUtil.DisplayToast(ModifyLoginPwdActivity.this, "两次密码输入不一致!");
			return;
		}

		// mPwd_name is passed as the type, so the request carries the same text that picked the
		// validation rules.
		postSettingLoginPwdAPI(mUser.getmId(), mUser.getmToken(), old_login_pwd,
				login_pwd, mPwd_name);
		showProcessDialog();
	}
	
	@OnClick(R.id.get_back_pwd_tv)
	public void get_back_pwd() {
		if("修改登录密码".equals(mPwd_name)){
			Intent intent = new Intent(ModifyLoginPwdActivity.this, ForgetPwdOneActivity.class);
			// The extra value, "PWD" here or "PAY_PWD" below, tells ForgetPwdOneActivity which
			// password to reset.
			intent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PWD");
			startActivity(intent);
		}else{
			Intent intent = new Intent(ModifyLoginPwdActivity.this, ForgetPwdOneActivity.class);
			intent.putExtra(Constant.CONFIG_INENT_IS_PAY_PWD, "PAY_PWD");
			startActivity(intent);
		}
	}
	public void onEventMainThread(EventBean bean) {
		// This action string is the one passed to showSuccessDialog for type 201.
		if (bean.getAction().equals("EVENT_SET_PAY_PWD_SUCCESS")) {
			this.finish();
		}
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		closeProcessDialog();
		if (type == 201) {
			Gson gson = new Gson();
			ReasultBean data = gson.fromJson(result, ReasultBean.class);
			// Any non-null parse counts as success, and the server's data text becomes the dialog
			// message.
			if (data != null) {
				DialogUtil.showSuccessDialog(ModifyLoginPwdActivity.this, data.getData(), "EVENT_SET_PAY_PWD_SUCCESS");
				
			} else {
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		if (type == 405) {
			if(result != null){
				try {
					// A non-JSON body or a missing "data" key lands in the catch, which only
					// prints the stack trace and shows no toast.
					JSONObject object = new JSONObject(result);
					String info = object.getString("data");
					ToastUtil.DisplayToast(this, info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				ToastUtil.DisplayToast(this, "数据解析异常!");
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
