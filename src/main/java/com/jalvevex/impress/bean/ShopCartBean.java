/*
 * Models a cart item that is built either by direct purchase or from a cart listing and then read
 * through getters. count is the only field that can change, through setCount. The two constructors
 * fill different fields. The direct-purchase one sets cart_id but leaves id, shopname, img and
 * speces unset. The cart one sets id, shopname, img and speces but leaves cart_id at 0. Code that
 * reads an item must know which constructor built it.
 */
package com.jalvevex.impress.bean;

import java.io.Serializable;

public class ShopCartBean {

    public static class DataEntity {

        /**
         * 购物车中的一个商品, 以List作为Intent参数传到确认订单, 需要序列化
         */
        public static class DatasEntity implements Serializable {
            /**
             * All fields are ints, a double or strings, so Java serialization of a list of items
             * needs no further Serializable types. id is set only by the cart constructor, so a
             * directly bought item reads 0.
             */
            private int id;
            /**
             * cart_id is set only by the direct-purchase constructor, so items built from the cart
             * listing read 0.
             */
            private int cart_id;
            private int goods_id;
            private int shop_id;
            private String shopname;
            private String title;
            /**
             * price is a double while market_price is a string, so comparing them needs
             * market_price parsed. Sums of double prices can pick up binary rounding; for example,
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            private String market_price;
            private String price_label;
            /**
             * count is the only field with a setter, so a quantity edit changes this object in
             * place, and every holder of the same reference sees the new value.
             */
            private int count;
            private String feature_labels;
            private String mark;
            private String img;
            private String goods_img;
            private String speces;

            /**
             * 商品详情直接购买, 不经过购物车
             */
            public DatasEntity(String title, double price, int cart_id, int count, String market_price,
                               String feature_labels, int goods_id, String price_label, String mark,
                               String goods_img, int shop_id) {
                // Direct-purchase path: img, shopname and speces stay null and id stays 0, so
                // goods_img is the only image set on such an item.
                this.title = title;
                this.price = price;
                this.cart_id = cart_id;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.price_label = price_label;
                this.mark = mark;
                this.goods_img = goods_img;
                this.shop_id = shop_id;
            }

            public DatasEntity(int id, String title, double price, int shop_id, int count, String market_price,
                               String img, String feature_labels, int goods_id, String price_label, String mark,
                               String shopname, String attrs, String goods_img, String speces) {
                // Cart-listing path: cart_id is never assigned and stays 0. Both img and goods_img
                // are set here.
                this.id = id;
                this.title = title;
                this.price = price;
                this.shop_id = shop_id;
                this.count = count;
                this.market_price = market_price;
                this.img = img;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.price_label = price_label;
                this.mark = mark;
                this.shopname = shopname;
                this.goods_img = goods_img;
                this.speces = speces;
            }

            public int getId() {
                return id;
            }

            public int getCart_id() {
                return cart_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getPrice_label() {
                return price_label;
            }

            public int getCount() {
                return count;
            }

            /**
             * No bounds check is made, so zero or negative counts are stored as given.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public String getMark() {
                return mark;
            }

            public String getImg() {
                return img;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getSpeces() {
                return speces;
            }
        }
    }
}
