/*
 * Handles WeChat pay replies, using the intent handling of WXEntryActivity. Every reply is logged
 * and closes the activity, but only pay-type replies post an EventBean, marking either success or
 * an error with its message.
 */
package com.jalvevex.impress.wxapi;

import android.text.TextUtils;

import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.util.LogsUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果的回调页面, 把结果通过EventBus交给支付页面
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        LogsUtil.pay("onPayFinish, errCode = " + resp.errCode);
        // Replies of other types are logged but post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventBean(EventBean.EVENT_WXPAY_SUCCESS));
            } else {
                // A fixed failure text is used when the SDK gives no error string.
                String msg = TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
                EventBus.getDefault().post(new EventBean(EventBean.EVENT_PAY_ERROR, msg));
            }
        }
        finish();
    }
}
