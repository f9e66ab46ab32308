/*
 * Holds payment parameters as Gson-mapped fields read through getters, plus a toString that prints
 * every field.
 */
package com.jalvevex.impress.bizz.alipay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class PayOrder {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a Java keyword, so this annotation maps it onto packageX. Removing
     * the annotation leaves packageX null after parsing.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp is a long, unlike the string fields around it, so a missing value reads as 0.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Builds the string from all seven fields in declaration order, with packageX labelled as
        // package.
        return "PayOrder{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                + ", package=" + packageX + ", noncestr=" + noncestr + ", timestamp=" + timestamp
                + ", sign=" + sign + "}";
    }
}
