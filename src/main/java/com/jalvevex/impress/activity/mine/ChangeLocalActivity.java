/*
 * Edits one user detail chosen by the CONFIG_INTENT_TYPE extra. That value sets the input hint and
 * the screen title, and it is sent with the typed text to postModifyUserBaseInfoApi, so region and
 * phone changes share this screen. Save refuses empty input and clear empties the field. The reply
 * comes back to getResult, which closes the screen on success.
 */
package com.jalvevex.impress.activity.mine;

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
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

/**
 * 修改所在地区和手机号
 */
public class ChangeLocalActivity extends BaseActivity {

	@InjectView(R.id.change_local_et)
	EditText change_local_et;

	/**
	 * Serves as the title, the hint selector and the type sent with the request; a value other
	 * than the two known ones keeps the layout's default hint.
	 */
	private String mChangeInfo;
	private User mUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_local);
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBackButton(R.id.top_back_iv);
		// loadIntent runs before initView; both only need the bound views and the intent.
		loadIntent();
		initView();
	}

	private void loadIntent() {
		mChangeInfo = getIntent().getStringExtra(Constant.CONFIG_INTENT_TYPE);
		if ("修改所在地区".equals(mChangeInfo)){
			change_local_et.setHint("请填写你所在地区");
		} else if ("修改手机号".equals(mChangeInfo)){
			change_local_et.setHint("请填写联系电话");
		}
		// initBaseView has to run before setBaseTitle, which uses the base title bar.
		initBaseView();
		setBaseTitle(mChangeInfo, 0);
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
	}

	@OnClick(R.id.delete_local_iv)
	public void confirmDelete() {
		change_local_et.setText("");
	}
	
	@OnClick(R.id.save_btn)
	public void confirmSave() {
		// Not trimmed, so text made only of spaces passes the empty check and is sent.
		String local = change_local_et.getEditableText().toString();
		if (TextUtils.isEmpty(local)) {
			ToastUtil.DisplayToast(this, "填写信息不能为空!");
		} else {
			// The id and token come from the user loaded in initView.
			postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), local,mChangeInfo);
		}
	}

	@Override
	public void getResult(String result, int requestcode) {
		super.getResult(result, requestcode);
		// Request code 222 is handled here; BaseActivity shows refusals (405). On "000" the
		// server's message is shown and the screen closes. Otherwise the message is shown and the
		// screen stays open.
		if (requestcode == 222) {
			try {
				Gson gson = new Gson();
				ReasultBean data = gson.fromJson(result, ReasultBean.class);
				if (data != null && data.getCode().equals("000")) {
						ToastUtil.DisplayToast(this, data.getData());
						ChangeLocalActivity.this.finish();
				} else {
					// If Gson returned null, this line throws and the catch below shows the
					// content-error toast.
					ToastUtil.DisplayToast(this, "" + data.getData());
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(this, "返回内容异常!");
				e.printStackTrace();
			}
		}
	}
}
