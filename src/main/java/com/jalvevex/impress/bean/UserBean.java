/*
 * Carries a code plus data holding user_id, mobile, nickname, avatar, token and freight, all
 * strings.
 */
package com.jalvevex.impress.bean;

/**
 * 登录的返回结果
 */
public class UserBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * These six strings match User's six stored fields in type and order, so a User can be built
     * from them field by field.
     */
    public static class DataBean {
        private String user_id;
        private String mobile;
        private String nickname;
        private String avatar;
        private String token;
        private String freight;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getFreight() {
            return freight;
        }
    }
}
