/*
 * Shows the app's function introduction in a WebView. onCreate builds the screen, and loadData
 * shows a progress dialog and starts the request. getResult then closes the dialog and, for type
 * 203, parses a CommonProblem bean and loads its single description into the WebView as HTML.
 */
package com.jalvevex.impress.activity.more;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.CommonProblem;
import com.jalvevex.impress.util.ToastUtil;

public class IntroduceFunctionActivity extends BaseActivity {
	@InjectView(R.id.introduce_function_wv)
	WebView introduce_functionWv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_function);
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBaseView();
		final String title = this.getResources().getText(R.string.function_introduction).toString();
		this.setBaseTitle(""+title,0);
		this.initBackButton(R.id.top_back_iv);
		loadData();
	}
	
	private void loadData() {
		showProcessDialog();
		getIntroduceFunctionInfoAPI();
	}
	
	@Override
	public void getResult(String result, int type) {
		closeProcessDialog();
		super.getResult(result, type);
		if(type == 203){
			if(result != null){
				Gson gson=new Gson();	
				try {
					CommonProblem data = gson.fromJson(result, CommonProblem.class);
					// Unlike the common-problem screen, the reply holds one object rather than a
					// list, and its description is used as ready-made HTML with no wrapping.
					String m_h5Url = data.getData().getDescription();
					Log.i("TTSS", "IntroduceFunctionActivity----m_h5Url="+m_h5Url);
					introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
					// Loaded as HTML text, not as a data URL, so '%', '#' and non-ASCII text show as written.
					introduce_functionWv.loadDataWithBaseURL(null, m_h5Url, "text/html", "utf-8", null);
				} catch (Exception e) {
					// On a parse failure the stack trace is printed and the WebView keeps its
					// earlier content.
					e.printStackTrace();
				}
			}else{
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		
	}
	
	

}
