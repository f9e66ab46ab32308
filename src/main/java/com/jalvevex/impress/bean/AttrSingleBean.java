/*
 * Wraps a list of attribute options, each a title with a double price. Fields have getters only,
 * so an unset price reads 0.0.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class AttrSingleBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private double price;

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }
    }
}
