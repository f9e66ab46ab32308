/*
 * Wraps a single int data that reads 0 if it was never set.
 */
package com.jalvevex.impress.bean;

/**
 * 立即购买下单的返回结果, data 为订单ID
 */
public class OrderBuyNoewBean {
    private int data;

    public int getData() {
        return data;
    }
}
