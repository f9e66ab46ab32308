/*
 * Holds one product in a grouping: an image, an int goods_id, a title and a string price, all set
 * by the constructor and then only read.
 */
package com.jalvevex.impress.bean;

/**
 * 首页分组中的一个商品
 */
public class IndexGoodsBean {
    private String img;
    private int goods_id;
    private String title;
    private String price;

    public IndexGoodsBean(String name, String img, int goods_id, String title, String price) {
        this.img = img;
        this.goods_id = goods_id;
        this.title = title;
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    /**
     * The goods_id is an int here, unlike the string goods_id in the category entries.
     */
    public int getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
