/*
 * Lists messages in a paged pull-to-refresh view and opens a detail screen for the tapped message.
 * Pulling down clears the adapter and fetches page 1. Pulling up fetches the next page only while
 * the adapter holds fewer rows than the total the server reported. getResult parses replies tagged
 * 220 and appends their rows, and it ends the pull animation on every reply.
 */
package com.jalvevex.impress.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.impress.adpter.MyMessageLvAdapter;
import com.jalvevex.impress.bean.MineMsgBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    private User mUser = null;
    private int mPageNO = 1;
    private int mSize = 10;
    /**
     * The total from the last reply. loadMore compares it with the adapter's row count.
     */
    private int mTotalRecord = 0;

    private MyMessageLvAdapter adpter;
    private List<MineMsgBean.DataEntity.DatasEntity> beanList = new ArrayList<MineMsgBean.DataEntity.DatasEntity>();

    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        ButterKnife.inject(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_message2), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // The adapter must exist before refresh, because refresh clears it.
        initAdapter();
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        adpter = new MyMessageLvAdapter(this, beanList);
        base_lv.setAdapter(adpter);
        adpter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The item's title and description go to the detail screen as extras, with the
                // description under the company-news detail key.
                MineMsgBean.DataEntity.DatasEntity data = (MineMsgBean.DataEntity.DatasEntity) adpter.getItem(postion);
                Intent intent = new Intent(MyMessageActivity.this, CompanyInfoDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_TITLE, data.getTitle());
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, data.getDescription());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }

    private void loadMore() {
        // Example: with a total of 12 and 10 rows shown, this fetches page 2. Once all 12 rows are
        // shown, the toast appears and no request is made.
        if (adpter.getCount() < mTotalRecord) {
            mPageNO++;
            getCompanyInfoApi(mPageNO, mSize);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request goes out on this path, so getResult will not end the pull. This call does
            // it after 200 ms.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPageNO = 1;
        mSize = 10;
        // Clears before fetching so page 1 replaces the old rows instead of following them.
        adpter.clearAll();
        getCompanyInfoApi(mPageNO, mSize);
    }

    @Override
    public void getResult(String result, int what) {
        super.getResult(result, what);
        // Runs for every reply tag and stops the pull indicator before any parsing.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        if (what == 220) {
            try {
                MineMsgBean data = gson.fromJson(result,
                        MineMsgBean.class);

                if (data.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(this, "暂无数据~~");
                }
                if (data != null) {
                    // The total is refreshed from each page's reply before its rows are appended.
                    mTotalRecord = data.getData().getTotalRecord();
                    adpter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                // Parse failures and replies of an unexpected shape end here with a generic error
                // toast.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
