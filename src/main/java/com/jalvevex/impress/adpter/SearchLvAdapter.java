/*
 * Binds search results to ListView rows. Each row shows an image, name, description, a star rating
 * with its score text, and text fields taken directly from the SearchBean. The held list is the
 * caller's, changed in place by addAll and clearAll, each followed by notifyDataSetChanged. Images
 * load asynchronously through the Universal Image Loader singleton, and tapping a row opens the
 * goods detail screen with that row's bean.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.SearchBean;

import java.util.List;

public class SearchLvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<SearchBean> listData;
    private ItemMultClickListener mItemClickListener;

    public SearchLvAdapter(Context context,List<SearchBean> mList) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = mList;
    }

    public void addAll(List<SearchBean> mListData) {
        // Like clearAll, this assumes listData is not null, although getCount allows null.
        listData.addAll(mListData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener=itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The image view is looked up by the id item_date_ll in item_search_lv. Every view is
        // found once per inflated row and kept in the tag for recycled rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_search_lv,null);
            viewHolder.item_pic_iv=(ImageView)convertView.findViewById(R.id.item_date_ll);
            viewHolder.item_name_tv=(TextView)convertView.findViewById(R.id.item_name_tv);
            viewHolder.item_descrip_tv=(TextView)convertView.findViewById(R.id.item_descrip_tv);
            viewHolder.item_ratingbar=(RatingBar)convertView.findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv=(TextView)convertView.findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_lable_tv=(TextView)convertView.findViewById(R.id.item_lable_tv);
            viewHolder.item_price_tv=(TextView)convertView.findViewById(R.id.item_price_tv);
            viewHolder.item_overdue_tv=(TextView)convertView.findViewById(R.id.item_overdue_tv);
            viewHolder.item_lable2_tv=(TextView)convertView.findViewById(R.id.item_lable2_tv);
            viewHolder.item_delivery_tv=(TextView)convertView.findViewById(R.id.item_delivery_tv);
            viewHolder.item_address_tv=(TextView)convertView.findViewById(R.id.item_address_tv);
            viewHolder.item_distance_tv=(TextView)convertView.findViewById(R.id.item_distance_tv);
            viewHolder.item_sale_tv=(TextView)convertView.findViewById(R.id.item_sale_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        String picUrl=listData.get(position).getPic();
        // Null or empty URLs become the empty string so the loader takes its empty-URI path and
        // shows icon_defualt_null.
        if(TextUtils.isEmpty(picUrl)){
            picUrl="";
        }
        // The options are rebuilt on every bind. resetViewBeforeLoading clears the image a
        // recycled row was showing before the new one arrives, and cacheInMemory and cacheOnDisc
        // keep loaded images for reuse. RoundedBitmapDisplayer(0) draws with a corner radius of 0.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();

        ImageLoader.getInstance().displayImage(picUrl, viewHolder.item_pic_iv, options);

        viewHolder.item_name_tv.setText(listData.get(position).getName());
        viewHolder.item_descrip_tv.setText(listData.get(position).getDescrip());
        // Stars are turned into text and parsed as a float, so a value of 4.5 gives a rating of
        // 4.5 and the text 4.5分. Text that is not a number throws NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getStars()));
        viewHolder.item_ratingbar_tv.setText(listData.get(position).getStars() + "分");
        viewHolder.item_lable_tv.setText(listData.get(position).getLable1());
        viewHolder.item_price_tv.setText(listData.get(position).getPrice());
        viewHolder.item_overdue_tv.setText(listData.get(position).getOverdue());
        viewHolder.item_lable2_tv.setText(listData.get(position).getLable2());
        viewHolder.item_delivery_tv.setText(listData.get(position).getDelivery());
        viewHolder.item_address_tv.setText(listData.get(position).getAddress());
        viewHolder.item_distance_tv.setText(listData.get(position).getDistance());
        viewHolder.item_sale_tv.setText(listData.get(position).getSale());


        // The click listener is set again on each bind so it opens the detail screen for the bean
        // at the current position. The bean is passed as an extra under
        // CONFIG_INTENT_GOODS_INFO_SERIAL, so SearchBean must be a type that putExtra accepts.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL,listData.get(position));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public ImageView item_pic_iv;
        public TextView item_name_tv,item_descrip_tv,item_ratingbar_tv,item_lable_tv,item_price_tv,item_overdue_tv,item_lable2_tv,item_delivery_tv,item_address_tv,item_distance_tv,item_sale_tv;
        public RatingBar item_ratingbar;
    }
}
