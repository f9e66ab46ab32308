package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.IndexGoodsGroupingBean;

import java.util.List;

/**
 * 首页活动图片列表，每行一张活动图，持有调用方传入的列表
 */
public class IndexActivityNewsLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> listData;
    private ItemMultClickListener mItemClickListener;

    public IndexActivityNewsLvAdapter(Context context, List<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    public void addAll(List<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> info) {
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
            convertView = layoutInflater.inflate(R.layout.item_index_activity_news, null);
            holder.item_activity_iv = (ImageView) convertView.findViewById(R.id.item_activity_iv);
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
        ImageLoader.getInstance().displayImage(url, holder.item_activity_iv, options);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_activity_iv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_activity_iv;
    }
}
