/*
 * Models one page of bill records: a total record count plus a list of entries, each with avatar,
 * money, remark, type and creation time as strings. Only the entry class is Serializable, so a
 * single entry can be put into an Intent while the outer wrappers cannot.
 */
package com.jalvevex.impress.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * 作为Intent参数传到账单详情, 需要序列化
         */
        public static class DatasBean implements Serializable {
            private String avatar;
            /**
             * The amount is kept as a string, so callers must parse it before doing any
             * arithmetic.
             */
            private String money;
            private String remark;
            private String type;
            private String create_time;

            public String getAvatar() {
                return avatar;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
