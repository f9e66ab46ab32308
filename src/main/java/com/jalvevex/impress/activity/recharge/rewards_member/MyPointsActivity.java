/*
 * Shows the user's points balance above a paged list of point bills. onCreate binds the views,
 * registers with EventBus, sets up the list and pull-to-refresh, and then asks for user info. A
 * type 224 reply parsed as user info reloads the bill list from page 1 and shows the balance. Type
 * 201 replies are appended to the adapter, and the total they carry decides whether load-more asks
 * for another page. isRefresh decides whether a reply closes the refresh header or the load-more
 * footer. isBackRefresh makes leaving the screen set result 145.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.bill_center.BillDetailActivity;
import com.jalvevex.impress.activity.bill_center.CashBillListActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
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

/**
 * i积分
 */
public class MyPointsActivity extends BaseActivity {
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private String money = "";
    /**
     * Set only when a request 133 returns; from then on the back button and the back key both
     * close with result 145.
     */
    boolean isBackRefresh = false;
    /**
     * Read from shared preferences in initView; while it is null, refresh and loadData send no
     * request.
     */
    private User mUser;
    @InjectView(R.id.mine_point_tip_tv)
    TextView mine_point_tip_tv;
    @InjectView(R.id.mine_point_balance)
    TextView mine_point_balance;

    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private BillListAdapter mAdapter = null;
    /**
     * The adapter is built over this list, so addAll and clearAll on the adapter work on these
     * rows.
     */
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();

    /**
     * Page sent with the next bill request: refresh resets it to 1, and loadMore adds 1 before
     * each further request.
     */
    private int mPage = 1;
    /**
     * Starts at 10000, but refresh sets it to 10 before sending its request, and loadMore reuses
     * whatever value it holds.
     */
    private int mSize = 10000;
    /**
     * True after a pull-down and false after a load-more; getResult reads it to choose
     * finishRefresh or finishLoadmore.
     */
    boolean isRefresh = false;
    /**
     * Total row count from the latest bill reply; it stays 0 until the first reply, so load-more
     * shows the no-more toast until then.
     */
    private int mTotalRecord = 0;

    /**
     * Sent with every bill request, together with mBillType, as the list filter.
     */
    String billType = "全部";
    private String mBillType = "pointBill";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Injection has to come before initView, because initView and initAdapter use
        // mRecyclerView and mRefreshLayout right away.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);

        initBaseView();
        setBaseTitle("我的积分", 0);
        initView();
        initLisener();
        initAdapter();
        // Runs last because it needs the mUser that initView reads.
        loadData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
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
        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked row is passed whole as an extra, so its bean type has to be one an
                // Intent can carry.
                BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) mAdapter.getItem(postion);
                Intent intent = new Intent(MyPointsActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, data);
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }


    /**
     * Starts the list over: the page goes back to 1, the size becomes 10, and the adapter is
     * emptied so the page-1 reply is appended to an empty list.
     */
    private void refresh() {
        // With no user stored there is nothing to request, so the pulled header closes at once.
        if (mUser == null) {
            mRefreshLayout.finishRefresh(10);
            return;
        }
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
    }


    /**
     * Asks for the next page only while fewer rows are shown than the server total. With a total
     * of 25 and pages of 10, requests go out for pages 2 and 3, and once 25 rows are shown the
     * toast appears instead.
     */
    private void loadMore() {
        if (checkLogin(this)) {
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                // No request goes out here, so nothing else would close the footer; it closes
                // itself after 2000 ms.
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    /**
     * Only user info is requested here; the bill list follows once that reply arrives in
     * getResult.
     */
    private void loadData() {
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    /**
     * 跳转 余额
     */
    @OnClick(R.id.top_right_tv)
    public void jumpToBalanceClick() {
        if (checkLogin(this)) {
            Intent intent = new Intent(this, CashBillListActivity.class);
            startActivityForResult(intent, 133);

        }
    }


    /**
     * Requests 134 and 133 both reload user info, and so the bill list too, whatever resultCode
     * came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 134) {
            loadData();
        }
        if (requestCode == 133) {
            // Marks that the balance screen was visited, so closing this screen reports result 145
            // to its caller.
            isBackRefresh = true;
            loadData();
        }
    }


    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // With the flag set, result 145 is stored before closing; otherwise the screen closes with
        // no result set.
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }



    /**
     * 跳 大会员 奖励金明细
     */
    @OnClick(R.id.rewards_detail_rl)
    public void jumpToJLMX() {
        Intent intent = new Intent(this, BonusDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Handles the back key itself only when isBackRefresh is set, closing with result 145 and
     * returning false; every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);

        }
        return flag;

    }

    /**
     * EventBus calls this on the main thread for each posted EventBean while the activity is
     * registered, between onCreate and onDestroy; getAction must not return null here.
     */
    public void onEventMainThread(EventBean bean) {
        String action = bean.getAction();
        if (action.equals("EVENT_GET_AWARDS_DETAIL_INFO")) {

        }
    }


    /**
     * One callback for all server replies, told apart by type.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every reply closes the pulled header or footer, so a failed page stops it too.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        // 空对象替换为空字符串
        String response = result.replace("{}", "\"\"");

        // Parse errors are printed and otherwise ignored, so the list simply stays as it was.
        if (type == 201) {
            try {
                Gson gson = new Gson();
                BillListBean data = gson.fromJson(response, BillListBean.class);

                if (data != null) {
                    // Overwritten by each page, so loadMore always compares against the latest
                    // total.
                    mTotalRecord = data.getData().getTotalRecord();
                    mAdapter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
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
                    // The bill list reloads on every user-info reply, so returning from request
                    // 133 or 134 refreshes both the balance and the list.
                    refresh();
                    updateView(data.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();

            }
        }
        // Reading "data" throws JSONException if the key is missing, and then WithDrawActivity is
        // not opened.
        if (type == 405) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("data");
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
        // The balance is shown exactly as the server's money string, with no formatting.
        mine_point_balance.setText(data.getMoney());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
