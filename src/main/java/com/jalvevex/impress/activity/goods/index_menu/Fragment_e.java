/*
 * Shows one goods category as a two-column paged grid with pull-to-refresh and load-more, and
 * opens GoodsDetailActivity when an item is tapped. onCreateView binds the views and builds the
 * adapter and listeners. It then reads the cached category list from preferences and takes the id
 * of the entry at index 4. refresh and loadMore request pages through the inherited
 * getGoodsCategoryListApi. getResult, the inherited result callback, uses the shared isRefresh
 * flag to decide whether to clear the list before appending the parsed page.
 */
package com.jalvevex.impress.activity.goods.index_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.GoodsCategoryListAdapter;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.bean.IndexGoodsCategoryBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_e extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the inflated root. setUserVisibleHint checks it for null to tell whether the views
     * that refresh touches exist yet.
     */
    private View view;
    private Context mContext;
    /**
     * The 1-based page last requested. refresh resets it to 1 and loadMore increments it before
     * each request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total count reported by the server for this category. loadMore compares the adapter's item
     * count against it.
     */
    private int mTotalRecord = 0;
    private User mUser = null;

    private GoodsCategoryListAdapter adapter;

    List<String> bannerList = new ArrayList<>();

    /**
     * Set in initView from the cached category data. It stays null when that data yields no bean,
     * and requests then carry a null id.
     */
    String category_id;

    /**
     * Backing list handed to the adapter when it is constructed.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        // Injection must come before initAdapter, initLisener and initView, because all three
        // dereference the injected views.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        initView();
        // A page shown before its view existed loads now.
        if (isVisible) {
            refresh();
        }
        return view;
    }

    private void loadData() {
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRefreshLayout.setEnableHeaderTranslationContent(true);

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        String data = PreferenceUtil.getGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY);  //读取分类信息
        Gson gson = new Gson();
        // Gson returns null for null or empty input, which leads to the toast instead of setting
        // category_id.
        IndexGoodsCategoryBean indexCategoryBean = gson.fromJson(data, IndexGoodsCategoryBean.class);
        if (indexCategoryBean != null) {
            // Index 4 picks the fifth cached category as this page's category. The id becomes a
            // string by concatenation.
            category_id = indexCategoryBean.getData().get(4).getId() + "";
        } else {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }


    /**
     * Mirrors the last visibility hint so that onCreateView can start the first load for a page
     * that became visible before its view was created.
     */
    private Boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isVisible = true;
            // The hint can arrive before onCreateView. A refresh then would touch unbound views,
            // so that case is left to onCreateView.
            if (view != null) {
                refresh();
            }
        } else {
            isVisible = false;
        }


    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        adapter = new GoodsCategoryListAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked position is looked up in the adapter and cast to the bean type the
                // adapter was built with.
                GoodsCategoryBean.DataEntity.DatasEntity data = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, data.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });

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
                // Marks the next response as a page append, so getResult keeps the current items.
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example: with 10 items shown and a total of 25, page 2 is requested; at 25 items the
        // else branch reports that there is no more data.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // Closes the load-more footer after a 2000 ms delay.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    boolean isRefresh = false;

    /**
     * 刷新商品信息
     */
    private void refresh() {
        // The page size is reset together with the page, so a refresh always fetches the first ten
        // items.
        mPage = 1;
        mSize = 10;
        isRefresh = true;
        // The dialog opened here is closed in getResult.
        showProcessDialog();
        getGoodsCategoryListApi(mPage, mSize, category_id, "feifanxian");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // The list is cleared before parsing, so a refresh empties it even when the response type
        // is not handled below. Load-more responses only append.
        if (isRefresh) {
            adapter.clearAll();
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Every literal {} in the response text becomes "" before Gson parses it; for example,
        // {"img":{}} turns into {"img":""}.
        String data = result.replace("{}", "\"\"");
        closeProcessDialog();
        switch (type) {
            // Only response type 233 is parsed. Other types just end the animation and close the
            // dialog.
            case 233:
                closeProcessDialog();
                GoodsCategoryBean categoryBean = gson.fromJson(data, GoodsCategoryBean.class);
                if (categoryBean != null) {
                    mTotalRecord = categoryBean.getData().getTotalRecord();
                    adapter.addAll(categoryBean.getData().getDatas());
                    // An empty page still updates mTotalRecord, and the user is told the category
                    // is empty.
                    if (categoryBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                }

                break;
        }

    }


}
