/*
 * Shows the cart as a list of shops, each row holding a nested ListView of that shop's goods.
 * Three lists share positions: shop entries in listData, per-shop goods lists in infoData, and a
 * 0/1 selected flag per shop in selectList. getView builds a new ShopCarWithGoodsInfoLvAdapter on
 * every bind and passes the shop's flag into it through selectAll or cancelSelectAll. Tapping a
 * shop's select area sets that child's isBeforeSelect, so the child's refresh posts add or sub
 * events for every goods row. Edit and info taps go to the ItemMultClickListener.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.ShopBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.util.ImageLoaderUtil;
import com.jalvevex.impress.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCarLvAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;
	/**
	 * Holds 1 for a selected shop and 0 otherwise. initSelect appends zeros so that the indices
	 * line up with listData, and getView reads this list by position.
	 */
	private List<Integer> selectList = new ArrayList<Integer>();
	private List<ShopBean.DataEntity.DatasEntity> listData;
	private List<List<ShopCartBean.DataEntity.DatasEntity>> infoData;
	/**
	 * Copied into each child adapter's isBeforeSelect during binding, and reset to false once the
	 * last row is bound.
	 */
	private Boolean isFromMainUI = false;// 是否是首次进入,加载,全选

	public ShopCarLvAdapter(Context context,
			List<ShopBean.DataEntity.DatasEntity> shopBeans,
			List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeans) {
		layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = shopBeans;
		infoData = goodsBeans;
		// The lists passed in are kept by reference, so addAll and clearAll also change the
		// caller's lists. Every shop starts unselected.
		initSelect(listData);
	}

	public void addAll(List<ShopBean.DataEntity.DatasEntity> shopBeans,
			List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeans) {
		listData.addAll(shopBeans);
		infoData.addAll(goodsBeans);
		// Only the new shops get flags, appended after the existing ones, so earlier selections
		// are kept.
		initSelect(shopBeans);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	private void initSelect(List<ShopBean.DataEntity.DatasEntity> info) {
		for (int i = 0; i < info.size(); i++) {
			selectList.add(0);
		}
	}

	public void selectAll() {
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);
		}
		notifyDataSetChanged();
	}

	public void cancelSelectAll() {
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);
		}
		notifyDataSetChanged();
	}

	/**
	 * Empties all three lists together so that their positions stay aligned.
	 */
	public void clearAll() {
		selectList.clear();
		listData.clear();
		infoData.clear();

		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live goods lists, so the caller's changes show up here after the next refresh.
	 */
	public List<List<ShopCartBean.DataEntity.DatasEntity>> getListInfo(){
		LogsUtil.normal("size1="+infoData.size());
		return infoData;
	}

	@Override
	public int getCount() {
		return (listData != null) ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		// A new child adapter is made on each bind, so goods-level toggles inside a shop last only
		// until this row is bound again. The child's state is then rebuilt from the shop's flag.
		final ShopCarWithGoodsInfoLvAdapter adapter = new ShopCarWithGoodsInfoLvAdapter(
				mContext, infoData.get(position));
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_shopcar_lv,
					null);
			holder = new ViewHolder();
			holder.item_shop_select_linear = (LinearLayout) convertView
					.findViewById(R.id.item_shop_select_linear);
			holder.item_shop_select_tv = (TextView) convertView
					.findViewById(R.id.item_shop_select_tv);

			holder.item_shop_pic_iv = (ImageView) convertView
					.findViewById(R.id.item_shop_pic_iv);
			holder.item_shop_info_linear = (LinearLayout) convertView
					.findViewById(R.id.item_shop_info_linear);
			holder.item_shop_name_tv = (TextView) convertView
					.findViewById(R.id.item_shop_name_tv);
			holder.item_shop_address_tv = (TextView) convertView
					.findViewById(R.id.item_shop_address_tv);
			holder.item_shop_distance_tv = (TextView) convertView
					.findViewById(R.id.item_shop_distance_tv);

			holder.item_edit_linear = (LinearLayout) convertView
					.findViewById(R.id.item_edit_linear);

			holder.item_edit_tv = (TextView) convertView
					.findViewById(R.id.item_edit_tv);

			holder.item_shop_lv = (ListView) convertView
					.findViewById(R.id.item_shop_lv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String imageUrl = listData.get(position).getImg();
		// A null url becomes an empty string before it reaches the image loader.
		imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
		ImageLoader.getInstance().displayImage(imageUrl,
				holder.item_shop_pic_iv, ImageLoaderUtil.mEmptyIconLoaderOptions);// 加载图片

		holder.item_shop_name_tv.setText(listData.get(position).getShopname());

		holder.item_shop_address_tv.setText(listData.get(position)
				.getAddress());

		holder.item_shop_lv.setAdapter(adapter);

		// Replays the shop flag into the new child. While isFromMainUI is false, the child's
		// refresh only redraws the goods icons and posts no events, because its selectPosition is
		// still -1.
		if (selectList.get(position) == 1) {
			if (isFromMainUI) {
				adapter.isBeforeSelect = true;
			} else {
				adapter.isBeforeSelect = false;
			}
			holder.item_shop_select_tv
					.setBackgroundResource(R.drawable.icon_selected_orange_around);
			adapter.selectAll();
		} else {
			if (isFromMainUI) {
				adapter.isBeforeSelect = true;
			} else {
				adapter.isBeforeSelect = false;
			}
			holder.item_shop_select_tv
					.setBackgroundResource(R.drawable.icon_select_normal);
			adapter.cancelSelectAll();
		}
		// Clears the flag after the final row, so only one binding pass sees it.
		if (position == getCount() - 1) {
			isFromMainUI = false;
		}

		holder.item_shop_select_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the toggle so that the child's refresh posts an event for every goods
				// row. For example, selecting a shop with 3 goods posts three EVENT_GOODS_BEAN_ADD
				// events.
				adapter.isBeforeSelect = true;
				// Only this row's icon and its child adapter change here, because
				// notifyDataSetChanged is not called on this adapter.
				if (selectList.get(position) == 1) {
					selectList.set(position, 0);
					holder.item_shop_select_tv
							.setBackgroundResource(R.drawable.icon_select_normal);
					adapter.cancelSelectAll();
				} else {
					selectList.set(position, 1);
					holder.item_shop_select_tv
							.setBackgroundResource(R.drawable.icon_selected_orange_around);
					adapter.selectAll();
				}
			}
		});

		holder.item_edit_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// An edit tap reports sub-view 0 together with the shop position.
				if (mItemClickListener != null) {
					mItemClickListener
							.onItemSubViewClick(0, position);
				}
			}
		});

		holder.item_shop_info_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(
							holder.item_shop_info_linear, position);
				}
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public LinearLayout item_shop_select_linear;
		public TextView item_shop_select_tv;

		public ImageView item_shop_pic_iv;
		public LinearLayout item_shop_info_linear;
		public TextView item_shop_name_tv;
		public TextView item_shop_address_tv;
		public TextView item_shop_distance_tv;

		public LinearLayout item_edit_linear;
		public TextView item_edit_tv;

		public ListView item_shop_lv;

	}

}
