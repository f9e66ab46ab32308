/*
 * Shows the common-problem answers as one HTML page in a WebView. onCreate sets the layout,
 * injects the WebView and sets the title and back button, then loadData shows a progress dialog
 * and starts the request. getResult closes that dialog and, for type 203, parses the JSON with
 * Gson, joins every entry into one HTML fragment and loads it.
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
import com.jalvevex.impress.bean.CommonProblemBean;
import com.jalvevex.impress.util.ToastUtil;

public class CommonProblemActivity extends BaseActivity {
	@InjectView(R.id.introduce_function_wv)
	WebView introduce_functionWv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_problem);
		// Injection must follow setContentView, because the WebView is looked up in the layout
		// just set.
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBaseView();
		final String title = this.getResources().getText(R.string.common_problem).toString();
		this.setBaseTitle(""+title,0);
		this.initBackButton(R.id.top_back_iv);
		loadData();
	}
	
	private void loadData() {
		showProcessDialog();
		getCommonProblemInfoAPI();
	}
	
	@Override
	public void getResult(String result, int type) {
		closeProcessDialog();
		super.getResult(result, type);
		if(type == 203){
			if(result != null){
				Gson gson=new Gson();	
				try {
					// The same list as CommonProblemListActivity: each question with its answer.
					CommonProblemBean data = gson.fromJson(result, CommonProblemBean.class);
					String m_h5Url = "";
					for (CommonProblemBean.DataBean bean : data.getData()) {
						// Titles and descriptions go in unescaped, so entries ("A","x") and
						// ("B","y") give "<h4>A</h4><p>x</p><h4>B</h4><p>y</p>", and an empty list
						// gives an empty page.
						m_h5Url += "<h4>" + bean.getTitle() + "</h4><p>" + bean.getDescription() + "</p>";
					}
					Log.i("TTSS", "IntroduceFunctionActivity----m_h5Url="+m_h5Url);
					introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
					// Loaded as HTML text, not as a data URL, so '%', '#' and non-ASCII text show as written.
					introduce_functionWv.loadDataWithBaseURL(null, m_h5Url, "text/html", "utf-8", null);
				} catch (Exception e) {
					// A parse or load failure only prints the stack trace, and the WebView keeps
					// what it showed before.
					e.printStackTrace();
				}
			}else{
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		
	}
	
	

}
