package com.jalvevex.impress.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvevex.impress.R;
import com.jalvevex.impress.fragment.BusinessFragment;
import com.jalvevex.impress.fragment.IndexFragment;
import com.jalvevex.impress.fragment.LineFragment;
import com.jalvevex.impress.fragment.MineFragment;
import com.jalvevex.impress.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: hosts the four tabs 首页, 分类, 线下商家 and 我的 in a ViewPager. The fragments load their data
 * in setUserVisibleHint(true), which FragmentPagerAdapter calls when a page becomes current.
 */
public class MainActivity extends BaseFragmentActivity {
    private ViewPager mPager;
    private RadioGroup mTabs;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragments paint their own fake status bar under a translucent one.
        setTranslucentStatus(R.color.top_bar_bg);
        // 定位、拨打客服电话和读取图片所需的权限
        new PermissionUtils(this);
        PermissionUtils.needPermission(PermissionUtils.MY_PERMISSIONS_REQUEST_CALL_PHONE);
        initView();
    }

    private void initView() {
        // IndexFragment must be page 0: it is the only one that ignores the first visible hint,
        // which arrives before its view exists.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new IndexFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new LineFragment());
        mFragments.add(new MineFragment());

        mPager = (ViewPager) findViewById(R.id.main_pager);
        // All pages are kept alive, so each view exists before its page becomes visible.
        mPager.setOffscreenPageLimit(mFragments.size() - 1);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int position = group.indexOfChild(group.findViewById(checkedId));
                if (position >= 0 && position != mPager.getCurrentItem()) {
                    mPager.setCurrentItem(position, false);
                }
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mTabs.getChildAt(position)).setChecked(true);
            }
        });
    }
}
