/*
 * Nests three types deep down to one record with type, money and create_time, all strings.
 */
package com.jalvevex.impress.bean;

public class PointRecordDetailBean {

    public static class DataEntity {

        public static class ListEntity {

            public static class DatasEntity {
                private String type;
                /**
                 * money and create_time are text, so sums or date ordering need parsing. This
                 * class fixes no meaning for type's values.
                 */
                private String money;
                private String create_time;

                public String getType() {
                    return type;
                }

                public String getMoney() {
                    return money;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
