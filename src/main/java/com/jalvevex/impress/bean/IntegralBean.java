/*
 * Lists user entries, each with a mobile number, a nickname and an avatar string, read only
 * through getters and null when unset.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class IntegralBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String mobile;
        private String nickname;
        private String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
