/*
 * Holds a user's id, phone, nick, image, token and freight. All six are fixed at construction,
 * since there are no setters.
 */
package com.jalvevex.impress.bean;

/**
 * 登录用户, 保存在本地
 */
public class User {
    private String mId;
    private String mPhone;
    private String mNick;
    private String mImage;
    private String mToken;
    private String mFreight;

    /**
     * The arguments are all positional Strings, so swapping two compiles without complaint. Pass
     * them in the declared order.
     */
    public User(String mId, String mPhone, String mPassword, String mNick, String mMessage, String mImage,
                String mToken, String mCode, String mSex, String mAddress, String mFreight) {
        this.mId = mId;
        this.mPhone = mPhone;
        this.mNick = mNick;
        this.mImage = mImage;
        this.mToken = mToken;
        // Only the six values read by the getters are kept on the instance.
        this.mFreight = mFreight;
    }

    public String getmId() {
        return mId;
    }

    public String getmPhone() {
        return mPhone;
    }

    public String getmNick() {
        return mNick;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmToken() {
        return mToken;
    }

    public String getmFreight() {
        return mFreight;
    }
}
