/*
 * Binds a list of point-record entries to ListView rows, each row showing the entry's type, money
 * amount, full creation time and the date part of that time. The caller's list is held by
 * reference. updateList swaps in a new list, while addAll and clearAll change whichever list is
 * held in place, and each then calls notifyDataSetChanged so the ListView redraws. Rows are
 * recycled through a ViewHolder kept in the view's tag.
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
import com.jalvevex.impress.bean.PointRecordDetailBean;

import java.util.List;

public class PointAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater layoutInflater;
	private List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> mList;

	public PointAdapter(Context context,
			List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
		layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Replaces the held reference without copying, so later changes the caller makes to blList
	 * reach this adapter.
	 */
	public void updateList(
			List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> blList) {
		this.mList = blList;
		notifyDataSetChanged();
	}

	public void addAll(
			List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> blList) {
		// Unlike getCount, this and clearAll assume mList is not null.
		mList.addAll(blList);
		notifyDataSetChanged();
	}

	public void clearAll() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : new Balance();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A fresh row inflates the layout and caches its four TextViews in the tag, while a
		// recycled row reuses them. Every field is therefore set below, so nothing from an earlier
		// row stays on screen.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_level_list, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.item_tv4);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv1.setText(mList.get(position).getType());
		viewHolder.tv2.setText(mList.get(position).getMoney() + "");
		viewHolder.tv3.setText(mList.get(position).getCreate_time() + "");

		// Show only the date part of the timestamp
		String time = mList.get(position).getCreate_time();
		// Values longer than 10 characters keep only their first 10, so a 19-character date-time
		// keeps its 10-character leading part; shorter strings pass unchanged. A null create_time
		// throws here.
		if (time.length() > 10) {

			time = time.substring(0, 10);
		}
		viewHolder.tv4.setText(time);

		return convertView;
	}

	public class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
	}
}
