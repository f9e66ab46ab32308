/*
 * Subclasses implement only getView and read listData, layoutInflater and mItemClickListener
 * directly.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;

import java.util.List;

/**
 * 持有调用方传入列表的适配器：追加、清空和点击回调在这里，子类只写每行的 getView
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected LayoutInflater layoutInflater;
    protected List<T> listData;
    protected ItemMultClickListener mItemClickListener;

    public ListDataAdapter(Context context, List<T> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    /**
     * This adds to the caller's own list, so the list must not be null, and then redraws.
     */
    public void addAll(List<T> info) {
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
        // A null list counts as empty, but addAll and clearAll still need a real list.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }
}
