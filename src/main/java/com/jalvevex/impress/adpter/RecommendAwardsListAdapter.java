/*
 * Feeds recommendation-reward records into a RecyclerView, each row showing the record's date, a
 * partly masked mobile number and its amount in yuan. The adapter holds the caller's list by
 * reference. Its mutators change that list and then send the matching RecyclerView change
 * notification. A tap on a row's container goes to the optional ItemMultClickListener with the
 * title view and the row position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.RecommendAwardsDetailBean;

import java.util.List;

public class RecommendAwardsListAdapter extends RecyclerView.Adapter<RecommendAwardsListAdapter.MViewHolder> {

    private Context mContext;
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
    private boolean isAdd=false;

    public RecommendAwardsListAdapter(Context context, List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList) {
        this.mContext = context;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener){
        this.mItemClickListener=itemClickListener;
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }
    //添加一条数据
    public void insert(RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity bean, int postition) {
        isAdd = true;
        listData.add(bean);
        notifyItemInserted(postition);
    }

    //删除一条数据
    public void remove(int position) {
        // Removing shifts later items down, so the whole list is refreshed. This rebinds every row
        // and keeps the positions captured by the click listeners in onBindViewHolder current.
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public void addAll(List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is read before clearing because notifyItemRangeRemoved needs the count of
        // removed rows; after clear() it would be 0.
        int size=listData.size();
        listData.clear();
        notifyItemRangeRemoved(0,size);
    }
    public void updata(RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity bean, int position) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }
    public void updataPic(RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity bean, int position, Boolean isUrl) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }
    /**
     * Returns the live backing list, not a copy, so edits made through it send no change
     * notifications.
     */
    public List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> getStepBean() {
        return listData;
    }
    public RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_awards_lv, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        // Dates longer than 10 characters are cut to their first 10; shorter ones are shown as
        // they are.
        String time=listData.get(position).getCreate_time();
        if(time.length()>10){

            time=time.substring(0,10);
        }
        mViewHolder.item_date_tv.setText(time);

        // Mask the middle digits of the mobile number
        String mobile=listData.get(position).getMobile();
        // Keeps characters 0 to 2, writes two asterisks, then adds everything from index 7 on, so
        // 12345678901 shows as 123**8901. A number shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String mobileSu=mobile.substring(0,3)+"**"+mobile.substring(7,mobile.length());
        mViewHolder.item_title_tv.setText(mobileSu);
        mViewHolder.item_real_money_tv.setText(listData.get(position).getMoney()+"元");

        // The listener is replaced on every bind, so the captured position is the one this holder
        // is bound to now.
        mViewHolder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(mViewHolder.item_title_tv,position);
                }
            }
        });
    }
    //设置View参数
    private void setPicParams(View view, boolean isRightMargin) {
        // Builds wrap-content LinearLayout params and, when isRightMargin is set, adds a right
        // margin equal to the horizontal_spacing dimension converted to whole pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isRightMargin) {
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(layoutParams);

    }

    public class MViewHolder extends RecyclerView.ViewHolder{
        public ImageView item_pic_iv;
        public TextView item_date_tv,item_title_tv,item_level_tv,item_real_money_tv;
        public LinearLayout item_bill_rl;

        /**
         * Each child view is looked up once when the holder is created, so binding makes no
         * findViewById calls.
         */
        public MViewHolder(View view) {
            super(view);
            item_pic_iv=(ImageView)view.findViewById(R.id.item_date_iv);
            item_date_tv=(TextView)view.findViewById(R.id.item_date_tv);
            item_title_tv=(TextView)view.findViewById(R.id.item_title_tv);
            item_level_tv=(TextView)view.findViewById(R.id.item_level_tv);
            item_real_money_tv=(TextView)view.findViewById(R.id.item_real_money_tv);

            item_bill_rl=(LinearLayout)view.findViewById(R.id.item_bill_rl);
        }
    }
}
