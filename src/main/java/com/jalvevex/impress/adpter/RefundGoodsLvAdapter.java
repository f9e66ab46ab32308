/*
 * Shows a list of orders. Each row holds the order's pay status, total goods count and total
 * price, action buttons chosen by the order status, and a nested ListView of that order's goods.
 * Two parallel lists back it: listData holds the orders and infoData holds each order's goods at
 * the same index, so addAll and clearAll always change both together and their sizes must match.
 * Taps on the action buttons and the status text go to the optional ItemMultClickListener as a
 * numeric code plus the row position. A tap on the row itself opens the order detail screen.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.my_order.OrderDetailActivity;
import com.jalvevex.impress.bean.OrderAllBean;
import com.jalvevex.impress.bean.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsLvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<OrderAllBean.DataEntity.DatasEntity> listData;
    /**
     * Goods lists indexed like listData: entry i holds the goods of order i.
     */
    private List<List<OrderGoodsBean>> infoData;
    private ItemMultClickListener mItemClickListener;
    private List<Integer> selectList=new ArrayList<Integer>();

    public RefundGoodsLvAdapter(Context context, List<OrderAllBean.DataEntity.DatasEntity> orderAllBean, List<List<OrderGoodsBean>> orderGoodsBean) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = orderAllBean;
        this.infoData = orderGoodsBean;
    }

    /**
     * Both arguments must be the same length so that order i still lines up with goods list i
     * after appending.
     */
    public void addAll(List<OrderAllBean.DataEntity.DatasEntity> orderBeans, List<List<OrderGoodsBean>> mListData) {
        listData.addAll(orderBeans);
        infoData.addAll(mListData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener=itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        infoData.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the order at this position; getListData returns its goods list at the same index.
     */
    public OrderAllBean.DataEntity.DatasEntity getOrerBeans(int position) {
        return listData.get(position);
    }
    public List<OrderGoodsBean> getListData(int position) {
        return infoData.get(position);
    }
    @Override
    public int getCount() {

        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new goods adapter is built on every bind, even for recycled rows, so the nested
        // ListView always shows the goods for this position.
        final OrderGoodsLvAdapter adapter=new OrderGoodsLvAdapter(mContext,infoData.get(position));
        // Inflated rows cache their views in a ViewHolder stored as the tag; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_refund_goods_lv,null);
            viewHolder = new ViewHolder();
            viewHolder.item_order_goods_number_tv=(TextView)convertView.findViewById(R.id.item_order_goods_number_tv);
            viewHolder.item_order_goods_price_tv=(TextView)convertView.findViewById(R.id.item_order_goods_price_tv);
            viewHolder.order_pay_tv=(TextView)convertView.findViewById(R.id.order_pay_tv);
            viewHolder.order_cancel_tv=(TextView)convertView.findViewById(R.id.order_cancel_tv);
            viewHolder.item_confirm_tv=(TextView)convertView.findViewById(R.id.item_confirm_tv);
            viewHolder.item_buy_tv=(TextView)convertView.findViewById(R.id.item_buy_tv);
            viewHolder.item_evaluate_tv=(TextView)convertView.findViewById(R.id.item_evaluate_tv);
            viewHolder.item_delete_tv=(TextView)convertView.findViewById(R.id.item_delete_tv);
            viewHolder.item_status_tv=(TextView)convertView.findViewById(R.id.item_status_tv);
            viewHolder.item_order_forbidlv=(ListView)convertView.findViewById(R.id.item_order_forbidlv);

        convertView.setTag(viewHolder);
    }else{
    viewHolder=(ViewHolder)convertView.getTag();
}
        viewHolder.item_status_tv.setText(listData.get(position).getPay_status());
        // total is the sum of getCount over the order's goods, so counts of 2 and 3 give 共5件商品.
        // The outer loop computes the same total once per goods item, so the text is set only when
        // the goods list has at least one entry.
        for (int i=0;i<infoData.get(position).size();i++){
            int total=0;
            List<OrderGoodsBean> gList=infoData.get(position);
            for(int j=0;j<gList.size();j++){
                total+=gList.get(j).getCount();
            }
            viewHolder.item_order_goods_number_tv.setText("共"+total+"件商品");
        }

        // The shipping part of the price text is a fixed string; only total_money comes from the
        // order.
        viewHolder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money()+"元(含运费¥0.00)");

        // Each status sets all six action buttons because rows are recycled; any other status
        // hides them all. INVISIBLE keeps their space, so the layout does not shift. Status text
        // must match these strings exactly.
        if(listData.get(position).getStatus().equals("待付款")){
            viewHolder.order_pay_tv.setVisibility(View.VISIBLE);
            viewHolder.order_cancel_tv.setVisibility(View.VISIBLE);
            viewHolder.item_confirm_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_buy_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_evaluate_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_delete_tv.setVisibility(View.INVISIBLE);
        }else if(listData.get(position).getStatus().equals("待收货")){
            viewHolder.order_pay_tv.setVisibility(View.INVISIBLE);
            viewHolder.order_cancel_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_confirm_tv.setVisibility(View.VISIBLE);
            viewHolder.item_buy_tv.setVisibility(View.VISIBLE);
            viewHolder.item_evaluate_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_delete_tv.setVisibility(View.INVISIBLE);
        }else if(listData.get(position).getStatus().equals("待评价")){
            viewHolder.order_pay_tv.setVisibility(View.INVISIBLE);
            viewHolder.order_cancel_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_confirm_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_buy_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_evaluate_tv.setVisibility(View.VISIBLE);
            viewHolder.item_evaluate_tv.setText("评价");
            viewHolder.item_evaluate_tv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
            viewHolder.item_evaluate_tv.setClickable(true);
            viewHolder.item_evaluate_tv.setEnabled(true);
            viewHolder.item_delete_tv.setVisibility(View.VISIBLE);
        }else if(listData.get(position).getStatus().equals("已评价")){
            viewHolder.order_pay_tv.setVisibility(View.INVISIBLE);
            viewHolder.order_cancel_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_confirm_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_buy_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_evaluate_tv.setVisibility(View.VISIBLE);

            viewHolder.item_evaluate_tv.setText("已评价");
            // This branch greys the background and disables the view. The 待评价 branch sets
            // background, clickable and enabled back, so a recycled row that moves to that status
            // gets them restored.
            viewHolder.item_evaluate_tv.setBackgroundColor(mContext.getResources().getColor(R.color.text_font_gray));
            viewHolder.item_evaluate_tv.setClickable(false);
            viewHolder.item_evaluate_tv.setEnabled(false);
            viewHolder.item_delete_tv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.order_pay_tv.setVisibility(View.INVISIBLE);
            viewHolder.order_cancel_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_confirm_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_buy_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_evaluate_tv.setVisibility(View.INVISIBLE);
            viewHolder.item_delete_tv.setVisibility(View.INVISIBLE);
        }

        viewHolder.item_order_forbidlv.setAdapter(adapter);

        // Codes sent to the listener are 1 for order_pay_tv, 2 for order_cancel_tv, 3 for
        // item_confirm_tv, 4 for item_buy_tv, 5 for item_evaluate_tv and 6 for item_delete_tv.
        // Listeners are attached again on every bind so a recycled row reports its current
        // position.
        viewHolder.order_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(1,position);
                }
            }
        });
        viewHolder.order_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(2,position);
                }
            }
        });
        viewHolder.item_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(3,position);
                }
            }
        });
        viewHolder.item_buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(4,position);
                }
            }
        });
        // Code 5 is only sent from 待评价 rows: the view is invisible for most other statuses and
        // disabled for 已评价, and neither state passes on clicks.
        viewHolder.item_evaluate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(5,position);
                }
            }
        });
        viewHolder.item_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemSubViewClick(6,position);
                }
            }
        });

        // Sends code 7 when pay_status is 退款 and 8 when it is 退货退款; any other pay_status makes the
        // tap do nothing. A null pay_status throws on equals.
        viewHolder.item_status_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    if(listData.get(position).getPay_status().equals("退款")){
                        mItemClickListener.onItemSubViewClick(7,position);
                    }else if(listData.get(position).getPay_status().equals("退货退款")){
                        mItemClickListener.onItemSubViewClick(8,position);
                    }
                }
            }
        });




        // Opens OrderDetailActivity with the order id, as a string, under
        // CONFIG_INTENT_ORDER_CODE. The log line prints the order code, not the id that is sent.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,listData.get(position).getId()+"");
                Log.i("TTLS","收藏adapter"+listData.get(position).getOrder_code());
                mContext.startActivity(intent);
            }
        });



        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; the outer class can still read the
     * private item_status_tv.
     */
    public static class ViewHolder {
        public TextView item_order_goods_number_tv,item_order_goods_price_tv,order_pay_tv,order_cancel_tv,item_confirm_tv,item_buy_tv,item_evaluate_tv,item_delete_tv;
        private TextView item_status_tv;
        public ListView item_order_forbidlv;
    }
}
