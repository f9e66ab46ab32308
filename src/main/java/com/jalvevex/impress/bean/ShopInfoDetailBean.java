/*
 * RecommendGoodsBean defines a goods entry of img, title and price. HomeGoodsBean.DatasBean reuses
 * it by inheritance, so both nested types expose the same three getters.
 */
package com.jalvevex.impress.bean;

public class ShopInfoDetailBean {

    public static class DataBean {

        public static class HomeGoodsBean {

            /**
             * Adds no members. All fields come from RecommendGoodsBean.
             */
            public static class DatasBean extends RecommendGoodsBean {
            }
        }

        public static class RecommendGoodsBean {
            private String img;
            private String title;
            private String price;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
