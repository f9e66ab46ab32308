package com.jalvevex.impress.activity.base;

/**
 * Intent extra keys shared by a screen and the screen it starts for a result.
 */
public class IntentBundleKey {
    public static final String LOCCITY = "LOCCITY";//选择的城市
    public static final String VOUCHER_ID = "VOUCHER_ID";//代金券id
    public static final String VOUCHER_VALUE = "VOUCHER_VALUE";//代金券金额
    public static final String VOUCHER_NEEDED = "VOUCHER_NEEDED";//代金券使用门槛
}
