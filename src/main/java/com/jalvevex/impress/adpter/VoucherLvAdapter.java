/*
 * Shows a list of vouchers, with each row giving the face value as "¥value" and the minimum-spend
 * condition. addAll and clearAll change the list given to the constructor in place, and each then
 * refreshes the view. getView recycles rows through a ViewHolder kept in the row tag and passes
 * taps to an optional ItemClickListener with the row position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.bean.VoucherBean;

import java.util.List;

/**
 * 代金券列表，每行显示面值和使用条件
 */
public class VoucherLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The caller's list is held by reference, so changes made to it outside this class appear
     * after the next refresh.
     */
    private List<VoucherBean.DataEntity> listData;
    private ItemClickListener mItemClickListener;

    public VoucherLvAdapter(Context context, List<VoucherBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    /**
     * Appends in place to the list from the constructor, so that list must not be null here.
     */
    public void addAll(List<VoucherBean.DataEntity> info) {
        listData.addAll(info);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_voucher, null);
            holder.item_value_tv = (TextView) convertView.findViewById(R.id.item_voucher_value_tv);
            holder.item_need_tv = (TextView) convertView.findViewById(R.id.item_voucher_need_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_value_tv.setText("¥" + listData.get(position).getValue());
        // For example, a voucher with need 100 reads "满100元可用".
        holder.item_need_tv.setText("满" + listData.get(position).getNeed() + "元可用");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_value_tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView item_value_tv;
        public TextView item_need_tv;
    }
}
