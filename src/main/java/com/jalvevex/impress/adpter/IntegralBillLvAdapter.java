/*
 * Feeds a ListView of rows built from item_i_integral_bill, each showing an avatar image, a
 * nickname and a mobile number from an IntegralBean.DataEntity. The caller's list is kept by
 * reference: addAll appends to it and clearAll empties it, each followed by notifyDataSetChanged.
 * Row clicks are forwarded to the registered ItemMultClickListener with the row position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.IntegralBean;

import java.util.List;

public class IntegralBillLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<IntegralBean.DataEntity> listData;
	private ItemMultClickListener mItemClickListener;

	/**
	 * Appends to the end, so pages of results build up until clearAll is called.
	 */
	public void addAll(List<IntegralBean.DataEntity> info) {
		listData.addAll(info);
		this.notifyDataSetChanged();
	}

	public IntegralBillLvAdapter(Context context, List<IntegralBean.DataEntity> list) {
		layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = list;
	}
	

	
	 public void setItemClickListener(ItemMultClickListener mItemClickListener) {
	        this.mItemClickListener = mItemClickListener;
	    }


	public void clearAll() {
		listData.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView asks for no views.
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

		// Views are inflated once per recycled row; later binds find them through the ViewHolder
		// kept in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_i_integral_bill, null);
			holder.item_bill_img = (ImageView) convertView.findViewById(R.id.item_bill_img);
			holder.item_bill_type = (TextView) convertView.findViewById(R.id.item_bill_type);
			holder.item_bill_time = (TextView) convertView.findViewById(R.id.item_bill_create_time);
			holder.item_bill_reduce = (TextView) convertView.findViewById(R.id.item_bill_reduce);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String headIcon = listData.get(position).getAvatar();
		// A null or empty avatar address becomes the empty string, so ImageLoader shows the
		// empty-URI placeholder instead of failing.
		if (TextUtils.isEmpty(headIcon))
			headIcon = "";
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null)
				.showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
		ImageLoader.getInstance().displayImage(headIcon, holder.item_bill_img, options);
		// The nickname goes into the view held as item_bill_type, and the mobile number goes into
		// the one held as item_bill_time.
		holder.item_bill_type.setText(listData.get(position).getNickname());
		holder.item_bill_time.setText(listData.get(position).getMobile());
		// The listener is replaced on each bind so a recycled row reports its current position;
		// clicks do nothing until setItemClickListener has been called.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.item_bill_type, position);
				}
				
				
			}
		});
		return convertView;
	}


	public class ViewHolder {
		public ImageView item_bill_img;
		public TextView item_bill_type;
		public TextView item_bill_time;
		public TextView item_bill_balance;
		public TextView item_bill_reduce;
	}
}
