/*
 * Second-level entry under a Level0Item: it holds only a title and no children, and reports
 * ExpandableItemAdapter.TYPE_LEVEL_1 as its item type.
 */
package com.jalvevex.impress.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.impress.adpter.ExpandableItemAdapter;

/**
 * 常见问题列表的二级条目(说明)
 */
public class Level1Item implements MultiItemEntity {
    private String title;

    public Level1Item(String title, String subTitle) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
