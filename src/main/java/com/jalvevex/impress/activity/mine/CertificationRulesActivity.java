/*
 * Shows the certification instructions as HTML in a WebView. onCreate binds the view, sets up the
 * title bar and starts getCertificationInstructionAPI. The reply comes back to getResult under
 * request code 252, where Gson parses it and its data string is loaded into the WebView with every
 * image stretched to full width. A null parse result or any exception shows a toast instead.
 */
package com.jalvevex.impress.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.util.ToastUtil;

public class CertificationRulesActivity extends BaseActivity  {
    
    @InjectView(R.id.introduce_function_wv)
	WebView introduce_functionWv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_rules);
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initView();
		// Sent only after ButterKnife.inject, because getResult writes into the bound WebView.
		getCertificationInstructionAPI();
	}


	private void initView() {
		initBaseView();
		initBackButton(R.id.top_back_iv);
		setBaseTitle(getResources().getString(R.string.mine_authenticate_introduction),0);
	}



	/**
	 * 获取认证说明
	 */
	@Override
	public void getResult(String result, int requestcode) {
		super.getResult(result, requestcode);
		
		Log.i("TTLS", "s身份认证介绍----"+result);
		
		if (requestcode == 252){
			try {
				Gson gson = new Gson();
				ReasultBean data = gson.fromJson(result, ReasultBean.class);
				
				// Gson returns null for a null or empty reply, which leads to the parse-error
				// toast.
				if (data != null) {
					// A missing data value makes replaceAll throw, and the catch shows the
					// content-error toast.
					String m_content=data.getData();
					WebSettings webSettings = introduce_functionWv.getSettings();
					webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					
					// In the replacement string \" stands for a plain quote, so "<img src=a>"
					// becomes "<img style="width:100% !important;" src=a>".
					m_content = m_content.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
					
					introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
					// Loaded as HTML text, not as a data URL, so '%', '#' and non-ASCII text show as written.
					introduce_functionWv.loadDataWithBaseURL(null, m_content, "text/html", "utf-8", null);
				} else {
					ToastUtil.DisplayToast(this, "数据解析异常!");
				}

			} catch (Exception e) {
				ToastUtil.DisplayToast(this, "返回内容异常!");
				e.printStackTrace();
			}
		}
	}
}
