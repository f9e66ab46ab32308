/*
 * Launches a WeChat payment for an order held in the result bean. onPay keeps the order and
 * activity, creates a WeChat API handle and registers it with the order's app id. It then hands
 * the order to sendPayReq, which copies the signed order fields into the PayReq and sends it
 * through the same handle.
 */
package com.jalvevex.impress.bizz.wenxin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jalvevex.impress.bean.WxReasultBean;
import com.jalvevex.impress.bizz.alipay.PayOrder;
import com.jalvevex.impress.bizz.paymanage.IPayment;
import com.jalvevex.impress.bizz.paymanage.PayCallBack;
import com.jalvevex.impress.util.LogsUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 
 * 微信 支付
 */
public class WeixinPayImpl implements IPayment {

	IWXAPI msgApi;
	PayReq req;
	Map<String, String> resultunifiedorder;
	private PayOrder mPayOrder;
	private Context mContext;
	
	@Override
	public void onPay(Activity context, String payInfo, WxReasultBean wx, final PayCallBack callBack) {
		final PayOrder order = wx.getData();
		
		LogsUtil.pay("onPay");
		
		mPayOrder = order;
		mContext = context;
		
		msgApi = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		msgApi.registerApp(order.getAppid());

		// sendPayReq fills req and sends it through msgApi, so both must exist before it is
		// called; a fresh PayReq for each payment carries no fields from an earlier order.
		req = new PayReq();
		sendPayReq(order);
	}

	/**
	* @Title: sendPayReq
	* @Description: 填充支付参数并发起微信支付请求
	* @param wxParm
	 */
	private void sendPayReq(PayOrder wxParm) {
		
		LogsUtil.pay("wxParm=" + wxParm.toString());
		
		req.appId = wxParm.getAppid();
		req.partnerId = wxParm.getPartnerid();
		req.prepayId = wxParm.getPrepayid();
		req.packageValue = wxParm.getPackageX();
		req.nonceStr = wxParm.getNoncestr();
		req.timeStamp = String.valueOf(wxParm.getTimestamp());
		req.sign = wxParm.getSign();
		
		msgApi.registerApp(wxParm.getAppid());
		msgApi.sendReq(req);
	}




	private ProgressDialog dialog;

}
