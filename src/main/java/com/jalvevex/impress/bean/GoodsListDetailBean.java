/*
 * Holds one product's detail: id, shop, title, labels, mark, monthly sales, current and market
 * price, images and description, plus lists of attribute title/value pairs and of specs. Every
 * scalar except the int id is a string, and both lists read null when unset.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class GoodsListDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * The id is an int but shop_id is a string, so comparing this product's shop with an int
         * shop id needs a conversion.
         */
        private String shop_id;
        private String title;
        private String feature_labels;
        private String mark;
        private String monthly_sales;
        /**
         * Both prices are strings, so parse them before comparing price with market_price.
         */
        private String price;
        private String market_price;
        private String images;
        private String description;
        private List<GoodsAttrsInfoBean> goodsAttrsInfo;
        private List<GoodsSpecesInfoBean> goodsSpecesInfo;

        public int getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getFeature_labels() {
            return feature_labels;
        }

        public String getMark() {
            return mark;
        }

        public String getMonthly_sales() {
            return monthly_sales;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public List<GoodsAttrsInfoBean> getGoodsAttrsInfo() {
            return goodsAttrsInfo;
        }

        public List<GoodsSpecesInfoBean> getGoodsSpecesInfo() {
            return goodsSpecesInfo;
        }

        public static class GoodsAttrsInfoBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Has no fields, so each spec entry carries no data beyond its place in the list.
         */
        public static class GoodsSpecesInfoBean {
        }
    }
}
