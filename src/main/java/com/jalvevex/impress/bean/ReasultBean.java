package com.jalvevex.impress.bean;

/**
 * 通用返回结果: code 为 "000" 时成功, data 为返回的文本
 */
public class ReasultBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
