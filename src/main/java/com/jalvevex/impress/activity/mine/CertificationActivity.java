/*
 * Collects a name and a second value, both prefilled from intent extras, and submits them through
 * the certification request inherited from BaseActivity. The reply arrives later in getResult,
 * keyed by request code. Under 201 with code "000", the reply text and the action
 * "EVENT_UPLOAD_CERTIFICATION_SUCCESS" go to DialogUtil.showSuccessDialog. Under 405 the server's
 * data message is shown. An EventBean with that success action reaches onEventMainThread, which
 * posts a UI refresh and closes the screen. The EventBus registration in onCreate is paired with
 * the unregistration in onDestroy.
 */
package com.jalvevex.impress.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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
import com.jalvevex.impress.util.PermissionUtils;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends BaseActivity {

	private ArrayList<String> curPhoto = null;
	@InjectView(R.id.certification_name_et)
	EditText certification_name_et;
	@InjectView(R.id.certification_company_et)
	EditText certification_company_et;
	/**
	 * Read from SharePreferenceUtils in initView and holds the id and token sent with the request;
	 * it stays null until onCreate has run.
	 */
	private User mUser = null;
	private String card_name;
    private String mMCheckCardSucess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);
		ButterKnife.inject(this);
		// Registered before the screen can submit, so the success event raised after a later reply
		// is never missed.
		EventBus.getDefault().register(this);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.mine_more_certification),
				0);
		setTranslucentStatus(R.color.top_bar_bg);
		initBackButton(R.id.top_back_iv);
		initView();
		// Must run after ButterKnife.inject because it writes into the injected EditTexts.
		loadIntent();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
	}

	private void loadIntent() {
		String mCard_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_ID);
		card_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_NAME);
		mMCheckCardSucess = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_SUCESS);
		// A missing extra leaves the field empty, so the user has to type the value.
		certification_name_et.setText(card_name);
		// The company field is prefilled with the card id extra.
		certification_company_et.setText(mCard_id);
	}

	/**
	 * 提交认证
	 */
	@OnClick(R.id.commit_Btn) 
	public void jumpToNext() {
		// Both values are trimmed, so input made only of spaces counts as empty and fails the
		// checks below.
		String personName = certification_name_et.getText().toString().trim();
		String personCompany = certification_company_et.getText().toString().trim();
		if (TextUtils.isEmpty(personName)) {
			ToastUtil.DisplayToast(this, "请输入您的姓名!");
		} else if (TextUtils.isEmpty(personCompany)) {
			ToastUtil.DisplayToast(this, "请填写正确的手机号!");
		}else{
			// Reaches the server only when both fields are non-empty, and the reply comes back
			// through getResult.
			postCertificationInfoAPI(mUser.getmId(),mUser.getmToken(),personName,personCompany);
		}
	}
	/**
	 * 认证说明
	 */
	@OnClick(R.id.top_right_tv)
	public void jumpToCertificationRules() {
		Intent intent = new Intent(CertificationActivity.this,
				CertificationRulesActivity.class);
		startActivity(intent);
	}

	/**
	 * 提交认证信息的返回结果
	 */
	@Override
	public void getResult(String result, int requestcode) {
		super.getResult(result, requestcode);
		// The progress dialog is closed for every request code, including ones this screen does
		// not handle.
		closeProcessDialog();
		if (requestcode == 201){
			try {
				Gson gson = new Gson();
				ReasultBean data = gson.fromJson(result, ReasultBean.class);
				// The null check comes first so an empty reply does not reach getCode; any code
				// other than "000" is ignored without a message.
				if (data != null&&data.getCode().equals("000")) {
					DialogUtil.showSuccessDialog(this,data.getData(),"EVENT_UPLOAD_CERTIFICATION_SUCCESS");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 if (requestcode == 405){
			try {
				if (result != null) {
					try {
						JSONObject object = new JSONObject(result);
						// getString throws JSONException when the reply has no "data" key, and the
						// inner catch only logs it.
						String  info = object.getString("data");
						ToastUtil.DisplayToast(this,""+ info);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.DisplayToast(this, "数据解析异常!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void onEventMainThread(EventBean event) {
		// Raised through the success dialog flow; other screens see EVENT_REFRESH_UI before this
		// one closes.
		if (event.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
			EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
			CertificationActivity.this.finish();
		}
		if (event.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
			// Opens the app's system settings page so the user can grant a permission.
			PermissionUtils.getAppDetailSettingIntent(this);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops a closed activity from still getting events.
		EventBus.getDefault().unregister(this);
	}
	
}
