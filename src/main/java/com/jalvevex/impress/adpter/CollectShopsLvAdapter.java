/*
 * Reuses ListDataAdapter's layoutInflater, listData and mItemClickListener. Each row shows a
 * shop's picture and name. A tap on the row reports onItemClick with the name view, separate from
 * the cancel button's callback. Both listeners are set again on every bind.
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
import com.jalvevex.impress.bean.CollectShopsBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 收藏的店铺列表，取消收藏按钮回调 onItemSubViewClick(0, position)
 */
public class CollectShopsLvAdapter extends ListDataAdapter<CollectShopsBean.DataEntity.DatasEntity> {

    public CollectShopsLvAdapter(Context context, List<CollectShopsBean.DataEntity.DatasEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent.
            convertView = layoutInflater.inflate(R.layout.item_collect_shops, null);
            holder.item_shop_pic_iv = (ImageView) convertView.findViewById(R.id.item_collect_shop_pic_iv);
            holder.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_collect_shop_name_tv);
            holder.item_cancel_tv = (TextView) convertView.findViewById(R.id.item_collect_cancel_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null shop face URL is passed as "".
        String url = listData.get(position).getShopface();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Uses the shared list-icon options from ImageLoaderUtil.
        ImageLoader.getInstance().displayImage(url, holder.item_shop_pic_iv, ImageLoaderUtil.mListIconLoaderOptions);
        // The "" + concatenation turns the name into a String, whatever type getShopname returns.
        holder.item_shop_name_tv.setText("" + listData.get(position).getShopname());

        // Set on each bind so a recycled row reports its current position. With no listener set,
        // the tap does nothing.
        holder.item_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        // The row's own tap is separate from the cancel button's, so cancelling does not also
        // report onItemClick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_shop_name_tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_shop_pic_iv;
        public TextView item_shop_name_tv;
        public TextView item_cancel_tv;
    }
}
