/*
 * Binds the same category cell layout as GoodsCategoryListGvAdapter, but for a RecyclerView, and
 * passes cell clicks to an ItemMultClickListener. getCount and getItem mirror the BaseAdapter
 * methods, so callers can treat both grid adapters alike. addAll and clearAll change the caller's
 * list in place and then redraw every cell.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsCategoryListBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 二级分类宫格(RecyclerView)，每格显示分类图片和名称，持有调用方传入的列表
 */
public class GoodsCategorySectionGvAdapter extends RecyclerView.Adapter<GoodsCategorySectionGvAdapter.MViewHolder> {

    private Context mContext;
    private List<GoodsCategoryListBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public GoodsCategorySectionGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> mList) {
        this.mContext = context;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return listData != null ? listData.size() : 0;
    }

    public int getCount() {
        return getItemCount();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    /**
     * This adds to the caller's own list, so the list must not be null; notifyDataSetChanged then
     * rebinds every cell.
     */
    public void addAll(List<GoodsCategoryListBean.DataEntity> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching gives the cell layout params from the
        // RecyclerView, which attaches the view itself.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filtration_goods_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        String url = listData.get(position).getImg();
        // A null or empty URL is passed to the loader as "".
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, mViewHolder.category_iv, ImageLoaderUtil.mListIconLoaderOptions);
        mViewHolder.category_tv.setText("" + listData.get(position).getName());

        // The position captured here is the bind-time one. The list only changes through addAll
        // and clearAll, which rebind all cells, so it stays in step with the data.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mViewHolder.category_tv, position);
                }
            }
        });
    }

    /**
     * The image and name views are looked up once, when the cell is created, so binding only has
     * to set content.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView category_tv;
        public ImageView category_iv;

        public MViewHolder(View view) {
            super(view);
            category_tv = (TextView) view.findViewById(R.id.index_goods_category_Tv);
            category_iv = (ImageView) view.findViewById(R.id.index_goods_category_Iv);
        }
    }
}
