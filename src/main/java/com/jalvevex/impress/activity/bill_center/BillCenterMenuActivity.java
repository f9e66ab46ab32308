/*
 * Shows a two-page bill menu. onCreate inflates the layout, binds the views and sets up the shared
 * top bar through the base class, then builds a fragment pager whose tab labels come from a string
 * array. The adapter pairs titles with fragments by index, so the array order must match the order
 * of the fragment list.
 */
package com.jalvevex.impress.activity.bill_center;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.adpter.FragmentAdapter;

import java.util.ArrayList;

public class BillCenterMenuActivity extends BaseFragmentActivity {

    @InjectView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    @InjectView(R.id.viewpager)
    ViewPager mPager;

    public FragmentAdapter adapter;
    private String[] title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_menu);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.balance_bill), 0);
        initFragment();
    }

    private void initFragment() {
        title = getResources().getStringArray(R.array.bill_center_menu);
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        mPager.setAdapter(adapter);
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // while the user swipes.
        mPager.setOffscreenPageLimit(1);
        // setupWithViewPager builds one tab per adapter page, so it has to come after setAdapter.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new BillAFrg());
        mFragmentList.add(new BillBFrg());
        return mFragmentList;
    }

}
