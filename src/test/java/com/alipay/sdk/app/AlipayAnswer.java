package com.alipay.sdk.app;

/** Lets tests make the Alipay stand-in answer paid, and read the order info it was given. */
public final class AlipayAnswer {

    private AlipayAnswer() {
    }

    public static void paid(boolean paid) {
        PayTask.sTestResultStatus = paid ? "9000" : null;
    }

    public static String lastOrderInfo() {
        return PayTask.sLastOrderInfo;
    }

    public static void reset() {
        PayTask.sTestResultStatus = null;
        PayTask.sLastOrderInfo = null;
    }
}
