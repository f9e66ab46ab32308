/*
 * Keeps user-related objects as Gson JSON strings under fixed keys in the private preferences file
 * "impress_user". save serializes and commits, read parses the string back into the given class,
 * and clear removes the key. getInstance builds a new wrapper on each call, but every wrapper uses
 * the same file, so a value saved through one is read by another.
 */
package com.jalvevex.impress.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.Area;
import com.jalvevex.impress.bean.AreaLimited;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserSettingBean;

/**
 * The stored login user, remembered login settings, chosen address and areas, each kept as JSON.
 */
public class SharePreferenceUtils {
    private static final String PREFERENCE_NAME = "impress_user";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_SETTING = "user_setting";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_AREA = "area";
    private static final String KEY_AREA_LIMITED = "area_limited";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private SharePreferenceUtils(Context context) {
        // The application context is used, so the wrapper holds no reference to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        // A new wrapper is made on each call; nothing is cached.
        return new SharePreferenceUtils(context);
    }

    private void save(String key, Object value) {
        // Saving null stores the text "null", which Gson reads back as null.
        mPreferences.edit().putString(key, mGson.toJson(value)).commit();
    }

    private <T> T read(String key, Class<T> cls) {
        String json = mPreferences.getString(key, null);
        // A missing or empty string gives null without calling Gson.
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, cls);
    }

    private void clear(String key) {
        mPreferences.edit().remove(key).commit();
    }

    //登录用户
    public void saveUser(User user) {
        save(KEY_USER, user);
    }

    /**
     * null when no user is stored.
     */
    public User getUser() {
        // Each call parses the stored JSON again, so it returns a new User object, not the one
        // that was saved.
        return read(KEY_USER, User.class);
    }

    public void clearUser() {
        clear(KEY_USER);
    }

    //记住的登录信息
    public void saveUserSetting(UserSettingBean setting) {
        save(KEY_USER_SETTING, setting);
    }

    public UserSettingBean getUserSetting() {
        return read(KEY_USER_SETTING, UserSettingBean.class);
    }

    //收货地址
    public void saveAddress(AddressBean.DataEntity.DatasEntity address) {
        save(KEY_ADDRESS, address);
    }

    /**
     * null when no address is stored.
     */
    public AddressBean.DataEntity.DatasEntity getAddress() {
        // Parses into the nested DatasEntity class, the same type that saveAddress writes.
        return read(KEY_ADDRESS, AddressBean.DataEntity.DatasEntity.class);
    }

    public void clearAddress() {
        clear(KEY_ADDRESS);
    }

    //所在城市
    public void saveArea(Area area) {
        save(KEY_AREA, area);
    }

    public Area getArea() {
        return read(KEY_AREA, Area.class);
    }

    //定位到的省市
    public void saveAreaLimited(AreaLimited area) {
        save(KEY_AREA_LIMITED, area);
    }
}
