/*
 * Wraps a single data object whose only content is a description string, read through getters.
 */
package com.jalvevex.impress.bean;

/**
 * 只含一段说明文字的返回结果
 */
public class CommonProblem {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
