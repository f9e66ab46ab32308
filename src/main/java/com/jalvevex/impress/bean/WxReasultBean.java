/*
 * Pairs a code string with a PayOrder data object, which is null when absent.
 */
package com.jalvevex.impress.bean;

import com.jalvevex.impress.bizz.alipay.PayOrder;

/**
 * 微信支付参数的返回结果
 */
public class WxReasultBean {
    private String code;
    private PayOrder data;

    public String getCode() {
        return code;
    }

    public PayOrder getData() {
        return data;
    }
}
