/*
 * Lists the goods of the order being confirmed, each with image, name, spec labels, price and
 * count. Rows are display only and have no click handling. addAll can either replace or extend the
 * list, and redraws afterwards.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 确认订单中的商品清单，持有调用方传入的列表
 */
public class OrderConfirmLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ShopCartBean.DataEntity.DatasEntity> listData;

    public OrderConfirmLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    /**
     * isClear 为 true 时先清空原有商品
     */
    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> info, boolean isClear) {
        // For example, 3 items plus 2 gives 2 when isClear is true and 5 when it is false; either
        // way the caller's list is changed in place.
        if (isClear) {
            listData.clear();
        }
        listData.addAll(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row is inflated; a recycled row reuses its tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_order_goods_info, null);
            holder.goods_pic_iv = (ImageView) convertView.findViewById(R.id.order_goods_pic_iv);
            holder.goods_name_tv = (TextView) convertView.findViewById(R.id.order_goods_name_tv);
            holder.goods_spec_tv = (TextView) convertView.findViewById(R.id.order_goods_spec_tv);
            holder.goods_price_tv = (TextView) convertView.findViewById(R.id.order_goods_price_tv);
            holder.goods_count_tv = (TextView) convertView.findViewById(R.id.order_goods_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopCartBean.DataEntity.DatasEntity bean = listData.get(position);
        // The image comes from goods_img, and a null or empty value is passed as "".
        String url = bean.getGoods_img();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.goods_pic_iv, ImageLoaderUtil.mListIconLoaderOptions);
        holder.goods_name_tv.setText("" + bean.getTitle());
        // A null or empty spec shows as blank text rather than "null".
        holder.goods_spec_tv.setText(TextUtils.isEmpty(bean.getFeature_labels()) ? "" : bean.getFeature_labels());
        holder.goods_price_tv.setText("¥" + bean.getPrice());
        // For example, count 2 shows as "x2".
        holder.goods_count_tv.setText("x" + bean.getCount());

        return convertView;
    }

    public class ViewHolder {
        public ImageView goods_pic_iv;
        public TextView goods_name_tv, goods_spec_tv, goods_price_tv, goods_count_tv;
    }
}
