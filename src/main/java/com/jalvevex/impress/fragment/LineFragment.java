/*
 * Fills a category screen from two sources. Becoming visible requests the labels, and a location
 * fix stores the coordinates and a province/city area before calling getIndexGoodsCategoryListApi.
 * Responses come back through getResult, which tells them apart by a numeric type. 235 fills the
 * labels and requests the first label's shops, and 200 fills or extends the shop grid. The label
 * clicks, pull callbacks and getResult share goodsCategoryId, mLat, mLng, mPage, isLoadMore and
 * mTotalRecord, so a request's paging state must be set before it is sent.
 */
package com.jalvevex.impress.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.line.LineDetailActivity;
import com.jalvevex.impress.adpter.LableAdapter;
import com.jalvevex.impress.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.impress.bean.AreaLimited;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.bean.LineGoodsCategoryListBean;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: a label list on the left picks a category, and a pull-to-refresh grid shows that
 * category's shops, each opening LineDetailActivity.
 */
public class LineFragment extends BaseFragment {

    @InjectView(R.id.top_title_tv)
    TextView top_title_tv;

    @InjectView(R.id.top_default_rl)
    RelativeLayout top_default_rl;

    @InjectView(R.id.base_pgv)
    PullToRefreshGridView base_pgv;

    @InjectView(R.id.base_plv)
    ListView base_plv;

    private LableAdapter lableAdapter;
    /**
     * The same list object is handed to LableAdapter, which reads labels from it.
     */
    private List<LableBean.DataEntity> lableBeans = new ArrayList<>();

    private List<LineGoodsCategoryListBean.DataBean.DatasBean> goodsCategoryBeans = new ArrayList<>();
    private LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
    private Context mContext;
    private String goodsCategoryId;
    private String mLat;
    private String mLng;
    /**
     * Set from each type-200 response. loadMore compares the grid's count against it, so while it
     * is 0 no further page is requested.
     */
    private int mTotalRecord = 0;
    /**
     * When true, the next type-200 response is appended to the grid instead of replacing it.
     */
    private boolean isLoadMore = false;

    private boolean isVisible;


