/*
 * Wraps a list of entries, each holding one int rest_num that reads 0 when unset.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class GoodsResetNumberBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int rest_num;

        public int getRest_num() {
            return rest_num;
        }
    }
}
