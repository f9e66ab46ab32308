/*
 * Subclasses ListDataAdapter and uses its inflater, list and listener. Each row shows a title and
 * the description as plain text, and a row tap reports the title view and position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.CompanyNewsBean;

import java.util.List;

/**
 * 公司资讯列表，每行显示标题和内容，持有调用方传入的列表
 */
public class CompanyNewsLvAdapter extends ListDataAdapter<CompanyNewsBean.DataEntity.DatasEntity> {

    public CompanyNewsLvAdapter(Context context, List<CompanyNewsBean.DataEntity.DatasEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent.
            convertView = layoutInflater.inflate(R.layout.item_news_lv, null);
            holder.item_title_tv = (TextView) convertView.findViewById(R.id.item_news_title_tv);
            holder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_news_descrip_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title_tv.setText("" + listData.get(position).getTitle());
        // Html.fromHtml parses the description, toString drops its styling, and trim removes the
        // surrounding whitespace that block tags leave. For example, "<p>Hello</p>" shows as
        // "Hello".
        holder.item_descrip_tv.setText(Html.fromHtml("" + listData.get(position).getDescription()).toString().trim());

        // Set again on every bind so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_title_tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView item_title_tv;
        public TextView item_descrip_tv;
    }
}
