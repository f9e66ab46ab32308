/*
 * Shows the member's bonus records as a paged list. It loads page 1 on creation, reloads on
 * pull-down and fetches the next page on pull-up. refresh and loadMore share mPage and isLastPage,
 * and getResult appends each type-289 reply to the adapter.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.adpter.LevelAdapter;
import com.jalvevex.impress.bean.RecommendAwardsDetailBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励明细
 */
public class BonusDetailActivity extends BaseActivity {
    private PullToRefreshListView mListView;
    private LevelAdapter mAdapter;
    /**
     * Passed to LevelAdapter at construction; it changes only through the adapter's clearAll and
     * addAll.
     */
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList = new ArrayList<>();
    private User mUser;
    /**
     * 1-based page number; refresh sets it to 1 and each loadMore adds one.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Set by getResult when a reply is shorter than mSize; while true, pull-up sends no request.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("奖励明细", 0);
        initBackButton(R.id.top_back_iv);
        // The stored user is read once here; refresh does nothing without one.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mListView = (PullToRefreshListView) findViewById(R.id.bonus_plv);
        mAdapter = new LevelAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        // This first load shows the progress dialog; later pages do not.
        refresh();
    }

    private void refresh() {
        if (mUser == null) {
            return;
        }
        mPage = 1;
        isLastPage = false;
        // Rows are cleared before the page-1 request so the reply does not follow stale rows.
        mAdapter.clearAll();
        showProcessDialog();
        getBonusDetailListAPI(mUser.getmId(), mUser.getmToken(), mPage, mSize);
    }

    private void loadMore() {
        if (!isLastPage) {
            mPage++;
            getBonusDetailListAPI(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request is sent here, so the pull-up indicator is closed by this delayed runnable
            // instead of by getResult.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The indicator and dialog are closed for a reply of any type.
        mListView.onRefreshComplete();
        closeProcessDialog();
        if (type == 289) {
            try {
                RecommendAwardsDetailBean data = new Gson().fromJson(result, RecommendAwardsDetailBean.class);
                // A missing data, body or datas throws here and is caught below as a malformed
                // reply.
                List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list = data.getData().getBody().getDatas();
                // With mSize 10, a page of 10 rows lets the next pull-up ask for page 2; a page of
                // 3 rows ends paging.
                isLastPage = list.size() < mSize;
                mAdapter.addAll(list);
                // The empty notice appears only when the first page has no rows.
                if (mPage == 1 && list.isEmpty()) {
                    ToastUtil.DisplayToast(this, "暂无奖励明细");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
