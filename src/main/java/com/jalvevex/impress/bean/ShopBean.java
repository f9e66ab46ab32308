/*
 * Holds one shop entry with shopname, img and address, built only through the four-argument
 * constructor.
 */
package com.jalvevex.impress.bean;

public class ShopBean {

    public static class DataEntity {

        public static class DatasEntity {
            /**
             * All three fields are set once in the constructor and have no setters, so an instance
             * is fixed after creation.
             */
            private String shopname;
            private String img;
            private String address;

            public DatasEntity(int shop_id, String shopname, String img, String address) {
                this.shopname = shopname;
                this.img = img;
                this.address = address;
            }

            public String getShopname() {
                return shopname;
            }

            public String getImg() {
                return img;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
