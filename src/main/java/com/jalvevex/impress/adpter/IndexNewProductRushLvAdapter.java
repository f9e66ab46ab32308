/*
 * Shows new-product activity goods using the row binding, rating display and click handling of
 * IndexFavoriteProductGvAdapter unchanged.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;

import com.jalvevex.impress.bean.GoodsCategoryBean;

import java.util.List;

/**
 * 新品活动商品列表，与猜你喜欢列表相同
 */
public class IndexNewProductRushLvAdapter extends IndexFavoriteProductGvAdapter<GoodsCategoryBean.DataEntity.DatasEntity> {

    public IndexNewProductRushLvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> list, int type) {
        super(context, list, type);
    }
}
