/*
 * Holds one logistics tracking step, acceptStation and acceptTime, nested under DataEntity.
 */
package com.jalvevex.impress.bean;

public class LogisticsDetailBean {

    public static class DataEntity {

        public static class InfosEntity {
            private String acceptStation;
            /**
             * acceptTime is a string, so ordering steps by time needs parsing.
             */
            private String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }
}
