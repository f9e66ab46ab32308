/*
 * Read-only holder for one shop's details under a data wrapper: shopname, shopface, contact name,
 * mobile, address and a lat/lng pair. There are no setters or constructors, so each field keeps
 * its default (null strings, 0.0 coordinates) unless something fills it reflectively.
 */
package com.jalvevex.impress.bean;

public class LineDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopname;
        private String shopface;
        private String name;
        private String mobile;
        private String address;
        /**
         * lat and lng are primitive doubles, so a missing value reads as 0.0 rather than null, and
         * an absent coordinate cannot be told apart from a real zero.
         */
        private double lat;
        private double lng;

        public String getShopname() {
            return shopname;
        }

        public String getShopface() {
            return shopface;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
