/*
 * Holds a response made of a string code and one nested DataEntity with an order id, a pay code
 * and two money amounts. Every member is a plain getter or setter with no checks, so null or unset
 * values pass through unchanged.
 */
package com.jalvevex.impress.bean;

public class CalcOrderBean {
    private String code;
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataEntity {
        private String order_id;
        private String pay_code;
        /**
         * Both amounts are doubles and read as 0.0 if never set; nothing here ties total_money to
         * pay_money.
         */
        private double total_money;




        private double pay_money;

        public String getOrder_id() {
            return order_id;
        }
        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public  void setPay_code(String pay_code){
            this.pay_code=pay_code;
        }
        public  void setTotal_money(double total_money){
            this.total_money=total_money;
        }
        public String getPay_code(){
            return pay_code;
        }
        public double getTotal_money(){
            return total_money;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }
    }
}
