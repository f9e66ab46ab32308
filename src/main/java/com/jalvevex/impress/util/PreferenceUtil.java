/*
 * Reads and writes single values in the private preferences file "impress_config". The goods
 * helpers are plain string puts and gets under keys the caller gives; their getters return "" when
 * the key is absent. Every write goes through commit.
 */
package com.jalvevex.impress.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single values (login flag, cached replies, last goods) kept in the app's preferences.
 */
public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "impress_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSharePreference(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBooleanSharePreference(Context context, String key, boolean value) {
        // commit writes synchronously before returning.
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void clearBooleanSharePreference(Context context, String key) {
        // Removes the key whatever type its value has, not only booleans.
        getPreferences(context).edit().remove(key).commit();
    }

    public static void putSharePreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    //商品分类
    public static void putGoodsCategoryPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getGoodsCategoryPreference(Context context, String key) {
        // Returns "" rather than null when nothing is stored.
        return getPreferences(context).getString(key, "");
    }

    //商品详情描述
    public static void putGoodsDetailDesPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getGoodsDetailDesPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    //当前商品id
    public static void putGoodsIDPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }
}
