/*
 * Shows the user's vouchers in a pull-to-refresh list. When the screen is opened with a nonzero
 * voucher id extra, the user can pick a voucher whose need does not exceed the passed money value,
 * and it is returned as result 137. onCreate sets up the list, adapter and stored user, then calls
 * refresh, which clears the adapter and requests page one. Pulling up asks for further pages
 * through loadMore. Replies arrive in getResult, which appends each parsed page and estimates
 * whether more pages exist.
 */
package com.jalvevex.impress.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.IntentBundleKey;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.adpter.VoucherLvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.VoucherBean;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的代金券列表Activity
 */


public class MyVoucherActivity extends BaseActivity {

    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;

    /**
     * List passed to VoucherLvAdapter when it is created; this class changes the contents only
     * through the adapter's addAll and clearAll.
     */
    private List<VoucherBean.DataEntity> datasEntityList = new ArrayList<>();

    private VoucherLvAdapter voucherLvAdapter = null;

    private User mUser = null;

    /**
     * Page number sent with each request; refresh puts it back to 1, and loadMore adds one before
     * asking for the next page.
     */
    private int mPage  = 1;

    private int mSize = 10;

    /**
     * Count the list is expected to reach. getResult sets it to the current count plus one while
     * full pages keep arriving, and loadMore compares the adapter count against it.
     */
    private int mTotalRecord = 0;

    private String m_cur_aid = "";
    private int m_default = 0;

    /**
     * Nonzero only when a caller passed a voucher id extra; the item click handler ignores taps
     * while it is 0.
     */
    private int m_Extra = 0;
    /**
     * Money amount from the caller, 0 when absent, which a voucher's need must not exceed for the
     * voucher to be picked.
     */
    private Double m_Money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pulllistview);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_voucher_list),0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        initAdapter();
        loadIntent();
        showProcessDialog();
        // Runs last because it needs mUser from initView and the adapter from initAdapter; its
        // reply in getResult closes the dialog shown just above.
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent()
    {
        // Both extras default to 0, so opening the screen without them leaves a plain list where
        // taps do nothing.
        m_Extra = getIntent().getIntExtra(IntentBundleKey.VOUCHER_ID,0);
        m_Money = getIntent().getDoubleExtra(IntentBundleKey.VOUCHER_VALUE,0);
        LogsUtil.normal(m_Extra + "=}=" + m_Money);

    }

    private void initLisener() {
        // BOTH enables the pull-down gesture, handled by refresh, and the pull-up gesture, handled
        // by loadMore.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore() ;
            }
        });
    }


    private void  loadMore() {
        if(checkLogin(this)) {
            // Example: after one full page of 10, mTotalRecord is 11, so 10 < 11 asks for page 2;
            // if that page brings 4, the count and the total are both 14 and the else branch runs.
            if (voucherLvAdapter.getCount() < mTotalRecord) {
                mPage++;
                getVoucherListApi(mUser.getmId(),mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                // No request is made here, so getResult will not end the pull-up; the footer is
                // closed after 200 ms instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                },200) ;
            }
        }
    }
    private void refresh() {
        if(checkLogin(this)) {
            mPage = 1 ;
            // Resets the page size as well and empties the adapter first, so the page-one reply
            // replaces the list rather than adding to it.
            mSize = 10;
            voucherLvAdapter.clearAll();
            getVoucherListApi(mUser.getmId(),mUser.getmToken(),mPage, mSize);
        }
    }

    private void initAdapter() {
        voucherLvAdapter = new VoucherLvAdapter(this,datasEntityList);
        base_lv.setAdapter(voucherLvAdapter);
        voucherLvAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // Picking is active only when the caller passed a nonzero voucher id.
                if(m_Extra!=0) {

                    VoucherBean.DataEntity bean = (VoucherBean.DataEntity) voucherLvAdapter.getItem(postion);

                    LogsUtil.normal("bean.getNeed()="+bean.getNeed()+",m_Money="+String.valueOf(m_Money));

                    // The need is read as a double, like m_Money. Example: need 100 with m_Money
                    // 99.5 is rejected, while m_Money 100 is accepted.
                    if (Double.parseDouble(bean.getNeed()+"") <= m_Money) {

                        // Returns the chosen voucher's id, together with its value and need, both
                        // converted to double through their string form, under result code 137.
                        Intent intent = new Intent();
                        intent.putExtra(IntentBundleKey.VOUCHER_ID, bean.getId());
                        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, Double.parseDouble(bean.getValue()+""));
                        intent.putExtra(IntentBundleKey.VOUCHER_NEEDED,Double.parseDouble(bean.getNeed()+""));
                        LogsUtil.normal("AAA="+bean.getValue()+",BBB="+bean.getNeed());
                        setResult(137, intent);
                        finish();

                    } else {

                        ToastUtil.DisplayToast(MyVoucherActivity.this,"未达到代金券使用条件,请选择其他代金券!",Toast.LENGTH_LONG);

                    }

                }

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }

        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Runs for every reply type, ending any pull animation and the progress dialog before the
        // type is checked.
        base_lv.onRefreshComplete();
        closeProcessDialog();
        if (type == 201) {
            try {
                Gson gson = new Gson();
                VoucherBean data = gson.fromJson(result,VoucherBean.class);
                if (data != null) {
                    // Each page is appended here; a refresh has already cleared the adapter before
                    // its request.
                    voucherLvAdapter.addAll(data.getData());
                    // The reply has no total: a full page means there may be more.
                    mTotalRecord = voucherLvAdapter.getCount() + (data.getData().size() < mSize ? 0 : 1);
                    // Checked after appending, so the toast appears only when the whole list is
                    // empty, not when a later page comes back empty.
                    if(voucherLvAdapter.getCount()  == 0) {
                        ToastUtil.DisplayToast(MyVoucherActivity.this,"您当前没有优惠券哦~~");
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            }
            catch (Exception e)
            {
                // Any exception from parsing or from using the parsed data shows this generic
                // error toast.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives EventBean posts while the activity is registered and takes no action.
     */
    public void onEventMainThread(EventBean bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
