/*
 * Feeds a list of labels, one TextView per row from item_lable_center, and marks one chosen row by
 * its text colour. clickTemp holds the chosen index, or -1 for none, and getView compares each
 * position with it while binding. Row clicks are forwarded to the registered ItemClickListener
 * with the title view and the position.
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
import com.jalvevex.impress.bean.LableBean;

import java.util.List;

public class LableAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private Context context;
	private List<LableBean.DataEntity> listData;
	private ItemClickListener mItemClickListener;
	public int clickTemp = -1;
	
	
	public LableAdapter(Context context,List<LableBean.DataEntity> mList) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		listData = mList;
	}
	
	/**
	 * Replaces the contents rather than appending. If info is the same list object as listData,
	 * the clear empties it before addAll runs and no rows remain.
	 */
	public void addAll(List<LableBean.DataEntity> info) {
		listData.clear();
		listData.addAll(info);
		this.notifyDataSetChanged();
	}
	
	public void setItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_lable_center,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.lable_nameTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        
		holder.title.setText(listData.get(position).getName());
		// Both branches set the same background, so only the text colour marks the chosen row: red
		// for clickTemp, black for every other row.
		if(clickTemp == position){
			holder.title.setBackgroundColor(context.getResources().getColor(R.color.login_button_no_click));
			holder.title.setTextColor(context.getResources().getColor(R.color.category_select_red));
        }else{
				holder.title.setBackgroundColor(context.getResources().getColor(R.color.login_button_no_click));
        	holder.title.setTextColor(context.getResources().getColor(R.color.text_font_black));
        }
		
		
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
	 * Only records the index; the highlight changes once the list is redrawn, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelection(int position) {
		clickTemp = position;
	}
}
