/*
 * Base fragment that inflates a shared list layout with a title bar, shows and hides a reusable
 * loading dialog, checks the stored login flag, and wraps many AppClient requests. Each wrapper
 * first runs an offline check that shows a toast, and for codes 205 and 206 also posts a cache
 * event on the EventBus. It then calls AppClient with this fragment as the GetResultCallBack,
 * whose getResult acts only on status 405. onCreateView must run before setMidTitle, because the
 * widget fields are looked up from the inflated view.
 */
package com.jalvevex.impress.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.GetResultCallBack;
import com.jalvevex.impress.bean.CountBean;
import com.jalvevex.impress.bean.ErrorBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.NetWorkUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseFragment extends Fragment implements GetResultCallBack {
	/**
	 * Log prefix used by getResult when it records a 405 reply.
	 */
	private String TAG = "BaseFragment";
	/**
	 * Built on the first showProcessDialog call and reused afterwards; closeProcessDialog
	 * dismisses it but keeps the instance for the next show.
	 */
	public Dialog loadDialog;
	/**
	 * Root of the inflated layout; initBaseView searches inside it, so it must be assigned before
	 * that call.
	 */
	public View view;
	/**
	 * Title bar labels, null until initBaseView runs; calling setMidTitle earlier would throw
	 * NullPointerException.
	 */
	public TextView title_tv, right_tv;


	/**
	 * Right-hand title bar container found by initBaseView; like the labels, it is null before
	 * onCreateView.
	 */
	public RelativeLayout top_right_rl;
	
	/**
	 * Returns the root view the framework recorded from onCreateView, the same object as the view
	 * field once created, and null before creation or after the view is destroyed.
	 */
	public View getView() {
		return super.getView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached here; the framework adds the
        // returned view to the container itself.
        view=inflater.inflate(R.layout.fragment_base_listview, null);

        mContext = this.getActivity();

		initBaseView();
		return view;
	}

	public void initBaseView(){
		title_tv = (TextView) view.findViewById(R.id.top_title_tv);
		right_tv = (TextView) view.findViewById(R.id.top_right_tv);
		top_right_rl=(RelativeLayout)view.findViewById(R.id.top_right_rl);
	}
	/**
	 * rTitle is a string resource id, and 0 means no right label: the label turns INVISIBLE and
	 * keeps its space in the bar. Example: setMidTitle("Orders", 0) sets the centre text and hides
	 * the right label, while a non-zero id makes the label visible and loads that string.
	 */
	public void setMidTitle(String mTitle,int rTitle){
		title_tv.setText(mTitle);
		if(rTitle==0){
			right_tv.setVisibility(View.INVISIBLE);
		}else{
			right_tv.setVisibility(View.VISIBLE);
			right_tv.setText(getResources().getString(rTitle));
		}

	}
	/**
	 * The dialog is created on the first call and shown again on each later one.
	 */
	public void showProcessDialog(){


		if(loadDialog==null) {
			loadDialog = DialogUtil.loadingDialog(getActivity());
		}
		loadDialog.show();
	}

	/**
	 * 验证用户登录
	 * @return
	 */
	public boolean checkLogin(Context context) {
		boolean bresult = false;

		if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {

			DialogUtil.showLoginDialog(context);

		} else {
			bresult = true;
		}
		return bresult;
	}

	public void closeProcessDialog(){

		// The null and isShowing checks make a call before any show, or after the dialog is
		// already gone, do nothing.
		if(loadDialog!=null&&loadDialog.isShowing()){
			loadDialog.dismiss();
		}


	}
	
	@Override
	public void getResult(String result, int statusCode) {
		if(statusCode == 405){
			LogsUtil.normal(TAG+"-----API_ERROR_REBACK="+result);
			Gson gson = new Gson();
			// Gson returns null for a null body, which the check below guards against; malformed
			// JSON throws instead of returning null.
			ErrorBean data = gson.fromJson(result, ErrorBean.class);
			if(data != null){// 根据服务器返回的示范设置"onSuccess",data中的信息
				// String concatenation turns the data into text, giving "null" when the field is
				// null.
				ToastUtil.DisplayToast(getActivity(), ""+data.getData(), Toast.LENGTH_LONG);
			}
		}
	}
	
	/**
	 * Only warns with a toast when offline; it returns nothing, so the request after it is sent
	 * either way.
	 */
	private void isNetConnect(){
		if(!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity()!=null){
			ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
		}
	}
	/**
	 * Shows the same offline toast, and for types 205 and 206 also posts EVENT_GET_CACHE_CONTENT
	 * on the default EventBus so listeners can show cached content. Example: getCitysListApi
	 * passes 205, so when offline it toasts and posts the event; getCompanyInfoApi passes 220,
	 * which reaches default and only toasts.
	 */
	private void isNetConnect(int type){
		if (!NetWorkUtil.isNetWorkConnected(getActivity()) && getActivity()!=null) {
			ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
			switch (type) {
			case 205://城市列表
				EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
				break;
			case 206:
				EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
				break;
	
			default:
				break;
			}
		}
	}
	
	
	//=======================大库城市列表=====================
	public void getCitysListApi(){
		isNetConnect(205);
		  AppClient.getCitysList(BaseFragment.this);
	}
	
	//=======================首页banner广告位=====================
	public void getBannerListApi(){
		// Uses the plain check without a type, so when offline only the toast appears and no cache
		// event is posted.
		isNetConnect();
		AppClient.getBannerList(BaseFragment.this);
	} 
	//=======================首页分类商品=========================
	public void getIndexGoodsCategoryListApi(String categoryId){
		isNetConnect();
		AppClient.getIndexGoodsCategoryList(categoryId, BaseFragment.this);
	}
	//=======================拼团商品=========================
		public void getGoodsGroupingAPI(){
			isNetConnect();
			AppClient.getGoodsGroupingAPI(BaseFragment.this);
		}
	//=======================首页公告=============================
	public void getNoticeListAPI(){
		isNetConnect();
		AppClient.getNoticeList(BaseFragment.this);
	}
	//=======================商品推荐===========================
	//首页商品最新推荐
	public void getNewsGoodsListAPI(int no,int size){
		isNetConnect();
		// no and size are forwarded as ints unchanged; no bounds are checked here.
		AppClient.getNewsGoodsList(no, size,BaseFragment.this);
	}
	//体验店分类下的店铺列表
	public void getLineCategoryGoodsList(String lat, String lng, String no, String size, String cid){
		isNetConnect();
		// Coordinates and paging values travel as strings and are passed to AppClient as given,
		// without parsing.
		AppClient.getLineCategoryGoodsListInfo(lat, lng, no, size, cid, BaseFragment.this);
	}
	//首页商品专线推荐
	public void getLineGoodsListAPI(int no,int size,String type){
		isNetConnect();
	  
	}

	//获取衣服dis名称数据
	public void getClothListInfo(String cid,String cityId){
		isNetConnect();
		AppClient.getClothListInfo(cid,cityId, BaseFragment.this);
	}

	//我的收益--推荐人数
	public void postRecommendAwardsDetailAPI(String size,String page,String uid,String token,String level){
		isNetConnect();
		// size comes before page in this argument list, unlike getCompanyInfoApi, so callers must
		// keep that order.
		AppClient.postMyRecommendNumberDetail(size,page,uid,token,level,BaseFragment.this);
	}
	//我的收益--订单分润： 直推奖励+间推奖励
	public void postMyRecommendAwardsDetailAPI(String size,String page,String uid,String token,String level){
		isNetConnect();
		AppClient.MyRecommendAwardsDetail(size,page,uid,token,level,BaseFragment.this);
	}

	//充值 ---》添加充值卡充值
	public void postMyRechargeCardAPI(String cardCode,String uid,String token){
		isNetConnect();
		// The card code is forwarded as given, with no trimming or validation in this class.
		AppClient.postMyRechargeCard(cardCode,uid,token, BaseFragment.this);
	}
	//我的状态订单--获取各状态订单数量
	public void getUncompletedOrderListApi(String uid, String token, int no, int size){
		isNetConnect();
		AppClient.getUncompletedOrderList(uid, token, no, size, BaseFragment.this);
	}
	//================== 检测本地版本信息 ===================
	public void postUpdateVersionInfoAPI(String versionCode){
		isNetConnect();
		// versionCode arrives as a string and is forwarded unchanged.
		AppClient.postUpdateVersionInfo(versionCode,BaseFragment.this);

	}
	//取消未支付订单
	public void postCancelOrderApi(String uid,String token,String orderid){
		isNetConnect();
		AppClient.postCancelOrder(uid,token,orderid,BaseFragment.this);
	}

	//======================= 公告 =======================
	public void getCompanyInfoApi(int mPage, int mSize) {
		// 220 matches no case in isNetConnect(int), so when offline this wrapper behaves like the
		// untyped check.
		isNetConnect(220);
		AppClient.getCompanyInfo(mPage, mSize, BaseFragment.this);	}

	//======================= 我的 =======================
	//获取用户信息
	public void getUserBaseInfoApi(String uid,String token) {
		isNetConnect();
		AppClient.getUserBaseInfo(uid,token,BaseFragment.this);
	}
	//获取用户优惠券数量
	public void getVoucherCountInfoApi(String uid,String token) {
		isNetConnect();
		AppClient.getVoucherCountInfo(uid,token,BaseFragment.this);
	}
	//验证实名认证
	public void postCertificationStatusApi1(String uid,String token) {
		isNetConnect();
		AppClient.postCertificationStatus(uid,token,BaseFragment.this);
	}
	//获取优惠券列表
	public void getVoucherCardInfoApi(String uid,String token) {
		isNetConnect();
		AppClient.getVoucherCardInfo(uid,token,BaseFragment.this);
	}
	/**
	 * Sends the order id and voucher id together with the user's uid and token in one request.
	 */
	public void postRevertVoucherApi(String uid,String token,String orderId,String voucharId) {
		isNetConnect();
		AppClient.postRevertVoucher(uid, token, orderId, voucharId, BaseFragment.this);
	}
	
	//=======================意见反馈========================
	public void postSuggestInfoApi(String uid, String token, String suggest_content){
		isNetConnect();
		AppClient.postSuggestInfo(uid, token, suggest_content, BaseFragment.this);
	}
	
	//=======================举报投诉========================
	public void postCompliantInfoApi(String uid, String token, String complaint_content,String complaint_title){
		isNetConnect();
		AppClient.postCompliantInfo(uid, token,complaint_content,complaint_title, BaseFragment.this);
	}	

	//========================== 商品 ========================
	/** 获取商品销售情况 */
	public void getGoodsSalesApi(String mPage, String mSize, String good_id) {
		// Page and size are strings for this wrapper, unlike the int paging of getShopCarListApi.
		isNetConnect();
		AppClient.getGoodsSales(mPage, mSize, good_id, BaseFragment.this);
	}
	/** 获取商品评论*/
	public void getGoodsREviewApi( String mPage,String mSize, String good_id) {
		isNetConnect();
		AppClient.getGoodsReview(mPage, mSize, good_id, BaseFragment.this);
	}
	
	//我的--购物车
    public void getShopCarListApi(String uid, String token, int no, int size) {
  	  isNetConnect();
  	  AppClient.getShopCarList(uid, token,no, size, BaseFragment.this);
    }
    
    //删除购物车中的商品
    public void postDelFromShopCartApi(String uid, String token, String cart_ids) {
  	  isNetConnect();
  	  AppClient.postDelFromShopCart(uid, token,cart_ids, BaseFragment.this);
    }
    
	//商品数量增减
	public void postUpdateGoodsNumApi(String uid, String token, List<CountBean> num_info) {
		isNetConnect();
		// The whole list of CountBean entries goes in a single request; an empty list is forwarded
		// too, since nothing here checks its size.
		AppClient.postUpdateGoodsNum(uid, token,num_info, BaseFragment.this);
	}
	
	//获取订单列表
	public void getOrderListApi(String uid, String token, String status,int no, int size){
		isNetConnect();
		// status is forwarded as a string alongside the int paging values.
		AppClient.getOrderList(uid,token,status, no, size, BaseFragment.this);
	}
	
	//订单取消
	public void getOrderCacelApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getOrderOrderCancel(uid,token,order_id, BaseFragment.this);
	}
	
	//订单确认收货
	public void getOrderConfirmApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getOrderConfirm(uid,token,order_id, BaseFragment.this);
	}
	
	//删除订单
	public void getOrderDeleteApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getOrderDelete(uid,token,order_id, BaseFragment.this);
	}
	
	//退款列表
	public void getRefundListApi(String uid, String token, int no, int size) {
		isNetConnect();
		AppClient.getRefundList(uid,token,no,size, BaseFragment.this);
	}

	//申请退款/申请售后  ---申请退款
	public void postIsRefundApplyOkApi(String uid, String token, String orderId) {
		isNetConnect();
		// Takes the same uid, token and order id as postIsReturnOfGoodsApplyOkApi; the two differ
		// only in which AppClient call they reach.
		AppClient.postIsRefundApplyOk(uid,token,orderId, BaseFragment.this);
	}

    //申请退货  ---退货退款
	public void postIsReturnOfGoodsApplyOkApi(String uid, String token, String orderId) {
		isNetConnect();
		AppClient.postIsReturnOfGoodsApplyOk(uid,token,orderId, BaseFragment.this);
	}

	
	//查询退款状态
	public void getRefundStatusApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getRefundStatus(uid,token,order_id, BaseFragment.this);
	}

	//查询退货退款状态
	public void getRefunOfGoodsdStatusApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getRefunOfGoodsdStatus(uid,token,order_id, BaseFragment.this);
	}

	//售后列表--售后/退款退货统一查询接口
	public void getAfterSaleListApi(String uid, String token, int no, int size){
		isNetConnect();
		AppClient.getAfterSaleList(uid,token,no,size, BaseFragment.this);
	}


	//删除退款记录
	public void getRefundSureApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getRefundSureApi( uid,token,order_id, BaseFragment.this);
	}
	
	//撤销退款申请
	public void getRefundRepealApi(String uid, String token, String order_id){
		isNetConnect();
		AppClient.getRefundRepeal(uid,token,order_id, BaseFragment.this);
	}

	
	public void getGoodsCategoryListApi(int mPage, int mSize, String category_id, String is_seach) {
		// is_seach is passed through unchanged after category_id and the int paging values.
		isNetConnect();
		AppClient.getGoodsCategoryList(mPage, mSize, category_id, is_seach, BaseFragment.this);
	}

	public void pstRechargeMobileMoneyCodeApi(String uid, String token, String mobile, String money) {
		isNetConnect();
		// The mobile number and amount are strings, passed on without validation here.
		AppClient.pstRechargeMobileMoneyCode(uid, token, mobile, money, BaseFragment.this);
	}

	public void pstRechargeFlowCheckApi(String uid, String token, String mobile) {
		isNetConnect();
		AppClient.pstRechargeFlowCheck(uid, token, mobile, BaseFragment.this);
	}

	public void pstRechargeMobileFlowCodeApi(String uid, String token, String mobile, String money, String id, String name) {
		isNetConnect();
		// Adds id and name to the mobile-and-amount pair of pstRechargeMobileMoneyCodeApi, all
		// forwarded as strings.
		AppClient.pstRechargeMobileFlowCode(uid, token, mobile, money, id, name, BaseFragment.this);
	}

	//我的账单--获取余额账单列表
	public void getBillListApi(String uid, String token, int page, int size,String balanceType,String types) {
		isNetConnect();
		// balanceType and types follow page and size in the argument list and are passed on
		// unchanged.
		AppClient.getBillList(uid, token, page, size,balanceType,types,BaseFragment.this);
	}
	//百度获取位置逆解析
	public void getBaiduCityApi(String lat,String lng) {
		isNetConnect();
		AppClient.getBaiduCity(lat,lng,BaseFragment.this);
	}
	//全部商品列表 带 筛选参数 时 使用
	public void getShopGoodsListApi(String uid, String token,String category_pid, int page, int size,String oid_type) {
		isNetConnect();
		AppClient.getShopGoodsList(uid, token,category_pid, page, size,oid_type,BaseFragment.this);
	}
	//商家设置商品上架，下架
	public void postShopGoodStatusApi(String uid, String token,String gid, String status) {
		isNetConnect();
		AppClient.postShopGoodStatus(uid, token,gid, status,BaseFragment.this);
	}

	//我的收藏列表  商家或商品
	public void postMyFavouritesApi(String uid, String token,int page, int size,String type,String pigcms_id) {
		isNetConnect();
		AppClient.postMyFavourites(uid, token,page, size,type,pigcms_id, BaseFragment.this);
	}

	//取消收藏
	public void postDelFromCollectApi(String uid, String token,String pigcms_id,String type,String old_port) {
		isNetConnect();
		AppClient.postDelFromCollect(uid, token,pigcms_id,type,old_port,BaseFragment.this);
	}
	//全部商品列表 按分类展示 时 使用
	public void getLineShopCategoriesInfoApi(String uid, String token,String level,String super_id) {
		isNetConnect();
		AppClient.getLineShopCategoriesInfo(uid, token,level,super_id,BaseFragment.this);
	}
	//商品猜你喜欢列表 分页
	public void getGuessLikeListAPI(int mPage, int mSize,String is_deduct){
		isNetConnect();
		AppClient.getGuessLikeList(mPage, mSize,is_deduct, BaseFragment.this);
	}
	
	//获取客服电话
	public void getKefuPhoneApi(String shop_id){
		isNetConnect();
		AppClient.getKefuPhone(shop_id,BaseFragment.this);
	}
	//检测升级条件
	public void getUpgradeAwardsInfoApi(String uid, String token){
		isNetConnect();
		AppClient.getUpgradeAwardsInfo(uid, token,BaseFragment.this);
	}
	//余额充值--余额在线充值--获取订单号
	public void postPayBeforeRechargeApi(String uid, String token, String recharge_money,String order_type){
		isNetConnect();
		// recharge_money is a string, so the amount is not parsed or checked here.
		AppClient.postPayBeforeRecharge(uid, token,recharge_money,order_type, BaseFragment.this);
	}
	//余额充值--余额在线充值--获取alipay支付和参数
	public void getAlipayRechargeParmsApi(String uid, String token,String oId){
		isNetConnect();
		// The alipay and wxpay parameter wrappers take the same uid, token and oId and differ only
		// in the AppClient call they reach.
		AppClient.getAlipayRechargeParms(uid, token,oId,BaseFragment.this);
	}
	//余额充值--余额在线充值--获取wxpay支付和参数
	public void getWxRechargeParmsApi(String uid, String token,String oId){
		isNetConnect();
		AppClient.getWxRechargeParms(uid, token,oId,BaseFragment.this);
	}
	//获取推荐人信息
	public void getRecommendInviterAPI(String uid, String token){
		isNetConnect();
		AppClient.getRecommendInviter(uid, token,BaseFragment.this);
	}
	//升级VIP--余额购买
	public void postUpgradeByYueApi(String uid, String token){
		isNetConnect();
		// Sends only uid and token; no amount is passed from this side.
		AppClient.postUpgradeByYue(uid, token, BaseFragment.this);
	}


	private Context mContext;
}
