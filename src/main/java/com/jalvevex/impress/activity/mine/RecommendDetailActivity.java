/*
 * Shows the user's recommendation award records in a RecyclerView with pull-to-refresh and
 * load-more, along with the current money balance. onCreate ends with loadData, which requests the
 * stored user's base info. That reply, type 224, shows the balance and calls refresh, which
 * requests page one of the award list. Every reply comes back through getResult, which first ends
 * the header or footer animation according to isRefresh and then parses by type. A back press
 * after visiting the balance screen returns result 145.
 */
package com.jalvevex.impress.activity.mine;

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
import com.jalvevex.impress.activity.bill_center.CashBillListActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.RecommendAwardsListAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.RecommendAwardsDetailBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDetailActivity extends BaseActivity {

   @InjectView(R.id.mine_point_tip_tv)
    TextView mine_point_tip_tv;

    @InjectView(R.id.mine_point_balance)
    TextView mine_point_balance;

    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;

    private String money = "";

    /**
     * Set once the screen opened with request code 133 has returned; back navigation then reports
     * result 145.
     */
    boolean isBackRefresh = false;


    private RecommendAwardsListAdapter mAdapter  = null;
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList = new ArrayList<>();

    private User mUser;
    private int mPage = 1;
    /**
     * Starts at 10000, but refresh sets it to 10 before any list request is sent.
     */
    private int mSize = 10000;
    /**
     * True from refresh until a load-more starts; getResult uses it to choose which animation to
     * end and whether to clear the adapter.
     */
    boolean isRefresh = false;
    /**
     * Total taken from each list reply; loadMore compares the adapter count against it.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initView();
        initAdapter();
        initLisener();
        loadData();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // The stored user may be null; refresh and loadData both check for that before using it.
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    private  void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                refresh() ;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loadMore so that the next reply ends the footer and appends,
                // instead of clearing the list.
                isRefresh = false ;
                loadMore() ;
            }
        });
    }

    private void initAdapter() {
        mAdapter = new RecommendAwardsListAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });

    }

    /**
     * With no stored user, like loadData, it requests nothing and only closes the header.
     */
    private void refresh()  {

        if (mUser == null) {
            mRefreshLayout.finishRefresh(10);
            return;
        }
        mPage = 1 ;
        mSize = 10;

         isRefresh = true;
        // The reply, type 222 in getResult, clears the adapter first because isRefresh is now
        // true.
        postMyRewardDetailAPI(""+mPage,""+mSize,mUser.getmId(),mUser.getmToken());

    }

    private void loadMore() {

        if(checkLogin(this)) {
            // Example: a total of 25 with 20 loaded asks for the next page; with 25 loaded it
            // shows a toast and closes the footer after 2000 ms, since no reply will close it.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                postMyRewardDetailAPI(""+mPage,""+mSize,mUser.getmId(),mUser.getmToken());
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }

    }

    private void loadData() {

        if(mUser!=null) {
            // The reply, type 224, starts the award list refresh, so nothing loads when no user is
            // stored.
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }

    }

    @OnClick(R.id.top_right_tv)
    public void jumpToBalanceClick() {
        if(checkLogin(this)) {
            Intent intent = new Intent(this, CashBillListActivity.class);
            startActivityForResult(intent, 133);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the user info, which in turn refreshes the award list; only
        // 133, the balance list, also marks that the caller should be told.
        if(requestCode == 134) {
            loadData();
        }
        if(requestCode == 133) {
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick({R.id.top_back_iv})
    public void topBack() {

        // After a visit to the balance list the caller gets result 145; otherwise no result is set
        // before finishing.
        if (isBackRefresh) {

            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back after a balance visit finishes with result 145 and returns false; every other key,
        // and Back in any other case, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    public void onEventMainThread(EventBean bean) {
        // The matching branch takes no action.
        if(bean.getAction().equals("EVENT_GET_AWARDS_DETAIL_INFO")) {

        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);

        // Runs for every reply type: after a refresh the adapter is cleared here, before the new
        // page is appended below.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
            mAdapter.clearAll();
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // empty JSON objects are turned into empty strings before parsing
        String json = result.replace("{}", "\"\"");
        if (type == 222) {
            try {
                Gson gson = new Gson();
                RecommendAwardsDetailBean data = gson.fromJson(json, RecommendAwardsDetailBean.class);
                if (data != null) {
                    // Example: totalRecord 25 with the first 10 appended lets loadMore request
                    // page 2.
                    mTotalRecord = data.getData().getTotalRecord();
                    mAdapter.addAll(data.getData().getBody().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                // A parse failure here is only logged, with no toast.
                e.printStackTrace();
            }
        }

        if (type == 224) {
            try {
                Gson gson = new Gson();
                UserInfo data = gson.fromJson(json, UserInfo.class);
                if (data != null) {

                    // The info reply starts the award list refresh, and updateView then shows the
                    // balance.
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

        if (type == 405) {

            if (json != null) {

                String info;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The data field becomes the text of a certification dialog; a reply without
                    // it is only logged.
                    info = jsonObject.getString("data");
                    DialogUtil.showCertificationDialog(this, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

    }

    private void updateView(UserInfo.DataEntity dataEntity)  {

        // The money value is shown through string concatenation, with no formatting.
        mine_point_balance.setText("" + dataEntity.getMoney());

    }



}
