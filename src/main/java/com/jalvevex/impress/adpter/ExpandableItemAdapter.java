/*
 * Binds a two-level list in which type 0 rows are headers and type 1 rows are their entries. The
 * constructor registers one layout per type. The library picks the layout from the item's type,
 * and convert casts the item to the matching bean. Clicking a header switches it between expanded
 * and collapsed, then redraws it so its "+" or "-" indicator matches the new state.
 */
package com.jalvevex.impress.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.Level0Item;
import com.jalvevex.impress.bean.Level1Item;

import java.util.List;

/**
 * 常见问题两级列表：类型 0 为问题(点击展开或收起)，类型 1 为其下的内容
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // The view type comes from the item's own type, so a type 0 row must hold a Level0Item and
        // a type 1 row a Level1Item, or the casts below fail.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.expandable_lv0_title_tv, lv0.getTitle())
                        .setText(R.id.expandable_lv0_state_tv, lv0.isExpanded() ? "-" : "+");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing rows above shifts where this header
                        // sits.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // Rebinding the header lets the indicator switch between "+" and "-" after
                        // the toggle.
                        notifyItemChanged(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Level1Item lv1 = (Level1Item) item;
                holder.setText(R.id.expandable_lv1_title_tv, lv1.getTitle());
                break;
        }
    }
}
