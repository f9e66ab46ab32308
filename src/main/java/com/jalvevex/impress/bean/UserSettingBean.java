/*
 * Holds a mobile, a password and a rememberPwd flag, all fixed at construction.
 */
package com.jalvevex.impress.bean;

/**
 * 登录页记住的账号和密码
 */
public class UserSettingBean {
    private String mobile;
    /**
     * The password is held exactly as passed in. This class applies no transformation to it.
     */
    private String password;
    private boolean rememberPwd;

    public UserSettingBean(String mobile, String password, boolean rememberPwd) {
        this.mobile = mobile;
        this.password = password;
        this.rememberPwd = rememberPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }
}
