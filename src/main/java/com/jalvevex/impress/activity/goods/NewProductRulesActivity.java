/*
 * onCreate sets the layout, binds the WebView and then runs initView, which sets the title and
 * back button and starts the introduction request, passing this activity. getResult hands every
 * result to the base class and logs it, but parses only type 252. For that type it takes the
 * description HTML, widens its images and loads it into the WebView. Parse failures of any kind
 * end in one of two toasts, and the page stays empty.
 */
package com.jalvevex.impress.activity.goods;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.CommonProblem;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.util.ToastUtil;

/**
 * Shows the new product activity rules as HTML in a WebView, filled when the type 252 result
 * arrives.
 */
public class NewProductRulesActivity extends BaseActivity {


    @InjectView(R.id.introduce_function_wv)
    WebView introduce_functionWv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_rules);
        // Binding looks the WebView up in the layout just set, so this call must follow
        // setContentView.
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
    }


    private void initView() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.index_new_product_rules), 0);
        AppClient.getCrowdFundingIntroduction(this);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);

        Log.i("TTLS", "众筹介绍----" + result);

        if (type == 252) {//新品活动规则
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty result, which leads to the else toast. Malformed
                // JSON, or a missing data object that makes getData() null, throws and ends in the
                // catch toast.
                CommonProblem data = gson.fromJson(result, CommonProblem.class);
                if (data != null) {
                    String m_content = data.getData().getDescription();
                    WebSettings webSettings = introduce_functionWv.getSettings();
                    // SINGLE_COLUMN reflows the content to the view width. The replaceAll below
                    // then forces every img tag to full width, e.g. <img src=a> becomes <img
                    // style="width:100% !important;" src=a>, because \" in the replacement gives a
                    // plain quote.
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    // 图片宽度适配屏幕
                    m_content = m_content.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
                    // UTF-8 is set both here and as the encoding passed to loadDataWithBaseURL, so
                    // non-ASCII text in the HTML decodes correctly, and '#' and '%' stay as they are.
                    introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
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
