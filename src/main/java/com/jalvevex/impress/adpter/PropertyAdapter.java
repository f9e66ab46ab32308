/*
 * Builds a spec selection list in which each row shows a spec name and its values as chips, three
 * per line, rebuilt on every bind. selectProMap holds the current choice for each row at the same
 * index as listData. initSelectProMap must first be called with the same rows, because a click
 * replaces the entry at the row's index. A click records the value, redraws so the chosen chip is
 * highlighted, and then notifies the listener.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.impress.bean.LableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品规格选择。每行是一种规格："type" 为名称，"lable" 为可选值(List<String>)，每行只能选一个值。
 * 选中结果每行一个 LableBean：id 为规格名称，title 为选中的值，未选为 ""。
 * 选中后回调 onItemSubViewClick(选中值的下标, 行号)
 */
public class PropertyAdapter extends BaseAdapter {

    /**
     * This is the number of value chips per line.
     */
    private static final int COLUMNS = 3;

    private LayoutInflater layoutInflater;
    private Context mContext;
    private ArrayList<HashMap<String, Object>> listData;
    /**
     * This is indexed by row and stays empty until initSelectProMap runs.
     */
    private List<LableBean> selectProMap = new ArrayList<>();
    private ItemMoreClickListener mItemClickListener;

    public PropertyAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = list;
    }

    public void initSelectProMap(ArrayList<HashMap<String, Object>> list) {
        selectProMap.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each row starts with its spec name and an empty choice, so nothing is highlighted.
            selectProMap.add(new LableBean("" + list.get(i).get("type"), ""));
        }
    }

    public List<LableBean> getSelectProMap() {
        // This is the live list of choices, one entry per row.
        return selectProMap;
    }

    public void setItemClickListener(ItemMoreClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_property, null);
            holder.type_tv = (TextView) convertView.findViewById(R.id.property_type_tv);
            holder.lables_ll = (LinearLayout) convertView.findViewById(R.id.property_lables_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String type = "" + listData.get(position).get("type");
        holder.type_tv.setText(type);

        @SuppressWarnings("unchecked")
        List<String> lables = (List<String>) listData.get(position).get("lable");
        // A recycled row still holds the previous row's chips, so they are removed before
        // rebuilding.
        holder.lables_ll.removeAllViews();
        // A row without a value list shows only its name.
        if (lables == null) {
            return convertView;
        }
        // The guard lets a row beyond the end of selectProMap show nothing highlighted instead of
        // failing.
        String selected = position < selectProMap.size() ? selectProMap.get(position).getTitle() : "";
        // This converts 4dp to pixels; at density 2.0 it gives 8, so chips get 8px side padding
        // and 16px top and bottom padding.
        int margin = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout line = null;
        for (int i = 0; i < lables.size(); i++) {
            // Indices 0, 3, 6 and so on start a new line, so 7 values make lines of 3, 3 and 1.
            if (i % COLUMNS == 0) {
                line = new LinearLayout(mContext);
                line.setOrientation(LinearLayout.HORIZONTAL);
                holder.lables_ll.addView(line);
            }
            final String lable = lables.get(i);
            final int choice = i;
            TextView lableTv = new TextView(mContext);
            lableTv.setText(lable);
            lableTv.setGravity(Gravity.CENTER);
            lableTv.setPadding(margin, margin * 2, margin, margin * 2);
            // The match is by text, so two equal values in one row would both be highlighted.
            if (lable.equals(selected)) {
                lableTv.setBackgroundResource(R.drawable.shape_stroke_pink_solid_white);
                lableTv.setTextColor(mContext.getResources().getColor(R.color.category_select_red));
            } else {
                lableTv.setBackgroundResource(R.drawable.shape_stroke_gray_solid_white);
                lableTv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            }
            lableTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's entry is replaced rather than added, which keeps one choice per
                    // row but requires the entry to exist already.
                    selectProMap.set(position, new LableBean(type, lable));
                    // The redraw repaints the highlight before the listener learns of the choice.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSubViewClick(choice, position);
                    }
                }
            });
            line.addView(lableTv, lableParams(margin));
        }
        // 末行不足 COLUMNS 个时补空位，使各值宽度一致
        for (int i = lables.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
            line.addView(new View(mContext), lableParams(margin));
        }
        return convertView;
    }

    private LinearLayout.LayoutParams lableParams(int margin) {
        // Zero width with weight 1 splits each line evenly, so every cell, chip or blank, takes a
        // third of it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public class ViewHolder {
        public TextView type_tv;
        public LinearLayout lables_ll;
    }
}
