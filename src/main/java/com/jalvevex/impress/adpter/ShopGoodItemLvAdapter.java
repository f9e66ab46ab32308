/*
 * Adds row-click reporting to OrderGoodsLvAdapter: getView lets the base class build or recycle
 * the row, then attaches a listener that passes the row position to an optional callback.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.OrderGoodsBean;

import java.util.List;

/**
 * 店铺订单中一个订单的商品，点击一行回调 onItemClick
 */
public class ShopGoodItemLvAdapter extends OrderGoodsLvAdapter {

    private ItemMultClickListener mItemClickListener;

    public ShopGoodItemLvAdapter(Context context, List<OrderGoodsBean> list) {
        super(context, list);
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base adapter must run first because the cast on the next line relies on it having
        // stored a ViewHolder as the row's tag.
        convertView = super.getView(position, convertView, parent);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing, and the field is read on each click,
                // so a listener set later still takes effect.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.goods_name_tv, position);
                }
            }
        });
        return convertView;
    }
}
