/*
 * Reuses OrderConfirmLvAdapter unchanged to list one shop's cart items inside a multi-shop order
 * confirmation.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;

import com.jalvevex.impress.bean.ShopCartBean;

import java.util.List;

/**
 * 多店铺确认订单中一个店铺的商品清单，与确认订单的商品清单相同
 */
public class ShopOrderGoodsLvAdapter extends OrderConfirmLvAdapter {

    public ShopOrderGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        super(context, list);
    }
}
