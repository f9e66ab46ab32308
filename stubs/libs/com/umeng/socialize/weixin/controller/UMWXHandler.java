// Stand-in for UMWXHandler of the Umeng social SDK: adds the WeChat (or Moments) platform to sharing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** There is no WeChat here, so adding the platform changes nothing. */
public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void showCompressToast(boolean show) {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
