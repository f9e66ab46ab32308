/*
 * Receives WeChat SDK replies and relays them over EventBus. onCreate and onNewIntent pass the
 * intent to IWXAPI.handleIntent, which calls onResp. onResp maps the reply's error code to an
 * EventBean, posts it, and closes the activity. WXPayEntryActivity reuses this intent handling and
 * replaces onResp.
 */
package com.jalvevex.impress.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bizz.wenxin.WxKeys;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登录结果的回调页面, 把结果通过EventBus交给登录页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, and onNewIntent relies on it too.
        api = WXAPIFactory.createWXAPI(this, WxKeys.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 授权成功时 msg 为换取登录信息用的 code
                String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
                EventBus.getDefault().post(new EventBean(EventBean.WXENTRY_END, code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new EventBean(EventBean.WXENTRY_CANCEL));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                EventBus.getDefault().post(new EventBean(EventBean.WXENTRY_REFUSE));
                break;
            default:
                // Any other error code also posts WXENTRY_END, but built without the code
                // argument.
                EventBus.getDefault().post(new EventBean(EventBean.WXENTRY_END));
                break;
        }
        // The activity finishes after every reply, whichever case was posted.
        finish();
    }
}
