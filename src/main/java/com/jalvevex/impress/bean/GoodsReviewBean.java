/*
 * Nests a review entry two classes deep: the reviewer's nickname, the content and an images
 * string. All are strings with getters only and are null when unset.
 */
package com.jalvevex.impress.bean;

public class GoodsReviewBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String nickname;
            private String content;
            private String images;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
