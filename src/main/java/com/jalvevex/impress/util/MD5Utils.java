/*
 * Checks a phone number's format by handing it to RegexUtil.isMobileNumber.
 */
package com.jalvevex.impress.util;

public class MD5Utils {

    /**
     * 手机号格式验证
     */
    public static boolean isMobileNO(String mobiles) {
        return RegexUtil.isMobileNumber(mobiles);
    }
}
