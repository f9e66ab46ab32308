/*
 * Carries a code and a data block of fourteen string fields about a user: nickname, avatar, sex,
 * address, mobile, money, yesterday_money, i_dou, role, level, team_persons, inviter_code,
 * inviter_mobile and is_check_card. No field is numeric or boolean, so any arithmetic or flag test
 * first needs the text parsed.
 */
package com.jalvevex.impress.bean;

/**
 * 用户的个人信息(余额、等级、推荐人等)
 */
public class UserInfo {
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String nickname;
        private String avatar;
        private String sex;
        private String address;
        private String mobile;
        /**
         * money and yesterday_money are strings, so showing a change between them needs both
         * parsed first. For example, "12.50" and "10.00" give 2.5 only after conversion.
         */
        private String money;
        private String yesterday_money;
        private String i_dou;
        private String role;
        /**
         * role and level are raw strings. This class gives their values no meaning or ordering.
         */
        private String level;
        private String team_persons;
        /**
         * inviter_code and inviter_mobile are independent fields, and either may be null on its
         * own.
         */
        private String inviter_code;
        private String inviter_mobile;
        /**
         * is_check_card is a string rather than a boolean, so tests against it compare text.
         */
        private String is_check_card;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public String getI_dou() {
            return i_dou;
        }

        public String getRole() {
            return role;
        }

        public String getLevel() {
            return level;
        }

        public String getTeam_persons() {
            return team_persons;
        }

        public String getInviter_code() {
            return inviter_code;
        }

        public String getInviter_mobile() {
            return inviter_mobile;
        }

        public String getIs_check_card() {
            return is_check_card;
        }
    }
}
