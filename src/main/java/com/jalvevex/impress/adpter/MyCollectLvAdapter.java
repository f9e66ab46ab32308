/*
 * Binds favourite goods rows with image, title, price, a selection toggle and a cancel button.
 * Selection state lives in selectList. The constructor, addAll and clearAll keep it the same
 * length as listData, because getView reads it at the row's index. Toggling a row only changes
 * selectList and redraws; callers read the choices from getSelectList alongside getListData.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.MyCollectListBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商品列表。selectList 与 listData 一一对应，1 为选中、0 为未选；
 * 取消收藏按钮回调 onItemSubViewClick(0, position)
 */
public class MyCollectLvAdapter extends ListDataAdapter<MyCollectListBean.DataEntity.DatasEntity> {

    /**
     * This holds one entry per row; if it were shorter than listData, getView would fail at
     * selectList.get(position).
     */
    private List<Integer> selectList = new ArrayList<>();

    public MyCollectLvAdapter(Context context, List<MyCollectListBean.DataEntity.DatasEntity> list) {
        super(context, list);
        // Every starting row is unselected; for example, a list of 5 gives five 0s.
        for (int i = 0; i < listData.size(); i++) {
            selectList.add(0);
        }
    }

    @Override
    public void addAll(List<MyCollectListBean.DataEntity.DatasEntity> info) {
        // The zeros are added before super.addAll triggers the redraw, so both lists have the same
        // length when rows are rebound; 5 items plus 3 gives 8 in each.
        for (int i = 0; i < info.size(); i++) {
            selectList.add(0);
        }
        super.addAll(info);
    }

    @Override
    public void clearAll() {
        // Both lists are cleared together so they stay the same length.
        selectList.clear();
        super.clearAll();
    }

    /**
     * This returns the live list, not a copy, so removing a row from it also requires removing the
     * matching entry from selectList.
     */
    public List<MyCollectListBean.DataEntity.DatasEntity> getListData() {
        return listData;
    }

    /**
     * This is the live selection list, with entries at the same indices as getListData.
     */
    public List<Integer> getSelectList() {
        return selectList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_my_collect, null);
            holder.item_select_iv = (ImageView) convertView.findViewById(R.id.item_collect_select_iv);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_collect_goods_pic_iv);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_collect_goods_name_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_collect_goods_price_tv);
            holder.item_cancel_tv = (TextView) convertView.findViewById(R.id.item_collect_cancel_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollectListBean.DataEntity.DatasEntity bean = listData.get(position);
        String url = bean.getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, ImageLoaderUtil.mListIconLoaderOptions);
        holder.item_goods_name_tv.setText("" + bean.getTitle());
        holder.item_goods_price_tv.setText("¥" + bean.getPrice());

        // A value of 1 shows the orange icon; any other value shows the normal icon.
        if (selectList.get(position) == 1) {
            holder.item_select_iv.setImageResource(R.drawable.icon_selected_orange);
        } else {
            holder.item_select_iv.setImageResource(R.drawable.icon_select_normal);
        }
        holder.item_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flips 1 to 0 or 0 to 1 for this row, then redraws every row so the icon
                // matches.
                selectList.set(position, selectList.get(position) == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        holder.item_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The first argument, 0, identifies the cancel button.
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        // A click on the whole row reports the name view and the position; the select and cancel
        // views handle their own clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_goods_name_tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_select_iv;
        public ImageView item_goods_pic_iv;
        public TextView item_goods_name_tv;
        public TextView item_goods_price_tv;
        public TextView item_cancel_tv;
    }
}
