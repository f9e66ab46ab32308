/*
 * Lists product categories, each an int id with a name and an image string. IndexGoodsCategoryBean
 * extends this class, so both share this shape.
 */
package com.jalvevex.impress.bean;

import java.util.List;

/**
 * 商品分类列表
 */
public class GoodsCategoryListBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
