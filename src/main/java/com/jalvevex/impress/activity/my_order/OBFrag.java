/*
 * Lists only orders with status 待付款; paging and actions come from OAFrag.
 */
package com.jalvevex.impress.activity.my_order;

/**
 * 待付款
 */
public class OBFrag extends OAFrag {

    @Override
    protected String getOrderStatus() {
        return "待付款";
    }
}
