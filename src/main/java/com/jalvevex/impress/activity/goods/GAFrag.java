/*
 * Builds the goods-detail tab from state prepared elsewhere: one full-width image per URL in
 * Constant.goodPhotos, and an HTML description from preferences shown in a WebView. Tapping an
 * image opens PhotoPagerActivity on the whole list at that image. Each scroll change posts an
 * EventBus event, with one name when the view is at the top and another otherwise.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.impress.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商品详情: 商品图片(点击看大图)和图文描述
 */
public class GAFrag extends BaseFragment {
    private Context mContext;
    private LinearLayout goods_img_ll;
    private WebView goods_des_wv;
    /**
     * A copy taken in initView, and also the list handed to the photo pager; being an ArrayList,
     * it goes into the intent as a Serializable.
     */
    private ArrayList<String> mPhotos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the field from BaseFragment; initLisener finds the scroll view through it, so it
        // must be set first.
        view = inflater.inflate(R.layout.fragment_goods_info, container, false);
        mContext = getActivity();
        goods_img_ll = (LinearLayout) view.findViewById(R.id.goods_img_ll);
        goods_des_wv = (WebView) view.findViewById(R.id.goods_des_wv);
        initView();
        initLisener();
        return view;
    }

    private void initView() {
        // 图片和描述由GoodsDetailActivity在建立标签前存好
        mPhotos = new ArrayList<>(Constant.goodPhotos);
        for (int i = 0; i < mPhotos.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // With matching width and wrap_content height, adjustViewBounds makes each image's
            // height follow its aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(mPhotos.get(i)).into(imageView);
            // Copied into a final local so each click listener keeps its own index; for example,
            // the third image opens the pager at item 2.
            final int current = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", current);
                    intent.putExtra("photos", mPhotos);
                    intent.putExtra("editable", false);
                    startActivity(intent);
                }
            });
            goods_img_ll.addView(imageView);
        }
        String description = PreferenceUtil.getGoodsDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        goods_des_wv.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
    }

    /**
     * 通知GoodsDetailActivity切换顶部栏的滚动方式
     */
    private void initLisener() {
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.goods_info_sv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires on every scroll change, not only when crossing the top, so the host
                // receives one event per change.
                if (scrollY == 0) {
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                } else {
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                }
            }
        });
    }
}
