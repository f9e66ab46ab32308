/*
 * Describes one order entry with id, status, review_status, create_time and a goods_info list of
 * OrderGoodsBean items.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class ShopOrderListBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String id;
            private String status;
            private String review_status;
            /**
             * create_time is a string, so sorting by date needs parsing.
             */
            private String create_time;
            /**
             * Unlike OrderAllSingleBean, the list holds OrderGoodsBean directly rather than a
             * nested subclass, but the readable fields are the same.
             */
            private List<OrderGoodsBean> goods_info;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getReview_status() {
                return review_status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<OrderGoodsBean> getGoods_info() {
                return goods_info;
            }
        }
    }
}
