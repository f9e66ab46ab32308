/*
 * Builds one list row per order, showing the order's status text, a summed item count, the total
 * with freight, a nested list of its goods and up to four action buttons. getView turns the status
 * text into an index from 0 to 7 through getStatus. It sets each button's visibility, text and
 * background from that index, then lets the refund status override them. Each button click is
 * passed to the ItemMoreClickListener as the status index, the button number from 1 to 4 and the
 * row position. addAll and clearAll change the list given to the constructor in place and redraw.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.impress.bean.OrderAllSingleBean;

import java.util.ArrayList;
import java.util.List;

public class OrderLvAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    /**
     * Passed to each nested goods adapter that getView builds.
     */
    private Context mContext;
    private ItemMoreClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Filled in getView when a row is inflated, in the order of the index comment there. getStatus
     * looks labels up in it, so a status's index is its place in this list.
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * Kept by reference, so addAll and clearAll change the caller's list. getCount treats a null
     * list as empty.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> listData;
    public OrderLvAdapter(Context context,List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean){
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = orderAllBean;

    }

    /**
     * Appends the next batch of orders after the current ones and redraws the list.
     */
    public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity> orderBeans){
        listData.addAll(orderBeans);
        notifyDataSetChanged();
    }
    public void setItemClickListener(ItemMoreClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the order at position, the same object getItem gives, but typed.
     */
    public OrderAllSingleBean.DataEntity.DatasEntity getOrerBeans(int position){
        return listData.get(position);
    }
    /**
     * Returns the goods of the order at position: the list summed for the item count and shown in
     * the nested list.
     */
    public List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> getListData(int position){
        return listData.get(position).getGoods_info();
    }

    @Override
    public int getCount() {
        return listData!=null? listData.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // The nested goods adapter is rebuilt on every bind. Its last argument is true only when
        // the status text is exactly "已完成".
        String orderStatus = listData.get(position).getStatus();
        OrderGoodsSingleLvAdapter forbidLvAdapter;
        if("已完成".equals(orderStatus)){
             forbidLvAdapter = new OrderGoodsSingleLvAdapter(mContext,listData.get(position).getGoods_info(),listData.get(position).getId(),true);

        }else{
             forbidLvAdapter = new OrderGoodsSingleLvAdapter(mContext,listData.get(position).getGoods_info(),listData.get(position).getId(),false);
        }

        // Views are inflated only when there is none to reuse. The holder keeps the looked-up
        // child views, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_lv, null);
            // The status labels below are appended on every inflation. getStatus uses indexOf,
            // which returns the first match, so the indices stay 0 to 7 however many copies build
            // up.
            holder = new ViewHolder();
            //0、待付款，1、待发货，2、待收货，3、待评价，4、已评价，5、已完成，6、已取消，7、已关闭

            statusList.add("待付款");
            statusList.add("待发货");
            statusList.add("待收货");
            statusList.add("待评价");
            statusList.add("已评价");
            statusList.add("已完成");
            statusList.add("已取消");
            statusList.add("已关闭");
            holder.item_btn1_tv = (TextView) convertView.findViewById(R.id.item_btn1_tv);
            holder.item_btn2_tv = (TextView) convertView.findViewById(R.id.item_btn2_tv);
            holder.item_btn3_tv = (TextView) convertView.findViewById(R.id.item_btn3_tv);
            holder.item_btn4_tv = (TextView) convertView.findViewById(R.id.item_btn4_tv);
            holder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
            holder.order_status_tv = (TextView) convertView.findViewById(R.id.order_status_tv);
            holder.item_order_goods_number_tv = (TextView) convertView.findViewById(R.id.item_order_goods_number_tv);
            holder.item_order_goods_price_tv = (TextView) convertView.findViewById(R.id.item_order_goods_price_tv);
            holder.item_order_forbidlv = (ListView) convertView.findViewById(R.id.item_order_forbidlv);
            holder.item_order_forbid_linear = (LinearLayout) convertView.findViewById(R.id.item_order_forbid_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //0、待付款，1、待发货，2、待收货，3、待评价，4、已评价，5、已完成，6、已取消，7、已关闭
        final int status = getStatus(listData.get(position).getStatus());

        // Sums the count of each goods entry: counts 2 and 3 give "共5件商品", and an empty goods list
        // gives 0.
        int number = 0;
        for(int i=0;i<listData.get(position).getGoods_info().size();i++){
            number =  number + listData.get(position).getGoods_info().get(i).getCount();
        }

        holder.order_status_tv.setText(listData.get(position).getStatus());
        holder.item_order_goods_number_tv.setText("共"+number+"件商品");
        // Total comes first, then freight: a total of 99 and a freight of 10 give "99元(含运费¥10)".
        holder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money() + "元(含运费¥"+listData.get(position).getFreight()+")");

        holder.item_order_forbidlv.setAdapter(forbidLvAdapter);

        // Read here but applied after the switch, so a refund state overrides the buttons that the
        // status chose.
        String refund_status = listData.get(position).getRefund_status();

        // Statuses 3 and 7 fall to default, which hides every button: no action is offered for
        // them, and a recycled view keeps none of the previous order's.
        switch (status){
            // Every case, default included, sets all four buttons' visibility, so a recycled row
            // never keeps another order's layout.
            case 0: //待支付
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("去支付");
                holder.item_btn4_tv.setText("取消订单");
                break;
            case 1: //待发货
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn1_tv.setText(R.string.mine_orders_refund);
                holder.item_btn4_tv.setText("提醒发货");
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);

                break;
            case 2: //待收货
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("确认收货");
                break;
            case 4: //已评价
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setText("申请售后");
                holder.item_btn2_tv.setText("退货/退款");
                holder.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
                holder.item_btn3_tv.setText("已评价");
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
            case 5: //已完成
                // A completed order whose review status is "待评价" offers buttons 1 and 4, with
                // "去评价" on button 4. Any other review status adds button 3 "删除" and shows a grey
                // "已评价" on button 4.
                if("待评价".equals(listData.get(position).getReview_status())){

                    holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);

                    holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn1_tv.setText("申请售后");

                    holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn4_tv.setText("去评价");

                }else{
                    holder.item_btn1_tv.setVisibility(View.VISIBLE);
                    holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    holder.item_btn3_tv.setVisibility(View.VISIBLE);
                    holder.item_btn4_tv.setVisibility(View.VISIBLE);

                    holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn1_tv.setText("申请售后");

                    holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                    holder.item_btn3_tv.setText("删除");
                    holder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                    holder.item_btn4_tv.setText("已评价");
                }

                break;
            case 6: //已取消
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
            default:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                break;
        }
        // A null or empty refund status leaves the switch's choice as it is.
        if(!TextUtils.isEmpty(refund_status)) {
            // A pending refund request hides every button except button 2, which shows the refund
            // text on grey. Button 1 becomes GONE rather than INVISIBLE, so it gives up its space
            // in the layout.
            if ("申请退款".equals(refund_status)) {
                holder.item_btn1_tv.setVisibility(View.GONE);
                holder.item_btn2_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setText(listData.get(position).getRefund_status());
                holder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
            } else if ("拒绝退款".equals(refund_status)) {
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
            }
        }
        // Listeners are set again on every bind so a recycled button reports this row's position
        // and status. The second argument numbers the button from 1 to 4. Clicks do nothing while
        // no listener is set.
        holder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemMulViewClick(status,1,position);
                }
            }
        });
        holder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemMulViewClick(status,2,position);
                }
            }
        });

        holder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemMulViewClick(status,3,position);
                }
            }
        });

        holder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemMulViewClick(status,4,position);
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the label's index in statusList, or 0 when the text is null or not listed: "待收货"
     * gives 2, and an unknown text gives 0, so that order gets the "待付款" buttons.
     */
    private int getStatus(String status) {
        if (statusList.contains(status)) {
            return statusList.indexOf(status);
        }
        return 0;
    }

    /**
     * Stored as the row view's tag at inflation and read back when the view is recycled.
     */
    public static class ViewHolder {
        public TextView item_btn1_tv;
        public TextView item_btn2_tv;
        public TextView item_btn3_tv;
        public TextView item_btn4_tv;
        public TextView item_type_tv;
        public TextView order_status_tv;
        public TextView item_order_goods_number_tv;
        public TextView item_order_goods_price_tv;
        public ListView item_order_forbidlv;
        public LinearLayout item_order_forbid_linear;

    }
}
