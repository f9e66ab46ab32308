/*
 * Presents one category's goods as a two-column grid, with pull-to-refresh and load-more, and
 * starts the goods detail screen for a tapped item. A refresh asks for page 1 and flags the reply
 * to replace the list. A load-more asks for the following page and flags it to append. getResult
 * relies on isRefresh, mPage and mTotalRecord, which the request methods set. Requests begin when
 * the page is visible, from setUserVisibleHint if the view exists or else from onCreateView.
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
 * Grid list of goods for the category passed in the screen's intent, sorted by goods_list_title.
 * Pages are requested through getGoodsCategoryListApi and arrive in getResult.
 */
public class Fragment_d extends BaseFragment {


    private Context mContext;
    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private View view;

    /**
     * Reset to 1 by refresh and incremented by loadMore before each further request.
     */
    private int mPage=1;
    private int mSize= 10;
    /**
     * Total from the last parsed reply; while it is still 0, a load-more only shows the
     * no-more-data toast.
     */
    private int mTotalRecord=0;
    private User mUser=null;


    List<String> bannerList = new ArrayList<>();

    private GoodsCategoryListAdapter adapter;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> goodsCategoryBeans=new ArrayList<>();
    /**
     * refresh sets it true and only the load-more listener sets it false; getResult chooses
     * replace or append from it.
     */
    boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout has to contain both ids that the injector requires.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        // Has to run before the init calls, which all use the injected views.
        ButterKnife.inject(this, view);

        mContext = getActivity();
        initAdapter();
        initLisener();
        // Fills category_id, so it must run before the refresh below sends it.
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

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        /**
         * 属性设置
         */
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser=SharePreferenceUtils.getInstance(getActivity()).getUser();
        // Taken from the screen's intent, not from the preference of the same name, which other
        // screens fill with a cached category list.
        category_id= "" + getActivity().getIntent().getExtras().get(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);

    }

    /**
     * Built as "" + the intent extra, so a missing extra becomes the text "null".
     */
    String category_id;

    /**
     * Keeps the latest visibility hint, which can come before onCreateView.
     */
    private Boolean isVisible=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible=true;
            // With no view yet, loading is left to onCreateView. Each return to visible reloads
            // from page 1.
            if (view != null) {
                refresh();
            }
        } else {
            //相当于Fragment的onPause
            isVisible=false;


        }
    }
    private void initAdapter() {

        // getResult later changes the adapter's items through clearAll and addAll.
        adapter = new GoodsCategoryListAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                GoodsCategoryBean.DataEntity.DatasEntity data = (GoodsCategoryBean.DataEntity.DatasEntity) adapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Sends the item's id, converted to a string, and its image to the detail screen.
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
                // Pull-down runs refresh, which resets paging, sets isRefresh and shows the
                // dialog.
                refresh();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loadMore so the reply is added after the current items.
                isRefresh = false;
                loadMore();
            }
        });


    }

    private void loadMore() {

        // Example with a total of 25 and 10 per page: counts 10 and 20 request pages 2 and 3, and
        // at 25 the toast appears. A page that adds no items keeps the count, so another page is
        // asked for next time.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getGoodsCategoryListApi(mPage,mSize,category_id,goods_list_title);

        }else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // Nothing is requested here, so the footer is closed after a 2000 ms delay.
            mRefreshLayout.finishLoadmore(2000);
        }
    }
    /**
     * Sent as the last argument of each request from this fragment; Fragment_b sends 销量 and
     * Fragment_c sends 评分.
     */
    String goods_list_title = "价格";

    private void refresh() {
        // Every refresh goes back to page 1 with 10 items, whatever page loadMore had reached.
        mPage=1;
        mSize=10;

        isRefresh = true;
        // Only refresh opens the dialog; getResult closes it for every response type.
        showProcessDialog();

        getGoodsCategoryListApi(mPage,mSize,category_id,goods_list_title);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        // The list is cleared before the type check, so a refresh answered with another type ends
        // up empty.
        if (isRefresh) {
            adapter.clearAll();
            mRefreshLayout.finishRefresh(10);

            LogsUtil.normal("刷下结束");

        } else {
            LogsUtil.normal("加载更多结束");
            // A load-more reply ends the footer and keeps the items already shown.
            mRefreshLayout.finishLoadmore(10);
        }

        Gson gson = new Gson();
        // Empty object literals become empty strings before parsing, e.g. {"img":{}} becomes
        // {"img":""}.
        String json = result.replace("{}", "\"\"");
        closeProcessDialog();


        // Only type 233 is parsed into goods; other types just get the finish and dialog handling
        // above.
        if (type == 233) {
            closeProcessDialog();
            GoodsCategoryBean data = gson.fromJson(json, GoodsCategoryBean.class);
            if (data != null) {
                // Saved before the append, so the next loadMore compares the larger count with the
                // newest total.
                mTotalRecord = data.getData().getTotalRecord();
                adapter.addAll(data.getData().getDatas());

                // The toast fires for any page without items, including one from load-more.
                if (data.getData().getDatas().size()==0){
                    ToastUtil.DisplayToast(mContext, "当前分类为空!");

                }

            }
        }

    }

}
