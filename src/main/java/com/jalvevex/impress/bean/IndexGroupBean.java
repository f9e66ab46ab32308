/*
 * Holds one group entry: a title, a goods id, an image string and a type string, set all at once
 * by the constructor and changeable through setters.
 */
package com.jalvevex.impress.bean;

public class IndexGroupBean {
    private String group_title;

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is the only constructor, so every instance starts with all four values given. goods_id
     * is an int and cannot be null.
     */
    public IndexGroupBean(String group_title, int goods_id, String img, String type) {
        this.group_title = group_title;
        this.goods_id = goods_id;
        this.img = img;
        this.type = type;
    }

    public String getGroup_title() {
        return group_title;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    private int goods_id;
    private String img;
    private String type;
}
