/*
 * Shows the goods of one category under four tabs. onCreate binds the views and calls loadIntent,
 * which sets the title, reads the category id, saves it to preferences and builds the pager. The
 * tab layout takes its tabs from the pager's titles. Only the first fragment receives the category
 * id, passed as a String argument. getResult stores the raw JSON of a type 232 response under the
 * same preference key that loadIntent wrote the id to, and an EVENT_JUMP_TO_SHOPCART event closes
 * the screen.
 */
package com.jalvevex.impress.activity.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_a;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_b;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_c;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_d;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_e;
import com.jalvevex.impress.activity.goods.index_menu.Fragment_f;
import com.jalvevex.impress.adpter.FragmentAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GoodsListActivity extends BaseFragmentActivity {

    @InjectView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    @InjectView(R.id.viewpager)
    ViewPager mPager;

    public FragmentAdapter adapter;
    @InjectView(R.id.top_title_tv)
    TextView top_title_tv;
    private String[] title;
    private int mMposition = 0;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * These tab titles also set the page count through getCount, so pager positions run from 0 to
     * 3.
     */
    private String[] TOP_TAB = {"全部", "销量", "评分", "价格"};

    int category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String category_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);

        setBaseTitle(category_name + "", 0);
        top_title_tv.setText(category_name);

        // Some callers put the id as an int, others as a String.
        category_id = Integer.parseInt("" + getIntent().getExtras().get(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID));
        // The id is saved as a String under the category preference key, and getResult may later
        // overwrite that entry with a response body.
        PreferenceUtil.putGoodsCategoryPreference(this, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, category_id + "");

        initFragment();
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, from onCreate to
     * onDestroy.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }


    private void initFragment() {
        // getItem builds a fresh list of fragments on each call and returns the one at position;
        // FragmentPagerAdapter asks only for pages not already held by the fragment manager.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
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
        // Up to three pages on each side of the current one are kept, so with four tabs every page
        // stays alive once made; for example, from page 0, pages 1 to 3 are all within the limit.
        mPager.setOffscreenPageLimit(3);
        // Creates one tab per page, titled from getPageTitle, and keeps tab selection and page
        // selection in step.
        mTabLayout.setupWithViewPager(mPager);
        // Fixed mode spreads the four tabs across the width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        Fragment_a fragment_a = new Fragment_a();
        Bundle bundle = new Bundle();
        // The id is passed as a String, converted back from the int parsed in loadIntent.
        bundle.putString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, category_id + "");
        fragment_a.setArguments(bundle);

        fragments.add(fragment_a);
        fragments.add(new Fragment_b());
        fragments.add(new Fragment_c());
        fragments.add(new Fragment_d());
        fragments.add(new Fragment_e());
        fragments.add(new Fragment_f());
        return fragments;
    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Empty objects become empty strings before parsing, so {"data":{}} turns into
        // {"data":""}.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();

        if (type == 232) {
            try {
                LableBean data = gson.fromJson(result, LableBean.class);
                if (data != null) {
                    if (data != null) {
                        // The whole JSON text is stored, not the parsed bean; parsing only has to
                        // succeed for this to run.
                        PreferenceUtil.putGoodsCategoryPreference(this, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, result);
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } else {
                    ToastUtil.DisplayToastDebug(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
