/*
 * Holds one search result as twelve string fields: pic, name, descrip, stars, lable1, lable2,
 * price, overdue, delivery, address, distance and sale. The getters are read-only.
 */
package com.jalvevex.impress.bean;

import java.io.Serializable;

/**
 * 搜索结果中的一个商品, 点击时作为Intent参数传到商品详情, 需要序列化
 */
public class SearchBean implements Serializable {
    /**
     * Every field is a String, so serializing an instance needs no other Serializable type.
     */
    private String pic;
    private String name;
    private String descrip;
    /**
     * stars, price, distance and sale are strings, so numeric display or comparison needs parsing.
     */
    private String stars;
    /**
     * lable1 and lable2 are two fixed fields, not a list, so a third label would need a new field
     * and getter.
     */
    private String lable1;
    private String lable2;
    private String price;
    private String overdue;
    private String delivery;
    private String address;
    private String distance;
    private String sale;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getStars() {
        return stars;
    }

    public String getLable1() {
        return lable1;
    }

    public String getLable2() {
        return lable2;
    }

    public String getPrice() {
        return price;
    }

    public String getOverdue() {
        return overdue;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSale() {
        return sale;
    }
}
