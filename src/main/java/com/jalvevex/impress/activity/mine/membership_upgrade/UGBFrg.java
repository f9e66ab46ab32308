/*
 * Shows the upgrade-by-code page. On creation it loads the stored user. On submit it checks that
 * the code field isn't blank and shows a prompt when it is. In getResult, a type 405 reply shows
 * the server's data text as a toast.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UGBFrg extends BaseFragment {

	View view;
	
	@InjectView(R.id.recharge_phone_et)
	EditText recharge_phone_et;

	private Context mContext;
	
	private static final int CONTACT = 18;

	private User mUser = null;
	
	private String mRechargeMoney;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.recharge_upgrade_b, container, false);
		ButterKnife.inject(this, view);
		
		mContext = getActivity();
		initView();
		return view;
	}

	private void initView(){
		mUser = SharePreferenceUtils.getInstance(mContext).getUser();
	}
	
	@OnClick(R.id.order_submit_tv)
	public void jumpToSubmit(){
		// trim() makes input of only spaces count as empty; "  " becomes "" and triggers the
		// prompt.
		String phone = recharge_phone_et.getEditableText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			ToastUtil.DisplayToast(mContext, "请输入邀请码");
		}
		
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		Gson gson = new Gson();
		switch (type) {
		// 升级确认
		case 405:
			try {
				if (result != null) {
					// getString throws JSONException when the reply has no "data" key; a reply of
					// {"data":"ok"} shows "ok".
					String jsonResult = new JSONObject(result).getString("data");
					ToastUtil.DisplayToast(mContext, jsonResult);
				} else {
					ToastUtil.DisplayToast(mContext, "数据解析异常!");
				}
				// The break sits inside the try, so after a JSONException control falls into
				// default, which also just breaks; either way nothing more happens.
				break;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}

	
}
