/*
 * Binds a list of shop offers to grid cells. Each cell shows a rounded shop image loaded by
 * Universal Image Loader, the shop name, a star rating with its numeric mark, the offer name, the
 * city and the distance in kilometres. The adapter keeps the list it is given, and addAll and
 * clearAll change that same list in place before asking the grid to redraw. getView reuses
 * recycled cells through a ViewHolder kept in the view tag. Each bind attaches a new click handler
 * that passes the cell's name view and position to the optional listener.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.LineGoodsCategoryListBean;

import java.util.List;

public class LineGoodsCategoryListGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    /**
     * This is the caller's own list, not a copy made here. addAll and clearAll call it directly
     * and so need it to be non-null, while getCount alone treats null as zero items.
     */
    private List<LineGoodsCategoryListBean.DataBean.DatasBean> listData;

    public LineGoodsCategoryListGvAdapter(Context context, List<LineGoodsCategoryListBean.DataBean.DatasBean> listData) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
    }

    /**
     * New items go after the existing ones, so earlier cells stay when more are loaded;
     * notifyDataSetChanged makes the grid call getCount and getView again.
     */
    public void addAll(List<LineGoodsCategoryListBean.DataBean.DatasBean> info) {
        listData.addAll(info);
        notifyDataSetChanged();
    }

    /**
     * The click handler reads this field when a click happens, not when the cell is bound, so the
     * listener can be set or replaced after binding. A null listener makes clicks do nothing.
     */
    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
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
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every item reports id 0, so ids cannot tell items apart and callers must go by position.
        return 0;
    }

    /**
     * Caches the child views of one inflated cell so that a recycled cell skips the findViewById
     * lookups.
     */
    public class ViewHolder {
//        TextView 【item_name_tv】商家名称   【item_ratingbar_tv】评分   【item_line_title_tv】商品名称
//  【item_line_region_tv】地区   【item_line_distance_tv】距离   【item_overdue_tv】有效期  【item_descrip_tv】商家描述
        public RelativeLayout m_full;
        public ImageView m_pic;
        public TextView m_name;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_line_title_tv;
        public TextView item_line_region_tv;
        public TextView item_line_distance_tv;
        public TextView item_overdue_tv;
        public TextView item_descrip_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means no recycled cell is available, so one is inflated and its
        // children are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.grid_item_line_goods_list, null);
            viewHolder.m_pic = (ImageView) convertView.findViewById(R.id.item_date_ll);
            viewHolder.m_name = (TextView) convertView.findViewById(R.id.item_name_tv);

            viewHolder.item_descrip_tv= (TextView) convertView.findViewById(R.id.item_descrip_tv);

            viewHolder.item_ratingbar = (RatingBar)convertView.findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_line_title_tv = (TextView) convertView.findViewById(R.id.item_line_title_tv);
            viewHolder.item_line_region_tv = (TextView) convertView.findViewById(R.id.item_line_region_tv);
            viewHolder.item_line_distance_tv = (TextView) convertView.findViewById(R.id.item_line_distance_tv);
            viewHolder.item_overdue_tv = (TextView) convertView.findViewById(R.id.item_overdue_tv);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url = listData.get(position).getShopface();
        // TextUtils.isEmpty is true for null as well as for "", so a missing URL is passed as ""
        // and the loader shows the empty-URI placeholder instead of fetching anything.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // The options are built again on each bind. resetViewBeforeLoading clears the bitmap left
        // over from the recycled cell so the previous shop's picture does not stay visible, and
        // RoundedBitmapDisplayer rounds the corners with a radius of 30 pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.icon_defualt_null)
                        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                        // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(30))
                .build(); // 创建配置过的DisplayImageOption对象
        ImageLoader.getInstance().displayImage(url, viewHolder.m_pic, options);
        // The "" + prefix turns a null field into the text "null" rather than an empty view.
        viewHolder.m_name.setText("" + listData.get(position).getShopname());
        // The mark's string form must parse as a float: a mark of 4.5 becomes "4.5" and sets 4.5
        // stars, while text that is not a number makes parseFloat throw NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
        viewHolder.item_ratingbar_tv.setText("" + listData.get(position).getMark());
        viewHolder.item_line_title_tv.setText("" + listData.get(position).getName());

        viewHolder.item_line_region_tv.setText("" + listData.get(position).getCity());

        // Adds the kilometre unit after the raw distance, so a distance of 3.2 shows as 3.2公里.
        viewHolder.item_line_distance_tv.setText(listData.get(position).getDistance() + "公里");

        // A new listener is set on every bind because the cell may be recycled for another
        // position; the captured position and holder belong to this bind only.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(viewHolder.m_name, position);
            }
        });
        return convertView;
    }
}
