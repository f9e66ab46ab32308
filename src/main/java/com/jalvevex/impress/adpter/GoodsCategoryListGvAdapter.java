/*
 * Fills grid cells with a category image and name, and reuses a recycled cell through the holder
 * stored in its tag. A click on a cell reports the cell's position through the listener inherited
 * from ListDataAdapter.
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
import com.jalvevex.impress.bean.GoodsCategoryListBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 二级分类宫格，每格显示分类图片和名称，持有调用方传入的列表
 */
public class GoodsCategoryListGvAdapter extends ListDataAdapter<GoodsCategoryListBean.DataEntity> {

    public GoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new cell is inflated and has its views looked up; a recycled cell already carries
        // its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_filtration_goods_category, null);
            holder.category_tv = (TextView) convertView.findViewById(R.id.index_goods_category_Tv);
            holder.category_iv = (ImageView) convertView.findViewById(R.id.index_goods_category_Iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = listData.get(position).getImg();
        // TextUtils.isEmpty is also true for null, so a missing image URL reaches the loader as
        // "".
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.category_iv, ImageLoaderUtil.mListIconLoaderOptions);
        // Concatenation turns the name into text, so a null name shows as "null" instead of
        // throwing.
        holder.category_tv.setText("" + listData.get(position).getName());

        // The listener is set again on every bind, so a recycled cell reports its current position
        // and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.category_tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView category_tv;
        public ImageView category_iv;
    }
}
