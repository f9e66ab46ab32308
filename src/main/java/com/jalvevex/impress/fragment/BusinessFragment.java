/*
 * Shows a two-level category browser: a label list beside a three-column grid of goods categories,
 * topped by a header image and title. Each switch to visible sends a request with an empty id, and
 * replies come back to getResult. There, type 233 fills the label list, selects the first label
 * and requests that label's categories, while type 232 caches the reply and replaces the grid.
 * Tapping a label requests its categories the same way, and the SmartRefresh layout reloads or
 * pages the current label. goodsCategoryId and isLoadMore carry state between these paths, and
 * isRefresh decides which indicator a reply closes.
 */
package com.jalvevex.impress.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.impress.activity.goods.GoodsListActivity;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.GoodsCategoryHeaderGvAdapter;
import com.jalvevex.impress.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.impress.adpter.LableAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsCategoryListBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment {
	private Context mContext;
	private List<LableBean.DataEntity> lableBeans = new ArrayList<>();
	private LableAdapter lableAdapter;
	/**
	 * Both grid adapters are built over this same list.
	 */
	private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<>();
	private List<GoodsCategoryListBean.DataEntity> goodsCategoryHeaderBeans = new ArrayList<>();
	private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;
	@InjectView(R.id.base_pgv)
	PullToRefreshGridView base_pgv;
	@InjectView(R.id.base_plv)
	ListView base_plv;
	@InjectView(R.id.top_title_tv)
	TextView top_title_tv;
	@InjectView(R.id.top_default_rl)
	RelativeLayout top_default_rl;
	/**
	 * Page counters for the category request: mSize starts at 1000, refresh sets it to 10 and a
	 * type 233 reply sets it back to 1000.
	 */
	private int mPage = 1;
	private int mSize = 1000;
	/**
	 * loadMore only advances the page while the header adapter holds fewer items than this.
	 */
	private int mTotalRecord = 0;
	/**
	 * Id of the currently selected label, which refresh and loadMore request categories for.
	 */
	private String goodsCategoryId;
	/**
	 * When false, a type 232 reply clears the header adapter before replacing its data.
	 */
	private boolean isLoadMore = false;
	@InjectView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@InjectView(R.id.fake_status_bar)
	View mFakeStatusBar;
	private ImageView mImageView;
	private TextView mCategory_title;

	private GoodsCategoryHeaderGvAdapter adapter;

	@InjectView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	private boolean isVisible;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_business_category, container,
				false);
		mContext = getActivity();
		// Injection has to come first, because the next two lines dereference the injected status
		// bar and title views.
		ButterKnife.inject(this, view);
		mFakeStatusBar.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));
		top_title_tv.setText(getResources().getString(R.string.home_second));
		initView();
		initAdapter();
		initLisener();
		return view;
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRefreshLayout.setEnableHeaderTranslationContent(true);//内容偏移
	}

	private void initAdapter() {
		adapter = new GoodsCategoryHeaderGvAdapter(mContext, goodsCategoryBeans);
		mRecyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// mGoodsCategoryListGvAdapter is assigned further down this method, and the lookup
				// only runs on a click, by which time it exists.
				GoodsCategoryListBean.DataEntity data = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter
						.getItem(postion);
				Intent intent = new Intent(mContext, GoodsFiltrationListActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, data.getId());
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,
						data.getName());
				startActivity(intent);

			}

			@Override
			public void onItemSubViewClick(int choice, int postion) {

			}
		});
		// The header is inflated against the RecyclerView without attaching, so it gets
		// RecyclerView layout params. Its image and title views are kept so that label clicks and
		// type 233 replies can update them.
		View header = LayoutInflater.from(mContext).inflate(R.layout.item_category_tv, mRecyclerView, false);
		mImageView = (ImageView) header.findViewById(R.id.category_img);
		mCategory_title = (TextView) header.findViewById(R.id.category_title);
		adapter.addHeaderView(header);


		lableAdapter = new LableAdapter(mContext, lableBeans);
		base_plv.setAdapter(lableAdapter);
		lableAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemLongClick(View view, int postion) {

			}

			@Override
			public void onItemClick(View view, int postion) {
				// Marks the tapped label as selected and redraws the list so the highlight moves.
				lableAdapter.setSelection(postion);
				lableAdapter.notifyDataSetChanged();
				// Resetting the flag makes the coming type 232 reply clear the header adapter
				// first.
				isLoadMore = false;
				LableBean.DataEntity data = (LableBean.DataEntity) lableAdapter
						.getItem(postion);
				// Storing the id lets a later pull to refresh reload this same label.
				goodsCategoryId = data.getId();
				Glide.with(mContext).load(data.getImg()).into(mImageView);
				mCategory_title.setText(data.getName());
				getIndexGoodsCategoryListApi(goodsCategoryId);
			}

			@Override
			public void onItemSubViewClick(View view, int postion) {

			}
		});

		mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(mContext,
				goodsCategoryBeans);
		base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
		mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				GoodsCategoryListBean.DataEntity data = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter
						.getItem(postion);
				Intent intent = new Intent(mContext, GoodsListActivity.class);
				// Joining with "" stores the int id as a String extra, e.g. 42 becomes "42".
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, ""
						+ data.getId());
				intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,
						data.getName());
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

				// The flag is set here and cleared in onLoadmore, so getResult knows whether to
				// finish the refresh or the load-more indicator.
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


	boolean isRefresh = false;

	/**
	 * Starts over at page 1 with size 10 and empties the grid adapter before requesting the
	 * current label again.
	 */
	private void refresh() {
		mPage = 1;
		mSize = 10;
		mGoodsCategoryListGvAdapter.clearAll();
		isLoadMore = false;
		getIndexGoodsCategoryListApi(goodsCategoryId);
	}

	private void loadMore() {
		// The page advances only while the header adapter count is below mTotalRecord. Otherwise a
		// no-more-data toast shows and the footer closes after 2000 ms.
		if (adapter.getCount() < mTotalRecord) {
			mPage = mPage + 1;
			getIndexGoodsCategoryListApi(goodsCategoryId);
		} else {
			ToastUtil.DisplayToast(mContext, "无更多数据!");
			mRefreshLayout.finishLoadmore(2000);

		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogsUtil.normal("" + isVisibleToUser);
		// Each switch to visible sends a new request with an empty id, even if one was sent
		// before.
		if (isVisibleToUser) {
			isVisible = true;
			getIndexGoodsCategoryListApi("");
		} else {
			isVisible = false;
		}
	}

	/**
	 * 事件处理方法
	 */
	public void onEventMainThread(EventBean bean) {
		Log.i("TTSS", "onEventMainThread,Main,action="
				+ bean.getAction());
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		// The indicator chosen by isRefresh is closed after 10 ms before the reply is parsed, so
		// it closes even when parsing fails.
		if (isRefresh) {
			mRefreshLayout.finishRefresh(10);
			LogsUtil.normal("刷下结束");
		} else {
			LogsUtil.normal("加载更多结束");
			mRefreshLayout.finishLoadmore(10);
		}
		// Every "{}" in the text becomes an empty string literal, so {"img":{}} parses as
		// {"img":""}. This also changes any "{}" inside string values.
		String json = result.replace("{}", "\"\"");
		Gson gson = new Gson();

		try {


			// For a label list, the labels go to the label adapter's addAll and the first entry is
			// selected. An empty list closes the progress dialog and shows a toast. Otherwise the
			// first label fills the header and its categories are requested with page 1 and size
			// 1000.
			if (type == 233) {
				LableBean data = gson.fromJson(json, LableBean.class);
				if (data != null) {
					lableAdapter.addAll(data.getData());
					lableAdapter.setSelection(0);
					lableAdapter.notifyDataSetChanged();
					if (data.getData().size() == 0) {
						closeProcessDialog();
						ToastUtil.DisplayToast(mContext, "当前分类为空!");
					} else {
						Glide.with(mContext).load(data.getData().get(0).getImg())
								.into(mImageView);
						mCategory_title.setText(data.getData().get(0).getName());
						goodsCategoryId = data.getData().get(0).getId();
						mPage = 1;
						mSize = 1000;
						getIndexGoodsCategoryListApi(
								goodsCategoryId);
					}

				}

			}

			// For a category list, the header adapter is cleared unless isLoadMore is set, then
			// its data is replaced, and an empty list shows a toast.
			if (type == 232) {
				GoodsCategoryListBean data = gson.fromJson(json,
						GoodsCategoryListBean.class);

				if (data != null) {
					// The cleaned json is cached, not the raw result.
					PreferenceUtil.putGoodsCategoryPreference(mContext,
							Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, json);
					if (!isLoadMore) {
						adapter.clearAll();
					}

					adapter.replaceData(data.getData());
					LogsUtil.normal("数据返回API_GET_GOODS_LIST_CATEGORIES_SUCCESS2222");
					if (data.getData().size() == 0) {
						ToastUtil.DisplayToast(mContext, "当前分类为空!");
					}
				}
			}
		} catch (JsonSyntaxException e) {
			// Only malformed json is caught; it is logged and the screen keeps its current data.
			e.printStackTrace();
		}
	}

	/**
	 * Plain holder of three public string fields, with no behavior of its own.
	 */
	public static class Movie {
		public String id;
		public String img;
		public String name;
	}

	@Override
	public void onDestroyView() {
		//解绑EventBus
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
