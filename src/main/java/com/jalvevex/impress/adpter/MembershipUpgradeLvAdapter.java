/*
 * Lists membership rights with an icon, a title and a description, and marks each right as locked
 * or unlocked for the current user's level. In getView, the level string given to the constructor
 * and each item's title select the icon resource, the lock flag and the title colour. Glide then
 * loads the icon, and the lock image is shown or hidden. Higher levels unlock more titles. Because
 * all three values start from defaults on every bind, a recycled row never keeps the previous
 * item's state.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.bean.MemberRightBean;

import java.util.List;

public class MembershipUpgradeLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private List<MemberRightBean.DataBean> listData;
    /**
     * Read on every bind and compared by equals with three literal level strings, so null or any
     * other text matches no branch and leaves the defaults in place.
     */
    private String mMUser_level;

    public MembershipUpgradeLvAdapter(Context context, List<MemberRightBean.DataBean> listData, String mUser_level) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        mMUser_level = mUser_level;
    }

    /**
     * Appends to the list passed to the constructor; notifyDataSetChanged then makes the list bind
     * all rows again.
     */
    public void addAll(List<MemberRightBean.DataBean> info) {
        listData.addAll(info);
        notifyDataSetChanged();
    }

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
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        //        【item_membership_upgrade_title】type   【item_number_lock_img】加锁
//        【item_membership_upgrade_img】图标     【item_membership_upgrade_time】描述
        public ImageView item_membership_upgrade_img;
        public ImageView item_number_lock_img;
        public TextView item_membership_upgrade_title;
        public TextView item_membership_upgrade_time;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.item_membership_upgrade, null);
            holder.item_membership_upgrade_img = (ImageView) convertView.findViewById(R.id.item_membership_upgrade_img);
            holder.item_membership_upgrade_title = (TextView) convertView.findViewById(R.id.item_membership_upgrade_title);
            holder.item_membership_upgrade_time = (TextView) convertView.findViewById(R.id.item_membership_upgrade_description);
            holder.item_number_lock_img = (ImageView) convertView.findViewById(R.id.item_number_lock_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

//每日返现，话费额度，油卡额度，推荐奖励，申请商户，申请团队长
        String mType = listData.get(position).getTitle();
        // These defaults apply when the level matches none of the three strings: the cashback
        // icon, black text and no lock.
        int icon = R.drawable.icon_member_cashback;
        int font_color=R.color.black;
        // 0 means unlocked, 1 means locked.
        int lock_flag=0;
        // At the first level, only 每日返现 and 话费额度 are unlocked. The other four known titles get a
        // lock icon, lock_flag 1 and the lighter title colour. An unknown title gets
        // icon_recharge_dianxin, unlocked, with black text.
        if ("普通会员".equals(mMUser_level)) {
            if ("每日返现".equals(mType)) {
                icon = R.drawable.icon_member_cashback;
                lock_flag = 0;
            } else if ("话费额度".equals(mType)) {
                icon = R.drawable.icon_member_phone;
                lock_flag = 0;
            } else if ("油卡额度".equals(mType)) {
                icon = R.drawable.icon_member_oil_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            }else if ("推荐奖励".equals(mType)) {
                icon = R.drawable.icon_member_recommend_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            }else if ("申请商户".equals(mType)) {
                icon = R.drawable.icon_member_business_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            }else if ("申请团队长".equals(mType)) {
                icon = R.drawable.icon_member_leader_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            } else {
                icon = R.drawable.icon_recharge_dianxin;
            }
        } else if ("VIP会员".equals(mMUser_level)) {
            if ("每日返现".equals(mType)) {
                icon = R.drawable.icon_member_cashback;
                lock_flag = 0;
            } else if ("话费额度".equals(mType)) {
                icon = R.drawable.icon_member_phone;
                lock_flag = 0;
            } else if ("油卡额度".equals(mType)) {
                icon = R.drawable.icon_member_oil;
                lock_flag = 0;
            }else if ("推荐奖励".equals(mType)) {
                icon = R.drawable.icon_member_recommend;
                lock_flag = 0;
            }else if ("申请商户".equals(mType)) {
                icon = R.drawable.icon_member_business_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            }else if ("申请团队长".equals(mType)) {
                icon = R.drawable.icon_member_leader_lock;
                lock_flag = 1;
                font_color=R.color.text_font_black_light;
            } else {
                icon = R.drawable.icon_recharge_dianxin;
            }
        } else if ("金钻会员".equals(mMUser_level)) {
            if ("每日返现".equals(mType)) {
                icon = R.drawable.icon_member_cashback;
                lock_flag = 0;
            } else if ("话费额度".equals(mType)) {
                icon = R.drawable.icon_member_phone;
                lock_flag = 0;
            } else if ("油卡额度".equals(mType)) {
                icon = R.drawable.icon_member_oil;
                lock_flag = 0;
            }else if ("推荐奖励".equals(mType)) {
                icon = R.drawable.icon_member_recommend;
                lock_flag = 0;
            }else if ("申请商户".equals(mType)) {
                icon = R.drawable.icon_member_business;
                lock_flag = 0;
            }else if ("申请团队长".equals(mType)) {
                icon = R.drawable.icon_member_leader;
                lock_flag = 0;
            } else {
                icon = R.drawable.icon_recharge_dianxin;
            }
        }

        // icon holds a drawable resource id. Glide loads it from resources and falls back to the
        // avatar image on error.
        Glide.with(mContext).
                load(icon).
                placeholder(R.drawable.icon_default_avatar).
                error(R.drawable.icon_default_avatar).into(holder.item_membership_upgrade_img);
        // This test is the same as lock_flag == 0, because "" + 0 is "0". INVISIBLE keeps the
        // lock's space in the layout, and the else branch is needed because a recycled row may
        // still show a lock.
        if ("0".equals(""+lock_flag)){
            holder.item_number_lock_img.setVisibility(View.INVISIBLE);
        }else {
            holder.item_number_lock_img.setVisibility(View.VISIBLE);
        }
        // font_color holds a colour resource id, which is turned into a colour value through the
        // context's resources before it is applied.
        holder.item_membership_upgrade_title.setTextColor(mContext.getResources().getColor(font_color));
        holder.item_membership_upgrade_title.setText(listData.get(position).getTitle());
        holder.item_membership_upgrade_time.setText(listData.get(position).getDescription());

        // A new listener is set on every bind so the recycled row reports this position. The
        // listener gets the title view and the position, and a null listener ignores the click.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(holder.item_membership_upgrade_title, position);
            }
        });
        return convertView;
    }
}
