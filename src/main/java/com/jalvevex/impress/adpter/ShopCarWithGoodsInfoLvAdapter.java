/*
 * Binds one shop's goods rows, keeping per-row purchase counts and 0/1 selection flags in lists
 * that share positions with listData. Selection changes are not reported in the click handlers but
 * as EventBus events posted while rows are bound. In a select-all pass (isBeforeSelect and
 * isPostMsg set, selectPosition -1), every row posts an add or sub event. After a single-row
 * click, only the clicked row posts one. Binding the last position resets isPostMsg and
 * selectPosition, which ends the pass. The count buttons post their events directly, and
 * isShowDelete switches rows between the delete and checkout layouts.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.CountBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.ImageLoaderUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopCarWithGoodsInfoLvAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;
	private Boolean isShowDelete = false;// 是否要删除
	/**
	 * Seeded from each goods entry's count. The add and sub buttons keep it in step and also write
	 * the count back to the goods entry.
	 */
	private List<Integer> countList = new ArrayList<Integer>();// 购买数量
	private List<Integer> selectList = new ArrayList<Integer>();// 是否要选中
	private List<ShopCartBean.DataEntity.DatasEntity> listData;

	/**
	 * Set by the shop-level adapter. When it is true together with isPostMsg, a refresh with no
	 * clicked row posts events for all rows.
	 */
	public Boolean isBeforeSelect = false;// 是否接收点击了全选
	/**
	 * Opens an event-posting pass. selectAll, cancelSelectAll and single-row clicks set it, and
	 * binding the last row clears it.
	 */
	private Boolean isPostMsg = false;// 是否发送事件

	/**
	 * -1 means no single row was clicked. Otherwise it holds the row whose add/sub event is posted
	 * on the bind that the click's refresh starts.
	 */
	private int selectPosition = -1;

	public ShopCarWithGoodsInfoLvAdapter(Context context,
			List<ShopCartBean.DataEntity.DatasEntity> info) {
		layoutInflater = LayoutInflater.from(context);
		mContext = context;
		listData = info;
		initCountList(info);
		initSelect(info);
	}

	private void initCountList(List<ShopCartBean.DataEntity.DatasEntity> info) {
		countList.clear();
		for (int i = 0; i < info.size(); i++) {
			countList.add(info.get(i).getCount());
		}
	}

	public void addAll(List<ShopCartBean.DataEntity.DatasEntity> info) {
		listData.addAll(info);
		// Both lists are rebuilt over the whole of listData. Every earlier selection resets to 0,
		// and counts are re-read from the goods entries.
		initCountList(listData);
		initSelect(listData);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	private void initSelect(List<ShopCartBean.DataEntity.DatasEntity> info) {
		selectList.clear();
		for (int i = 0; i < info.size(); i++) {
			selectList.add(0);
		}
	}

	public void selectAll() {
		isPostMsg = true;
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 1);
		}
		notifyDataSetChanged();
	}

	public void cancelSelectAll() {
		isPostMsg = true;
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, 0);
		}
		notifyDataSetChanged();
	}

	/**
	 * Sets every flag to value without a refresh. The change shows on the next
	 * notifyDataSetChanged and, unlike selectAll, starts no event pass.
	 */
	public void initSelect(int value) {
		for (int i = 0; i < selectList.size(); i++) {
			selectList.set(i, value);
		}
	}

	public void clearAll() {
		// Only listData is emptied here; countList and selectList keep their entries until addAll
		// rebuilds them.
		listData.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// All three lists drop the same index, so later positions shift down together.
		listData.remove(position);
		countList.remove(position);
		selectList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 是否显示删除按钮(编辑与完成)
	 */
	public void isShowDelete(Boolean isflag) {
		// Rebinds every row. In delete mode no selection events are posted, and the select icon
		// keeps its last drawable.
		isShowDelete = isflag;
		notifyDataSetChanged();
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
		return 0;
	}

	public class ViewHolder {

		public LinearLayout item_delete_linear;

		public LinearLayout item_showinfo_linear;

		public TextView item_goods_name_tv;
		public TextView item_goods_descrip_tv;
		public RatingBar item_goods_ratingbar;
		public TextView item_goods_ratingbar_tv;
		public TextView item_goods_lable_tv;
		public TextView item_goods_overdue_tv;
		public TextView item_goods_price_tv;
		public RelativeLayout item_goods_sub_rl;
		public TextView item_goods_sum_tv;
		public RelativeLayout item_goods_add_rl;

		public ImageView item_goods_pic_iv;

		public LinearLayout item_goods_select_linear;
		public TextView item_goods_select_tv;

		public LinearLayout item_delete_confirm_linear;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_shopcar_goods,
					null);
			holder.item_goods_select_linear = (LinearLayout) convertView
					.findViewById(R.id.item_goods_select_linear);
			holder.item_goods_select_tv = (TextView) convertView
					.findViewById(R.id.item_goods_select_tv);

			holder.item_goods_pic_iv = (ImageView) convertView
					.findViewById(R.id.item_goods_pic_iv);

			holder.item_delete_linear = (LinearLayout) convertView
					.findViewById(R.id.item_delete_linear);

			holder.item_showinfo_linear = (LinearLayout) convertView
					.findViewById(R.id.item_showinfo_linear);

			holder.item_goods_name_tv = (TextView) convertView
					.findViewById(R.id.item_goods_name_tv);
			holder.item_goods_descrip_tv = (TextView) convertView
					.findViewById(R.id.item_goods_descrip_tv);
			holder.item_goods_ratingbar = (RatingBar) convertView
					.findViewById(R.id.item_goods_ratingbar);
			holder.item_goods_ratingbar_tv = (TextView) convertView
					.findViewById(R.id.item_goods_ratingbar_tv);
			holder.item_goods_lable_tv = (TextView) convertView
					.findViewById(R.id.item_goods_lable_tv);
			holder.item_goods_price_tv = (TextView) convertView
					.findViewById(R.id.item_goods_price_tv);
			holder.item_goods_sub_rl = (RelativeLayout) convertView
					.findViewById(R.id.item_goods_sub_rl);
			holder.item_goods_sum_tv = (TextView) convertView
					.findViewById(R.id.item_goods_sum_tv);
			holder.item_goods_add_rl = (RelativeLayout) convertView
					.findViewById(R.id.item_goods_add_rl);

			holder.item_delete_confirm_linear = (LinearLayout) convertView
					.findViewById(R.id.item_delete_confirm_linear);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Loaded on every bind, so a recycled row shows its own goods' picture.
		String imageUrl = listData.get(position).getImg();

		imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;

		Log.i("url", "url=" + imageUrl);

		ImageLoader.getInstance().displayImage(imageUrl,
				holder.item_goods_pic_iv, ImageLoaderUtil.mListIconLoaderOptions);// 加载图片

		if (isShowDelete) {// 删除
			holder.item_delete_linear.setVisibility(View.VISIBLE);
			holder.item_showinfo_linear.setVisibility(View.GONE);
			// The count is shown in both modes. Only checkout mode fills in the title, rating and
			// price and handles selection.
			holder.item_goods_sum_tv.setText(""
					+ String.valueOf(countList.get(position)));
		} else {// 结算
			holder.item_delete_linear.setVisibility(View.GONE);
			holder.item_showinfo_linear.setVisibility(View.VISIBLE);
			holder.item_goods_name_tv.setText(listData.get(position)
					.getTitle());
			// The mark goes through text and is then parsed, so a mark of 4.5 gives 4.5 stars and
			// the label 4.5分. A mark that does not parse as a float throws NumberFormatException.
			holder.item_goods_ratingbar.setRating(Float.parseFloat(""
					+ listData.get(position).getMark()));
			holder.item_goods_ratingbar_tv.setText(listData.get(position)
					.getMark() + "分");
			holder.item_goods_sum_tv.setText(""
					+ String.valueOf(countList.get(position)));
			holder.item_goods_price_tv.setText(""
					+ listData.get(position).getPrice());

			// 按选中状态发送加入/移出结算的事件
			if (selectList.get(position) == 1) {
				// In a select-all pass, every selected row posts EVENT_GOODS_BEAN_ADD. Otherwise
				// only the row matching selectPosition posts. For example, after a tap on row 1 of
				// 3, rows 0 and 2 skip and row 1 posts once, so a plain redraw posts nothing.
				if (isBeforeSelect && isPostMsg && selectPosition == -1) {
					LogsUtil.error("EVENT_GOODS_BEAN_ADD..1="
							+ listData.get(position).getId());
					EventBus.getDefault().post(
							new EventBean("EVENT_GOODS_BEAN_ADD", listData
									.get(position)));
				} else {
					if (position == selectPosition) {
						LogsUtil.error("EVENT_GOODS_BEAN_ADD..2="
								+ listData.get(position).getId());
						EventBus.getDefault().post(
								new EventBean("EVENT_GOODS_BEAN_ADD", listData
										.get(position)));
					}
				}
				holder.item_goods_select_tv
						.setBackgroundResource(R.drawable.icon_selected_orange);
			} else {
				// Same logic as the selected branch: a cancel-all pass posts EVENT_GOODS_BEAN_SUB
				// for every row, and a single-row click posts only for the clicked row.
				if (isBeforeSelect && isPostMsg && selectPosition == -1) {
					LogsUtil.error("EVENT_GOODS_BEAN_SUB..1="
							+ listData.get(position).getId());
					EventBus.getDefault().post(
							new EventBean("EVENT_GOODS_BEAN_SUB", listData
									.get(position)));
				} else {
					if (position == selectPosition) {
						LogsUtil.error("EVENT_GOODS_BEAN_SUB..2="
								+ listData.get(position).getId());
						EventBus.getDefault().post(
								new EventBean("EVENT_GOODS_BEAN_SUB", listData
										.get(position)));
					}
				}
				holder.item_goods_select_tv
						.setBackgroundResource(R.drawable.icon_select_normal);
			}
		}
		// Ends the pass when the last position is bound, in delete mode too. For example, with 3
		// goods, binding row 2 closes the pass, so a later scroll or redraw posts nothing.
		if (position == getCount() - 1) {
			isPostMsg = false;
			selectPosition = -1;
		}

		// Listeners are set again on every bind, so a recycled row's handlers capture its current
		// position.
		holder.item_goods_select_linear
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// No event is posted here. It goes out when the refresh below binds
						// this row again, because selectPosition then matches, before another
						// click can replace selectPosition.
						isPostMsg = true;
						selectPosition = position;
						if (selectList.get(position) == 1) {
							selectList.set(position, 0);
							holder.item_goods_select_tv
									.setBackgroundResource(R.drawable.icon_select_normal);
						} else {
							selectList.set(position, 1);
							holder.item_goods_select_tv
									.setBackgroundResource(R.drawable.icon_selected_orange);
						}
						notifyDataSetChanged();
					}
				});

		holder.item_goods_sub_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count is read back from the displayed text, not from countList. For example,
				// 3 becomes 2, 2 becomes 1, and 1 stays 1 with a toast.
				int sum = Integer.parseInt(holder.item_goods_sum_tv.getText()
						.toString().trim());
				if (sum > 2) {
					sum = sum - 1;
				} else if (sum == 2) {
					sum = 1;
				} else if (sum == 1) {
					ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
				}
				// These steps run even when the count did not change, so at 1 an
				// EVENT_GOODS_NUM_SUB with count 1 is still posted. A count of 0 or less matches
				// no branch and is posted unchanged.
				countList.set(position, sum);
				holder.item_goods_sum_tv.setText("" + sum);
				listData.get(position).setCount(sum);
				EventBus.getDefault().post(
						new EventBean("EVENT_GOODS_NUM_SUB", new CountBean(
								listData.get(position).getId(), sum)));
			}
		});

		holder.item_goods_add_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int sum = Integer.parseInt(holder.item_goods_sum_tv.getText()
						.toString().trim());
				// No upper bound is applied. For example, 5 becomes 6, and the new count goes to
				// countList, to the goods entry and into an EVENT_GOODS_NUM_ADD with the goods id.
				sum = sum + 1;
				countList.set(position, sum);
				holder.item_goods_sum_tv.setText("" + sum);
				listData.get(position).setCount(sum);
				EventBus.getDefault().post(
						new EventBean("EVENT_GOODS_NUM_ADD", new CountBean(
								listData.get(position).getId(), sum)));
			}
		});
		holder.item_delete_confirm_linear
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only opens the dialog, passing the goods id as a string with the
						// EVENT_CONFIRM_DELETE_ORDER key. The row is not removed here; removeItem
						// drops it along with its count and flag.
						DialogUtil
								.showDeleteDialog(
										mContext,
										"温馨提示",
										"确认删除该商品?",
										"EVENT_CONFIRM_DELETE_ORDER",
										""
												+ listData.get(position)
														.getId());
					}
				});

		return convertView;
	}

}
