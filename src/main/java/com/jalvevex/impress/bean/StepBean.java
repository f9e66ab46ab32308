package com.jalvevex.impress.bean;

/**
 * 一张图片: url 为网络地址, pic 为本地文件路径
 */
public class StepBean {
    private String url;
    private String pic;

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
