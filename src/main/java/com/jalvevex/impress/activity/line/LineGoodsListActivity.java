/*
 * Lists the goods of one category near a given location in a pull-to-refresh list, 18 items per
 * page. loadIntent reads the category, title and coordinates from the intent and calls refresh;
 * pulling down calls refresh again and pulling up calls loadMore. Every response lands in
 * getResult, which appends the parsed items to the adapter and records the total count that
 * loadMore checks. Tapping an item opens LineDetailActivity for that item, and an
 * EVENT_JUMP_TO_SHOPCART event closes the screen.
 */
package com.jalvevex.impress.activity.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.LineGoodsCategoryListBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LineGoodsListActivity extends BaseActivity {

    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;
    LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
    private String goodsCategoryId;
    private User mUser;
    /**
     * Handed to the adapter at creation; the activity itself only changes items through the
     * adapter.
     */
    List<LineGoodsCategoryListBean.DataBean.DatasBean> mDataEntities = new ArrayList<>();
    /**
     * One-based page index; refresh resets it to 1 and loadMore advances it before requesting.
     */
    private int mPage = 1;
    private int mSize = 18;
    private String mLat;
    private String mLng;
    /**
     * Total item count from the last response; while it is 0, before any response, loadMore
     * requests nothing.
     */
    private int mTotalRecord = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_goods_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // initAdapter must run before loadIntent, since refresh calls clearAll on the adapter and
        // would fail on a null one.
        initAdapter();
        initLisener();
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String category_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        mLat=getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT);
        mLng=getIntent().getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG);
        setBaseTitle(category_name, 0);
        // A missing category extra reaches the request as the text null, because it is joined with
        // an empty string.
        goodsCategoryId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);

        refresh();
    }

    private void initLisener() {
        // BOTH enables pull down to refresh and pull up to load the next page.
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

    private void refresh() {
        mPage = 1;
        // Clearing before the request matters because getResult appends, so the first page
        // replaces rather than extends the old list.
        mLineGoodsCategoryListGvAdapter.clearAll();
        showProcessDialog();
        getLineCategoryGoodsList(mLat,mLng, "" + mPage, "" + mSize, "" + goodsCategoryId);
    }
    private void loadMore() {
        // Example with a total of 40: after page 1 the count is 18, so page 2 is requested, then
        // 36 leads to page 3, and at 40 the no-more-data toast appears.
        if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getLineCategoryGoodsList(mLat, mLng,"" + mPage, "" + mSize, "" + goodsCategoryId);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No response will arrive to end the pull, so the indicator is ended here after 200
            // ms.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initAdapter() {
        mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(this, mDataEntities);
        base_lv.setAdapter(mLineGoodsCategoryListGvAdapter);
        mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped item's id is passed as the order code that LineDetailActivity loads
                // its detail with.
                LineGoodsCategoryListBean.DataBean.DatasBean data = (LineGoodsCategoryListBean.DataBean.DatasBean) mLineGoodsCategoryListGvAdapter.getItem(postion);
                Intent intent = new Intent(LineGoodsListActivity.this, LineDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + data.getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
            }
        });
    }

    public void onEventMainThread(EventBean bean) {
        // A literal action string is matched here, not an EventBean constant.
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The pull indicator and progress dialog are ended for every response type, before only
        // type 200 is parsed.
        base_lv.onRefreshComplete();
        closeProcessDialog();
        Gson gson = new Gson();
        if (type == 200) {
            try {
                LineGoodsCategoryListBean data = gson.fromJson(result, LineGoodsCategoryListBean.class);
                if (data != null) {
                    mTotalRecord = data.getData().getTotalRecord();
                    // Items are appended, which is how pages 2 and later extend the list; the
                    // total is refreshed from every response.
                    mLineGoodsCategoryListGvAdapter.addAll(data.getData().getDatas());
                } else {
                    ToastUtil.DisplayToastDebug(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
