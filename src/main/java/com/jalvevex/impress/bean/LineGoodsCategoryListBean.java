/*
 * Models one page of a listing. data holds an int totalRecord and a datas list, and each list
 * entry carries id, name, shopname, shopface, mark, city and distance as strings. totalRecord is a
 * separate field and is not derived from datas, so this class does not tie the count to the list
 * size.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class LineGoodsCategoryListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        /**
         * datas is null when the field is absent, not just empty, so check it before iterating.
         */
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String name;
            private String shopname;
            private String shopface;
            private String mark;
            private String city;
            /**
             * distance is text, not a number, so sorting or arithmetic on it needs parsing first.
             */
            private String distance;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShopface() {
                return shopface;
            }

            public String getMark() {
                return mark;
            }

            public String getCity() {
                return city;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
