/*
 * First-level entry of an expandable list: it holds a title, keeps its Level1Item children through
 * AbstractExpandableItem, and reports ExpandableItemAdapter.TYPE_LEVEL_0 so the adapter can tell
 * its rows apart by type.
 */
package com.jalvevex.impress.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.impress.adpter.ExpandableItemAdapter;

/**
 * 常见问题列表的一级条目(标题), 展开后显示Level1Item
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    private String title;

    public Level0Item(String title, String subTitle) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }
}
