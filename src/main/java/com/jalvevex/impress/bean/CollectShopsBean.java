/*
 * Models a page of collected shops: a total record count and a list of entries holding each shop's
 * id, name and face image as strings. The int count reads 0 when unset, while an unset list reads
 * null, so check datas before iterating.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class CollectShopsBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String id;
            private String shopname;
            private String shopface;

            public String getId() {
                return id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShopface() {
                return shopface;
            }
        }
    }
}
