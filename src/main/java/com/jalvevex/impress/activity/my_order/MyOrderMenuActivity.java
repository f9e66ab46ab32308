/*
 * Shows the user's orders as four swipeable tabs, one fragment per tab, in a ViewPager linked to a
 * tab strip. onCreate injects the views, registers on the EventBus, sets the title and reads the
 * starting tab from the intent before building the pager, so the views exist when initView uses
 * them. Leaving through the back image or the back key sets result 145 while isBackRefresh is
 * true. onDestroy unregisters from the EventBus.
 */
package com.jalvevex.impress.activity.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.FragmentChangeListener;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;
import com.jalvevex.impress.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    private List<Fragment> mChild;
    /**
     * Its length sets the page count, so it must stay equal to the four fragments in mChild, or
     * getItem would index past the list.
     */
    private String[] TOP_TAB = {"全部订单", "待付款", "待收货", "待评价"};
    private OAFrag afrag;
    private OBFrag bfrag;
    private OCFrag cfrag;
    private ODFrag dfrag;
    /**
     * Holds the last position reported through onCurrentposition; it is only logged here.
     */
    private int cid = 0;
    private String category = "";
    /**
     * Index of the tab shown first, read from the intent in loadIntent.
     */
    private int cur_select = 0;

    /**
     * While true, leaving the screen sets result code 145 for the caller.
     */
    private Boolean isBackRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        // Needed for onEventMainThread to receive EventBean posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_my_orders), 0);
        loadIntent();
        initView();
    }

    private void loadIntent() {
        // With no extra, the first tab (index 0) opens; an extra of 2 opens the third tab.
        cur_select = getIntent().getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0);
    }

    private void initView() {
        afrag = new OAFrag();
        bfrag = new OBFrag();
        cfrag = new OCFrag();
        dfrag = new ODFrag();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        mChild.add(cfrag);
        mChild.add(dfrag);

        // Pages come from mChild by position and titles from TOP_TAB, both indexed 0 to 3.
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
                return TOP_TAB[position];

            }
        });
        // The strip is bound only after the adapter is set, and the pager then moves to
        // cur_select.
        tabs.setViewPager(pager);
        pager.setCurrentItem(cur_select);
    }

    @Override
    public void onCurrentposition(int postion, int value) {
        cid = postion;
        LogsUtil.normal("cur_cid=" + cid);
    }

    /**
     * EventBus delivers EventBean posts here on the main thread; only the action is logged.
     */
    public void onEventMainThread(EventBean bean) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + bean.getAction());
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            // Result 145 is set before finishing so that the caller receives it.
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key with isBackRefresh true finishes with result 145 and returns false instead
        // of passing the key on. Other keys, or back while the flag is false, get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            LogsUtil.normal("onKeyDown.isBackRefresh");
            setResult(145);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getResult(String callBackResult, int fromTag) {
        // Adds nothing to the base class handling.
        super.getResult(callBackResult, fromTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
