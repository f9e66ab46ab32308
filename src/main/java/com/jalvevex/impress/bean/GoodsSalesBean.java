/*
 * Nests a sales record two classes deep with a mobile number, a title and a creation time, all
 * kept as strings and read through getters.
 */
package com.jalvevex.impress.bean;

public class GoodsSalesBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String mobile;
            private String title;
            private String create_time;

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
