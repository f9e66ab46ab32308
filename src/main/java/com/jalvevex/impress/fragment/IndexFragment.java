/*
 * Runs the shop's home screen: a pull-to-refresh scroll view holding a banner, a notice marquee, a
 * category grid and three product lists. Replies arrive through getResult, keyed by api type, and
 * several of them send the next request, so a refresh runs as a chain: the category reply requests
 * the grouping, the grouping reply fills the banner and lists and requests notices, and the notice
 * reply requests the first guess-you-like page. A pull-down, a location fix or a city chosen in
 * CitySelectActivity calls getIndexGoodsCategoryListApi, and the chosen city is shown in the top
 * bar. Pulling up pages more guess-you-like items, tracked by mPage and mTotalRecord. onCreateView
 * starts the location client and the EventBus registration that onDestroyView undoes.
 */
package com.jalvevex.impress.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.IntentBundleKey;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.impress.activity.goods.GuessLikeActivity;
import com.jalvevex.impress.activity.interfaces.FragmentChangeListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.location.CitySelectActivity;
import com.jalvevex.impress.activity.more.UpdateManager;
import com.jalvevex.impress.activity.news.CompanyInfoActivity;
import com.jalvevex.impress.activity.search.SearchGoodsActivity;
import com.jalvevex.impress.adpter.IndexActivityNewsLvAdapter;
import com.jalvevex.impress.adpter.IndexFavoriteProductGvAdapter2;
import com.jalvevex.impress.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.impress.adpter.IndexGoodsGroupingLvAdapter;
import com.jalvevex.impress.bean.Area;
import com.jalvevex.impress.bean.AreaLimited;
import com.jalvevex.impress.bean.CityBean;
import com.jalvevex.impress.bean.CompanyNewsBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.bean.IndexGoodsBean;
import com.jalvevex.impress.bean.IndexGoodsCategoryBean;
import com.jalvevex.impress.bean.IndexGoodsGroupingBean;
import com.jalvevex.impress.bean.IndexGroupBean;
import com.jalvevex.impress.bean.KefuBean;
import com.jalvevex.impress.bean.UpdataVersionBean;
import com.jalvevex.impress.selfview.NetworkImageHolderView;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class IndexFragment extends BaseFragment {
    /**
     * Root of the inflated layout; the location listener and onActivityResult look up top_loc_tv
     * through it, so it must be set before either runs.
     */
    public View view;

    @InjectView(R.id.index_pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @InjectView(R.id.index_goods_category_gv)
    GridView index_goods_category_gv;

    @InjectView(R.id.index_favorite_product_lv)
    ListView index_favorite_product_lv;

    @InjectView(R.id.index_activity_lv)
    ListView index_activity_lv;

    @InjectView(R.id.index_goods_grouping_lv)
    ListView index_goods_grouping_lv;

    @InjectView(R.id.marqueeView)
    MarqueeView marqueeView;

    @InjectView(R.id.fake_status_bar)
    View mFakeStatusBar;

    private Context mContext;

    /**
     * Image URLs shown by the banner; reply 234 clears and refills this same list before
     * initBanner hands it to the banner again.
     */
    List<String> bannerList = new ArrayList<>();

    private String[] images = {
            "http://www.shop.example/images/pic_01.png",
            "http://www.shop.example/images/pic_02.png",
            "http://www.shop.example/images/pic_03.jpg",
    };

    IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;

    List<IndexGroupBean> mGroupList = new ArrayList<>();

    List<List<IndexGoodsBean>> mGoodsBeanList = new ArrayList<>();

    List<IndexGoodsCategoryBean.DataEntity> mDataEntities = new ArrayList<>();

    IndexGoodsGroupingLvAdapter mIndexGoodsGroupingLvAdapter;

    List<IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean> mActivityNewsBean = new ArrayList<>();

    IndexActivityNewsLvAdapter mIndexActivityNewsLvAdapter;

    /**
     * Created anew by initLocation in every onCreateView and stopped in onDestroyView.
     */
    public LocationClient mLocationClient = null;

    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Filled from each location fix with String.valueOf, so a fix without a city stores the text
     * "null", which case 205 checks for.
     */
    private String mLatitude;
    private String mLongitude;
    private String mLocCity;
    private String mProvince;

    /**
     * Lets setUserVisibleHint pass over its first visible call.
     */
    private boolean mIsFirst = true;

    /**
     * Cleared after the first update check, so a recreated view of the same fragment instance does
     * not check again.
     */
    private boolean mVersionIsFirst = true;

    /**
     * mPage starts at 1, is increased in loadMore and starts again at 1 when reply 234 refills
     * page 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with every guess-you-like request.
     */
    private int mSize = 10;
    /**
     * Total guess-you-like items the server reports, set by replies 285 and 287; loadMore stops
     * asking once the adapter holds this many.
     */
    private int mTotalRecord = 0;

    /**
     * The list handed to the favourites adapter; updateView replaces its contents with page 1 and
     * reply 287 appends later pages.
     */
    List<IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity> mGoodsCategoryBean = new ArrayList<>();
    IndexFavoriteProductGvAdapter2 mIndexFavoriteProductGvAdapter;

    private FragmentChangeListener fragmentChangeListener;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        view = inflater.inflate(R.layout.fragment_index, null);
        // Injection must come first: initAdapter, initLisener and the status bar line below all
        // use the injected views.
        ButterKnife.inject(this, view);
        // Paired with the unregister in onDestroyView; EventBus refuses to register the same
        // subscriber twice, so the two calls must stay together.
        EventBus.getDefault().register(this);
        // Set before initAdapter, which passes it to each adapter.
        mContext = getActivity();
        initAdapter();
        initLisener();
        initLocation();
        if (mVersionIsFirst) {
            UpdateVersion();
            mVersionIsFirst = false;
        }
        //修改状态栏颜色
        mFakeStatusBar.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));

        // Every marquee item opens the same company page; the position and text are not used.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    private void initLisener() {
        // BOTH enables pull-down, which reloads from the category request, and pull-up, which
        // loads the next guess-you-like page.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {

                getIndexGoodsCategoryListApi("");
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * Asks for the next page only while the adapter holds fewer items than mTotalRecord. Example:
     * with mTotalRecord 25 and 20 items shown, mPage goes from 2 to 3 and page 3 is requested;
     * with 25 shown, a no-more-data toast appears and the pull indicator is closed 200 ms later,
     * since no reply will arrive to close it.
     */
    private void loadMore() {
        if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getGuessLikeListAPI(mPage, mSize, "loadMore");
        } else {

            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mPullRefreshScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Each adapter is built on a field list and gets a listener that reads the clicked item back
     * from the adapter by position; all four ignore sub-view clicks.
     */
    private void initAdapter() {
        mIndexGoodsCategoryGvAdapter = new IndexGoodsCategoryGvAdapter(mContext,
                mDataEntities);
        index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);

        mIndexGoodsCategoryGvAdapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemSubViewClick(int choice, int postion) {
            }

            @Override
            public void onItemClick(View view, int postion) {
                // The category id and name go to the filtered list screen as extras.
                IndexGoodsCategoryBean.DataEntity data = (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(postion);
                Intent intent = new Intent(mContext, GoodsFiltrationListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());
                startActivity(intent);
            }
        });

        mIndexGoodsGroupingLvAdapter = new IndexGoodsGroupingLvAdapter(
                mContext, mGroupList, mGoodsBeanList);
        index_goods_grouping_lv.setAdapter(mIndexGoodsGroupingLvAdapter);
        mIndexGoodsGroupingLvAdapter
                .setItemClickListener(new ItemMultClickListener() {

                    @Override
                    public void onItemSubViewClick(int choice, int postion) {
                    }

                    @Override
                    public void onItemClick(View view, int postion) {
                        IndexGroupBean bean = (IndexGroupBean) mIndexGoodsGroupingLvAdapter
                                .getItem(postion);
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The goods id is sent as a string extra, together with the item image.
                        intent.putExtra(Constant.CONFIG_INTENT_ID, bean.getGoods_id() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_IMG, bean.getImg());
                        startActivity(intent);
                    }
                });

        mIndexActivityNewsLvAdapter = new IndexActivityNewsLvAdapter(mContext,
                mActivityNewsBean);
        index_activity_lv.setAdapter(mIndexActivityNewsLvAdapter);
        mIndexActivityNewsLvAdapter
                .setItemClickListener(new ItemMultClickListener() {

                    @Override
                    public void onItemSubViewClick(int choice, int postion) {
                    }

                    @Override
                    public void onItemClick(View view, int postion) {
                        IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean data = (IndexGoodsGroupingBean.DataEntity.HomeImgThreeBean) mIndexActivityNewsLvAdapter.getItem(postion);
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, data.getGoods_id() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                        startActivity(intent);
                    }
                });

        mIndexFavoriteProductGvAdapter = new IndexFavoriteProductGvAdapter2(mContext,
                mGoodsCategoryBean, 1);
        index_favorite_product_lv.setAdapter(mIndexFavoriteProductGvAdapter);

        mIndexFavoriteProductGvAdapter
                .setItemClickListener(new ItemMultClickListener() {

                    @Override
                    public void onItemSubViewClick(int choice, int postion) {
                    }

                    @Override
                    public void onItemClick(View view, int postion) {
                        IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity bean = (IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity) mIndexFavoriteProductGvAdapter
                                .getItem(postion);
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // Unlike the two lists above, favourites pass getId rather than
                        // getGoods_id as the detail id.
                        intent.putExtra(Constant.CONFIG_INTENT_ID, bean.getId() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_IMG, bean.getImg());
                        startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.company_info_ll)
    public void companyInfo() {
        Intent intent = new Intent(mContext, CompanyInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.index_more_product)
    public void moreProduct() {
        Intent intent = new Intent(mContext, GuessLikeActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the installed versionCode as text to postUpdateVersionInfoAPI; reply 201 then runs the
     * update check. Any exception here, such as a missing package entry, ends the check with no
     * message.
     */
    public void UpdateVersion() {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionCode + "";
            postUpdateVersionInfoAPI(version);
        } catch (Exception e) {
        }
    }

    /**
     * The client is built on the application context; the listener and options are set before
     * start, so the first fix already reaches MyLocationListener under these options.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());//声明LocationClient类
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        initLocationOption();//配置定位SDK参数

        mLocationClient.start();
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(option);
    }

    /**
     * Once a city has been picked by hand, IS_FIXED_ADDRESS turns every later fix into a no-op. A
     * null fix only sets a default city, without updating the label or loading data. A real fix
     * stores coordinates and names, saves province and city, shows the city and requests the city
     * list and the home data.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (Constant.IS_FIXED_ADDRESS) return;
            if (location == null) {
                mLocCity = "合肥市";
            } else {
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                mLocCity = String.valueOf(location.getCity());
                mProvince = String.valueOf(location.getProvince());

                Log.i("TTLS", "定位到的市"+mLocCity+"定位到的省"+mProvince);
                AreaLimited area = new AreaLimited(mProvince, mLocCity);
                SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(area);
                ((TextView) view.findViewById(R.id.top_loc_tv)).setText(mLocCity);
                // Case 205 of getResult matches mLocCity against the served cities and saves the
                // chosen Area.
                getCitysListApi();
                getIndexGoodsCategoryListApi("");
            }
        }
    }

    private void clearAll() {
        bannerList.clear();
    }

    /**
     * Called on each grouping reply; setPages receives the same bannerList object every time, so
     * the banner shows whatever the latest reply put in it, with one indicator dot drawable for
     * each page state.
     */
    private void initBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerList)
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        convenientBanner.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);  //设置切换的模式
    }

    //开始自动翻页
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @OnClick(R.id.top_loc_rl)
    public void jumpToLocation() {
        Intent intent = new Intent(mContext, CitySelectActivity.class);
        // Request code 133 is matched in onActivityResult, which reads the chosen city from the
        // result.
        startActivityForResult(intent, 133);
    }

    @OnClick(R.id.mine1_title_rl)
    public void jumpToSearch() {
        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.index_lable5)
    public void jumpTolable5() {
        getKefuPhoneApi("");
    }

    @OnClick(R.id.index_lable6)
    public void jumpTolable6() {
        // Labels 6, 7 and 8 only show the same toast and start nothing.
        ToastUtil.DisplayToast(mContext, "敬请期待");
    }

    @OnClick(R.id.index_lable7)
    public void jumpTolable7() {
        ToastUtil.DisplayToast(mContext, "敬请期待");
    }

    @OnClick(R.id.index_lable8)
    public void jumpTolable8() {
        ToastUtil.DisplayToast(mContext, "敬请期待");
    }

    /**
     * Giving the banner focus in touch mode makes the enclosing scroll view scroll it into view;
     * called after each grouping reply, so a refresh ends with the banner on screen.
     */
    private void scrollToTop() {
        Log.i("TTSS", "Banner焦点");
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 133:
                // RESULT_OK is a static Activity constant read through the instance; a cancelled
                // pick leaves the city and the flag unchanged.
                if (resultCode == getActivity().RESULT_OK) {
                    // Set before loading so MyLocationListener ignores every later fix and the
                    // hand-picked city stays.
                    Constant.IS_FIXED_ADDRESS = true;
                    mLocCity = data.getStringExtra(IntentBundleKey.LOCCITY);
                    ((TextView) view.findViewById(R.id.top_loc_tv)).setText(mLocCity);
                    getIndexGoodsCategoryListApi("");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the grouping, activity and favourite lists from one reply. Each id must be a decimal
     * integer string, or parseInt throws NumberFormatException, which the JsonSyntaxException
     * handlers do not catch.
     */
    private void updateView(IndexGoodsGroupingBean.DataEntity data) {
        // Built as parallel lists: the group at index i owns the goods list at index i, and here
        // there is at most one group.
        List<IndexGroupBean> groupList = new ArrayList<>();
        List<List<IndexGoodsBean>> goodsBeanList = new ArrayList<>();
        // An empty guess-you-like list gives no group.
        if (!data.getGuessYouLike().isEmpty()) {
            String imageUrl = data.getGuessYouLike().get(0).getImg();
            // Only the first space-separated part of the image field is kept. Example: "a.jpg
            // b.jpg" gives "a.jpg"; a field of spaces only splits to an empty array and stays
            // unchanged.
            String[] split = imageUrl.split(" ");
            if (split.length != 0) {
                imageUrl = split[0];
            }
            // The group takes its id, image and title from the first guess-you-like item, under a
            // fixed heading.
            IndexGroupBean indexGroupBeanNewsGoods = new IndexGroupBean(
                    "精品推荐", Integer.parseInt(data.getGuessYouLike().get(0).getId()), imageUrl, data
                    .getGuessYouLike().get(0).getTitle());
            groupList.add(indexGroupBeanNewsGoods);

            List<IndexGoodsBean> goodsList = new ArrayList<>();
            List<String> mTitleList = new ArrayList<>();
            List<String> mpriceList = new ArrayList<>();
            for (int i = 0; i < data.getGuessYouLike().size(); i++) {
                // Every guess-you-like item becomes a goods bean; its title fills both title slots
                // and its price is passed as text.
                IndexGoodsBean goodsBean = new IndexGoodsBean(data.getGuessYouLike().get(i).getTitle(), data.getGuessYouLike().get(i).getImg(), Integer.parseInt(data.getGuessYouLike().get(i).getId()), data.getGuessYouLike().get(i).getTitle(), data.getGuessYouLike().get(i).getPrice() + "");
                goodsList.add(goodsBean);
            }

            goodsBeanList.add(goodsList);
        }
        // Each adapter is cleared before it is filled, so a refresh replaces all three lists
        // rather than appending to them; the favourites list thus restarts at page 1, matching the
        // mPage reset in case 234.
        mIndexGoodsGroupingLvAdapter.clearAll();
        mIndexGoodsGroupingLvAdapter.addAll(groupList, goodsBeanList);
        mIndexActivityNewsLvAdapter.clearAll();
        mIndexActivityNewsLvAdapter.addAll(data.getHomeImg_three());
        mIndexFavoriteProductGvAdapter.clearAll();
        mIndexFavoriteProductGvAdapter.addAll(data.getGuessYouLike());

    }

    /**
     * Receives every reply for this fragment as raw text together with its api type.
     */
    @Override
    public void getResult(String result, int api_type) {
        super.getResult(result, api_type);
        // Closes the pull indicator on any reply, whichever request it answers.
        mPullRefreshScrollView.onRefreshComplete();
        // Every empty object becomes an empty string before Gson reads it. Example: {"data":{}}
        // becomes {"data":""}. Cases 201, 288 and 205 parse the unaltered result instead.
        String json = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            switch (api_type) {
                case 201://升级
                    if (result == null) {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        return;
                    }
                    // Any exception in this block, not only a Gson one, is dropped, so a bad
                    // update reply shows nothing.
                    try {
                        UpdataVersionBean data_version = gson.fromJson(result, UpdataVersionBean.class);
                        //                    PackageInfo 版本信息
                        PackageManager pm = mContext.getPackageManager();
                        PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                        // The installed code plus one is passed to UpdateManager. Example:
                        // installed code 7 gives "8".
                        int version = pInfo.versionCode + 1;
                        String versionCode = version + "";
                        Log.i("TTLS", "getResult-->versionCode" + versionCode);
                        String apk_url = data_version.getData().getUrl();
                        // Line breaks and surrounding spaces are stripped from the download URL.
                        apk_url = apk_url.replace("\r\n", "").trim();
                        UpdateManager updateManager = new UpdateManager(
                                mContext, versionCode, apk_url, data_version.getData().getComment());
                        updateManager.checkUpdate();

                    } catch (Exception e) {
                    }
                    break;
                case 234://获取首页商品分组列表
                    try {
                        IndexGoodsGroupingBean GoodsGrouping = gson.fromJson(json, IndexGoodsGroupingBean.class);
                        if (GoodsGrouping != null) {
                            if (bannerList != null) {
                                bannerList.clear();
                            }
                            List<IndexGoodsGroupingBean.DataEntity.HomeImgTopBean> homeImgEntities = GoodsGrouping.getData().getHomeImg_top();
                            if (homeImgEntities != null) {
                                // Each description is followed by a #. Example: descriptions "3"
                                // and "9" give "3#9#", saved under CONFIG_PREFERENCE_BANNER.
                                String b_id = "";
                                for (int i = 0; i < homeImgEntities.size(); i++) {
                                    bannerList.add(homeImgEntities.get(i).getImg());
                                    b_id += homeImgEntities.get(i).getDescription() + "#";
                                }
                                PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_BANNER, b_id);
                                initBanner();
                            }
                            // updateView refills the lists with page 1 of guess-you-like, so mPage
                            // goes back to 1 before the notice request, whose reply asks for that
                            // page.
                            updateView(GoodsGrouping.getData());
                            mPage = 1;
                            getNoticeListAPI();
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }

                        // Runs for a null parse too.
                        scrollToTop();
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 284://公司新闻
                    try {
                        CompanyNewsBean noticeBean = gson.fromJson(json, CompanyNewsBean.class);
                        // The guess-you-like refresh is requested once the body has parsed, before
                        // the news list is read, so it goes out even when the parse gives null.
                        getGuessLikeListAPI(mPage, mSize, "refresh");
                        if (noticeBean != null) {
                            List<String> info = new ArrayList<>();
                            // Each notice title becomes one marquee line.
                            for (int i = 0; i < noticeBean.getData().getDatas().size(); i++) {
                                info.add(noticeBean.getData().getDatas().get(i).getTitle());
                            }
                            marqueeView.startWithList(info);
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 233://商品辅助分类
                    try {
                        // The grouping request goes out before parsing, so it is sent even when
                        // this reply fails to parse or yields null.
                        getGoodsGroupingAPI();

                        IndexGoodsCategoryBean categoryData = gson.fromJson(json, IndexGoodsCategoryBean.class);
                        if (categoryData != null) {
                            mIndexGoodsCategoryGvAdapter.clearAll();
                            List<IndexGoodsCategoryBean.DataEntity> newBeans = new ArrayList<>();
                            // At most ten categories are shown. Example: 13 served gives the first
                            // 10; 7 served are all added.
                            if (categoryData.getData().size() > 10) {
                                for (int i = 0; i < 10; i++) {
                                    newBeans.add(categoryData.getData().get(i));
                                }
                                mIndexGoodsCategoryGvAdapter.addAll(newBeans);
                            } else {
                                mIndexGoodsCategoryGvAdapter
                                        .addAll(categoryData.getData());
                            }
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 405:
                    try {

                        if (result != null) {
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                String listStr = jsonObj.getString("data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 288://获取客服电话
                    try {
                        KefuBean kf = gson.fromJson(result, KefuBean.class);
                        if (kf != null) {
                            // The data field of the reply is handed straight to the dial dialog.
                            DialogUtil.showDialDialog(mContext, kf.getData());
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 205://获取市
                    try {
                        CityBean data = gson.fromJson(result, CityBean.class);
                        if (data != null) {
                            // Skipped while no city has been located or the stored city is the
                            // text "null".
                            if (!TextUtils.isEmpty(mLocCity) && !mLocCity.equals("null")) {
                                //定位到的城市需要和返回的城市列表进行比对
                                Boolean isCorrentCity = false;
                                for (int i = 0; i < data.getData().size(); i++) {
                                    // Matching is by containment, so a located name with a suffix
                                    // still matches a shorter served name, as "Hefei City" matches
                                    // "Hefei"; the first match is saved and the loop stops.
                                    if (mLocCity.contains(data.getData().get(i).getName())) {
                                        isCorrentCity = true;
                                        Area area = new Area(data.getData().get(i).getId() + "", data.getData().get(i).getName() + "");
                                        SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                                        break;
                                    }
                                }
                                // With no match, a long toast says the city is not served and the
                                // first served city is saved in its place.
                                if (!isCorrentCity) {
                                    ToastUtil.DisplayToast(mContext, "当前城市尚未开通服务!", Toast.LENGTH_LONG);
                                    Area area = new Area(data.getData().get(0).getId() + "", data.getData().get(0).getName() + "");
                                    SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                    }
                    break;
                case 285://猜你喜欢
                    try {
                        GoodsCategoryBean goodsCategoryBean = gson.fromJson(json, GoodsCategoryBean.class);
                        if (goodsCategoryBean != null) {
                            // Only the total is updated; the items themselves are not added here.
                            mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                case 287://猜你喜欢
                    try {
                        GoodsCategoryBean goodsCategoryBean = gson.fromJson(json, GoodsCategoryBean.class);
                        if (goodsCategoryBean != null) {
                            mTotalRecord = goodsCategoryBean.getData().getTotalRecord();
                            // The page's items are turned into GuessYouLikeEntity objects by
                            // writing them back to JSON and reading them as that type, then
                            // appended after the items already shown.
                            mIndexFavoriteProductGvAdapter.addAll(Arrays.asList(gson.fromJson(gson.toJson(goodsCategoryBean.getData().getDatas()),
                                    IndexGoodsGroupingBean.DataEntity.GuessYouLikeEntity[].class)));
                        } else {
                            ToastUtil.DisplayToast(mContext, "数据解析异常!");
                        }
                        break;
                    } catch (JsonSyntaxException e) {
                        ToastUtil.DisplayToast(mContext, "返回内容异常!");
                        e.printStackTrace();
                        break;
                    }
                default:
                    break;
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.DisplayToast(mContext, "返回内容异常!");
            e.printStackTrace();
        }
    }

    /**
     * Has no body; EventBus 2 finds subscribers by onEvent method names and rejects a register
     * call on a class with none, so this keeps the register call in onCreateView working.
     */
    public void onEventMainThread(EventBean event) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call only clears mIsFirst; later visible calls read the saved Area.
        if (isVisibleToUser) {
            if (mIsFirst) {
                mIsFirst = false;
            } else {
                Area area = SharePreferenceUtils.getInstance(getActivity()).getArea();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Paired with the register and the location start in onCreateView.
        EventBus.getDefault().unregister(this);
        // initLocation builds a new client in each onCreateView, so each view's client is released
        // and stopped here along with it.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }
}
