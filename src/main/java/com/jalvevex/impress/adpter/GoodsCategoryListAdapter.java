/*
 * Lists the products of a goods category, with image, title, price in yuan, and a star rating
 * taken from the item's mark. The caller's list is edited in place, followed by RecyclerView
 * notifications. onBindViewHolder builds ImageLoader options that use one default icon for
 * loading, empty and failed images. A tap on a row goes to the ItemMultClickListener if one is
 * set; otherwise it opens GoodsDetailActivity with the product id.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsCategoryListAdapter extends RecyclerView.Adapter<GoodsCategoryListAdapter.MViewHolder> {
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;

    public GoodsCategoryListAdapter(Context mContext, List<GoodsCategoryBean.DataEntity.DatasEntity> mList) {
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

    /**
     * Adds at the end of the list and notifies position, so callers should pass the old size.
     */
    public void insert(GoodsCategoryBean.DataEntity.DatasEntity bean, int position) {
        listData.add(bean);
        notifyItemInserted(position);
    }

    /**
     * If this empties the list, clearAll sees a size of zero. The refresh that follows rebinds
     * every row and its click position.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    /**
     * Same item as getCurBean, returned as Object.
     */
    public Object getItem(int postion) {
        return listData.get(postion);
    }

    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same count as getItemCount.
     */
    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // Captured before clear() so the removal range covers every row that was shown.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(GoodsCategoryBean.DataEntity.DatasEntity bean, int position) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsCategoryBean.DataEntity.DatasEntity bean, int position, Boolean isUrl) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    public List<GoodsCategoryBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }


    public GoodsCategoryBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView product_img;
        public TextView product_info_tv, product_price_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public LinearLayout item_bill_rl;

        public MViewHolder(View view) {
            super(view);
            product_img = (ImageView) view.findViewById(R.id.product_img);
            product_info_tv = (TextView) view.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);
            item_ratingbar=(RatingBar)view.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv = (TextView) view.findViewById(R.id.item_ratingbar_tv);
            item_bill_rl = (LinearLayout) view.findViewById(R.id.item_bill_rl);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_index_new_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder mViewHolder,final int position) {
        String url = listData.get(position).getImg();

        // null becomes "" here, so ImageLoader shows the empty-URI icon, not a load from a null
        // URI.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // New options per bind: icon_defualt_null covers loading, empty URI and failure. Images
        // are cached in memory and on disk, and the view is reset so a recycled row doesn't keep
        // its old picture. A corner radius of 0 gives square corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        ImageLoader.getInstance().displayImage(url, mViewHolder.product_img, options);

        mViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // The price is shown after a ¥ sign, for example a price of 25 as "¥25".
        mViewHolder.product_price_tv.setText("¥" + listData.get(position).getPrice());

        // The mark is turned into text and parsed as a float, so 4.5 gives 4.5 stars. Text that is
        // not a number throws NumberFormatException during binding.
        mViewHolder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark()+""));
        mViewHolder.item_ratingbar_tv.setText( listData.get(position).getMark()+"");

        mViewHolder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A set listener takes over the tap and the detail screen is not opened.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                    return;
                }
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id is sent as a String by prefixing "".
                intent.putExtra(Constant.CONFIG_INTENT_ID,""+ listData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds wrap-content LinearLayout params with an optional right margin of
     * R.dimen.horizontal_spacing and sets them on the view.
     */
    private void setPicParams(View view, boolean requirdRightMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (requirdRightMargin) {
            params.rightMargin =
                    (int) (mContext.getResources().getDimension(R.dimen.horizontal_spacing));
        }
        view.setLayoutParams(params);
    }
}
