package com.jalvevex.impress.bean;

/**
 * 登录用户, 保存在本地
 */
public class User {
    private String mId;
    private String mPhone;
    private String mPassword;
    private String mNick;
    private String mMessage;
    private String mImage;
    private String mToken;
    private String mCode;
    private String mSex;
    private String mAddress;
    private String mFreight;

    public User(String mId, String mPhone, String mPassword, String mNick, String mMessage, String mImage,
                String mToken, String mCode, String mSex, String mAddress, String mFreight) {
        this.mId = mId;
        this.mPhone = mPhone;
        this.mPassword = mPassword;
        this.mNick = mNick;
        this.mMessage = mMessage;
        this.mImage = mImage;
        this.mToken = mToken;
        this.mCode = mCode;
        this.mSex = mSex;
        this.mAddress = mAddress;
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
