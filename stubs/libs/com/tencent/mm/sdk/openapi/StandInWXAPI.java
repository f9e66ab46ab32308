// Part of the WeChat open SDK stand-in: the IWXAPI behind WXAPIFactory. There is no WeChat here, so every request is answered "cancelled by the user".
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * The answer comes back as WeChat sends it: the app's entry activity
 * (&lt;package&gt;.wxapi.WXPayEntryActivity for a PayReq, &lt;package&gt;.wxapi.WXEntryActivity for
 * a SendAuth.Req) is started with an intent from which handleIntent makes the BaseResp.
 */
class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_COMMAND_TYPE = "wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_err_str";

    private final Context mContext;

    StandInWXAPI(Context context) {
        mContext = context;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true without registering anything, where the real API registers the app id with
        // WeChat.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here, where the real API reports whether WeChat is installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        String entry;
        String errStr;
        if (req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            entry = ".wxapi.WXPayEntryActivity";
            errStr = "用户取消支付";
        } else if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            entry = ".wxapi.WXEntryActivity";
            errStr = "用户取消登录";
        } else {
            // Other request types give false without starting anything, where the real API sends
            // them to WeChat.
            return false;
        }
        String packageName = mContext.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + entry);
        intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        intent.putExtra(EXTRA_ERR_STR, errStr);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
            return false;
        }
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            resp = new PayResp();
        } else if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            resp = new SendAuth.Resp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
