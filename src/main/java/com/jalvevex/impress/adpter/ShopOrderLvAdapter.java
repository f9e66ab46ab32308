/*
 * Shows a shop's orders in a ListView, one row per order, with the order's goods listed in a
 * nested ListView inside the row. The adapter keeps the caller's list. addAll appends a page of
 * orders and also replaces mCurStatus, and getView copies mCurStatus into every click it reports,
 * so the caller can tell which status filter a click came from. Each row's order status text picks
 * the styling and labels of two buttons. A tap on a button reports the status-filter value, a
 * numeric action choice and the order's position to the ItemMoreClickListener. A tap on any goods
 * line opens OrderDetailActivity for that order.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.my_order.OrderDetailActivity;
import com.jalvevex.impress.bean.ShopOrderListBean;
import com.jalvevex.impress.util.LogsUtil;

import java.util.List;

public class ShopOrderLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Holds the caller's list itself, so addAll and clearAll change the caller's data too.
     */
    private List<ShopOrderListBean.DataEntity.DatasEntity> listData;
    private ItemMoreClickListener mItemClickListener;
    /**
     * Sent unchanged as the first argument of onItemMulViewClick. It is set in the constructor and
     * replaced by every addAll, so rows bound after a later page arrive report the newer value.
     */
    private int mCurStatus = 0;


    public ShopOrderLvAdapter(Context context, List<ShopOrderListBean.DataEntity.DatasEntity> shopBeans,int status) {
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = shopBeans;
        mCurStatus = status;
    }

    /**
     * The status replaces the old one for the whole adapter, not just for the appended orders. For
     * example, adding a page with status 2 makes every row bound afterwards report 2.
     */
    public void addAll(List<ShopOrderListBean.DataEntity.DatasEntity> list,int status){

        listData.addAll(list);
        mCurStatus = status;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMoreClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void clearAll(){
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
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

        ViewHolder holder;
        // A new goods adapter is built on every getView call, even for a recycled row, so the
        // nested list always shows this position's goods_info.
        ShopGoodItemLvAdapter goodItemLvAdapter = new ShopGoodItemLvAdapter(mContext, listData.get(position).getGoods_info());

        // The usual convertView reuse: views are looked up once per inflated row, kept in the tag,
        // and read back from the tag when the ListView hands the row back.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.item_order_pending_lv, null);
            holder = new ViewHolder();

            holder.item_goods_lv = (ListView) convertView.findViewById(R.id.item_goods_lv);
            holder.item_goods_linear = (RelativeLayout) convertView.findViewById(R.id.item_goods_linear);
            holder.item_code_tv = (TextView) convertView.findViewById(R.id.item_code_tv);
            holder.item_number_tv = (TextView) convertView.findViewById(R.id.item_number_tv);
            holder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            holder.item_remark_tv = (TextView) convertView.findViewById(R.id.item_remark_tv);
            holder.item_date_tv = (TextView) convertView.findViewById(R.id.item_date_tv);

            holder.item_button1_tv = (TextView) convertView.findViewById(R.id.item_button1_tv);
            holder.item_button2_tv = (TextView) convertView.findViewById(R.id.item_button2_tv);

            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_phone_tv = (TextView) convertView.findViewById(R.id.item_phone_tv);
            holder.item_address_tv = (TextView) convertView.findViewById(R.id.item_address_tv);
            holder.item_phone_iv = (ImageView) convertView.findViewById(R.id.item_phone_iv);
            holder.item_delete_iv = (ImageView) convertView.findViewById(R.id.item_delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogsUtil.normal("position2="+position);

        holder.item_date_tv.setText(listData.get(position).getCreate_time());
        holder.item_goods_lv.setAdapter(goodItemLvAdapter);

        // The status value is copied now, so clicks on this row report what mCurStatus was at bind
        // time, even if a later addAll changes it.
        final int type = mCurStatus;

        // Only button1's look and button2's text depend on the status; button2's background and
        // colour are set only in the "已完成" case. When no case matches, or in cases that do not set
        // them, a reused row keeps the values from the order it showed before. getReview_status
        // must not be null for "已完成" orders, because equals is called on it.
        switch (listData.get(position).getStatus()){

            case "待付款":
                holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("待付款");
                break;

            case "待发货":
                holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("去发货");
                break;

            case "待收货":
                holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_green_solid_white);
                holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                holder.item_button2_tv.setText("已发货");
                break;

            case "待接单":
                holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
                holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                holder.item_button2_tv.setText("  接单  ");
                break;

            case "已完成":
                if(listData.get(position).getReview_status().equals("已评价")){

                    holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_green_solid_white);
                    holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                    holder.item_button2_tv.setText("评论查看");
                    holder.item_button2_tv.setBackgroundResource(R.drawable.shape_stroke_pink_solid_white);
                    holder.item_button2_tv.setTextColor(mContext.getResources().getColor(R.color.red));

                }else {

                    holder.item_button1_tv.setBackgroundResource(R.drawable.shape_stroke_green_solid_white);
                    holder.item_button1_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_green));
                    holder.item_button2_tv.setText("尚未评论");
                    holder.item_button2_tv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
                    holder.item_button2_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
                }
                break;
        }

        // The goods adapter calls this when one of its lines is tapped. Opening the detail page
        // still needs the outer mItemClickListener to be set, even though that listener is not
        // called here.
        goodItemLvAdapter.setItemClickListener(new ItemMultClickListener() {

            // Any goods row opens the detail page of the order it belongs to
            @Override
            public void onItemClick(View v, int itemPosition) {

                if (mItemClickListener != null) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // The order id is turned into a string before it is put in the intent, so
                    // OrderDetailActivity must read this extra as a String.
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId()+"");
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void onItemSubViewClick(int choice, int itemPosition) {

            }
        });

        // The action codes for button1 are: "待发货" and "待接单" both send 0, "待收货" sends 1, and "已完成"
        // sends 5 if already reviewed or 4 if not. "待付款" and any status not listed send nothing.
        // For example, an order that is waiting to ship, in filter 1 at position 3, sends
        // onItemMulViewClick(1, 0, 3).
        holder.item_button1_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mItemClickListener != null) {

                    switch (listData.get(position).getStatus()){

                        case "待付款":

                            break;

                        case "待发货":
                            mItemClickListener.onItemMulViewClick(type,0,position);
                            break;

                        case "待收货":
                            mItemClickListener.onItemMulViewClick(type,1,position);
                            break;

                        case "待接单":
                            mItemClickListener.onItemMulViewClick(type,0,position);
                            break;

                        case "已完成":
                            if(listData.get(position).getReview_status().equals("已评价")){
                                mItemClickListener.onItemMulViewClick(type,5,position);

                            }else {
                                mItemClickListener.onItemMulViewClick(type,4,position);
                            }
                            break;
                    }
                }
            }
        });

        // The action codes for button2 are: "待发货" sends 2, "待收货" sends 3, "待接单" sends 8, "待评价"
        // sends 6, and "已完成" sends 7 if reviewed or 6 if not. "待评价" is matched here even though
        // the styling switch has no case for it, so the code 6 can come from either of two
        // statuses.
        holder.item_button2_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mItemClickListener != null) {

                    switch (listData.get(position).getStatus()){

                        case "待付款":

                            break;

                        case "待发货":
                            mItemClickListener.onItemMulViewClick(type,2,position);
                            break;

                        case "待收货":
                            mItemClickListener.onItemMulViewClick(type,3,position);
                            break;

                        case "待接单":
                            mItemClickListener.onItemMulViewClick(type,8,position);
                            break;

                        case "待评价":
                            mItemClickListener.onItemMulViewClick(type,6,position);
                            break;

                        case "已完成":
                            if(listData.get(position).getReview_status().equals("已评价")){
                                mItemClickListener.onItemMulViewClick(type,7,position);

                            }else {
                                mItemClickListener.onItemMulViewClick(type,6,position);
                            }
                            break;
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Static, so holders do not keep a reference to the adapter. Only the goods list, the date and
     * the two buttons are filled in getView; the other views are looked up but never written to
     * here.
     */
    public static class ViewHolder {

        public ListView item_goods_lv;

        public RelativeLayout item_goods_linear;
        public TextView item_code_tv, item_number_tv, item_price_tv;
        public TextView item_remark_tv, item_date_tv;
        public TextView item_button1_tv, item_button2_tv;

        public TextView item_name_tv, item_phone_tv, item_address_tv;
        public ImageView item_phone_iv, item_delete_iv;

    }
}
