/*
 * Lists only orders with status 待收货; everything else is OAFrag.
 */
package com.jalvevex.impress.activity.my_order;

/**
 * 待收货
 */
public class OCFrag extends OAFrag {

    @Override
    protected String getOrderStatus() {
        return "待收货";
    }
}
