/*
 * Shows a web page whose address comes from the starting intent. onCreate sets up the title bar
 * and back button, reads the address, configures the WebView and then loads the page. Links
 * clicked in the page load into the same WebView, and the progress dialog shown during setup
 * closes once loading reaches 100 percent.
 */
package com.jalvevex.impress.activity.other;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;

public class BaikeDetailWvActivity extends BaseActivity{

    /**
     * loadIntent overwrites the initial url with the intent extra before loadurl runs, so the
     * default is never the address that gets loaded.
     */
    private String title = "", url = "http://www.baidu.com/";
    @InjectView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        ButterKnife.inject(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.baike_detail), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        initWebView();
        loadurl(webview, url);
    }

    private void loadIntent() {
        showProcessDialog();
        url = getIntent().getStringExtra(Constant.CONFIG_INTENT_BAIKE_DETAIL_URL);
    }

    private void initWebView() {
        showProcessDialog();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //如果页面中链接，如果希望点击链接继续在当前browser中响应
        webview.setWebViewClient(new WebViewClient() {
            // Returning true after loading the link in this view keeps navigation inside the
            // activity instead of handing the URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadurl(view, url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                if (progress == 100) {
                    closeProcessDialog();
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    public void loadurl(final WebView view, String url) {
        view.loadUrl(url);// 载入网页
    }
}
