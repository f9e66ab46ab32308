package com.jalvevex.impress.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;

/**
 * Shows one news item or message. The body comes with the intent as
 * CONFIG_INTENT_COMPANY_NEWS_DETAIL (text or HTML); the title as CONFIG_INTENT_TITLE, when the
 * caller has one.
 */
public class CompanyInfoDetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_detail);
        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mWebView = (WebView) findViewById(R.id.company_info_detail_wv);
        loadIntent();
    }

    private void loadIntent() {
        String title = getIntent().getStringExtra(Constant.CONFIG_INTENT_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = "详情";
        }
        setBaseTitle(title, 0);

        // The news list joins the description with "", so a missing one arrives as "null".
        String content = getIntent().getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL);
        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            content = "暂无内容";
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Pictures are fitted to the screen width.
        content = content.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
