/*
 * onCreateView inflates the layout, binds the views, builds the adapter, installs the refresh
 * listeners, reads the category id and the user, and then loads page 1. refresh and loadMore both
 * call getGoodsCategoryListApi with the page, a size of ten, the category id and a fixed title.
 * getResult closes the progress dialog and whichever indicator isRefresh points to. For type 233
 * it then stores the total and appends the page.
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
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the goods in one category, which comes from the fragment's arguments. It
 * supports pull to refresh and load more. Results arrive as type 233.
 */
public class Fragment_a extends BaseFragment {


    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private Context mContext;
    private View view;
    private GoodsCategoryListAdapter adapter;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    List<String> bannerList = new ArrayList<String>();
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>();

    String category_id;
    /**
     * Chooses which indicator getResult closes: true after a pull down, false after a pull up. It
     * starts false, so the first load from onCreateView closes the load-more indicator.
     */
    boolean isRefresh = false;
    private User mUser = null;
    String goods_list_title="全部";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_a, container, false
        );
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        // initView must run before refresh because it sets category_id. The fragment must be
        // created with an arguments bundle, or getArguments() is null there and the call fails.
        initView();
        refresh();
        return view;
    }

    private void loadData() {


    }


    private void initView() {
        // Two columns. The divider decoration with VERTICAL orientation draws a line below each
        // item.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));//设置列数,两列
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the list content slide down with the header while the user pulls to refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // category_id comes from the argument set by GoodsListActivity, not from the preference of
        // the same name, which other screens fill with a cached category list.
        category_id = getArguments().getString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
    }

    private void initAdapter() {

        adapter = new GoodsCategoryListAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Sends the item's id, not a goods_id, as the string extra to GoodsDetailActivity,
                // along with its image.
                GoodsCategoryBean.DataEntity.DatasEntity data = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + data.getId());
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

    private void loadMore() {
        // Example: with 10 items shown and mTotalRecord 23, this requests page 2 and then page 3.
        // At 23 of 23 no request goes out, so the load-more indicator is closed here after 2000
        // ms, because getResult will not run to close it.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage, mSize, category_id,goods_list_title);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        // mTotalRecord is not reset; the page-1 response overwrites it. The dialog shown here is
        // closed in getResult.
        mPage = 1;
        mSize = 10;
        adapter.clearAll();
        showProcessDialog();
        getGoodsCategoryListApi(mPage, mSize, category_id,goods_list_title);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // Only the indicator that matches the last gesture is closed, and both finish calls pass a
        // 10 ms delay.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }

        Gson gson = new Gson();
        // Each empty JSON object becomes an empty string before parsing, e.g. {"img":{}} becomes
        // {"img":""}.
        String json = result.replace("{}", "\"\"");
        // Runs for every result type, so a result that is not type 233 still clears the dialog
        // opened by refresh.
        closeProcessDialog();
        if (type == 233) {
            closeProcessDialog();
            GoodsCategoryBean data = gson.fromJson(json, GoodsCategoryBean.class);
            if (data!= null){
                mTotalRecord = data.getData().getTotalRecord();
                // Appends the page; refresh cleared the adapter before page 1 was requested.
                adapter.addAll(data.getData().getDatas());
                // Toasts when the returned page has no items, e.g. for a category whose
                // totalRecord is 0.
                if (data.getData().getDatas().size()==0){
                    ToastUtil.DisplayToast(mContext,"当前分类为空!");
                }
            }
        }


    }
}
