/*
 * Selection state lives in clickTemp. getView colors the row at that position red and the others
 * black, and every row tap reports the title view and position to the ItemClickListener. The
 * caller changes clickTemp through setSelection, or directly since the field is public, then
 * refreshes the list.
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
import com.jalvevex.impress.bean.BillLableBean;

import java.util.List;

/**
 * 账单类型标签，clickTemp 为选中的位置，-1 表示未选
 */
public class BillLableAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<BillLableBean.DataEntity> listData;
    private ItemClickListener mItemClickListener;
    public int clickTemp = -1;

    public BillLableAdapter(Context context, List<BillLableBean.DataEntity> mList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        listData = mList;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent.
            convertView = layoutInflater.inflate(R.layout.item_bill_lable, null);
            holder.title = (TextView) convertView.findViewById(R.id.bill_lable_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(listData.get(position).getName());
        // Both branches set a color, so a recycled row that was once selected goes back to black.
        if (clickTemp == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.category_select_red));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_font_black));
        }

        // A new listener is set on each bind so it captures this row's current position rather
        // than the one the recycled view had before. With no listener set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.title, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
    }

    /**
     * 需随后调用 notifyDataSetChanged 刷新
     */
    public void setSelection(int position) {
        clickTemp = position;
    }
}
