package com.jalvevex.impress.bizz.paymanage;

/**
 * 支付结果回调
 */
public interface PayCallBack {

    /**
     * 支付成功, 在主线程中调用
     */
    void onPaySuccess();
}
