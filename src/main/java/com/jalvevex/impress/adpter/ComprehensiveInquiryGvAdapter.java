/*
 * A BaseAdapter whose row fills fourteen text views from one record's fields. TV_IDS gives the
 * views in order, getView builds the values in the same order, and the holder's array is sized
 * from TV_IDS. Views are looked up once per inflated row and reused through the tag.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.ComprehensiveInquiryBean;

import java.util.List;

/**
 * 综合查询，每列显示一条记录的各项内容
 */
public class ComprehensiveInquiryGvAdapter extends BaseAdapter {

    /**
     * The order must match the values array in getView: the first view gets the number and the
     * last gets the date. Adding a field means changing both arrays and the layout.
     */
    private static final int[] TV_IDS = {R.id.inquiry_tv1, R.id.inquiry_tv2, R.id.inquiry_tv3, R.id.inquiry_tv4,
            R.id.inquiry_tv5, R.id.inquiry_tv6, R.id.inquiry_tv7, R.id.inquiry_tv8, R.id.inquiry_tv9,
            R.id.inquiry_tv10, R.id.inquiry_tv11, R.id.inquiry_tv12, R.id.inquiry_tv13, R.id.inquiry_tv14};

    private LayoutInflater layoutInflater;
    private List<ComprehensiveInquiryBean> listData;

    public ComprehensiveInquiryGvAdapter(Context context, List<ComprehensiveInquiryBean> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_comprehensive_inquiry, null);
            // Each view is looked up once per inflated row and kept in the holder.
            for (int i = 0; i < TV_IDS.length; i++) {
                holder.tvs[i] = (TextView) convertView.findViewById(TV_IDS[i]);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComprehensiveInquiryBean bean = listData.get(position);
        // This array must not be longer than TV_IDS, because tvs has exactly TV_IDS.length slots.
        // Both arrays hold 14 entries now.
        String[] values = {bean.getNumber(), bean.getCode(), bean.getCategory(), bean.getName(), bean.getSpec(),
                bean.getCount(), bean.getUnit(), bean.getPrice(), bean.getAmount(), bean.getBrand(),
                bean.getCompany(), bean.getTeam(), bean.getPerson(), bean.getDate()};
        for (int i = 0; i < values.length; i++) {
            // TextView shows a null field as empty text.
            holder.tvs[i].setText(values[i]);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView[] tvs = new TextView[TV_IDS.length];
    }
}
