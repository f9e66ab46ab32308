/*
 * Shows the signed-in user's account screen: balance labels, a paged list of point bills, a
 * one-tab pager, and rows that open the balance, recharge, reward detail and team screens.
 * onCreate binds views, registers with EventBus, reads the stored user and asks for the user's
 * base info. That reply (type 224) fills the balance labels and starts a bill list reload, whose
 * reply (type 201) feeds the adapter. Pull-to-refresh and load-more reuse the same bill request,
 * and getResult closes whichever indicator isRefresh selects. A successful return from the balance
 * or recharge screen makes leaving this screen report result code 145.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.bill_center.BillDetailActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.recharge.recommend_number.RecommendMemberMenuActivity;
import com.jalvevex.impress.adpter.BillListAdapter;
import com.jalvevex.impress.bean.BillListBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipGradeActivity extends BaseFragmentActivity {

    /**
     * These six fields stay null until ButterKnife.inject runs in onCreate, so no setup step may
     * touch them earlier.
     */
    @InjectView(R.id.account_balance)
    TextView account_balance;
    @InjectView(R.id.account_my_balance)
    TextView account_my_balance;
    @InjectView(R.id.mine_recommend_balance)
    TextView mine_recommend_balance;
    @InjectView(R.id.mine_point_balance)
    TextView mine_yue_balance;
    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private LevelAFragment afrag;
    private LevelBFragment bfrag;
    private LevelCFragment cfrag;
    private List<Fragment> mChild;
    /**
     * Its length, one, sets the pager's page count, so mChild must hold at least that many
     * fragments.
     */
    private String[] TOP_TAB = {"奖励明细"};
    private String money = "";
    /**
     * Set once a balance or recharge screen returns RESULT_OK. From then on, leaving by the top
     * back button or the Back key sets result 145.
     */
    boolean isBackRefresh = false;
    /**
     * Parsed from the user info money field. A click on the balance row opens withdrawal only when
     * this is above zero.
     */
    double myRemainRecommend = 0;
    double myYueBalance = 0;

    private User mUser;
    /**
     * refresh resets paging to page 1 with size 10; loadMore advances mPage and keeps mSize.
     */
    private int mPage = 1;
    private int mSize = 10000;
    /**
     * Chooses which indicator getResult closes: true after a pull, false after a load-more and at
     * start. The bill reload started by the info reply therefore closes the footer unless a pull
     * has happened.
     */
    boolean isRefresh = false;
    /**
     * Total bill count from the last 201 reply. It is 0 until one arrives, so a load-more before
     * then reports no more data.
     */
    private int mTotalRecord = 0;
    String billType = "全部";
    /**
     * Both billType and mBillType go unchanged to getBillListApi as list filters.
     */
    private String mBillType="pointBill";
    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        // Injection must come before initView and the listener setup, which dereference the bound
        // fields.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy; onEventMainThread receives events only while
        // registered.
        EventBus.getDefault().register(this);

        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("我的账户",0);
        // initView loads mUser, which refresh and loadData read, so it must run before them.
        initView();
        initLisener();
        initAdapter();
        // Bills are not fetched here directly: the info reply calls refresh, which requests page
        // 1.
        loadData();
        initPagerSlide();
    }

    private void initView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Null when no user is stored; refresh then closes the header at once and loadData sends
        // nothing.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new BillListAdapter(MembershipGradeActivity.this,mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked row's bill object goes to the detail screen as an extra, started
                // with request code 146.
                BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) mAdapter.getItem(postion);
                Intent intent = new Intent(MembershipGradeActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA,data);
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }

    private void refresh() {
        // With no user stored there is nothing to request, so the pulled header closes at once.
        if (mUser == null) {
            mRefreshLayout.finishRefresh(10);
            return;
        }
        mPage = 1;
        mSize = 10;
        // Clearing before the page 1 request makes the 201 reply's addAll rebuild the list from
        // empty rather than append to old rows.
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType,mBillType);
    }
    private void loadMore() {
        if (checkLogin(this)) {
            // Example: with 20 rows shown and mTotalRecord 35, mPage goes from 2 to 3 and page 3
            // of size 10 is requested. With 35 shown, the toast appears and the footer closes
            // after 2000 ms.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType,mBillType);
            } else {
                ToastUtil.DisplayToast(MembershipGradeActivity.this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    private void loadData() {
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void initPagerSlide() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);
        //配置Adapter适配器
        afrag = new LevelAFragment();
        mChild = new ArrayList<>();
        if (mChild!=null){
            mChild.clear();
        }
        mChild.add(afrag);

        // Pages come from mChild by position and titles from TOP_TAB, so both must line up in
        // length and order.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mChild.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        // The tab strip reads titles from the pager's adapter, so setViewPager comes after
        // setAdapter.
        tabs.setViewPager(pager);
    }

    //余额
    @OnClick(R.id.yue_back_rl)
    public void jumpToBalanceClick() {
        // The toast also shows when checkLogin fails, since both conditions share the else branch.
        if (checkLogin(this) && myRemainRecommend > 0) {
            Intent intent = new Intent(this, WithDrawYueActivity.class);
            startActivityForResult(intent, 133);
        } else {
            ToastUtil.DisplayToast(this, "余额不足");
        }
    }
    //充值
    @OnClick(R.id.recharge_rl)
    public void jumpToRechargeClick() {
        if (checkLogin(this)) {
            Intent intent = new Intent(this, RechargeBalanceActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_USER_RECHARGE_MONEY, money);
            // Request code 133 shares its success handling in onActivityResult with the balance
            // screen.
            startActivityForResult(intent, 133);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 134 reloads user info whatever the result code. Code 133 reloads only on RESULT_OK
        // and also marks the screen for result 145.
        if (requestCode == 134) {
            loadData();
        }
        if (resultCode == RESULT_OK && requestCode == 133) {
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // With the flag set, result 145 is recorded before finishing, so the caller receives it
        // instead of the default result.
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back with isBackRefresh set finishes with result 145 and returns false without passing
        // the key on. Other keys, and Back without the flag, go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //奖励明细
    @OnClick(R.id.rewards_detail_rl)
    public void jumpToJLMX() {
        Intent intent = new Intent(this, BonusDetailActivity.class);
        startActivity(intent);
    }

    //会员团队
    @OnClick(R.id.team_rl)
    public void jumpToTeamPerson() {
        Intent intent = new Intent(this, RecommendMemberMenuActivity.class);
        startActivity(intent);
    }
/**
 * Text of the last awards sum received through EventBus.
 */
String awards;

    //EventBus
    public void onEventMainThread(EventBean event) {
        // The label is the event's awards sum with a yuan suffix.
        if (event.getAction().equals("EVENT_GET_AWARDS_DETAIL_INFO")) {
            awards = event.getAwardsBean().getSum() + "";
            mine_recommend_balance.setText(awards + "元");
        }

    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every reply closes the pulled header or footer, so a failed page stops it too.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        // Each empty object {} in the reply becomes an empty string before parsing. For example,
        // "money":{} turns into "money":"", which a String field such as money can receive.
        String response = result.replace("{}","\"\"");

        if (type == 201) {
            try {
                Gson gson = new Gson();
                BillListBean data = gson.fromJson(response, BillListBean.class);
                if (data != null) {
                    // A reply without a data object throws NullPointerException here, and the
                    // catch below only logs it.
                    mTotalRecord = data.getData().getTotalRecord();
                    mAdapter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(MembershipGradeActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == 224) {
            try {
                Gson gson = new Gson();
                UserInfo data = gson.fromJson(response, UserInfo.class);
                if (data != null) {
                    // refresh runs before updateView, so the bill reload starts even if the money
                    // value then fails to parse. That NumberFormatException lands in the catch
                    // below and shows the content error toast.
                    refresh();
                    updateView(data.getData());
                } else {
                    ToastUtil.DisplayToast(MembershipGradeActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(MembershipGradeActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if(type == 405){
            if (response != null) {
                try {
                    JSONObject jb = new JSONObject(response);
                    // getString throws when the key is absent, so the withdraw screen opens only
                    // for an object reply that has a data field.
                    String data = jb.getString("data");
                    Intent intent = new Intent(this, WithDrawActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    private void updateView(UserInfo.DataEntity data) {
        // An empty money string counts as zero; otherwise it is parsed. For example, "12.5" gives
        // 12.5 and the label reads 12.5元, while zero shows as 0.0元.
        if (data.getMoney().isEmpty()){
            myRemainRecommend = 0;
        }else {
            myRemainRecommend = Double.parseDouble(data.getMoney());
        }
        // Both balance fields hold the same number, and myRemainRecommend decides whether the
        // balance row opens withdrawal.
        myYueBalance = myRemainRecommend;
        account_my_balance.setText(data.getI_dou() + "元");
        mine_yue_balance.setText(myYueBalance + "元");
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
