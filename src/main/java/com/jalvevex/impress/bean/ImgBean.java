/*
 * Wraps a list of ImageBeanForOrder, keeping whatever reference the constructor or setter
 * receives.
 */
package com.jalvevex.impress.bean;

import java.util.List;

public class ImgBean {

    private List<ImageBeanForOrder> data;

    public ImgBean(List<ImageBeanForOrder> data) {
        this.data = data;
    }

    public List<ImageBeanForOrder> getData() {
        return data;
    }

    public void setData(List<ImageBeanForOrder> data) {
        this.data = data;
    }

}
