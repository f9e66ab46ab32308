/*
 * Feeds a ListView in which each row is a goods group: an image, a title and a nested GridView of
 * that group's goods. Two lists are kept in step: listData holds one IndexGroupBean per row, and
 * goodsBeanList holds the goods for the row at the same index. addAll and clearAll change both
 * lists together. getView binds a row from both lists and forwards row clicks to the registered
 * ItemMultClickListener.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.IndexGoodsBean;
import com.jalvevex.impress.bean.IndexGroupBean;

import java.util.List;

public class IndexGoodsGroupingLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<IndexGroupBean> listData;
	private ItemMultClickListener mItemClickListener;
	private List<List<IndexGoodsBean>> goodsBeanList;

	/**
	 * Appends groups and their goods lists together. Both arguments must be the same length and in
	 * the same order; otherwise rows show another group's goods, or getView reads past the end of
	 * goodsBeanList and throws.
	 */
	public void addAll(List<IndexGroupBean> list,List<List<IndexGoodsBean>> goodsBeanList) {
		listData.addAll(list);
		this.goodsBeanList.addAll(goodsBeanList);
		this.notifyDataSetChanged();
	}

	public IndexGoodsGroupingLvAdapter(Context context, List<IndexGroupBean> list, List<List<IndexGoodsBean>> goodsBeanList) {
		layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = list;
		this.goodsBeanList = goodsBeanList;
	}
	

	
	 public void setItemClickListener(ItemMultClickListener mItemClickListener) {
	        this.mItemClickListener = mItemClickListener;
	    }


	public void clearAll() {
		listData.clear();
		goodsBeanList.clear();
		this.notifyDataSetChanged();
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		final IndexGoodsGvAdapter adapter;

		// A new grid adapter is built on every call, including when a recycled row is rebound, so
		// the grid always shows the goods at this position.
		adapter = new IndexGoodsGvAdapter(mContext, goodsBeanList.get(position));
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_index_goods_grouping, null);
			holder.item_goods_grouping_tv = (TextView) convertView.findViewById(R.id.item_goods_grouping_tv);
			holder.item_goods_grouping_img = (ImageView) convertView.findViewById(R.id.item_goods_grouping_img);
			holder.item_goods_grouping_gv = (GridView) convertView.findViewById(R.id.item_goods_grouping_gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String headIcon = listData.get(position).getImg();
		// A null or empty image address becomes the empty string, which ImageLoader treats as an
		// empty URI and shows the placeholder for.
		if (TextUtils.isEmpty(headIcon))
			headIcon = "";
		// resetViewBeforeLoading clears the image left on a recycled row, and a corner radius of 0
		// keeps the bitmap square.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null)
				.showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
		ImageLoader.getInstance().displayImage(headIcon, holder.item_goods_grouping_img, options);
		holder.item_goods_grouping_tv.setText(listData.get(position).getGroup_title());
		holder.item_goods_grouping_gv.setAdapter(adapter);
		
		// A new listener is set on each bind so the captured position matches the current row; the
		// title view is passed as the clicked view.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.item_goods_grouping_tv, position);
				}
				
				
			}
		});
		return convertView;
	}


	public class ViewHolder {
		public TextView item_goods_grouping_tv;
		public ImageView item_goods_grouping_img;
		public GridView item_goods_grouping_gv;
	}
}
