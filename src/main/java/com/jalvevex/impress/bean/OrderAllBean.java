/*
 * Describes one order summary in a list, nested as DataEntity.DatasEntity, with id, order_code,
 * status, pay_status and total_money, all strings.
 */
package com.jalvevex.impress.bean;

public class OrderAllBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String id;
            private String order_code;
            /**
             * status and pay_status are separate raw strings, and this class gives their values no
             * meaning.
             */
            private String status;
            private String pay_status;
            /**
             * total_money stays text, so formatting or summing needs parsing.
             */
            private String total_money;

            public String getId() {
                return id;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getStatus() {
                return status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getTotal_money() {
                return total_money;
            }
        }
    }
}
