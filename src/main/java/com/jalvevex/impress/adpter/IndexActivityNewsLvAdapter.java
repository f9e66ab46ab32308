/*
 * Shows one image per row for the home page activity list and reuses recycled rows through their
 * tagged holder. A click on a row is reported through the inherited listener.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.IndexGoodsGroupingBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 首页活动图片列表，每行一张活动图，持有调用方传入的列表
 */
public class IndexActivityNewsLvAdapter extends ListDataAdapter<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> {

    public IndexActivityNewsLvAdapter(Context context, List<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row is inflated; a recycled row already holds its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_activity_news, null);
            holder.item_activity_iv = (ImageView) convertView.findViewById(R.id.item_activity_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = listData.get(position).getImg();
        // A null or empty URL is passed to the loader as "".
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.item_activity_iv, ImageLoaderUtil.mListIconLoaderOptions);

        // The listener is rebound each time so the click carries this row's current position; the
        // image view is passed as the clicked view.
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
