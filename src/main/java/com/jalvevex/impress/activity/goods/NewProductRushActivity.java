/*
 * Lists new-product goods in a pull-to-refresh list, paged ten at a time. refresh resets to page
 * 1, clears the adapter and sends a request. Pulling up calls loadMore, which requests the next
 * page while the list shows fewer items than the last reported total. For type 283, getResult
 * stores that total and appends the page, so refresh followed by its response replaces the list,
 * and loadMore extends it. An EventBus refresh event, registered in onCreate and dropped in
 * onDestroy, reloads from page 1. The top-right button opens the rules screen.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.IndexNewProductRushLvAdapter;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewProductRushActivity extends BaseActivity {

    IndexNewProductRushLvAdapter mIndexNewProductRushLvAdapter;  //新品活动Adapter
    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;

    private List<AddressBean.DataEntity.DatasEntity> datasEntityList = new ArrayList<AddressBean.DataEntity.DatasEntity>();

    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;

    List<GoodsCategoryBean.DataEntity.DatasEntity> newGoodsBeanList = new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>();

    private User mUser = null;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count from the last type 283 response. loadMore compares the adapter's count
     * against it, and it stays 0 until the first response arrives.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("商品列表", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // initAdapter must come after ButterKnife.inject, which sets base_lv, and before refresh,
        // which calls clearAll on the adapter.
        initAdapter();
        loadIntent();
        refresh();
    }

    private void loadIntent() {

    }


    private void initView() {

        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }


    private void initLisener() {
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void loadMore() {
        // Nothing is requested while checkLogin fails. Example: with 10 items shown and
        // mTotalRecord 25, page 2 is requested; once 25 of 25 are shown, the else branch runs.
        if (checkLogin(this)) {
            if (mIndexNewProductRushLvAdapter.getCount() < mTotalRecord) {
                mPage++;
                getNewsGoodsListAPI(mPage, mSize);
            } else {
                ToastUtil.DisplayToast(NewProductRushActivity.this, "无更多数据!");
                // No request goes out here, so getResult never calls onRefreshComplete. This
                // delayed call closes the pull-up indicator 200 ms later instead.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    private void refresh() {
        // mTotalRecord is left as it is; the response to this page-1 request overwrites it.
        mPage = 1;
        mSize = 10;
        mIndexNewProductRushLvAdapter.clearAll();
        getNewsGoodsListAPI(mPage, mSize);
    }

    @OnClick(R.id.top_right_tv)
    public void rules() {
        Intent intent = new Intent(this, NewProductRulesActivity.class);
        startActivity(intent);
    }


    /**
     * 新品活动商品列表Adapter
     */
    private void initAdapter() {
        mIndexNewProductRushLvAdapter = new IndexNewProductRushLvAdapter(this, newGoodsBeanList, 1);
        base_lv.setAdapter(mIndexNewProductRushLvAdapter);
        mIndexNewProductRushLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Reads the item back from the adapter by position, then sends its goods_id as a
                // string extra, along with its image, to GoodsDetailActivity.
                GoodsCategoryBean.DataEntity.DatasEntity bean = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexNewProductRushLvAdapter.getItem(postion);
                Intent intent = new Intent(NewProductRushActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + bean.getGoods_id());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, bean.getImg());
                Log.i("TTLS", "商品ID--goodsLIst" + bean.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Each known request code shows its success dialog and reloads from
        // page 1; other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Runs for every result type, so the pull indicator closes even when the type is not 283
        // or parsing fails.
        base_lv.onRefreshComplete();
        // Turns every empty JSON object into an empty string before parsing, e.g. {"img":{}}
        // becomes {"img":""}. It also rewrites any literal {} inside string values.
        String json = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (type == 283) { //新品活动商品
            try {
                GoodsCategoryBean newGoods = gson.fromJson(json, GoodsCategoryBean.class);
                if (newGoods != null) {
                    mTotalRecord = newGoods.getData().getTotalRecord();
                    // Appends rather than replaces, because refresh already cleared the adapter
                    // before requesting page 1.
                    mIndexNewProductRushLvAdapter.addAll(newGoods.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                // A parse failure or a null data object is only logged, and the list keeps its
                // current items.
                e.printStackTrace();
            }
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. The stored
     * user is read again before the list reloads.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
