/*
 * Builds the order-confirm list with one row per shop, showing the shop's name, a nested goods
 * list, a remark field and a voucher selector. Shops, goods lists, selection flags and remarks sit
 * in parallel lists indexed by row position. Remarks typed in a row are written back into
 * remarkList, which callers read through getRemarkList. Voucher texts arrive through
 * updateVoucher, keyed by position. A tap on the voucher area is reported to the
 * ItemMultClickListener with the row position.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.ShopBean;
import com.jalvevex.impress.bean.ShopCartBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShopsLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();
    private List<String> remarkList = new ArrayList<>();

    /**
     * Voucher text by row position. A position with no entry shows the grey prompt.
     */
    private Map<Integer, String> m_voucherContents = new HashMap<>();
    private List<ShopBean.DataEntity.DatasEntity> listData;
    /**
     * infoData.get(i) is the goods list of listData.get(i), and getView reads both at the same
     * position.
     */
    private List<List<ShopCartBean.DataEntity.DatasEntity>> infoData;
    /**
     * Both lists are kept by reference, so addAll and clearAll change the caller's lists. Each
     * shop starts with an unselected flag and an empty remark.
     */
    public OrderShopsLvAdapter(Context context,List<ShopBean.DataEntity.DatasEntity> shopBeans,List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeans){
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = shopBeans;

        this.infoData = goodsBeans;
        initSelect(listData);
        initRemark(listData);
    }

    /**
     * The two new lists must be the same length, since getView reads infoData at each shop's
     * position. Flags and remarks grow by the number of shops.
     */
    public void addAll(List<ShopBean.DataEntity.DatasEntity> shopBeans,List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeans){
        listData.addAll(shopBeans);
        infoData.addAll(goodsBeans);
        initSelect(shopBeans);
        initRemark(shopBeans);
        notifyDataSetChanged();
    }
    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateItem(){

    }

    /**
     * Adds one 0 per given shop after the earlier ones. selectAll sets each entry to 1 and
     * cancelSelectAll sets each back to 0.
     */
    private void initSelect(List<ShopBean.DataEntity.DatasEntity> info) {
        for (int i = 0; i < info.size(); i++) {
            selectList.add(0);
        }

    }
    /**
     * Adds one empty remark per given shop after the earlier ones, at the same index as the shop.
     */
    private void initRemark(List<ShopBean.DataEntity.DatasEntity> info) {
        for (int i = 0; i < info.size(); i++) {
            remarkList.add("");
        }

    }
    /**
     * 全选
     */
    public void selectAll() {
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void cancelSelectAll() {
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the four parallel lists together so their indices stay aligned.
     */
    public void clearAll() {
        listData.clear();
        infoData.clear();
        selectList.clear();
        remarkList.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, one remark per shop in row order.
     */
    public List<String> getRemarkList(){
        return remarkList;
    }

    @Override
    public int getCount() {
        return listData!=null? listData.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Holds the voucher text of each shop position. That row shows it while isRefresh is true.
     */
    public void updateVoucher(Boolean isRefresh,int position,String content) {

        // false drops the entry so the row falls back to the prompt. A null isRefresh throws on
        // unboxing.
        if (isRefresh) {
            m_voucherContents.put(position, content);
        } else {
            m_voucherContents.remove(position);
        }

        notifyDataSetChanged();


    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Built on each bind from this shop's own goods list.
        ShopOrderGoodsLvAdapter shopOrderGoodsLvAdapter = new ShopOrderGoodsLvAdapter(mContext,infoData.get(position));
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_confirm, null);
            holder = new ViewHolder();
            holder.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
            holder.item_use_coupon_rl = (RelativeLayout) convertView.findViewById(R.id.item_use_coupon_rl);
            holder.item_goods_lv = (ListView) convertView.findViewById(R.id.item_goods_lv);
            holder.item_remark_et = (EditText) convertView.findViewById(R.id.item_remark_et);
            holder.item_select_tv = (TextView) convertView.findViewById(R.id.item_select_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view is set back to this row's own voucher, or to the prompt.
        String voucher = m_voucherContents.get(position);
        holder.item_select_tv.setText(voucher != null ? voucher : "选择优惠券");
        holder.item_select_tv.setTextColor(mContext.getResources().getColor(voucher != null ? R.color.text_font_black : R.color.text_font_gray));
        holder.item_shop_name_tv.setText(listData.get(position).getShopname());
        holder.item_goods_lv.setAdapter(shopOrderGoodsLvAdapter);
        // The old watcher is removed first. Otherwise setText below would fire it and write this
        // shop's remark into the previous row's slot.
        if (holder.remarkWatcher != null) {
            holder.item_remark_et.removeTextChangedListener(holder.remarkWatcher);
        }
        // A recycled view shows this shop's own remark, set before the new watcher is added.
        holder.item_remark_et.setText(remarkList.get(position));
        holder.remarkWatcher = new TextWatcher() {
            private CharSequence charSequence;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                charSequence = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is the one captured at this bind, so each edit lands in this shop's
                // remark.
                remarkList.set(position, s.toString());

            }
        };
        holder.item_remark_et.addTextChangedListener(holder.remarkWatcher);

        // Passes the coupon layout and this row's position. Nothing happens while no listener is
        // set.
        holder.item_use_coupon_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(holder.item_use_coupon_rl,position);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView item_shop_name_tv; //店家名字
        public EditText item_remark_et; //备注
        public TextWatcher remarkWatcher; //备注监听, 换行复用时先移除
        public TextView item_select_tv; //选择优惠券
        public RelativeLayout item_use_coupon_rl; //使用优惠券跳转
        public ListView item_goods_lv; //商品列表
    }
}
