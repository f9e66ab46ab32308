/*
 * Shows a pull-to-refresh screen with a grid of goods categories and a paged grid of goods, driven
 * by the device location. onCreate binds views, builds both adapters over the activity's own
 * lists, sets the pull handlers and starts the location client. Each location fix stores
 * coordinates, shows the city and calls getLineShopCategoriesInfoApi. Server replies arrive in
 * getResult by numeric type: 235 fills the category grid and reloads page one of the goods, 248
 * replaces the goods list and 249 appends to it. Tapping an item in either grid opens another
 * activity carrying that item's id.
 */
package com.jalvevex.impress.activity.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.impress.adpter.LineGoodsCategoryListGvAdapter;
import com.jalvevex.impress.bean.AreaLimited;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.IndexGoodsCategoryBean;
import com.jalvevex.impress.bean.LineGoodsCategoryListBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexLineGoodsListActivity extends BaseActivity {
	@InjectView(R.id.index_goods_category_gv)
	GridView index_goods_category_gv;
	@InjectView(R.id.index_favorite_product_lv)
	GridView index_favorite_product_lv;
	@InjectView(R.id.index_pull_refresh_scrollview)
	PullToRefreshScrollView mPullRefreshScrollView;
	@InjectView(R.id.top_right_tv)
	TextView top_right_tv;
	IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;
	LineGoodsCategoryListGvAdapter mLineGoodsCategoryListGvAdapter;
	/**
	 * These lists are handed to the adapters in initAdapter, so the adapters work over them.
	 */
	List<LineGoodsCategoryListBean.DataBean.DatasBean> mDataEntities = new ArrayList<LineGoodsCategoryListBean.DataBean.DatasBean>();
	List<IndexGoodsCategoryBean.DataEntity> mIndexGoodsCategoryBean = new ArrayList<IndexGoodsCategoryBean.DataEntity>();
	private User mUser;
	/**
	 * Paging state: mPage is the last requested page, mSize the page size, and mTotalRecord the
	 * server's total from the latest goods reply.
	 */
	private int mPage = 1;
	private int mSize = 18;
	private int mTotalRecord = 0;
	private String goodsCategoryId;// 当前点击的分类ID
	/**
	 * ************** 地理位置相关**************
	 */

	public LocationClient mLocationClient = null;// 定位相关
	/**
	 * Created at field initialisation so the same instance can be registered in initLocation and
	 * unregistered in onDestroy.
	 */
	public BDLocationListener myListener = new MyLocationListener();

	private String mLocCity;
	private String mProvince;

	/**
	 * Coordinates as strings, null until the first non-null location fix; they are sent with list
	 * requests and category intents.
	 */
	private String mLatitude, mLongitude;
	private String mLat, mLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife.inject must run before initAdapter and initLisener, which dereference the
		// injected views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_line);
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initView();
		initAdapter();
		initLisener();
		loadIntent();
		// Location starts last, so the adapters and pull listener already exist when a fix
		// triggers a request.
		initLocation();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
	}

	private void loadIntent() {
		initBaseView();
		initBackButton(R.id.top_back_iv);
	}

	private void initLocation() {
		// 地图初始化
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);// 注册监听函数
		initLocationOption();// 定位SDK的设置
		mLocationClient.start();
	}

	private void initLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");// gcj02国测局加密；bd09ll百度经纬度；bd09百度墨卡托
		// Address data is requested so the fix carries city, province and address string, which
		// onReceiveLocation reads.
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		mLocationClient.setLocOption(option);// 设置定位参数
	}

	private void initLisener() {
		// BOTH enables a pull down, which calls refresh, and a pull up, which calls loadMore.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);// 设置滚动组件滚动的方向
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadMore();
			}
		});
	}

	/*
	 * 刷新
	 */
	private void refresh() {
		// Resets to page 1 and empties the goods grid so the reply starts a fresh list.
		mPage = 1;
		mLineGoodsCategoryListGvAdapter.clearAll();
		showProcessDialog();
		getLineGoodsListAPI(mLatitude, mLongitude, mPage, mSize, "refresh");
	}

	/*
	 * 加载更多
	 */
	private void loadMore() {
		// With mSize 18 and mTotalRecord 40, counts of 18 then 36 request pages 2 and 3; at 40 it
		// stops and shows the toast.
		if (mLineGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
			mPage = mPage + 1;
			getLineGoodsListAPI(mLatitude, mLongitude, mPage, mSize, "more");
		} else {
			ToastUtil.DisplayToast(this, "无更多数据!");
			// No request is made here, so the pull indicator is closed after 200 ms instead of by
			// getResult.
			mPullRefreshScrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mPullRefreshScrollView.onRefreshComplete();
				}
			}, 200);
		}
	}

	private void initAdapter() {
		mIndexGoodsCategoryGvAdapter = new IndexGoodsCategoryGvAdapter(this, mIndexGoodsCategoryBean);
		index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);
		mIndexGoodsCategoryGvAdapter.setItemClickListener(new ItemMultClickListener() {

			@Override
			public void onItemClick(View view, int postion) {// 附近商品分类
				// The category id goes out as a string, and the coordinates may still be null if
				// no fix has arrived.
				IndexGoodsCategoryBean.DataEntity data = (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(postion);
				Intent intent = new Intent(IndexLineGoodsListActivity.this, LineGoodsListActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "" + data.getId());// 分类ID
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());// 分类名称
				intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LAT, mLatitude);
				intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LNG, mLongitude);
				startActivity(intent);
			}

			@Override
			public void onItemSubViewClick(int choice, int postion) {
			}
		});
		mLineGoodsCategoryListGvAdapter = new LineGoodsCategoryListGvAdapter(this, mDataEntities);
		index_favorite_product_lv.setAdapter(mLineGoodsCategoryListGvAdapter);
		mLineGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {

			@Override
			public void onItemClick(View view, int postion) {// 猜你喜欢商品
				LineGoodsCategoryListBean.DataBean.DatasBean data = (LineGoodsCategoryListBean.DataBean.DatasBean)
						mLineGoodsCategoryListGvAdapter.getItem(postion);
				Intent intent = new Intent(IndexLineGoodsListActivity.this, LineDetailActivity.class);
				// The goods id is passed under the order-code key.
				intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + data.getId());// 商品ID
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, data.getName());
				startActivity(intent);
			}

			@Override
			public void onItemSubViewClick(int choice, int postion) {

			}
		});
	}

	/**
	 * Called by EventBus on the main thread; the screen closes when the action string matches.
	 */
	public void onEventMainThread(EventBean bean) {
		if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART"))// 购买结束后
			finish();
	}

	@OnClick(R.id.top_scan_rl)
	public void finishActivity() {
		finish();
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		// Every reply ends the pull indicator and dialog, whatever its type.
		mPullRefreshScrollView.onRefreshComplete(); // 刷新完成
		closeProcessDialog();
		// Turns every empty-object literal into an empty string, so {"data":{}} becomes
		// {"data":""} before parsing.
		String json = result.replace("{}", "\"\"");
		Gson gson = new Gson();
		try {
			if (type == 235) {// 首页分类
				// refresh runs before the categories are parsed, so each category reply also
				// clears the goods grid and re-requests page 1.
				refresh();
				IndexGoodsCategoryBean data = gson.fromJson(json, IndexGoodsCategoryBean.class);
				if (data != null) {
					mIndexGoodsCategoryGvAdapter.clearAll();
					mIndexGoodsCategoryGvAdapter.addAll(data.getData());
				} else {
					ToastUtil.DisplayToastDebug(this, "数据解析异常!");
				}
			}

			if (type == 248) {// 轻婚纱列表数据
				LineGoodsCategoryListBean data = gson.fromJson(result, LineGoodsCategoryListBean.class);
				if (data != null) {
					// A first-page reply sets the total and replaces the grid's contents.
					mTotalRecord = data.getData().getTotalRecord();
					mLineGoodsCategoryListGvAdapter.clearAll();
					mLineGoodsCategoryListGvAdapter.addAll(data.getData().getDatas());

				} else {
					ToastUtil.DisplayToast(this, "数据解析异常!");
				}
			}

			if (type == 249) {// 轻婚纱列表 加载更多
				LineGoodsCategoryListBean guessGoodsMore = gson.fromJson(json, LineGoodsCategoryListBean.class);
				if (guessGoodsMore != null) {
					// A load-more reply updates the total and appends, so the count grows toward
					// mTotalRecord.
					mTotalRecord = guessGoodsMore.getData().getTotalRecord();
					mLineGoodsCategoryListGvAdapter.addAll(guessGoodsMore.getData().getDatas());
				} else {
					ToastUtil.DisplayToast(this, "数据解析异常!");
				}
			}
		} catch (JsonSyntaxException e) {
			// Only malformed JSON is caught here; it is reported through the debug toast and the
			// stack trace.
			ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
			e.printStackTrace();
		}
	}

	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// When a fixed address is configured, fixes are ignored entirely.
			if (!Constant.IS_FIXED_ADDRESS) {// 是否是定位方式
				if (location == null) {
					// A null fix only sets a default city name; no coordinates are stored and no
					// request is made.
					mLocCity = "合肥市";
				} else {

					mLatitude = String.valueOf(location.getLatitude());
					mLongitude = String.valueOf(location.getLongitude());
					mLocCity = String.valueOf(location.getCity());
					mProvince = String.valueOf(location.getProvince());
					// These static fields share the latest fix with code outside this activity.
					Constant.CURRENT_CURREENT_LAT = location.getLatitude();
					Constant.CURRENT_CURREENT_LNG = location.getLongitude();
					Constant.CURRENT_CURREENT_ADDR = location.getAddrStr();
					Log.i("TTLS", "定位到的市" + mLocCity + "定位到的省" + mProvince);
					top_right_tv.setText(mLocCity);
					AreaLimited area = new AreaLimited(mProvince, mLocCity);
					SharePreferenceUtils.getInstance(IndexLineGoodsListActivity.this).saveAreaLimited(area);
					// Issues the category request; its reply is handled in getResult.
					getLineShopCategoriesInfoApi("","","1","");
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register and the location start in onCreate.
		EventBus.getDefault().unregister(this);
		// The listener is removed before the client stops, matching the registration in
		// initLocation.
		mLocationClient.unRegisterLocationListener(myListener);
		mLocationClient.stop();
	}
}
