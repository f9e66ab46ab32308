/*
 * Lists recommended users. data holds an int count plus a body list whose entries have mobile,
 * nickname and create_time strings.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class RecommendNumberDetailBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * count is stored apart from body, so nothing here keeps it equal to body.size(). It reads
         * 0 when absent.
         */
        private int count;
        private List<BodyEntity> body;

        public int getCount() {
            return count;
        }

        public List<BodyEntity> getBody() {
            return body;
        }

        public static class BodyEntity {
            private String mobile;
            private String nickname;
            private String create_time;

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
