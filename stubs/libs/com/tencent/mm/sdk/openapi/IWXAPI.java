// Stand-in for IWXAPI of the WeChat open SDK (old com.tencent.mm.sdk packages): the app's channel to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Reads a WeChat answer out of the intent that started an entry activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
