/*
 * Feeds a RecyclerView of picture tiles, each with a picture and a delete icon, from a
 * caller-owned list of StepBean that the adapter edits in place. Every mutator changes that list
 * and then sends the matching RecyclerView notification. addAll switches all rows to loading
 * getUrl() as a remote image, while insert and updata switch them back to loading getPic() as a
 * local file. Taps go to an ItemMultClickListener with code 0 for the picture and 1 for the delete
 * icon.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.StepBean;
import com.jalvevex.impress.util.ImageLoaderUtil;

import java.util.List;

public class GoodBannerRvAdapter extends RecyclerView.Adapter<GoodBannerRvAdapter.MViewHolder> {
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<StepBean> listData;
    /**
     * One flag for the whole adapter, not per row: whichever of addAll (true), insert or updata
     * (false) ran last decides how every bound row loads its image.
     */
    private Boolean isModify=false;

    public GoodBannerRvAdapter(Context mContext, List<StepBean> mList) {
        this.mContext = mContext;
        this.listData = mList;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Appends bean at the end of the list but reports an insertion at position, so callers pass
     * the old list size.
     */
    public void insert(StepBean bean, int position) {
        isModify=false;
        listData.add(bean);
        notifyItemInserted(position);
    }

    /**
     * When the last row goes, clearAll runs with a size already at zero. notifyDataSetChanged then
     * rebinds every row so each click listener captures its new position.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<StepBean> data) {
        isModify=true;
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The size is read before clear(), because afterwards it would be 0 and the removal range
        // would be empty.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updata(StepBean bean, int position) {
        isModify=false;
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * Leaves isModify untouched, so the replaced row binds in whatever mode the last addAll,
     * insert or updata chose.
     */
    public void updataPic(StepBean bean, int position, Boolean isUrl) {
        listData.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * Hands out the adapter's own list, so edits made through it show only after a notify call.
     */
    public List<StepBean> getStepBean() {
        return listData;
    }


    public StepBean getCurBean(int position) {
        return listData.get(position);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView m_picIv, m_delIv;

        public MViewHolder(View view) {
            super(view);
            m_picIv = (ImageView) view.findViewById(R.id.item_date_ll);
            m_delIv = (ImageView) view.findViewById(R.id.item_del_iv);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_release_banner_rv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder mViewHolder, final int postion) {
        // URL mode stretches the image to the tile with FIT_XY; local mode uses CENTER_CROP to
        // crop it so it fills the tile.
        if (isModify) {
            mViewHolder.m_picIv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(listData.get(postion).getUrl(),
                    mViewHolder.m_picIv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        } else {
            // Locally picked picture, loaded from the file system
            mViewHolder.m_picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(listData.get(postion).getPic())) {

                ImageLoader.getInstance().displayImage("file://"+listData.get(postion).getPic(),mViewHolder.m_picIv);
            }
        }


        // postion is the position from the latest bind; code 0 reports a picture tap and code 1 a
        // delete tap.
        mViewHolder.m_picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, postion);
                }
            }
        });
        mViewHolder.m_delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, postion);
                }
            }
        });
    }


}
