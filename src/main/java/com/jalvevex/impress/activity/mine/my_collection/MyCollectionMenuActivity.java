/*
 * Hosts the two collection lists as tabs: a ViewPager pages between the goods fragment and the
 * shops fragment, and a tab strip shows their titles. The titles array and the fragment list are
 * read by the same position, so they must keep the same order and length.
 */
package com.jalvevex.impress.activity.mine.my_collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionMenuActivity extends BaseFragmentActivity {

    // 顶部Title
    private String[] TOP_TAB = {
            "商品",
            "店铺"
    };

    /**
     * 子fragment
     */
    private List<Fragment> mChild;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    private final  int  REQUEST_CODE=2;

    /**
     * 各个显示fragment
     */
    private CAFrag afrag;
    private CBFrag bfrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_menu);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_collect), 0);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        //  实例化两个fragment
        afrag = new CAFrag();
        bfrag = new CBFrag();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }

        mChild.add(afrag);
        mChild.add(bfrag);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the titles array, not from mChild, so both must hold
                // two entries: index 0 is the goods fragment and index 1 is the shops fragment.
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in initView for this position, CAFrag at 0 and CBFrag
                // at 1.
                return mChild.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }

        });

        // A limit of 2 covers both pages, so neither fragment's view is torn down while swiping
        // between the tabs.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        // Bind the tabs to the ViewPager
        tabs.setViewPager(pager);


    }
}
