/*
 * Pairs a cart id with a new quantity. Both are set once at construction and read back through
 * getters.
 */
package com.jalvevex.impress.bean;

/**
 * 购物车商品数量的修改: 购物车ID和新的数量
 */
public class CountBean {
    private int cartId;
    private int num;

    public CountBean(int cartId, int num) {
        this.cartId = cartId;
        this.num = num;
    }

    public int getCartId() {
        return cartId;
    }

    public int getNum() {
        return num;
    }
}
