/*
 * Fills a BaseQuickAdapter grid with goods categories, each a name and a Glide image. The base
 * adapter and listData share one list, so the insert, remove and updata methods here change the
 * shown grid. Adapter positions count any header views, which is why these methods add
 * getHeaderLayoutCount() to the list index. Tapping a category image starts GoodsListActivity with
 * the category's id and name.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsListActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsCategoryListBean;
import com.jalvevex.impress.util.LogsUtil;

import java.util.List;

public class GoodsCategoryHeaderGvAdapter extends BaseQuickAdapter<GoodsCategoryListBean.DataEntity, BaseViewHolder> {
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<GoodsCategoryListBean.DataEntity> listData;
    private LayoutInflater layoutInflater;

    public GoodsCategoryHeaderGvAdapter(Context mContext, List<GoodsCategoryListBean.DataEntity> mList) {
        // The base class shows the same list that listData holds, so the list methods below
        // change what the grid shows.
        super(R.layout.item_filtration_goods_category, mList);
        this.mContext = mContext;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Inserts at the given list index. With one header, inserting at 0 notifies adapter position
     * 1.
     */
    public void insert(GoodsCategoryListBean.DataEntity bean, int position) {
        listData.add(position, bean);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    /**
     * Replaces the base remove. The list edit is followed by a full notifyDataSetChanged, so no
     * header offset is needed.
     */
    @Override
    public void remove(int position) {
        // listData is the base adapter's own data.
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }



    /**
     * Counts listData, the base adapter's items without the header.
     */
    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
    }

    /**
     * Updates the item at the list index and refreshes adapter position position plus the header
     * count.
     */
    public void updata(GoodsCategoryListBean.DataEntity bean, int position) {
        listData.set(position, bean);
        notifyItemChanged(position + getHeaderLayoutCount());
    }



    /**
     * Index into listData without any header offset.
     */
    public GoodsCategoryListBean.DataEntity getCurBean(int position) {
        return listData.get(position);
    }

    /**
     * Leaves mContext and listData null, so convert and the list methods need the two-argument
     * constructor.
     */
    public GoodsCategoryHeaderGvAdapter() {
        super(R.layout.item_filtration_goods_category);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final GoodsCategoryListBean.DataEntity item) {
        LogsUtil.normal("item.name"+item.getName());
        viewHolder.setText(R.id.index_goods_category_Tv, item.getName());
        Glide.with(mContext).load(item.getImg())
                .into((ImageView) viewHolder.getView(R.id.index_goods_category_Iv));
        // The item is captured as final, so each tile's listener starts GoodsListActivity with its
        // own category id and name.
        viewHolder.getView(R.id.index_goods_category_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, GoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,item.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
