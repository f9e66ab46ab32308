/*
 * Shows shop home goods as RecyclerView rows (picture, title, price) using the
 * item_shop_home_purchasing layout. The adapter keeps the caller's list rather than a copy, so
 * addAll and clearAll change that same list and then call notifyDataSetChanged, which rebinds
 * every visible row. onCreateViewHolder inflates a row and MViewHolder looks up its views once.
 * onBindViewHolder then fills those views for one position and sends taps to whatever listener
 * setItemClickListener stored. Because the tap reads that field only when it fires, the listener
 * can be set before or after rows are bound.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.ShopInfoDetailBean;

import java.util.List;

public class ShopHomePurchasingGvAdapter extends RecyclerView.Adapter<ShopHomePurchasingGvAdapter.MViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Holds the caller's list itself, so changes made to it elsewhere appear after the next notify
     * or rebind.
     */
    private List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> listData;
    private int mEvaluate_flag = 0;
    private ItemMultClickListener mItemClickListener;


    public ShopHomePurchasingGvAdapter(Context context, List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> list,int evaluate_flag) {
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = list;
        mEvaluate_flag = evaluate_flag;
    }

    /**
     * Appends the new goods after the existing ones, so paging keeps earlier rows in place.
     */
    public void addAll(List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> info){
        listData.addAll(info);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void clearAll(){
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * RecyclerView never calls these two; other code uses them to read a row by index or get the
     * count, and both give the same results as listData.
     */
    public Object getItem(int position) {
        return listData.get(position);
    }

    public int getCount() {
        return listData.size();
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its RecyclerView layout params
        // and leaves attaching it to RecyclerView.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_home_purchasing,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder mViewHolder, final int position) {
        String url = listData.get(position).getImg();
        // A null image URL is turned into "", which the loader treats as an empty URI and answers
        // with the icon_defualt_null placeholder.
        if(TextUtils.isEmpty(url)){
            url = "";
        }

        // Loading, empty and failed images all use the same placeholder, and
        // resetViewBeforeLoading clears the recycled row's previous picture first; a corner radius
        // of 0 means corners stay square.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, mViewHolder.product_img, options);

        mViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // A null price would show as "¥null", because string concatenation prints null.
        mViewHolder.product_price_tv.setText("¥"+listData.get(position).getPrice());


        // The whole index_lable1 container is the tap target. The listener receives the title
        // TextView, not the tapped view, along with the position captured when this row was bound.
        mViewHolder.index_lable1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mViewHolder.product_info_tv, position);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder{
        public ImageView product_img;
        public TextView product_info_tv;
        public TextView product_price_tv;
        public LinearLayout index_lable1;

        public MViewHolder(View view) {
            super(view);

            product_img = (ImageView) view.findViewById(R.id.product_img);
            product_info_tv = (TextView) view.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);
            index_lable1 = (LinearLayout) view.findViewById(R.id.index_lable1);
        }
    }
}
