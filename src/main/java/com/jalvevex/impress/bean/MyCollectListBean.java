package com.jalvevex.impress.bean;

/**
 * 收藏的商品列表，与分类商品列表结构相同
 */
public class MyCollectListBean extends GoodsCategoryBean {
}
