/*
 * Binds product rows with image, title, price and rating for any bean type based on
 * GoodsCategoryBean.DataEntity.DatasEntity. getView does the shared binding and calls imageUrl and
 * showMark for the parts that differ. Subclasses override those two hooks to change where the
 * image comes from and how the rating is shown. Only clicks on the item_bill_rl area, not the
 * whole row, reach the inherited listener, together with the row's position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 猜你喜欢商品列表，持有调用方传入的列表
 */
public class IndexFavoriteProductGvAdapter<T extends GoodsCategoryBean.DataEntity.DatasEntity> extends ListDataAdapter<T> {

    public IndexFavoriteProductGvAdapter(Context context, List<T> list, int type) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row is inflated and has its six views looked up; a recycled row reuses its
        // tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_new_product, null);
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            holder.product_info_tv = (TextView) convertView.findViewById(R.id.product_info_tv);
            holder.product_price_tv = (TextView) convertView.findViewById(R.id.product_price_tv);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            holder.item_bill_rl = (LinearLayout) convertView.findViewById(R.id.item_bill_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T bean = listData.get(position);
        // This is a subclass hook; whatever it returns, a null result is turned into "" before
        // loading.
        String url = imageUrl(bean);
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.product_img, ImageLoaderUtil.mListIconLoaderOptions);

        holder.product_info_tv.setText("" + bean.getTitle());
        // The price gets a yuan sign in front; for example, price 12.5 shows as "¥12.5".
        holder.product_price_tv.setText("¥" + bean.getPrice());
        // This is the second hook: the base version fills the rating views, while a subclass may
        // hide them instead.
        showMark(holder, bean);

        // Only this area reacts to clicks; it reports the title view and the current position.
        holder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.product_info_tv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * By default the bean's image field is used as it is.
     */
    protected String imageUrl(T bean) {
        return bean.getImg();
    }

    /**
     * The mark is turned into text and parsed to a float for the rating bar, so mark 4 becomes "4"
     * and then 4.0f; the same text is shown beside the bar.
     */
    protected void showMark(ViewHolder holder, T bean) {
        holder.item_ratingbar.setRating(Float.parseFloat(bean.getMark() + ""));
        holder.item_ratingbar_tv.setText(bean.getMark() + "");
    }

    public class ViewHolder {
        public ImageView product_img;
        public TextView product_info_tv, product_price_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public LinearLayout item_bill_rl;
    }
}
