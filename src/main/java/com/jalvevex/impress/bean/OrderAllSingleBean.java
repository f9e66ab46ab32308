/*
 * Describes one order and its goods: id, status, refund_status, review_status, total_money,
 * freight, and a goods_info list. The list items use the empty GoodsInfoEntity subclass, so they
 * expose OrderGoodsBean's img, title, price and count.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class OrderAllSingleBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String id;
            private String status;
            private String refund_status;
            private String review_status;
            private String total_money;
            private String freight;
            /**
             * goods_info is null when absent. Each element is a GoodsInfoEntity, so code written
             * against OrderGoodsBean can read it unchanged.
             */
            private List<GoodsInfoEntity> goods_info;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getReview_status() {
                return review_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getFreight() {
                return freight;
            }

            public List<GoodsInfoEntity> getGoods_info() {
                return goods_info;
            }

            /**
             * Adds no members. Every field and getter comes from OrderGoodsBean.
             */
            public static class GoodsInfoEntity extends OrderGoodsBean {
            }
        }
    }
}
