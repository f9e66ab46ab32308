/*
 * Carries a share payload: a top-level code, plus data with title, content and click_url.
 */
package com.jalvevex.impress.bean;

public class ShareBean {
    /**
     * code is a plain string. Which values mean success is decided by callers, not here.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String click_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getClick_url() {
            return click_url;
        }
    }
}
