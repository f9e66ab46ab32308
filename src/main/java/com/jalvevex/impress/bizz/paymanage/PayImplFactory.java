/*
 * Lazily creates one factory instance and maps a pay type to a new IPayment on each call.
 */
package com.jalvevex.impress.bizz.paymanage;

import com.jalvevex.impress.bizz.alipay.AliPayImpl;
import com.jalvevex.impress.bizz.wenxin.WeixinPayImpl;

/**
 * 根据支付类型取得支付方式: 5474 支付宝, 5475 微信, 其他值按支付宝处理
 */
public class PayImplFactory {

    public static final int PAY_TYPE_ALIPAY = 5474;
    public static final int PAY_TYPE_WEIXIN = 5475;

    private static PayImplFactory instance;

    private PayImplFactory() {
    }

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized PayImplFactory getInstance() {
        if (instance == null) {
            instance = new PayImplFactory();
        }
        return instance;
    }

    /**
     * Returns a fresh object on every call. Only PAY_TYPE_WEIXIN selects WeixinPayImpl; for
     * example, 5474 and 0 both get AliPayImpl.
     */
    public IPayment getPayImpl(int payType) {
        if (payType == PAY_TYPE_WEIXIN) {
            return new WeixinPayImpl();
        }
        return new AliPayImpl();
    }
}
