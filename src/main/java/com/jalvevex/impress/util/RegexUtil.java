/*
 * String helpers for digit extraction, a mobile-number pattern check and sign-free decimal
 * formatting.
 */
package com.jalvevex.impress.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public class RegexUtil {

    /**
     * Removes every non-digit, e.g. "a1-2 b3" gives "123"; the result can be empty.
     */
    public static String matcherReg(CharSequence inputStr) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(inputStr.toString());
        return m.replaceAll("").trim();
    }

    public static boolean isMobileNumber(String mobiles) {
        // The whole string must match: 11 digits, first 1, second one of 3,5,7,8,9, so
        // "13800000000" passes and "12800000000" fails.
        String telRegex = "[1][35789]\\d{9}";                      //手机号码验证
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    /**
     * 数字格式化 "#.00"
     */
    public static String numberFormat(String format, Number number) {
        DecimalFormat dFormat = new DecimalFormat(format);
        String haishu = dFormat.format(number);
        // Drops the minus sign, so -3.5 with "#.00" gives "3.50".
        return haishu.replace("-", "");
    }
}
