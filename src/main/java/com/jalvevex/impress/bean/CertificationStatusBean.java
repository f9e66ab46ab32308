/*
 * Carries a certification status and its reason as strings inside a single data entry, read only
 * through getters.
 */
package com.jalvevex.impress.bean;

public class CertificationStatusBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String status;
        private String reason;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
