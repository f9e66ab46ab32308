/*
 * Models a reward summary. data carries sum, count and totalRecord, plus a body whose datas list
 * holds entries of type, money, mobile and create_time. The summary figures sit beside the list
 * and are not computed from it.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class RecommendAwardsDetailBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * sum is a boxed Double, so it is null when absent, and unboxing it into a double then
         * throws NullPointerException.
         */
        private Double sum;
        /**
         * count is a string while totalRecord is an int. They are separate values, not conversions
         * of each other.
         */
        private String count;
        private int totalRecord;
        private BodyEntity body;

        public Double getSum() {
            return sum;
        }

        public String getCount() {
            return count;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public BodyEntity getBody() {
            return body;
        }

        public static class BodyEntity {
            /**
             * datas is null when body lacks the list, and body itself may be null too.
             */
            private List<DatasEntity> datas;

            public List<DatasEntity> getDatas() {
                return datas;
            }

            public static class DatasEntity {
                private String type;
                private String money;
                private String mobile;
                private String create_time;

                public String getType() {
                    return type;
                }

                public String getMoney() {
                    return money;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
