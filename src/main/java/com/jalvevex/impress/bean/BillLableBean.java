/*
 * Holds one bill label name in a nested entry, and it is the only field here with a setter.
 */
package com.jalvevex.impress.bean;

public class BillLableBean {

    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
