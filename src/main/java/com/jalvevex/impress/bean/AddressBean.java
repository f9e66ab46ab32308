/*
 * Nests one address entry two classes deep: an id, a contact name, a mobile number and the address
 * text, all strings with getters only, so each stays null until something fills it.
 */
package com.jalvevex.impress.bean;

public class AddressBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String id;
            private String name;
            private String mobile;
            private String address;

            public String getId() {
                return id;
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
        }
    }
}
