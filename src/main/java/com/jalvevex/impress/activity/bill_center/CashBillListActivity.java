/*
 * Lists balance bills page by page, with pull-to-refresh and load-more. refresh and loadMore both
 * call the base class's getBillListApi with the current page, size and billType. The reply arrives
 * in getResult, which ends the refresh or load-more animation and appends the parsed items to the
 * adapter, which shares mList. Tapping a row opens BillDetailActivity with that item. Tapping a
 * label in the label adapter sets billType and reloads from page one.
 */
package com.jalvevex.impress.activity.bill_center;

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

public class CashBillListActivity extends BaseActivity {

    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * mPage starts at one. mSize starts at 1000, but refresh resets it to 10 before the first
     * request, so each request sends 10.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * The total count reported by the last reply. loadMore compares it with the adapter's count to
     * decide whether another page exists.
     */
    private int mTotalRecord = 0;

    private String level = "1";
    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();

    /**
     * Sent as the bill filter. It starts as the all-types label and is replaced by the name of a
     * tapped label.
     */
    String billType = "全部";
    /**
     * Tells getResult which animation to finish. The refresh and load-more listeners set it.
     */
    boolean isRefresh = false;
    private User mUser;

    private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();
    private BillLableAdapter lableAdapter;
    GridView goods_classify_gv;
    private int goodsType = 0;
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance_bill);
        ButterKnife.inject(this);
        String title = getResources().getText(R.string.cash_balance_bill).toString();
        initBaseView();
        setBaseTitle("" + title, 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        initLisener();
        initAdapter();
        refresh();

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    private void initLisener() {
        // The first refresh from onCreate leaves isRefresh false, so its reply finishes the
        // load-more animation instead of the refresh one.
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

        lableAdapter = new BillLableAdapter(this, lableBeans);
        // Tapping a label marks it selected, switches billType to its name, restarts from page
        // one, then closes pop.
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                lableAdapter.setSelection(postion);
                lableAdapter.notifyDataSetChanged();
                BillLableBean.DataEntity data = (BillLableBean.DataEntity) lableAdapter.getItem(postion);
                goodsType = 1;
                billType = data.getName();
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
                Intent intent = new Intent(CashBillListActivity.this, BillDetailActivity.class);
                // Passes the tapped item as a serializable extra under the key that
                // BillDetailActivity reads in loadIntent.
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, data);
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }

    /**
     * Resets paging and empties the adapter before the request, so the reply replaces the earlier
     * rows instead of adding to them.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        //查询类型 balanceBill 余额订单
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
    }

    private void loadMore() {
        // Nothing further happens here when checkLogin returns false.
        if (checkLogin(this)) {
            // With 10 rows loaded and mTotalRecord at 25, mPage goes to 2 and 10 more rows are
            // requested. Once the count reaches 25, the no-more-data toast shows and the footer
            // closes after 2000 ms.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    public void onEventMainThread(EventBean bean) {
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // One of the two animations is finished for every reply, whatever its type, before the
        // reply is parsed.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }

        // Only type 201 is parsed; other types just end the animation.
        if (type == 201) { //成功
            try {
                Gson gson = new Gson();
                BillListBean data = gson.fromJson(result, BillListBean.class);
                if (data != null) {
                    // New items are appended, so the page order in the list follows the order in
                    // which replies arrive.
                    mTotalRecord = data.getData().getTotalRecord();
                    mAdapter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                // A parse error, or a null nested data object, is caught here and only printed.
                e.printStackTrace();
            }
        }
    }

}
