/*
 * A RecyclerView adapter over the bill records. Each bound row shows a round avatar, type, time,
 * amount and remark, and a tap reports the type view and position. addAll and clearAll change the
 * caller's own list and then redraw every row. getCount and getItem give BaseAdapter-style access
 * to the same data.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.BillListBean;

import java.util.List;

/**
 * 账单列表，持有调用方传入的列表
 */
public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MViewHolder> {

    private Context mContext;
    private List<BillListBean.DataBean.DatasBean> listData;
    private ItemMultClickListener mItemClickListener;

    public BillListAdapter(Context context, List<BillListBean.DataBean.DatasBean> mList) {
        this.mContext = context;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    /**
     * Same value as getItemCount, for callers that use the BaseAdapter names.
     */
    public int getCount() {
        return getItemCount();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public void addAll(List<BillListBean.DataBean.DatasBean> data) {
        // Appends to the caller's own list, so the caller sees the new items too.
        // notifyDataSetChanged rebinds every row, not just the added range.
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Empties the caller's list in place.
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the row
        // itself while the layout params come from the parent.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        BillListBean.DataBean.DatasBean bean = listData.get(position);
        String url = bean.getAvatar();
        if (TextUtils.isEmpty(url)) {
            // A null avatar becomes "", and Universal Image Loader then shows the
            // showImageForEmptyUri picture, the default avatar.
            url = "";
        }
        // Built on each bind. The default avatar covers loading, empty and failure, and
        // RoundedBitmapDisplayer(100) rounds the corners with radius 100.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_avatar)
                .showImageForEmptyUri(R.drawable.icon_default_avatar)
                .showImageOnFail(R.drawable.icon_default_avatar).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(100)).build();
        ImageLoader.getInstance().displayImage(url, mViewHolder.item_bill_img, options);

        mViewHolder.item_bill_type_tv.setText("" + bean.getType());
        mViewHolder.item_bill_time_tv.setText("" + bean.getCreate_time());
        // The amount is followed by 元, so "12.5" shows as "12.5元".
        mViewHolder.item_bill_money_tv.setText(bean.getMoney() + "元");
        mViewHolder.item_bill_remark_tv.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());

        // The position is captured at bind time. Because addAll and clearAll call
        // notifyDataSetChanged, rows are rebound and the captured positions stay current.
        mViewHolder.item_bill_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mViewHolder.item_bill_type_tv, position);
                }
            }
        });
    }

    /**
     * Looks up the row's six views once per created view, for reuse on every bind.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_bill_ll;
        public ImageView item_bill_img;
        public TextView item_bill_type_tv, item_bill_time_tv, item_bill_money_tv, item_bill_remark_tv;

        public MViewHolder(View view) {
            super(view);
            item_bill_ll = (LinearLayout) view.findViewById(R.id.item_bill_ll);
            item_bill_img = (ImageView) view.findViewById(R.id.item_bill_img);
            item_bill_type_tv = (TextView) view.findViewById(R.id.item_bill_type_tv);
            item_bill_time_tv = (TextView) view.findViewById(R.id.item_bill_time_tv);
            item_bill_money_tv = (TextView) view.findViewById(R.id.item_bill_money_tv);
            item_bill_remark_tv = (TextView) view.findViewById(R.id.item_bill_remark_tv);
        }
    }
}
