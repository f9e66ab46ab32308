/*
 * Reuses the product row of IndexFavoriteProductGvAdapter for the home page's guess-you-like
 * beans. It takes only the first of several image URLs and hides the rating.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevex.impress.bean.IndexGoodsGroupingBean;

import java.util.List;

/**
 * 首页猜你喜欢商品列表，不显示评分
 */
public class IndexFavoriteProductGvAdapter2 extends IndexFavoriteProductGvAdapter<IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity> {

    public IndexFavoriteProductGvAdapter2(Context context, List<IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity> list, int type) {
        super(context, list, type);
    }

    @Override
    protected String imageUrl(IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity bean) {
        String url = bean.getImg();
        // 多张图片以空格分隔时只取第一张
        if (!TextUtils.isEmpty(url)) {
            // For example, " a.jpg b.jpg" trims and splits to "a.jpg". A null or empty value is
            // returned unchanged, and the base class then turns it into "".
            url = url.trim().split(" ")[0];
        }
        return url;
    }

    @Override
    protected void showMark(ViewHolder holder, IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity bean) {
        // Both rating views are hidden on every bind, so no row in this list ever shows a rating.
        holder.item_ratingbar.setVisibility(View.GONE);
        holder.item_ratingbar_tv.setVisibility(View.GONE);
    }
}
