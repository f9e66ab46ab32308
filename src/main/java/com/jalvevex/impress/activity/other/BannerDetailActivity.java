/*
 * Shows the rich-text description of one banner. loadIntent reads the banner id from the intent,
 * shows the progress dialog and requests the detail through the inherited getBannerDetailApi. The
 * response arrives in getResult, which closes the dialog, parses the JSON with Gson and renders
 * the first item's description as HTML in the WebView. The WebView is destroyed together with the
 * activity.
 */
package com.jalvevex.impress.activity.other;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.BannerDetailBean;
import com.jalvevex.impress.util.ToastUtil;

public class BannerDetailActivity extends BaseActivity {

    @InjectView(R.id.banner_wv)
    WebView banner_wv;

    private String m_id = "";
    private String m_empty = "暂无";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        ButterKnife.inject(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.banner_detail), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initWebView();
        loadIntent();
    }

    private void loadIntent() {
        m_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_BANNER_ID);
        showProcessDialog();
        getBannerDetailApi(m_id);
    }

    private void initWebView() {
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The dialog closes for every result, whatever its type, but only type 201 is parsed.
        closeProcessDialog();
        if (type == 201) {
            Gson gson = new Gson();
            try {
                BannerDetailBean data = gson.fromJson(result, BannerDetailBean.class);
                if (data != null) {
                    // Only the first entry of the data list is shown; an empty or missing list
                    // throws here and is reported by the toast in the catch block.
                    String m_content = data.getData().get(0).getDescription();
                    WebSettings settings = banner_wv.getSettings();
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Forces every image to the WebView's width: <img src="a.png"> becomes <img
                    // style="width:100% !important;" src="a.png">. Together with SINGLE_COLUMN
                    // this keeps wide pictures from overflowing the view.
                    m_content = m_content.replaceAll("<img", "<img style=\"width:100% !important;\"");
                    banner_wv.getSettings().setDefaultTextEncodingName("UTF-8");
                    // Loaded as HTML text, not as a data URL, so '#' and '%' in it stay as they
                    // are.
                    banner_wv.loadDataWithBaseURL(null,
                            m_content
                            , "text/html", "utf-8", null);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips destroy when the view was never bound.
        if (banner_wv != null){
            banner_wv.destroy();
        }
    }
}
