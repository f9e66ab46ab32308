/*
 * Feeds a ListView of referred members, each row from item_number_level_list showing a nickname, a
 * mobile number and a shortened creation time. updateList replaces the list reference, and addAll
 * and clearAll then change that same list in place. Each change is followed by
 * notifyDataSetChanged.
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
import com.jalvevex.impress.bean.RecommendNumberDetailBean;

import java.util.List;

public class LevelNumberAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList;

    public LevelNumberAdapter(Context context, List<RecommendNumberDetailBean.DataEntity.BodyEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    /**
     * The adapter keeps the given list, not a copy, so the caller's later changes to it also
     * appear after the next redraw.
     */
    public void updateList(List<RecommendNumberDetailBean.DataEntity.BodyEntity> list) {
        mList = list;
        this.notifyDataSetChanged();
    }
    
    public void addAll(List<RecommendNumberDetailBean.DataEntity.BodyEntity> list) {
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
        // A null list makes getCount return zero, so this branch is reached only by direct calls.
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
            convertView = layoutInflater.inflate(R.layout.item_number_level_list, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // tv2 receives the mobile number and tv1 the nickname.
        holder.tv2.setText(mList.get(position).getMobile());
      holder.tv1.setText(mList.get(position).getNickname());
      String time  = mList.get(position).getCreate_time();
    // Times longer than ten characters are cut to their first ten, so a 19-character value keeps
    // characters 0–9; shorter values are shown as they are, and a null time would throw.
    if (time.length()>10) {
		time =time.substring(0, 10);
	}  
        holder.tv3.setText(time);

        return convertView;
    }

    public class ViewHolder {
        public TextView tv1, tv2,tv3;
    }
}
