/*
 * Shows the signed-in user's transfer bill list with pull-to-refresh paging. onCreate binds the
 * views, reads the stored user, builds the adapter and listeners, then loads page 1. Pulling down
 * calls refresh and pulling up calls loadMore; getResult appends each page and re-estimates
 * mTotalRecord. Tapping an item or the transfer row opens TransferAccountActivity, and going back
 * returns result code 145 to the caller.
 */
package com.jalvevex.impress.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.IntegralBillLvAdapter;
import com.jalvevex.impress.bean.IntegralBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.jalvevex.impress.activity.recharge
 * @Description:积分账单界面
 */
public class IntegralBillListActivity extends BaseActivity {
    IntegralBillLvAdapter mIntegralBillLvAdapter;
    private User mUser;
    /**
     * Page number sent with each list request; refresh resets it to 1 and loadMore raises it by
     * one.
     */
    private int mPage=1;
    private int mSize = 10;
    /**
     * Estimated record count that loadMore checks to decide whether another page exists; getResult
     * sets it after each page.
     */
    private int mTotalRecord = 0;

    @InjectView(R.id.base_plv)
    PullToRefreshListView base_plv;

    boolean isBackRefresh=true;
    private List<IntegralBean.DataEntity> dataEntities=new ArrayList<>();
    /**
     * Order matters here: initView must set mUser and initAdapter must create the adapter before
     * refresh, which reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iu_integral_bill);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();

        String title = getResources().getText(R.string.integral_bill).toString();

        setBaseTitle(title + "", 0);
        initView();
        initAdapter();
        initLisener();
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }
    private void initAdapter(){
        mIntegralBillLvAdapter = new IntegralBillLvAdapter(this, dataEntities);
        mIntegralBillLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped bill's mobile is passed on, so the transfer screen starts with that
                // account filled in.
                IntegralBean.DataEntity datasEntity = (IntegralBean.DataEntity) mIntegralBillLvAdapter.getItem(postion);
                Intent intent=new Intent(IntegralBillListActivity.this,TransferAccountActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_MOBILE_ID,datasEntity.getMobile());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });

        base_plv.setAdapter(mIntegralBillLvAdapter);

    }

    private void initLisener() {
        // BOTH turns on pull-down, which calls refresh, and pull-up, which calls loadMore.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }
    /**
     * 加载更多
     */
    private void loadMore() {
        // Another page is requested only while the shown rows fall short of the estimate that
        // getResult sets.
        if(mIntegralBillLvAdapter.getCount() < mTotalRecord){
            mPage++;
            getTransferBillListApi(mUser.getmId(),mUser.getmToken(), mPage, mSize,"");
        }else{
            ToastUtil.DisplayToast(IntegralBillListActivity.this,"无更多数据!");
            // No request is sent on this path, so no reply will close the pull indicator; it is
            // closed 200 ms later instead.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 刷新操作
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is cleared first, so the page 1 reply fills an empty list instead of adding to
        // old rows.
        mIntegralBillLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(),mUser.getmToken(), mPage, mSize,"");


    }
    @OnClick(R.id.rl_mine_trans)
    public void topTrans(){
        Intent intent=new Intent(this,TransferAccountActivity.class);
        // An empty mobile leaves the account field blank on the transfer screen.
        intent.putExtra(Constant.CONFIG_INTENT_MOBILE_ID,"");
        startActivity(intent);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack(){
        if (isBackRefresh){
            // Result code 145 is returned to whoever started this screen for a result.
            setResult(145);
            finish();
        }
    }

    @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isBackRefresh holds, the back key takes the same path as the back icon; otherwise
        // the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
            return false;
        }else{
        return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void getResult(String result, int type) {
        // This runs for every reply type, so the progress dialog from refresh and the pull
        // indicator both close even when the reply is not a bill page.
        closeProcessDialog();
        base_plv.onRefreshComplete();
        if (type==295){
            try {
                Gson gson = new Gson();
                IntegralBean data = gson.fromJson(result, IntegralBean.class);
                if(data!=null){
                    // Rows are appended in reply order. Example with mSize 10: a second page of 4
                    // rows gives count 14 and mTotalRecord 14 + 0, so the next pull-up reports no
                    // more data.
                    mIntegralBillLvAdapter.addAll(data.getData());
                    // The reply holds no total: a full page means the next one may hold more.
                    mTotalRecord = mIntegralBillLvAdapter.getCount() + (data.getData().size() < mSize ? 0 : 1);
                }else{
                    ToastUtil.DisplayToast(IntegralBillListActivity.this,"数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the list keeps its current rows.
                e.printStackTrace();
            }
        }
    }
}
