/*
 * Wraps a list of cities, each an id and name pair of strings, with getters only, so unset fields
 * read null.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
