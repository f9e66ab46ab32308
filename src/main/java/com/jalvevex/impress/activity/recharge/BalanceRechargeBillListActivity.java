/*
 * Lists the user's withdrawal or recharge bills page by page. The intent's bill type chooses the
 * title and the category sent with each request. refresh clears the adapter and requests page one,
 * and pulling up asks for the next page while fewer items are shown than the server's total.
 * getResult stops the pull indicator and appends the parsed items. Tapping a bill opens its detail
 * screen, and choosing a label switches the category and reloads.
 */
package com.jalvevex.impress.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.bill_center.BillDetailActivity;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.BillLableAdapter;
import com.jalvevex.impress.adpter.BillListAdapter;
import com.jalvevex.impress.bean.BillLableBean;
import com.jalvevex.impress.bean.BillListBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceRechargeBillListActivity extends BaseActivity{

    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private User mUser;
    private String mBillType;
    /**
     * mSize starts at 1000, but refresh sets it to 10 before the first request, so every request
     * asks for 10 items. mTotalRecord is replaced by the total in each response.
     */
    private int mPage = 1,mSize = 1000,mTotalRecord = 0;
    private String level = "1";
    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();
    private PopupWindow pop;
    /**
     * Category sent as a request parameter: "提现" by default, "充值" for recharge bills, or the name
     * of a chosen label.
     */
    String billType = "提现";
    GridView goods_classify_gv;
    private BillLableAdapter lableAdapter;
    private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();
    /**
     * Tells getResult which indicator to finish. The first refresh from onCreate leaves it false,
     * so that response finishes load-more rather than refresh.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance_bill);
        ButterKnife.inject(this);
        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        initBillTypeData();
        initLisener();
        initAdapter();
        // loadIntent must run before refresh so that mBillType and billType are set for the first
        // request. initView and initAdapter must also run first, because refresh uses mUser and
        // mAdapter.
        loadIntent();
        refresh();
    }

    private void loadIntent() {
        mBillType = getIntent().getStringExtra(Constant.CONFIG_INTENT_BILL_TYPE);
        String title = "";
        // Any other bill type leaves the title empty and billType at its default.
        if ("applyBill".equals(mBillType)){
            title = getResources().getText(R.string.balance_withdraw_bill).toString();
        } else if ("rechargeBill".equals(mBillType)){
            title = getResources().getText(R.string.balance_recharge_bill).toString();
            billType = "充值";
        }
        setBaseTitle(title + "", 0);
    }

    private void initBillTypeData() {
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
        lableAdapter = new BillLableAdapter(BalanceRechargeBillListActivity.this,lableBeans);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int postion) {
                // Picking a label marks it selected, takes its name as the new category and
                // reloads from page one before closing the popup.
                lableAdapter.setSelection(postion);
                lableAdapter.notifyDataSetChanged();
                BillLableBean.DataEntity bean= (BillLableBean.DataEntity) lableAdapter.getItem(postion);
                billType = bean.getName();
                refresh();
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });

        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) mAdapter.getItem(postion);
                Intent intent = new Intent(BalanceRechargeBillListActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, data);
                // The tapped bill goes to BillDetailActivity as an extra, and the activity is
                // started with request code 146.
                startActivityForResult(intent, 146);
            }
            @Override
            public void onItemSubViewClick(int choice, int postion) {
            }
        });
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Clearing before the request matters because getResult only appends; without it, a
        // refresh would show old rows above the new first page.
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
    }

    private void loadMore() {

        // When checkLogin returns false, nothing is requested and this method does not finish the
        // load-more indicator.
        if (checkLogin(this)){
            // Example: with 23 records and pages of 10, counts of 10 and 20 request pages 2 and 3.
            // At 23 the toast shows and the indicator is finished after 2000 ms.
            if (mAdapter.getCount() < mTotalRecord){
                mPage ++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, mBillType);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    public void onEventMainThread(EventBean bean){
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result,type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // The indicator is finished before the type check, so it stops for every response,
        // including ones that are not parsed.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        if(type == 201) {
            try {
                Gson gson = new Gson();
                BillListBean data = gson.fromJson(result, BillListBean.class);
                if (data != null) {
                    // addAll appends the new page to what the adapter already holds, which is what
                    // lets loadMore compare the adapter count with the total.
                    mTotalRecord = data.getData().getTotalRecord();
                    mAdapter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
