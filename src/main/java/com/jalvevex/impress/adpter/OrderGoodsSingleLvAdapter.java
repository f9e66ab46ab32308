/*
 * Binds the goods rows of one order through OrderGoodsLvAdapter and makes each row open
 * OrderDetailActivity for that order.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.my_order.OrderDetailActivity;
import com.jalvevex.impress.bean.OrderAllSingleBean;

import java.util.List;

/**
 * 订单列表中一个订单的商品，点击打开该订单详情
 */
public class OrderGoodsSingleLvAdapter extends OrderGoodsLvAdapter {

    private Context mContext;
    private String mOrderId;

    public OrderGoodsSingleLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> list, String orderId, boolean isFinished) {
        super(context, list);
        mContext = context;
        mOrderId = orderId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base class binds and reuses the row; the listener is set afterwards so it applies to
        // the view that is returned.
        convertView = super.getView(position, convertView, parent);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The order id is sent as a string, so every row of this adapter opens the same
                // order whatever its position.
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + mOrderId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
