/*
 * Reuses GoodsCategoryListBean's category list shape unchanged under another type.
 */
package com.jalvevex.impress.bean;

public class IndexGoodsCategoryBean extends GoodsCategoryListBean {
}
