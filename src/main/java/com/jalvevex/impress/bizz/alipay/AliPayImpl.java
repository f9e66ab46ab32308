/*
 * Runs an Alipay payment for an order string. An empty string is rejected with a toast. Otherwise
 * PayTask.payV2 runs on a new thread, its result map is wrapped in PayResult, and the outcome is
 * posted back to the main thread. There, success calls the callback's onPaySuccess. Any other
 * status posts an EVENT_PAY_ERROR EventBean on the default EventBus, so failure listeners must
 * subscribe to the bus, not the callback.
 */
package com.jalvevex.impress.bizz.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.WxReasultBean;
import com.jalvevex.impress.bizz.paymanage.IPayment;
import com.jalvevex.impress.bizz.paymanage.PayCallBack;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 支付宝 支付
 */
public class AliPayImpl implements IPayment {

    @Override
    public void onPay(final Activity context, String payInfo, WxReasultBean wx, final PayCallBack callBack) {
        // TextUtils.isEmpty covers both null and "". In either case neither the callback nor an
        // event fires; only the toast shows.
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtil.DisplayToast(context, "缺少支付参数");
            return;
        }
        final String orderInfo = payInfo;
        // The Handler is bound to the main looper, so the callback and the EventBus post both run
        // on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread holds the activity reference until payV2 returns.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogsUtil.pay("alipay result=" + result);
                // PayResult reads the resultStatus, result and memo keys, and any key missing from
                // the map becomes null.
                final PayResult payResult = new PayResult(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            callBack.onPaySuccess();
                        } else {
                            // A null or empty memo falls back to the fixed failure text, so the
                            // posted event always carries a non-empty message.
                            String msg = TextUtils.isEmpty(payResult.getMemo()) ? "支付失败" : payResult.getMemo();
                            EventBus.getDefault().post(new EventBean(EventBean.EVENT_PAY_ERROR, msg));
                        }
                    }
                });
            }
        }).start();
    }
}
