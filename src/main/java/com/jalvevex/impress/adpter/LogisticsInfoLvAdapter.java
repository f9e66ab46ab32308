/*
 * Shows logistics tracking entries as a vertical timeline, with one row per entry showing its
 * station text and time. The first entry is highlighted with an orange point and the main colour,
 * and later entries are gray. The connector views above and below the point, and bottom_view, are
 * shown or hidden by row position so the line begins at the first point and bottom_view is dropped
 * after the last. Rows are recycled through a ViewHolder, so getView sets colours and visibilities
 * again on every bind.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.LogisticsDetailBean;
import com.jalvevex.impress.util.LogsUtil;

import java.util.List;

public class LogisticsInfoLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    /**
     * Stored as given. getCount calls size() with no null check, so the list must be non-null.
     */
    private List<LogisticsDetailBean.DataEntity.InfosEntity> listData;

    public LogisticsInfoLvAdapter(Context context, List<LogisticsDetailBean.DataEntity.InfosEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
    }

    /**
     * The new entries are drawn after the current last one. On the redraw that
     * notifyDataSetChanged triggers, the old last row is bound again as a middle row and loses its
     * end styling.
     */
    public void addAll(List<LogisticsDetailBean.DataEntity.InfosEntity> info) {
        listData.addAll(info);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the row's two text views, the point, and the three plain views whose visibility draws
     * the timeline around the point.
     */
    public class ViewHolder {
        //【time_tv】货物到达时间   【descrip_tv】货物状态   【point_tv】最左边的点
        public TextView point_tv;
        public View point_top_view;
        public View point_bottom_view;
        public View bottom_view;
        public TextView descrip_tv;
        public TextView time_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.item_time_axis, null);
            holder.descrip_tv = (TextView) convertView.findViewById(R.id.axis_descrip_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.axis_time_tv);
            holder.point_tv = (TextView) convertView.findViewById(R.id.axis_left_point_tv);
            holder.point_top_view= convertView.findViewById(R.id.axis_left_top_view);
            holder.point_bottom_view= convertView.findViewById(R.id.axis_left_bottom_view);
            holder.bottom_view = convertView.findViewById(R.id.axis_bottom_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.descrip_tv.setText(listData.get(position).getAcceptStation());
        holder.time_tv.setText(listData.get(position).getAcceptTime());
        // The single-entry case is tested first because position 0 is then also the last index and
        // would otherwise take the first-row branch. This branch leaves point_bottom_view as
        // inflated, or VISIBLE if a recycled row set it, since every other branch sets it VISIBLE.
        if (listData.size() == 1){
            holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
            holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            holder.point_top_view.setVisibility(View.INVISIBLE);
            holder.bottom_view.setVisibility(View.VISIBLE);
        }
        else if (position == 0) {
            holder.point_top_view.setVisibility(View.INVISIBLE);
            holder.point_bottom_view.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.VISIBLE);

            holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
        } else if (position == listData.size()-1){
            LogsUtil.normal("position...5="+position);
            holder.point_top_view.setVisibility(View.VISIBLE);
            holder.point_bottom_view.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.INVISIBLE);
            holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
        }else {
            LogsUtil.normal("position...4="+position);
            holder.point_top_view.setVisibility(View.VISIBLE);
            holder.point_bottom_view.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.VISIBLE);
            holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
        }

        return convertView;
    }
}
