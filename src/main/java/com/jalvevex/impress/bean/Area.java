package com.jalvevex.impress.bean;

/**
 * 所在城市; 保存后没有代码读取其内容
 */
public class Area {

    public Area(String id, String name) {
    }
}
