/*
 * Shows a three-tab pager with one fragment for each member level. Each fragment reports its level
 * and member count back through FragmentChangeListener.onCurrentposition. The count is stored as a
 * title suffix for that tab.
 */
package com.jalvevex.impress.activity.recharge.recommend_number;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.interfaces.FragmentChangeListener;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;
import com.jalvevex.impress.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员团队: 一级/二级/三级成员
 */
public class RecommendMemberMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {
    private String[] TOP_TAB = new String[]{"一级成员", "二级成员", "三级成员"};
    /**
     * Title suffix for each tab, indexed like TOP_TAB; empty until that level reports, then for
     * example "(12)".
     */
    private String[] mCounts = new String[]{"", "", ""};
    private List<Fragment> mChild = new ArrayList<>();
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("会员团队", 0);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The order must match TOP_TAB, since getItem and getPageTitle use the same index.
        mChild.add(new ReLevelAFragment());
        mChild.add(new ReLevelBFragment());
        mChild.add(new ReLevelCFragment());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mChild.get(position);
            }

            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Before any report, the title is just the level name.
                return TOP_TAB[position] + mCounts[position];
            }
        });
        // 三个标签一开始就建好视图, 二级/三级成员在变为可见时才加载
        pager.setOffscreenPageLimit(2);
        tabs.setViewPager(pager);
    }

    @Override
    public void onCurrentposition(int position, int count) {
        LogsUtil.normal("level=" + position + ",count=" + count);
        // 标签显示该级成员人数
        mCounts[position - 1] = "(" + count + ")";
        tabs.setViewPager(pager);
    }
}
