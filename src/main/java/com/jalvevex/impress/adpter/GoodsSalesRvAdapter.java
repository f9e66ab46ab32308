/*
 * Backs a RecyclerView of sales records. Each row is built from item_goods_sales_list and shows a
 * masked mobile number, a title and the first ten characters of the creation time. The adapter
 * keeps the caller's list by reference and changes it in place, so getStepBean and any other
 * holder of that list see every insert, remove, addAll, clearAll and update. Each changing method
 * ends with a RecyclerView notify call so the visible rows match the list.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsSalesBean;

import java.util.List;

public class GoodsSalesRvAdapter extends RecyclerView.Adapter<GoodsSalesRvAdapter.MViewHolder> {

    private Context mContext;
    private List<GoodsSalesBean.DataEntity.DatasEntity> listData;
    private boolean isAdd = false;
    private ItemMultClickListener mItemClickListener;

    /**
     * The list is stored as given and must not be null, since getItemCount calls size on it.
     */
    public GoodsSalesRvAdapter(Context mContext, List<GoodsSalesBean.DataEntity.DatasEntity> mList) {
        this.mContext = mContext;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void insert(GoodsSalesBean.DataEntity.DatasEntity bean, int position) {
        isAdd = true;
        listData.add(bean);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, so position must be in 0..size-1; the whole list is then redrawn with
     * notifyDataSetChanged rather than a single-item notification.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0){
			clearAll();
		}
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsSalesBean.DataEntity.DatasEntity> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Reads the size before clearing so the removed range covers every row that was shown; on an
     * empty list the range holds zero items.
     */
    public void clearAll( ) {
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Replaces the entry at position and redraws only that row; position must already exist, since
     * List.set does not grow the list.
     */
    public void updata(GoodsSalesBean.DataEntity.DatasEntity bean,int position) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsSalesBean.DataEntity.DatasEntity bean, int position, Boolean isUrl ) {
        listData.set(position,  bean);
        notifyItemChanged(position);
    }

    public List<GoodsSalesBean.DataEntity.DatasEntity> getStepBean(){
        return listData;
    }

    public GoodsSalesBean.DataEntity.DatasEntity getCurBean(int position){
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_goods_sales_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int postion) {
        // getMobile must not return null, because length is called on the result.
        String phone = listData.get(postion).getMobile();
        // Mask the middle digits of an 11-digit mobile number
        if (phone.length()==11){
            // Keeps characters 0–2 and 7–10: 12345678901 becomes 123**8901, so four digits give
            // way to two asterisks; numbers of any other length are shown unmasked.
            phone = phone.substring(0,3) + "**" + phone.substring(7,11);
        }
        mViewHolder.tv1.setText(phone);
		// The number is still set, but the view is hidden, so the row shows only the title and
		// time.
		mViewHolder.tv1.setVisibility(View.GONE);
        mViewHolder.tv2.setText( listData.get(postion).getTitle());
        // The creation time must have at least ten characters; a shorter string makes substring
        // throw.
        String time = listData.get(postion).getCreate_time().substring(0,10);
        mViewHolder.tv3.setText(time);
    }

	private void setPicParams(View view,boolean requirdRightMargin) {
		LinearLayout.LayoutParams para;
		para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (requirdRightMargin){
			para.rightMargin =(int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
		}
		view.setLayoutParams(para);
	}


    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView tv1,tv2,tv3;

        public MViewHolder(View view) {
            super(view);

            tv1 = (TextView) view.findViewById(R.id.item_tv1);
            tv2 = (TextView) view.findViewById(R.id.item_tv2);
            tv3 = (TextView) view.findViewById(R.id.item_tv3);

        }

    }
}
