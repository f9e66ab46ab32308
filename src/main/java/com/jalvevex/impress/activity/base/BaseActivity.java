package com.jalvevex.impress.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.GetResultCallBack;
import com.jalvevex.impress.bean.CartCalcBean;
import com.jalvevex.impress.bean.CountBean;
import com.jalvevex.impress.bean.ErrorBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.MyStatusBarUtil;
import com.jalvevex.impress.util.NetWorkUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.StatusBarUtil;
import com.jalvevex.impress.util.SystemBarTintManager;
import com.jalvevex.impress.util.ToastUtil;

import java.util.List;

/**
 * Base for activities that share a title bar, two progress dialogs and one network callback. Every
 * ...Api wrapper below passes this activity to AppClient as the GetResultCallBack, so responses
 * arrive in getResult. Subclasses can override getResult to handle them.
 */
public class BaseActivity extends Activity implements GetResultCallBack {
    public Dialog loadDialog;//缓冲进度条
    public Dialog uploadDialog;//提交进度条
    /**
     * The title-bar fields stay null until initBaseView finds them in the current content view.
     */
    public ImageView back_iv;//返回
    public TextView title_tv;
    public ImageView right_iv;
    public TextView right_tv;

    public RelativeLayout top_right_rl;
    public RelativeLayout top_default_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs exist only from here on. showProcessDialog and showUploadDialog use them
        // without a null check, so they must not be called before onCreate.
        loadDialog = DialogUtil.loadingDialog(this);
        uploadDialog = DialogUtil.showUploadDialog(this, "提交中,请稍后...");
        // Only a layout set before super.onCreate is visible at this point. Any id not found
        // leaves its field null, and calling initBaseView again after setContentView fills the
        // fields in.
        initBaseView();
    }

    /**
     * Looks up the shared title-bar views. findViewById returns null for an id that is not in the
     * content view, so setBaseTitle and setRightTitle need this to have run against a layout that
     * has them.
     */
    public void initBaseView() {
        back_iv = (ImageView) findViewById(R.id.top_back_iv);
        title_tv = (TextView) findViewById(R.id.top_title_tv);
        right_iv = (ImageView) findViewById(R.id.top_right_iv);
        right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) findViewById(R.id.top_right_rl);
        top_default_rl = (RelativeLayout) findViewById(R.id.top_default_rl);
    }

    public void showProcessDialog() {
        loadDialog.show();
    }

    /**
     * Accepts a null or already hidden dialog, so response paths can call it without tracking
     * whether the dialog was shown.
     */
    public void closeProcessDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showUploadDialog() {
        uploadDialog.show();
    }

    /**
     * Same rule as closeProcessDialog: a null or hidden dialog is left alone.
     */
    public void closeUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    /**
     * resid must be in the current layout. Otherwise findViewById returns null and
     * setOnClickListener throws a NullPointerException.
     */
    protected void initBackButton(int resid) {
        final ImageView btnBack = (ImageView) findViewById(resid);

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes only this activity; the task's other activities stay on the back stack.
                finish();
            }
        });
    }

    /**
     * mTitle is plain text, while rTitle is a string resource id. A value of 0 leaves right_tv
     * untouched, so a visibility or text set earlier stays as it was.
     */
    public void setBaseTitle(String mTitle, int rTitle) {
        title_tv.setText(mTitle);
        if (rTitle != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rTitle);
        }
    }

    /**
     * The login flag defaults to false when it was never stored, which counts as logged out. A
     * false return has already opened the login dialog, so the caller only needs to stop.
     */
    public boolean checkLogin(Context context) {
        boolean result = true;
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            result = false;
            DialogUtil.showLoginDialog(context);
        }
        return result;
    }

    /**
     * Both arguments are string resource ids, and unlike setBaseTitle the right text is always
     * made visible.
     */
    public void setRightTitle(int mTitle, int rTitle) {
        title_tv.setText(mTitle);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(rTitle);
    }

    /**
     * color is a color resource id handed to the tint manager, not an ARGB value.
     */
    public void setTranslucentStatus(int color) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19. Below that the window flags are left alone
        // and only the tint and StatusBarUtil steps run.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits =  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        //6.0及以上修改状态栏文字颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content lay out behind the status bar. setSystemUiVisibility
            // replaces the whole flag set, so any earlier system UI flags on the decor view are
            // cleared here.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);//通知栏所需颜色

        // The mode returned by the one-argument call is passed straight into the two-argument
        // call.
        int getSystemType = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, getSystemType);
    }

    /**
     * Touches that no child view consumes reach the activity. While a view has focus, such a touch
     * hides the soft keyboard instead of getting the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // Flags 0 hide the keyboard whatever way it was shown. The boolean from the input
            // method manager becomes the return value, and super.onTouchEvent is not called in
            // this branch.
            result = mInputMethodManager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(),
                    0);
        } else {
            // Nothing has focus, so there is no window token to hide a keyboard from; default
            // handling applies.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Tints the status bar with color at the given alpha through MyStatusBarUtil; the arguments
     * pass through as given.
     */
    protected void setStatusBar(int color, int statusBarAlpha) {
        MyStatusBarUtil.setColor(this, color, statusBarAlpha);
    }

    /**
     * Shared response handler. type 404 means the request failed and 405 carries an error body;
     * every other type is only logged here. The two checks are independent ifs, so a subclass that
     * calls super still gets its own branches for other types.
     */
    @Override
    public void getResult(String result, int type) {
        Log.i("TTSS", "BaseActivity,type=" + type);
        if (type == 404) {
            ToastUtil.DisplayToast(this, "网络请求异常!");
        }
        if (type == 405) {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which the check below covers. Malformed JSON
            // throws JsonSyntaxException out of this callback.
            ErrorBean data = gson.fromJson(result, ErrorBean.class);
            if (data != null) {
                // Appending "" turns whatever getData returns into text for the toast.
                ToastUtil.DisplayToast(this, data.getData() + "", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows a toast when there is no connection. It returns nothing to the caller, so each wrapper
     * below sends its request either way.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            if (this != null) {
                ToastUtil.DisplayToast(this, "当前网络未连接!");
                return;
            }
        }

    }

    //用户忘记密码接口
    public void postForgetPwdAPI(String phone, String newPwd, String vercode, String type) {
        isNetConnect();
        AppClient.postForgetPwd(phone, newPwd, vercode, type, this);
    }

    //发送验证码接口
    public void getPhoneCodeAPI(String phone, String type) {
        isNetConnect();
        AppClient.getPhoneCode(phone, type, this);
    }

    //发送忘记密码验证码接口
    public void getPhoneCodeFindPwdAPI(String phone) {
        isNetConnect();
        AppClient.getPhoneCodeFindPwd(phone, this);
    }

    //首页商品分类列表接口
    public void getIndexGoodsCategoryListApi(String categoryId) {
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(categoryId, this);
    }

    //首页分类获取子分类信息接口
    public void getLineShopCategoriesInfoApi(String uid, String token, String level, String super_id) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(uid, token, level, super_id, this);
    }

    //首页分页获取商品信息列表接口
    public void getLineGoodsListAPI(String lat, String lng, int no, int size, String type) {
        isNetConnect();
        AppClient.getLineGoodsList(lat, lng, no, size, type, this);
    }

    //首页分页获取商品信息列表接口 新
    public void getLineCategoryGoodsList(String lat, String lng, String no, String size, String cid) {
        isNetConnect();
        AppClient.getLineCategoryGoodsListInfo(lat, lng, no, size, cid, this);
    }

    //设置登录密码接口
    public void postSettingLoginPwdAPI(String uid, String token, String old_pwd, String new_pwd, String pwdType) {
        isNetConnect();
        AppClient.postSettingLoginPwd(uid, token, old_pwd, new_pwd, pwdType, this);
    }

    //用户找回密码接口
    public void postUserFindBackPwdAPI(String phone, String code, String npwd) {
        isNetConnect();
        AppClient.postUserFindBackPwd(phone, code, npwd, this);
    }

    //密码登录接口
    public void postPasswordLoginAPI(String phone, String password) {
        isNetConnect();
        AppClient.postPasswordLogin(phone, password, this);
    }

    //验证码登录接口
    public void postCodeLoginAPI(String phone, String code) {
        isNetConnect();
        AppClient.postCodeLogin(phone, code, this);
    }

    //注册接口
    public void postUserRegisterApi(String username, String pwd, String payPwd, String vercode, String recommend) {
        isNetConnect();
        AppClient.postUserRegister(username, pwd, payPwd, vercode, recommend, this);
    }

    //获取Banner详情接口
    public void getBannerDetailApi(String pid) {
        isNetConnect();
        AppClient.getBannerDetail(pid, this);
    }

    //获取公司详情接口
    public void getCompanyInfoDetailApi(String pid) {
        isNetConnect();
        AppClient.getCompanyInfoDetail(pid, this);
    }

    //投诉留言接口
    public void postSuggestInfoApi(String uid, String token, String mes) {
        isNetConnect();
        AppClient.postSuggestInfo(uid, token, mes, this);
    }

    //获取推荐人接口
    public void getRecommendInviterAPI(String uid, String token) {
        isNetConnect();
        AppClient.getRecommendInviter(uid, token, this);
    }

    //奖励定义说明接口
    public void getRuleInstructionAPI() {
        isNetConnect();
        AppClient.getRuleInstruction(this);
    }

    //提现确认接口
    public void postConfirmWithdrawalAPI(String userName, String account,
                                         String type, String uid, String token) {
        isNetConnect();
        AppClient.postConfirmWithdrawal(userName, account, type, uid, token, this);
    }

    //我的奖励接口
    public void postMyRewardDetailAPI(String page, String size, String uid, String token) {
        isNetConnect();
        AppClient.postMyRewardDetail(page, size, uid, token, this);
    }

    //软件功能介绍接口
    public void getIntroduceFunctionInfoAPI() {
        isNetConnect();
        AppClient.getIntroduceFunctionInfo(this);
    }

    //软件常见问题接口
    public void getCommonProblemInfoAPI() {
        isNetConnect();
        AppClient.getCommonProblemInfo(this);
    }

    //版本更新接口
    public void postUpdateVersionInfoAPI(String versionCode) {
        isNetConnect();
        AppClient.postUpdateVersionInfo(versionCode, this);
    }

    //热门城市接口
    public void getCitysListApi() {
        isNetConnect();
        AppClient.getCitysList(this);
    }

    //分页获取地址列表接口
    public void getAddressListApi(String uid, String token, int no, int size) {
        isNetConnect();
        AppClient.getAddressList(uid, token, no, size, this);
    }

    //设置默认地址接口
    public void setDefaultAddressApi(String uid, String token, String aid) {
        isNetConnect();
        AppClient.setDefaultAddress(uid, token, aid, this);
    }

    //修改地址接口
    public void postModifyAddressInfoApi(String uid, String token, String aid, String cityId,
                                         String name, String mobile, String address, String lat, String lng,
                                         String province, String city, String district) {
        isNetConnect();
        AppClient.postModifyAddressInfo(uid, token, aid, cityId, name, mobile, address,
                lat, lng, province, city, district, this);
    }

    //删除地址接口
    public void postDelAddressInfoApi(String uid, String token, String aid) {
        isNetConnect();
        AppClient.postDelAddressInfo(uid, token, aid, this);
    }

    //获取预约时间接口
    public void getBookingTimeApi() {
        isNetConnect();
        AppClient.getBookingTime(this);
    }

    //获取现在时间
    public void getCurrentTimeApi() {
        isNetConnect();
        AppClient.getCurrentTime(this);
    }

    //获取已完成订单列表接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * no	是	string	3	页数
     * size	是	string	4	一页条数
     **/
    public void getCompletedOrderListApi(String uid, String token, int no, int size) {
        isNetConnect();
        AppClient.getCompletedOrderList(uid, token, no, size, this);
    }

    //订单加锁接口
    public void getOrderLockApi(String orderId) {
        isNetConnect();
        AppClient.getOrderLock(orderId, this);
    }

    //订单解锁接口
    public void getOrderUnlockingApi(String orderId) {
        isNetConnect();
        AppClient.getOrderUnlocking(orderId, this);
    }

    //获取订单详情
    public void getOrderDetailInfoApi(String uid, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderDetailInfo(uid, token, orderId, this);
    }

    //获取充值订单详情接口
    public void getLineDetailInfoApi(String uid, String token, String orderId) {
        isNetConnect();
        AppClient.getLineDetailInfo(uid, token, orderId, this);
    }

    //订单物流信息接口
    public void getLogisticsInformationInfoApi(String uid, String token,
                                               String company, String number) {
        isNetConnect();
        AppClient.getLogisticsInformationInfo(uid, token, company, number, this);
    }

    //订单快速充值接口
    public void postPayBeforeRechargeApi(String uid, String token, String money, String type) {
        // Four-argument form that also sends type. The three-argument overload at the end of the
        // class leaves it out.
        isNetConnect();
        AppClient.postPayBeforeRecharge(uid, token, money, type, this);
    }

    //组合支付接口
    public void postPayAfterInfoApi(String uid, String token, String totalMoney, String method) {
        isNetConnect();
        AppClient.postPayAfterInfo(uid, token, totalMoney, method, this);
    }

    //获取卡券列表接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * no	是	string	3	页数
     * size	是	string	4	一页条数
     */
    public void getVoucherListApi(String uid, String token, int no, int size) {
        isNetConnect();
        AppClient.getVoucherList(uid, token, no, size, this);
    }

    //卡券使用前选择卡券接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     */
    public void getVouchercardsBeforeApi(String uid, String token) {
        isNetConnect();
        AppClient.getVouchercardsBefore(uid, token, this);
    }

    // 获取余额\积点接口
    public void getBillListApi(String uid, String token, int no, int size, String type, String isBalanceBill) {
        isNetConnect();
        AppClient.getBillList(uid, token, no, size, type, isBalanceBill, this);
    }

    // 获取转账列表接口
    public void getTransferBillListApi(String uid, String token, int no, int size, String type) {
        isNetConnect();
        AppClient.getTransferBillListApi(uid, token, no, size, type, this);
    }

    // 获取话费充值列表接口
    public void getRechargeMobileBillListApi(String uid, String token, int no, int size, String type) {
        isNetConnect();
        AppClient.getRechargeMobileBillList(uid, token, no, size, type, this);
    }

    //获取个人信息接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     */
    public void getUserInfoApi(String uid, String token) {
        isNetConnect();
        AppClient.getUserInfo(uid, token, this);
    }

    //提交评论带图接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * mark	是	string	3	分数
     * orderId	是	string	4	订单ID
     * goodsId	是	string	5	商品id
     * content	是	string	6  内容
     * images	是	string	7	图片地址
     * speces	是	string	8
     */
    public void postOrderEvaInfoApiWithPicture(String uid, String token, String mark, String orderId, String goodsId,
                                               String content, String images, String speces) {
        isNetConnect();
        AppClient.postOrderEvaInfoWithPicture(uid, token, mark, orderId, goodsId, content, images, speces, this);
    }

    //提交认证信息接口
    /**
     * uid	是	string	用户id
     * token	是	string	token
     * name	是	string	姓名
     * company	是	string
     */
    public void postCertificationInfoAPI(String uid, String token, String name, String company) {
        isNetConnect();
        AppClient.postCertificationInfo(uid, token, name, company, this);
    }

    //投诉建议接口
    public void postSuggestInfoAPI(String uid, String token, String name, String company) {
        // Overload of postSuggestInfoApi. Both call AppClient.postSuggestInfo, and the argument
        // count picks which AppClient method runs.
        isNetConnect();
        AppClient.postSuggestInfo(uid, token, name, company, this);
    }

    //编辑昵称接口
    public void postModifyNickApi(String uid, String token, String nickname) {
        isNetConnect();
        AppClient.postModifyNick(uid, token, nickname, this);
    }

    //编辑头像接口
    public void postUploadAvatorApi(String uid, String token, String path, Context context) {
        // context is passed on separately from this activity, so the upload can use a context
        // other than the callback.
        isNetConnect();
        AppClient.postUploadAvator(uid, token, path, context, this);
    }

    //卡券使用前支付接口
    public void postVouchercardsBeforeApi(String uid, String token, String vid, String type, String money) {
        isNetConnect();
        AppClient.postVouchercardsBefore(uid, token, vid, type, money, this);
    }

    //卡券使用后余额充值接口
    public void postVouchercardsAfterApi(String uid, String token,
                                         String price, String payCode, String payMethod) {
        isNetConnect();
        AppClient.postVouchercardsAfter(uid, token, price, payCode, payMethod, this);
    }

    //提现申请
    public void postWithDrawApi(String uid, String token,
                                String price, String account_name, String account) {
        isNetConnect();
        AppClient.postWithDraw(uid, token, price, account_name, account, this);
    }

    //提现余额申请
    public void postWithDrawYueApi(String uid, String token,
                                   String price, String account_name, String account) {
        isNetConnect();
        AppClient.postWithDrawYue(uid, token, price, account_name, account, this);
    }

    //提现银行卡申请
    public void postWithDrawBankApi(String uid, String token,
                                    String price, String account_name, String account, String bank_name) {
        isNetConnect();
        AppClient.postWithDrawBank(uid, token, price, account_name, account, bank_name, this);
    }

    //积分转账验证码
    public void postTransferCodeApi(String uid, String token, String mobile, String money) {
        isNetConnect();
        AppClient.postTransferCode(uid, token, mobile, money, this);
    }

    //余额账户积点升级接口
    public void postMembershipUpgradeCodeApi(String uid, String token, String finish_level) {
        isNetConnect();
        AppClient.postMembershipUpgradeCode(uid, token, finish_level, this);
    }

    //回复支付密码
    public void postAliPayBackApi(String uid, String token, String code, String money) {
        isNetConnect();
        AppClient.postAliPayBack(uid, token, code, money, this);
    }

    //转账接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * mobile	是	string	3
     * money	是	string	4
     * account	是	string	5
     * code  是 string   验证码
     **/
    public void postTransferAccountApi(String uid, String token, String mobile,
                                       String money, String account, String code) {
        isNetConnect();
        AppClient.postTransferAccount(uid, token, mobile, money, account, code, this);
    }

    //话费充值接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * mobile	是	string	3
     * money	是	string	4
     * account	是	string	5
     * code  是 string
     * rechargeType	是	string	7	充值类型 dh话费充值 jh 加油卡充值 ydh 移动话费充值
     **/
    public void postRechargeMobileAccountApi(String uid, String token, String mobile,
                                             String money, String account, String code, String rechargeType) {
        isNetConnect();
        AppClient.postRechargeMobileAccount(uid, token, mobile, money, account, code, rechargeType, this);
    }

    //支付密码接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * payPwd	是	string	3	支付密码
     */
    public void postPayPwdAPI(String uid, String token, String payPwd) {
        isNetConnect();
        AppClient.postPayPwd(uid, token, payPwd, this);
    }

    //获取余额积点历史
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * no	是	string	3	页数
     * size	是	string	4	一页条数
     **/
    public void getBalanceHistoryApi(String uid, String token, int no, int size) {
        isNetConnect();
        AppClient.getBalanceHistory(uid, token, no, size, this);
    }

    //现购页面商品列表（全部，直邮购，积点兑换）
    public void getGoodsCategoryListApi(int no, int size, String cid, String fanxian) {
        isNetConnect();
        AppClient.getGoodsCategoryList(no, size, cid, fanxian, this);
    }

    //获取认证说明接口
    public void getCertificationInstructionAPI() {
        isNetConnect();
        AppClient.getCertificationInstruction(this);
    }

    //分页获取我的收藏列表接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * no	是	string	3	页数
     * size	是	string	4	一页条数
     **/
    public void postMyFavouritesApi(String uid, String token, int no, int size, String type, String type2) {
        isNetConnect();
        AppClient.postMyFavourites(uid, token, no, size, type, type2, this);
    }

    //创建订单(从购物车中选择商品创建订单)
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * ids	是	string	3	购物车id，多个id以逗号分开
     */
    public void postCreateOrderApi(String uid, String token, String ids) {
        isNetConnect();
        AppClient.postCreateOrder(uid, token, ids, this);
    }

    //复选框结算时提交计算购物车商品合计接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * order_id	是	string	3	订单id
     * ps_method	是	string	4	1.自取，2快递，默认1
     * list	是	string	5	json 数组
     * 包括字段
     * shop_id	商铺id
     * shop_cart_id	购物车id
     * c	数量
     * goods_id	商品id
     * <p>
     * aid	是	string	6	收货地址id
     * fright	是	string	7	运费
     * payType	是	string	8	支付方式 1、余额，2微信，3支付宝，4线下 默认1
     * remark	是	string	9	留言
     * total_money	是	string	10	商品合计
     */
    public void postShopCartCalcApi(String uid, String token, String order_id, String ps_method, List<CartCalcBean> list,
                                    String aid, String fright, String payType, String remark, String total_money) {
        isNetConnect();
        AppClient.postShopCartCalc(uid, token, order_id, ps_method, list, aid, fright, payType, remark, total_money, this);
    }

    //我要下单接口
    public void postImmediateOrderAddApi(String uid, String token, String aid, String remark,
                                         String ps_method, String total_money, String voucher_id, String voucher_money, List<LableBean> list1,
                                         String isFanxian, List<LableBean> list2) {
        isNetConnect();
        AppClient.postImmediateOrderAdd(uid, token, aid, remark, ps_method, total_money, voucher_id, voucher_money, list1,
                isFanxian, list2, this);
    }

    //余额支付下单接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * goodId	是	string	3	商品id
     * count	是	string	4	数量
     * aid	是	string	5	地址所属编号
     * spece	是	json	6	商品规格
     * attrs	是	json	7	商品规格id
     * freight	是	string	8	运费
     * remark	是	string	9	留言
     */
    public void postNowBuyOrderIdApi(String uid, String token, String goodId, String count,
                                     String aid, String spece, String attrs, String freight, String remark) {
        isNetConnect();
        AppClient.postNowBuyOrderId(uid, token, goodId, count, aid, spece, attrs, freight, remark, this);
    }

    //再来一单下单接口
    public void postAnotherOneOrderApi(String uid, String token, String oId, String aId,
                                       String remark, String ps_method, String freight, String voucher_id, String voucher_money) {
        isNetConnect();
        AppClient.postAnotherOneOrder(uid, token, oId, aId, remark, ps_method, freight, voucher_id, voucher_money, this);
    }

    //从收藏中删除接口
    public void postDelFromCollectApi(String uid, String token, String ids, String type, String type2) {
        isNetConnect();
        AppClient.postDelFromCollect(uid, token, ids, type, type2, this);
    }

    //搜索的选项接口
    public void postSearchContentApi(String content) {
        isNetConnect();
        AppClient.postSearchContent(content, this);
    }

    //申请退款接口
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * oId	是	string	3
     * reason	是	string	4	退款说明
     * images	是	string	5
     * type	是	string	6	订单类型（1.线上商品，2充值订单 3 转账订单）
     * order_money	是	string	7	订单金额
     */
    public void postRefundApplyInfoApi(String uid, String token, String oId, String reason, String images, String type, String order_money) {
        isNetConnect();
        AppClient.postRefundApplyInfo(uid, token, oId, reason, images, type, order_money, this);
    }

    //申请退款界面收货人信息接口
    public void getConsigneeInfoApi(String uid, String token, String order_id) {
        isNetConnect();
        AppClient.getConsigneeInfo(uid, token, order_id, this);
    }

    //申请退款通过后发出物流信息接口
    public void postRefundApplyPassApi(String uid, String token, String rId,
                                       String company, String wuliu_no, String money) {
        isNetConnect();
        AppClient.postRefundApplyPass(uid, token, rId, company, wuliu_no, money, this);
    }

    //**申请售后接口**
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * oId	是	string	3
     * content	是	string	4
     */
    public void postAfterSaleApplyApi(String uid, String token, String oId, String content) {
        isNetConnect();
        AppClient.postAfterSaleApply(uid, token, oId, content, this);
    }

    //公共上传图片接口
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * path	是	string	3	图片
     * classify	是	string	4	类型
     */
    public void postUploadPictureApi(String uid, String token, String path, String classify, Context context) {
        isNetConnect();
        // Same arguments as postUploadShopPictureApi; only the AppClient endpoint differs.
        AppClient.postUploadPicture(uid, token, path, classify, context, this);
    }

    //公共上传图片接口
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * path	是	string	3	图片
     * classify	是	string	4	类型
     */
    public void postUploadShopPictureApi(String uid, String token, String path, String classify, Context context) {
        isNetConnect();
        AppClient.postUploadShopPicture(uid, token, path, classify, context, this);
    }

    //分页获取公司列表接口
    /**
     * 参数列表
     * <p>
     * mPage	是	string	1	页数
     * mSize	是	string	2	一页条数
     */
    public void getCompanyInfoApi(int mPage, int mSize) {
        isNetConnect();
        AppClient.getCompanyInfo(mPage, mSize, this);
    }

    //获取新鲜水果分类列表接口
    /**
     * 参数列表
     * <p>
     * no	是	string	1	页数
     * size	是	string	2	一页条数
     */
    public void getNewsGoodsListAPI(int no, int size) {
        isNetConnect();
        AppClient.getNewsGoodsList(no, size, this);
    }

    //获取客服电话接口
    public void getKefuPhoneApi(String shop_id) {
        isNetConnect();
        AppClient.getKefuPhone(shop_id, this);
    }

    //获取佣金明细2接口
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * page	是	string	3	页数
     * size	是	string	4	一页条数
     */
    public void getBonusDetailListAPI(String uid, String token, int page, int size) {
        isNetConnect();
        AppClient.getBonusDetailList(uid, token, page, size, this);
    }

    //获取团队成员2接口
    /**
     * 参数列表
     * <p>
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * level	是	string	3	分销等级 1 一级， 2 二级 默认
     */
    public void getTeamPersonsListAPI(String uid, String token, String level) {
        isNetConnect();
        AppClient.getTeamPersonsList(uid, token, level, this);
    }

    //修改用户头像昵称接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * <p>
     * nickname	否	string	3	昵称
     * informationType	否	string	4
     */
    public void postModifyUserBaseInfoApi(String uid, String token, String nickname, String informationType) {
        isNetConnect();
        AppClient.postModifyUserBaseInfo(uid, token, nickname, informationType, this);
    }

    //修改手机号发送密码接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * <p>
     * phone	是	string	3	手机号
     */
    public void postChangePhoneValidateCodeAPI(String uid, String token, String phone, String code, String type) {
        isNetConnect();
        AppClient.postChangePhoneValidateCode(uid, token, phone, code, type, this);
    }

    //获取用户基本信息接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     */
    public void getUserBaseInfoApi(String uid, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(uid, token, this);
    }

    //百度经纬度转地址接口
    public void getBaiduCityApi(String lat, String lng) {
        isNetConnect();
        AppClient.getBaiduCity(lat, lng, this);
    }

    //获取商品详情接口
    public void getGoodsDetailApi(String uid, String token, String gId) {
        isNetConnect();
        AppClient.getGoodsDetail(uid, token, gId, this);
    }

    //获取商品状态接口
    public void getGoodsListStatusApi() {
        isNetConnect();
        AppClient.getGoodsListStatus(this);
    }

    //获取购物车接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * no	是	string	3	页数
     * size	是	string	4	一页条数
     */
    public void getShopCarListApi(String uid, String token, int no, int size) {
        isNetConnect();
        AppClient.getShopCarList(uid, token, no, size, this);
    }

    //删除购物车信息接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * ids	是	string	3	商品id，多个键值对之间以逗号','分隔)
     */
    public void postDelFromShopCartApi(String uid, String token, String ids) {
        isNetConnect();
        AppClient.postDelFromShopCart(uid, token, ids, this);
    }

    //统一更新每种商品数量接口
    /**
     * uid	是	string	1	用户ID
     * token	是	string	2	token
     * num_info	是	string	3	json
     * shop_cart_id	是	string	4	购物车id
     * c	是	string	5	商品数量
     */
    public void postUpdateGoodsNumApi(String uid, String token, List<CountBean> num_info) {
        isNetConnect();
        AppClient.postUpdateGoodsNum(uid, token, num_info, this);
    }

    public void getFreightPriceInfoApi(String uid, String token, String ids) {
        isNetConnect();
        AppClient.getFreightPriceInfo(uid, token, ids, this);
    }

    public void getFruitCategoriesInfoApi(String uid, String token, String level, String super_id) {
        isNetConnect();
        AppClient.getFruitCategoriesInfo(uid, token, level, super_id, this);
    }

    public void getOrderLogisInfoApi(String uid, String token, String oId) {
        isNetConnect();
        AppClient.getOrderLogisInfo(uid, token, oId, this);
    }

    public void getLogisProgressInfoApi(String uid, String token, String company, String code) {
        isNetConnect();
        AppClient.getLogisProgressInfo(uid, token, company, code, this);
    }

    public void postModifyLogisticInfoApi(String uid, String token, String oId, String company, String code) {
        isNetConnect();
        AppClient.postModifyLogisticInfo(uid, token, oId, company, code, this);
    }

    public void getRefundOrderDetailApi(String uid, String token, String orderId) {
        isNetConnect();
        AppClient.getRefundOrderDetail(uid, token, orderId, this);
    }

    public void getAlipayPayParmsApi(String uid, String token, String oId) {
        isNetConnect();
        AppClient.getAlipayPayParms(uid, token, oId, this);
    }

    /**
     * 首页支付宝充值
     *
     * @param uid
     * @param token
     * @param oId
     */
    public void getAlipayRechargeParmsApi(String uid, String token, String oId) {
        isNetConnect();
        AppClient.getAlipayRechargeParms(uid, token, oId, this);
    }

    public void getWxPayParmsApi(String uid, String token, String payCode, String totalMoney) {
        isNetConnect();
        AppClient.getWxPayParms(uid, token, payCode, totalMoney, this);
    }

    //微信充值
    public void getWxRechargeParmsApi(String uid, String token, String oId) {
        isNetConnect();
        AppClient.getWxRechargeParms(uid, token, oId, this);
    }

    /**
     * Overload without type. It resolves to the three-argument AppClient.postPayBeforeRecharge,
     * not the four-argument one used above.
     */
    public void postPayBeforeRechargeApi(String uid, String token, String money) {
        isNetConnect();
        AppClient.postPayBeforeRecharge(uid, token, money, this);
    }
}
