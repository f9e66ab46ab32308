/*
 * Carries a list of banner details, each holding only a description string that is read through a
 * getter.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class BannerDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
