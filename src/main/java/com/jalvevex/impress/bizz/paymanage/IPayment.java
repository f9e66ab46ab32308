package com.jalvevex.impress.bizz.paymanage;

import android.app.Activity;

import com.jalvevex.impress.bean.WxReasultBean;

/**
 * 支付方式: 支付宝使用 payInfo(订单信息), 微信使用 wx 中的支付参数
 */
public interface IPayment {

    void onPay(Activity context, String payInfo, WxReasultBean wx, PayCallBack callBack);
}
