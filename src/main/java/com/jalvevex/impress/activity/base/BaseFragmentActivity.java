/*
 * Gives fragment-hosting screens a shared title bar, back button, login gate, status-bar styling
 * and error toasts, plus one wrapper per server call. Each wrapper first shows a toast when no
 * network is connected, but still sends the request, passing this activity as the callback.
 * Subclasses must call initBaseView after setContentView and before setBaseTitle. Overrides of
 * getResult that call super first get the 404 and 405 toasts before handling their own codes.
 */
package com.jalvevex.impress.activity.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.GetResultCallBack;
import com.jalvevex.impress.bean.ErrorBean;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.NetWorkUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.StatusBarUtil;
import com.jalvevex.impress.util.SystemBarTintManager;
import com.jalvevex.impress.util.ToastUtil;

/**
 * Base for the screens that host fragments (pagers and tabs). It has BaseActivity's title bar,
 * login check and result handling, and the ...Api wrappers these screens call; each wrapper passes
 * this activity to AppClient, so responses arrive in getResult.
 */
public class BaseFragmentActivity extends FragmentActivity implements GetResultCallBack {
    /**
     * Both text views are null until initBaseView runs, and setBaseTitle uses them without a
     * check.
     */
    public TextView title_tv;
    public TextView right_tv;

    public void initBaseView() {
        title_tv = (TextView) findViewById(R.id.top_title_tv);
        right_tv = (TextView) findViewById(R.id.top_right_tv);
    }

    /**
     * resid must name an ImageView in the current layout; a tap just finishes this activity.
     */
    protected void initBackButton(int resid) {
        final ImageView btnBack = (ImageView) findViewById(resid);

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * rTitle is a string resource id. A value of 0 leaves the right text view as the layout set
     * it; any other value makes it visible with that text.
     */
    public void setBaseTitle(String mTitle, int rTitle) {
        title_tv.setText(mTitle);
        if (rTitle != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rTitle);
        }
    }

    public boolean checkLogin(Context context) {
        boolean result = true;
        // The flag is read with default false, so a missing key counts as logged out: the login
        // dialog opens and false is returned.
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            result = false;
            DialogUtil.showLoginDialog(context);
        }
        return result;
    }

    public void setTranslucentStatus(int color) {
        // From API 19 the status bar is made translucent, so the window's content can draw under
        // it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        //6.0及以上修改状态栏文字颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets the layout extend behind the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);//通知栏所需颜色

        int getSystemType = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, getSystemType);
    }

    @Override
    public void getResult(String result, int type) {
        // Every reply is logged under the tag TTSS, including its full body.
        Log.i("TTSS", "BaseFragmentActivity,result=" + result + ",type=" + type);
        // Only 404 and 405 produce anything here, and only toasts; every other type is left to the
        // subclass.
        if (type == 404) {
            ToastUtil.DisplayToast(this, "网络请求异常!");
        }
        if (type == 405) {
            Gson gson = new Gson();
            // A 405 body is parsed as ErrorBean and its data field is shown. A malformed body
            // makes Gson throw JsonSyntaxException out of this method.
            ErrorBean data = gson.fromJson(result, ErrorBean.class);
            if (data != null) {
                ToastUtil.DisplayToast(this, data.getData() + "", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * This only warns; the calling wrapper still sends its request while offline.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    //账单列表接口
    public void getBillListApi(String uid, String token, int no, int size, String type, String isBalanceBill) {
        isNetConnect();
        AppClient.getBillList(uid, token, no, size, type, isBalanceBill, this);
    }

    //客服电话接口
    public void getKefuPhoneApi(String shop_id) {
        isNetConnect();
        AppClient.getKefuPhone(shop_id, this);
    }

    //用户基本信息接口
    public void getUserBaseInfoApi(String uid, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(uid, token, this);
    }

    //商品详情接口
    public void getGoodsListDetailInfoApi(String goods_id) {
        isNetConnect();
        AppClient.getGoodsListDetailInfo(goods_id, this);
    }

    //是否已收藏接口
    public void postIsMyFavouritesApi(String uid, String token, String goods_id) {
        isNetConnect();
        AppClient.postIsMyFavourites(uid, token, goods_id, this);
    }

    //添加收藏接口
    public void postAddMyFavouritesApi(String uid, String token, String goods_id, String type) {
        isNetConnect();
        AppClient.postAddMyFavourites(uid, token, goods_id, type, this);
    }

    //取消收藏接口
    public void postCancelMyFavouritesApi(String uid, String token, String ids, String type, String type2) {
        isNetConnect();
        // Unlike the add wrapper, this one forwards ids and two type values, in that order, to
        // AppClient.postDelFromCollect.
        AppClient.postDelFromCollect(uid, token, ids, type, type2, this);
    }

    //商品规格属性接口
    public void getGoodAttrInfoApi(String uid, String token, String goods_id) {
        isNetConnect();
        AppClient.getGoodAttrInfo(uid, token, goods_id, this);
    }

    //加入购物车接口
    public void postAddToCarShopApi(String uid, String token, String goods_id, String price, String count, String speces, String attrs) {
        isNetConnect();
        // price, count, speces and attrs are passed through exactly as given; no check happens
        // here.
        AppClient.postAddToCarShop(uid, token, goods_id, price, count, speces, attrs, this);
    }
}
