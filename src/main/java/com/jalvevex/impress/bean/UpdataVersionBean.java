/*
 * Wraps data holding a url string and a comment string, both null when absent.
 */
package com.jalvevex.impress.bean;

public class UpdataVersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String comment;

        public String getUrl() {
            return url;
        }

        public String getComment() {
            return comment;
        }
    }
}
