/*
 * Lists goods reviews: each row shows a nickname, masked when long, the review text, and a strip
 * of review photos. onBindViewHolder splits the space-separated images string into URLs and
 * inflates one Glide-loaded ImageView per URL into the row's container. Tapping a photo opens
 * PhotoPagerActivity on that photo, with the row's full photo list and editing turned off. The
 * list is the caller's own; the mutators edit it and then notify RecyclerView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsReviewBean;
import com.jalvevex.impress.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodReviewsRvAdapter extends RecyclerView.Adapter<GoodReviewsRvAdapter.MViewHolder> {
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;
    private boolean isAdd = false;

    public GoodReviewsRvAdapter(Context mContext, List<GoodsReviewBean.DataEntity.DatasEntity> mList) {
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
     * Appends the bean at the end and announces position as inserted, so position should be the
     * size before the add.
     */
    public void insert(GoodsReviewBean.DataEntity.DatasEntity bean, int position) {
        isAdd = true;
        listData.add(bean);
        notifyItemInserted(position);
    }

    /**
     * Removing the final review calls clearAll with a count of zero; notifyDataSetChanged then
     * redraws everything.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Read before clear(); after it the count would be 0.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(GoodsReviewBean.DataEntity.DatasEntity bean, int position) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    public void updataPic(GoodsReviewBean.DataEntity.DatasEntity bean, int position, Boolean isUrl) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * Returns the live review list that the adapter binds from.
     */
    public List<GoodsReviewBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }


    public GoodsReviewBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    /**
     * item_container_rl wraps the photo strip and is hidden for rows without images;
     * item_container_linear receives one inflated view per photo.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name_tv, item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;

        public MViewHolder(View view) {
            super(view);
            item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            item_content_tv = (TextView) view.findViewById(R.id.item_content_tv);
            item_container_rl = (RelativeLayout) view.findViewById(R.id.item_container_rl);
            item_container_linear = (LinearLayout) view.findViewById(R.id.item_container_linear);

        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_goods_review_rv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder mViewHolder, final int postion) {

        // Long names are masked down to their first and last character
        String userName = listData.get(postion).getNickname();
        // A null nickname leaves the TextView untouched. For example, "abcdefghijk" (11
        // characters) shows as "a**k", while a 10-character name is shown whole.
        if (userName != null) {
            if (userName.length() >= 11) {
                mViewHolder.item_name_tv.setText(userName.charAt(0) + "**" + userName.charAt(userName.length() - 1));
            } else {
                mViewHolder.item_name_tv.setText(userName);
            }
        }

        mViewHolder.item_content_tv.setText("" + listData.get(postion).getContent());

        String imags = listData.get(postion).getImages();
        if (imags != null) {
            // Removing every "[]" means both an empty string and "[]" count as no photos, and the
            // whole strip is hidden.
            if (TextUtils.isEmpty(imags.replace("[]", ""))) {

                mViewHolder.item_container_rl.setVisibility(View.GONE);
            } else {
                mViewHolder.item_container_rl.setVisibility(View.VISIBLE);
                // Holders are recycled, so photo views left from an earlier row must go before new
                // ones are added.
                mViewHolder.item_container_linear.removeAllViews();
                // The URLs are separated by single spaces. For example, "a.jpg b.jpg" gives two
                // photo views, and a double space would yield an empty URL entry.
                String[] imagesArray = listData.get(postion).getImages().split(" ");
                final ArrayList<String> picList = new ArrayList<String>();
                Collections.addAll(picList, imagesArray);
                // Zero-based index of the photo being added, passed to the viewer as current_item.
                int indicate = 0;
                for (final String imgUrl : picList) {
                    View view = View.inflate(mContext, R.layout.layout_imageview_review, null);
                    final  ImageView mphote = (ImageView) view.findViewById(R.id.phote_Iv);
                    // thumbnail(0.3f) shows a version at 30 percent size first. def_photo appears
                    // while loading and when the load fails.
                    Glide.with(mContext).load(imgUrl).thumbnail(0.3f).placeholder(R.drawable.def_photo)
                            .error(R.drawable.def_photo).into(mphote);
                    // Copied into a final local so the click listener keeps this photo's index,
                    // since indicate keeps growing in the loop.
                    final int finalI = indicate;
                    mphote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                            intent.putExtra("current_item", finalI);
                            // The whole picList goes to the viewer, so it can page from the tapped
                            // photo, such as index 1 of two, to the other one.
                            intent.putExtra("photos", picList);
                            intent.putExtra("editable", false);
                            mContext.startActivity(intent);
                        }


                    });
                    // Every photo gets the right margin, including the last one in the strip.
                    setPicParams(view, true);
                    mViewHolder.item_container_linear.addView(view);
                    indicate++;

                }
            }
        }
    }

    /**
     * Gives the view wrap-content LinearLayout params, with a right margin taken from
     * R.dimen.horizontal_spacing when requirdRightMargin is true.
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
