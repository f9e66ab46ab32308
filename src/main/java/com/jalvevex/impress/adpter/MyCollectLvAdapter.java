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
import com.jalvevex.impress.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商品列表。selectList 与 listData 一一对应，1 为选中、0 为未选；
 * 取消收藏按钮回调 onItemSubViewClick(0, position)
 */
public class MyCollectLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<MyCollectListBean.DataEntity.DatasEntity> listData;
    private List<Integer> selectList = new ArrayList<>();
    private ItemMultClickListener mItemClickListener;

    public MyCollectLvAdapter(Context context, List<MyCollectListBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
        for (int i = 0; i < listData.size(); i++) {
            selectList.add(0);
        }
    }

    public void addAll(List<MyCollectListBean.DataEntity.DatasEntity> info) {
        listData.addAll(info);
        for (int i = 0; i < info.size(); i++) {
            selectList.add(0);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        selectList.clear();
        notifyDataSetChanged();
    }

    public List<MyCollectListBean.DataEntity.DatasEntity> getListData() {
        return listData;
    }

    public List<Integer> getSelectList() {
        return selectList;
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
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, options);
        holder.item_goods_name_tv.setText("" + bean.getTitle());
        holder.item_goods_price_tv.setText("¥" + bean.getPrice());

        if (selectList.get(position) == 1) {
            holder.item_select_iv.setImageResource(R.drawable.icon_selected_orange);
        } else {
            holder.item_select_iv.setImageResource(R.drawable.icon_select_normal);
        }
        holder.item_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectList.set(position, selectList.get(position) == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        holder.item_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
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
