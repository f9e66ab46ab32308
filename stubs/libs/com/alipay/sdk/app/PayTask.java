// Stand-in for PayTask of the Alipay SDK: there is no Alipay here, so every payment ends unpaid (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Test hook: when a test in this package sets it, payV2 answers with this resultStatus
     * (e.g. "9000" = paid). Nothing outside the tests writes it.
     */
    static String sTestResultStatus;

    /** Test hook: the order info of the last payV2 call, for tests in this package to read. */
    static String sLastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys resultStatus, result and memo. Without Alipay the answer is
     * resultStatus "6001" (the user left the payment), i.e. not paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        sLastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        String status = sTestResultStatus;
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
