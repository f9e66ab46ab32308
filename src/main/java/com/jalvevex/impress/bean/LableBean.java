/*
 * Serves two roles in one Serializable class: built by the constructor it is an id/title pair,
 * while a filled data list holds entries with id, name and image. Instances made by the
 * constructor leave data null, so null-check getData before use.
 */
package com.jalvevex.impress.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签: 既是分类列表的返回结果(data), 也是下单时的一条规格(id, title)
 */
public class LableBean implements Serializable {
    private String id;
    private String title;
    private List<DataEntity> data;

    public LableBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String name;
        private String img;

        public String getId() {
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
