/*
 * Shows one shop's detail, fetched by the order code from the launching intent, and offers
 * walking, biking or driving navigation in the Baidu Maps app from the current location to the
 * shop. onCreate binds views, registers on EventBus and reads the saved user before loadIntent
 * triggers loadData. The response comes back through getResult, which parses it and lets
 * updataView fill the views and store the destination. Tapping the address opens a choice dialog
 * whose selection returns as an EventBean to onEventMainThread, which starts the matching
 * navigation.
 */
package com.jalvevex.impress.activity.line;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.LineDetailBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.selfview.GlideCircleTransform;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LineDetailActivity extends BaseActivity {
    @InjectView(R.id.detail_bill_tv)
    ImageView detail_bill_tv;
    @InjectView(R.id.detail_line_detail_title_tv)
    TextView detail_line_detail_title_tv;
    @InjectView(R.id.detail_line_detail_category_tv)
    TextView detail_line_detail_category_tv;
    @InjectView(R.id.detail_mobile_info_tv)
    TextView detail_mobile_info_tv;
    @InjectView(R.id.detail_line_address_tv)
    TextView detail_line_address_tv;
    private User mUser = null;
    private String m_orderId = "";
    private String m_type = "";
    private Boolean isBackRefresh = false;
    /**
     * Navigation destination; these keep 0.0 and an empty name until updataView has handled a
     * response, so navigating earlier routes to 0,0.
     */
    private double m_tag_lat = 0.0;
    private double m_tag_lng = 0.0;
    private String m_tag_addr="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail);
        ButterKnife.inject(this);
        // Registration is what lets the navigation choice reach onEventMainThread; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.line_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        // initView must run before loadIntent, because loadData reads mUser to build the request.
        initView();
        loadIntent();
        initAdapter();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initAdapter() {
    }

    private void loadIntent() {
        // When started from LineGoodsListActivity, this extra holds the id of the tapped goods
        // item.
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        loadData();
    }



    private void loadData() {
        showProcessDialog();
        // With no saved user an empty id and token are sent; the response is handled in getResult,
        // which only parses type 201 and closes the progress dialog shown here.
        getLineDetailInfoApi(mUser == null ? "" : mUser.getmId(), mUser == null ? "" : mUser.getmToken(), m_orderId);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // The caller only receives result code 145 when isBackRefresh is set; otherwise the
        // activity just finishes with the default result.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnval=false;
        // Back with isBackRefresh set finishes with result code 145 like topBack and returns
        // false; every other key, and back without the flag, goes through the superclass.
        if (keyCode == event.KEYCODE_BACK && isBackRefresh) {
            LogsUtil.normal("onKeyDown.isBackRefresh");
            setResult(145);
            finish();
        }else{
            returnval=super.onKeyDown(keyCode,event);
        }
        return returnval;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            // Only request code 133 returning RESULT_OK reloads the detail; other results are just
            // logged.
            if (requestCode == 133) {
                loadData();
            }
        }
    }
    @OnClick(R.id.detail_line_address_tv)
    public void showGuideSelect() {
        // Either coordinate at 0 or at Double.MIN_VALUE counts as having no location fix, so a
        // toast is shown instead of the choice dialog.
        if(Constant.CURRENT_CURREENT_LAT==0
                ||Constant.CURRENT_CURREENT_LNG==0
                ||Constant.CURRENT_CURREENT_LAT==Double.MIN_VALUE
                ||Constant.CURRENT_CURREENT_LNG==Double.MIN_VALUE){
            ToastUtil.DisplayToast(this,"定位失败,无法启动导航功能");
        }else{
            DialogUtil.showGuideDialog(this);
        }
    }

    public void onEventMainThread(EventBean bean) {
        // The three checks are separate ifs, so an action matching none of the constants does
        // nothing.
        if (bean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_WALK)) {
            ToastUtil.DisplayToast(this, "跳转到百度地图,请稍后...");
            startWalkingNavi();
        }
        if (bean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_BIKE)) {
            ToastUtil.DisplayToast(this, "跳转到百度地图,请稍后...");
            startBikingNavi();
        }
        if (bean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_DRIVE)) {
            ToastUtil.DisplayToast(this, "跳转到百度地图,请稍后...");
            startDriveNavi();
        }
    }

    public void startWalkingNavi() {
        // 构建 导航参数
        LatLng pt1 = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng pt2 = new LatLng(m_tag_lat, m_tag_lng);

        // Start is the global current location and its address; end is the shop position and
        // address stored by updataView.
        NaviParaOption para = new NaviParaOption()
                .startPoint(pt1).endPoint(pt2)
                .startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);
        // If the Baidu Maps app is missing or cannot do walking navigation, the library throws and
        // showDialog offers to install it.
        try {
            BaiduMapNavigation.openBaiduMapWalkNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    //骑行导航
    public void startBikingNavi() {
        // 构建 导航参数
        LatLng pt1 = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng pt2 = new LatLng(m_tag_lat, m_tag_lng);

        NaviParaOption para = new NaviParaOption()
                .startPoint(pt1).endPoint(pt2)
                .startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);
        // Same parameters as walking; only the bike entry point differs, with the same install
        // prompt on failure.
        try {
            BaiduMapNavigation.openBaiduMapBikeNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    //驾车导航
    public void startDriveNavi() {
        LatLng pt1 = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng pt2 = new LatLng(m_tag_lat, m_tag_lng);
        // 构建 导航参数
        NaviParaOption para = new NaviParaOption()
                .startPoint(pt1).endPoint(pt2)
                .startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);

        // Both endpoints are logged so a wrong route can be traced back to the coordinates passed
        // in.
        LogsUtil.normal("现在地址 Constant.CURRENT_CURREENT_ADDR"+Constant.CURRENT_CURREENT_ADDR+""+
                        "Constant.CURRENT_CURREENT_LNG"+Constant.CURRENT_CURREENT_LNG+""+
        "Constant.CURRENT_CURREENT_LAT"+Constant.CURRENT_CURREENT_LAT);
        LogsUtil.normal("目标 m_tag_lat"+m_tag_lat+""+"m_tag_lng"+m_tag_lng+"m_tag_addr"+m_tag_addr);
        try {
            // Unlike the walk and bike calls, driving navigation reports success as a boolean,
            // which picks the toast.
            if (BaiduMapNavigation.openBaiduMapNavi(para, this)) {
                ToastUtil.DisplayToast(this, "开启驾车导航成功");
            } else {
                ToastUtil.DisplayToast(this, "开启导航失败");
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }
    /**
     * Confirming hands off to OpenClientUtil.getLatestBaiduMapApp; cancelling only closes the
     * dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(LineDetailActivity.this);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The progress dialog from loadData is closed for every response type, including ones not
        // parsed here.
        closeProcessDialog();
        Gson gson = new Gson();
        // Every {} in the raw text becomes an empty string literal before parsing, e.g.
        // "mobile":{} turns into "mobile":"", so an empty object can be read into a String field.
        result = result.replace("{}", "\"\"");
        if (type == 201) {
            try {
                LineDetailBean data = gson.fromJson(result, LineDetailBean.class);
                if (data != null) {
                    updataView(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updataView(LineDetailBean data) {
        // The shop face is drawn as a circle, with a 30% size thumbnail first and the default
        // avatar if loading fails.
        Glide.with(this)
                .load(data.getData().getShopface())
                .thumbnail(0.3f)
                .error(R.drawable.icon_default_avatar)
                .transform(new GlideCircleTransform(this))
                .into(detail_bill_tv);
        // Appending an empty string turns a null shop name into the text null instead of passing
        // null.
        detail_line_detail_title_tv.setText(data.getData().getShopname() + "");
        detail_line_detail_category_tv.setText(data.getData().getName());
        detail_mobile_info_tv.setText(data.getData().getMobile());
        // These become the navigation end point, so navigation only targets the shop after this
        // has run.
        m_tag_lat=data.getData().getLat();
        m_tag_lng=data.getData().getLng();
        m_tag_addr=data.getData().getAddress();
        String m_detail="地址:"+data.getData().getAddress()+"(点击查看导航)";
        LogsUtil.normal("m_detail="+m_detail+",m_detail.length="+m_detail.length());
        SpannableStringBuilder ssb=new SpannableStringBuilder(m_detail);
        ForegroundColorSpan blackfcs=new ForegroundColorSpan(getResources().getColor(R.color.text_font_black));
        ForegroundColorSpan bluefcs=new ForegroundColorSpan(getResources().getColor(R.color.text_font_blue));
        // The suffix (点击查看导航) is eight characters, so the blue span covers exactly it; for the
        // address ABC the text is 14 characters, black spans 0 to 5 and blue spans 6 to 14.
        ssb.setSpan(blackfcs,0,m_detail.length()-9,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(bluefcs,m_detail.length()-8,m_detail.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detail_line_address_tv.setText(ssb);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared address-fixed flag is cleared when this screen goes away, and the EventBus
        // registration from onCreate is removed.
        Constant.IS_FIXED_ADDRESS = false;
        EventBus.getDefault().unregister(this);
    }
}
