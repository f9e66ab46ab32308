/*
 * Shows the home category grid using the cells, binding and click reporting of
 * GoodsCategoryListGvAdapter unchanged.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;

import com.jalvevex.impress.bean.IndexGoodsCategoryBean;

import java.util.List;

/**
 * 商品分类宫格，与二级分类宫格相同
 */
public class IndexGoodsCategoryGvAdapter extends GoodsCategoryListGvAdapter {

    public IndexGoodsCategoryGvAdapter(Context context, List<IndexGoodsCategoryBean.DataEntity> list) {
        super(context, list);
    }
}
