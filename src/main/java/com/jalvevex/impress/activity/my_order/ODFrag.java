/*
 * Requests orders with status FINISHED; all other behaviour is OAFrag's.
 */
package com.jalvevex.impress.activity.my_order;

/**
 * 待评价
 */
public class ODFrag extends OAFrag {

    @Override
    protected String getOrderStatus() {
        return "FINISHED";
    }
}
