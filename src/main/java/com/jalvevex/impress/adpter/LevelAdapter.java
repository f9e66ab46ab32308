/*
 * Feeds a ListView of reward records, each row from item_level_list showing a type, a fixed
 * status, an amount and a shortened creation time. updateList swaps in a new list by reference.
 * addAll and clearAll change whichever list is current in place, so those calls also change the
 * caller's list. Each change is followed by notifyDataSetChanged.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.Balance;
import com.jalvevex.impress.bean.RecommendAwardsDetailBean;

import java.util.List;

public class LevelAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList;

    public LevelAdapter(Context context, List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    /**
     * After this call the adapter shares the given list, so later addAll and clearAll calls change
     * it directly.
     */
    public void updateList(List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public void addAll(List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list) {
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    
    
    public void clearAll() {
    	mList.clear();
		this.notifyDataSetChanged();
	}

	@Override
    public int getCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // With no list set, getCount reports zero rows, so a ListView never asks for an item; only
        // a direct caller gets the new Balance.
        return (mList != null) ? mList.get(arg0) : new Balance();
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_level_list, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setText(mList.get(position).getType());
        // Every row shows the same status text, meaning completed, whatever the record holds.
        holder.tv2.setText("已完成");
        // The amount is already text; appending "" shows a null amount as "null".
        holder.tv3.setText(mList.get(position).getMoney()+"");
        String time = mList.get(position).getCreate_time();
        // Keeps at most the first ten characters: a 19-character value is cut to 10, and one of 10
        // or fewer stays whole; a null time would throw here.
        if (time.length()>10) {
        	time = time.substring(0, 10);
		}
        holder.tv4.setText(time);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv1, tv2, tv3, tv4;
    }
}
