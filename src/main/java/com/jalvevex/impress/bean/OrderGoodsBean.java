/*
 * Holds one order line's img, title, price text and an int count that defaults to 0.
 */
package com.jalvevex.impress.bean;

/**
 * 订单中的一个商品
 */
public class OrderGoodsBean {
    private String img;
    private String title;
    /**
     * price is a string while count is an int, so a line total needs price parsed first.
     */
    private String price;
    private int count;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
