/*
 * Shows the subcategories of one goods category as a three-column grid with pull-to-refresh and
 * load-more. onCreate binds the views and sets up the grid, the adapter and the listeners before
 * loadIntent reads the category id and name and calls refresh, which needs the adapter to exist.
 * Refresh and load-more both call getIndexGoodsCategoryListApi, and getResult closes the matching
 * spinner and appends type 232 responses to the adapter. Tapping a subcategory opens
 * GoodsListActivity for it, and an EVENT_JUMP_TO_SHOPCART event closes this screen.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.GoodsCategorySectionGvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsCategoryListBean;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsFiltrationListActivity extends BaseActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<>();
    private GoodsCategorySectionGvAdapter mGoodsCategorySectionGvAdapter;

    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private int mCategory_id;
    /**
     * Tells getResult which spinner to close: refresh sets it to true and loadMore sets it to
     * false, each before its request is made.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_filtration_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);

        initView();
        initAdapter();
        initLisener();
        loadIntent();
    }

    private void initView() {
        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//分割线
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);

        // The name only sets the title, and concatenating it with "" below keeps the argument a
        // String even when the extra is absent.
        String category_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);

        setBaseTitle(category_name + "", 0);

        // A missing id falls back to 0, which is still sent to the list request as "0".
        mCategory_id = getIntent().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0);
        refresh();
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * Starts over: it resets the page, empties the adapter so that the response replaces the grid
     * instead of extending it, marks the request as a refresh, shows the progress dialog, and then
     * asks for the list of mCategory_id as a String.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mGoodsCategorySectionGvAdapter.clearAll();
        isRefresh = true;
        showProcessDialog();
        getIndexGoodsCategoryListApi(mCategory_id+"");
    }

    private void loadMore() {
        // More is requested only while the adapter holds fewer items than mTotalRecord; otherwise
        // the user is told there is no more data and the load-more spinner closes after 2000 ms.
        if (mGoodsCategorySectionGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            isRefresh = false;
            showProcessDialog();
            getIndexGoodsCategoryListApi(mCategory_id+"");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void initAdapter() {
        mGoodsCategorySectionGvAdapter = new GoodsCategorySectionGvAdapter(this, goodsCategoryBeans);
        mRecyclerView.setAdapter(mGoodsCategorySectionGvAdapter);

        mGoodsCategorySectionGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The adapter returns an untyped item, which is cast back to the entity the grid
                // was filled with; its id and name become the next screen's category extras, under
                // the same keys that loadIntent reads here.
                GoodsCategoryListBean.DataEntity data = (GoodsCategoryListBean.DataEntity) mGoodsCategorySectionGvAdapter.getItem
                        (postion);

                Intent intent = new Intent(GoodsFiltrationListActivity.this, GoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }

    /**
     * EventBus calls this on the main thread while the activity is registered, from onCreate to
     * onDestroy; only the EVENT_JUMP_TO_SHOPCART action closes the screen.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        // The spinner is closed with a 10 ms delay, whatever the response type or content.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // Every empty object becomes an empty string before parsing, so {"data":{}} is read as
        // {"data":""}.
        result = result.replace("{}", "\"\"");
        LogsUtil.normal("result" + result);
        Gson gson = new Gson();

        if (type == 232) {//商品分类列表
            try {
                GoodsCategoryListBean data = gson.fromJson(result, GoodsCategoryListBean.class);
                if (data != null) {
                    // Results are appended, so after a refresh, which emptied the adapter, the
                    // grid shows only this response.
                    mGoodsCategorySectionGvAdapter.addAll(data.getData());
                    LogsUtil.normal("resultw33322" + result);
                    if(data.getData().size()==0){
                        ToastUtil.DisplayToast(this,"当前分类为空!");
                    }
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
