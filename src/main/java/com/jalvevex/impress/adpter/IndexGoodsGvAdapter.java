/*
 * Binds goods grid cells with the first image, the title and the price. A click opens
 * GoodsDetailActivity for that goods item. Unlike the ListDataAdapter subclasses it has no
 * listener: a click starts the activity directly from the stored context.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.bean.IndexGoodsBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 首页分组中的商品宫格，点击打开商品详情
 */
public class IndexGoodsGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<IndexGoodsBean> listData;

    public IndexGoodsGvAdapter(Context context, List<IndexGoodsBean> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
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
        // Only a new cell is inflated; a recycled cell reuses its tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_goods, null);
            holder.goods_iv = (ImageView) convertView.findViewById(R.id.index_goods_iv);
            holder.goods_title_tv = (TextView) convertView.findViewById(R.id.index_goods_title_tv);
            holder.goods_price_tv = (TextView) convertView.findViewById(R.id.index_goods_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the click listener opens the goods item of this binding.
        final IndexGoodsBean bean = listData.get(position);
        String url = bean.getImg();
        // 多张图片以空格分隔时只取第一张
        if (!TextUtils.isEmpty(url)) {
            // For example, "a.jpg b.jpg" becomes "a.jpg".
            url = url.trim().split(" ")[0];
        }
        // This catches a null URL, which skipped the split above, and maps it to "".
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.goods_iv, ImageLoaderUtil.mListIconLoaderOptions);
        holder.goods_title_tv.setText("" + bean.getTitle());
        holder.goods_price_tv.setText("¥" + bean.getPrice());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id is sent as a string. The image is sent as the full raw value, not
                // only the first URL shown in the cell.
                intent.putExtra(Constant.CONFIG_INTENT_ID, bean.getGoods_id() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, bean.getImg());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView goods_iv;
        public TextView goods_title_tv, goods_price_tv;
    }
}