    /**
     * The views are injected before setText and initAdapter touch them. Location starts last so
     * both adapters exist before the first fix triggers a request.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_line_category, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, view);
        top_title_tv.setText(getResources().getString(R.string.home_third));
        initAdapter();
        initLisener();
        initLocation();
        return view;
    }


    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * The options are applied before start() so the client starts with them.
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        //注册监听
        mLocationClient.registerLocationListener(myListener);
        initLocationOption();
        //开始定位
        mLocationClient.start();
    }


    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息

            if (!Constant.IS_FIXED_ADDRESS) {
                // This branch runs only when Constant.IS_FIXED_ADDRESS is false. A null fix only
                // sets a default city name; it stores no coordinates and sends no request.
                if (location == null) {
                    mLocCity = "合肥市";
                } else {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    // The last fix is kept as decimal strings, so 31.8 becomes "31.8". Both fields
                    // stay null until the first fix, and refresh and loadMore send them as they
                    // are.
                    mLat = mLatitude;
                    mLng = mLongitude;
                    // the shop card's navigation starts from the last fix
                    Constant.CURRENT_CURREENT_LAT = location.getLatitude();
                    Constant.CURRENT_CURREENT_LNG = location.getLongitude();
                    Constant.CURRENT_CURREENT_ADDR = location.getAddrStr();
                    mLocCity = String.valueOf(location.getCity());
                    mProvince = String.valueOf(location.getProvince());
                    Log.i("TTLS", "定位到的市" + mLocCity + "定位到的省" + mProvince);
                    // The saved area holds the province and city of this fix before the request
                    // goes out.
                    AreaLimited area = new AreaLimited(mProvince, mLocCity);
                    SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(area);
                    getIndexGoodsCategoryListApi("");
                }
            }
        }
    }


    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(true);//设置需要设备方向结果
        mLocationClient.setLocOption(option);
    }

    private void initAdapter() {
        lableAdapter = new LableAdapter(mContext, lableBeans);
        base_plv.setAdapter(lableAdapter);

        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked label is highlighted first, then paging restarts for its category.
                lableAdapter.setSelection(postion);
                lableAdapter.notifyDataSetChanged();

                isLoadMore = false;
                LableBean.DataEntity data = (LableBean.DataEntity) lableAdapter.getItem(postion);
                // Later refreshes and pull-ups also use this category until another label is
                // picked.
                goodsCategoryId = data.getId();
                refresh();
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });


        mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(mContext, goodsCategoryBeans);
        base_pgv.setAdapter(mLineGoodsCategoryListGvAdapter);
        mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                LineGoodsCategoryListBean.DataBean.DatasBean data =
                        (LineGoodsCategoryListBean.DataBean.DatasBean) mLineGoodsCategoryListGvAdapter.getItem(postion);
                Intent intent = new Intent(mContext, LineDetailActivity.class);
                // Prefixing "" makes the id a String extra, so id 42 is sent as "42".
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + data.getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int Choice, int postion) {

            }
        });

    }

    private void initLisener() {

        // BOTH enables a pull-down, which calls refresh, and a pull-up, which calls loadMore.
        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);
        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMore();
            }
        });
    }

    private int mPage = 1;
    private int mSize = 10;

    /**
     * Resets paging to page 1 of 10, empties the grid and asks for the current category's shops.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The grid is emptied at once, and isLoadMore is false, so the response also replaces
        // rather than appends.
        mLineGoodsCategoryListGvAdapter.clearAll();
        isLoadMore = false;
        getLineCategoryGoodsList(mLat, mLng, "" + mPage, "" + mSize, goodsCategoryId);
    }

    private void loadMore() {
        // With 10 shown and 25 in total, page 2 is requested and appended. Once 25 are shown, the
        // else branch runs instead.
        if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage += 1;
            isLoadMore = true;
            getLineCategoryGoodsList(mLat, mLng, "" + mPage, "" + mSize, goodsCategoryId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request is sent here, so getResult will not end the pull. The indicator is ended
            // 200 ms later through base_plv's message queue.
            base_plv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    base_pgv.onRefreshComplete();
                }
            }, 200);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsUtil.normal(isVisibleToUser + "");
        // Each time the fragment becomes visible, the label request is sent again.
        if (isVisibleToUser) {
            isVisible = true;
            getLineShopCategoriesInfoApi("", "", "1", "");
        } else {
            isVisible = false;
        }
    }


    public void onEventMainThread(EventBean bean) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + bean.getAction());
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every response ends the pull indicator first, even one that then fails to parse.
        base_pgv.onRefreshComplete();
        // Each empty object becomes an empty string before parsing, so {"data":{}} is read as
        // {"data":""}.
        String json = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            if (type == 235) {
                LableBean data = gson.fromJson(json, LableBean.class);
                if (data != null) {
                    // The labels are appended to those already held, and the first one is
                    // selected.
                    lableAdapter.addAll(data.getData());
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();
                    // With no labels, the progress dialog is closed and no shop request is sent.
                    if (data.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    } else {
                        goodsCategoryId = data.getData().get(0).getId();
                        mPage = 1;
                        // This first load asks for page 1 with a size of 1000, while refresh later
                        // uses 10.
                        mSize = 1000;
                        isLoadMore = false;
                        getLineCategoryGoodsList(mLat, mLng, "" + mPage, "" + mSize, goodsCategoryId);
                    }
                }
            }

            if (type == 200) {
                LineGoodsCategoryListBean data = gson.fromJson(json, LineGoodsCategoryListBean.class);
                if (data != null) {
                    // The total is stored before the items are added, so the next loadMore
                    // compares against this response.
                    mTotalRecord = data.getData().getTotalRecord();
                    if (!isLoadMore)
                        mLineGoodsCategoryListGvAdapter.clearAll();
                    mLineGoodsCategoryListGvAdapter.addAll(data.getData().getDatas());
                    if (data.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }


    /**
     * These fields are written only by MyLocationListener. The city and province go into the saved
     * AreaLimited.
     */
    private String mLocCity;
    private String mLatitude;
    private String mLongitude;
    private String mProvince;

    @Override
    public void onDestroyView() {
        // After this, events no longer reach onEventMainThread, and no location reaches myListener.
        EventBus.getDefault().unregister(this);
        // The listener is removed before the client stops, so a late fix cannot reach this
        // fragment.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroyView();
    }
}
