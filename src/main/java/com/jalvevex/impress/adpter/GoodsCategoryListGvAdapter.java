package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.GoodsCategoryListBean;

import java.util.List;

/**
 * 二级分类宫格，每格显示分类图片和名称，持有调用方传入的列表
 */
public class GoodsCategoryListGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<GoodsCategoryListBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public GoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    public void addAll(List<GoodsCategoryListBean.DataEntity> info) {
        listData.addAll(info);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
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
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.category_iv, options);
        holder.category_tv.setText("" + listData.get(position).getName());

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
