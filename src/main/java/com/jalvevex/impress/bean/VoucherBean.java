/*
 * Holds a top-level list of vouchers, each with an int id plus need and value as strings.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class VoucherBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        /**
         * need and value are text, so comparing them numerically needs parsing.
         */
        private String need;
        private String value;

        public int getId() {
            return id;
        }

        public String getNeed() {
            return need;
        }

        public String getValue() {
            return value;
        }
    }
}
