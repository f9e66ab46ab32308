/*
 * Nests a pay_code string and an order_info list of shop_id/order_id pairs under data.
 */
package com.jalvevex.impress.bean;

import java.util.List;

/**
 * 购物车提交订单的返回结果: 支付码和各店铺的订单ID
 */
public class ShopOrderCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_code;
        /**
         * Each entry pairs one shop with one order, so a result covering several shops has several
         * entries that share the single pay_code.
         */
        private List<OrderInfoBean> order_info;

        public String getPay_code() {
            return pay_code;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {
            private int shop_id;
            /**
             * The IDs are primitive ints, so a missing value reads as 0, not null.
             */
            private int order_id;

            public int getShop_id() {
                return shop_id;
            }

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
