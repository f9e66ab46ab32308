/*
 * Shows the user's balance bills in a paged list with pull-to-refresh, load-more and a popup label
 * filter. onCreateView binds the views, builds the labels, wires the listeners and adapters, then
 * loads page 1. refresh and loadMore request pages through getBillListApi, and the getResult
 * override appends each parsed page and ends the running refresh or load-more animation. mPage,
 * mSize, mTotalRecord, billType and isRefresh are the paging state these steps share, and tapping
 * a row opens BillDetailActivity with that row's data.
 */
package com.jalvevex.impress.activity.bill_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemClickListener;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.BillLableAdapter;
import com.jalvevex.impress.adpter.BillListAdapter;
import com.jalvevex.impress.bean.BillLableBean;
import com.jalvevex.impress.bean.BillListBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BillAFrg extends BaseFragment {


	private View view;
	@InjectView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@InjectView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;

	@InjectView(R.id.bill_category_ll)
	LinearLayout bill_category_ll;
	@InjectView(R.id.bill_category_iv)
	ImageView bill_category_iv;


	/**
	 * refresh resets this to 1, and loadMore adds one for each further page.
	 */
	private int mPage = 1;
	/**
	 * The 1000 is never sent, because refresh sets 10 before the first request and loadMore reuses
	 * that value.
	 */
	private int mSize = 1000;
	/**
	 * Total row count from the latest response; loadMore compares it with the rows already shown.
	 */
	private int mTotalRecord = 0;
	private String level = "1";
	private Context mContext;
	private User mUser;
	private BillListAdapter mAdapter = null;
	private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();
	private PopupWindow pop;
	private BillLableAdapter lableAdapter;
	/**
	 * Label sent with every request. It starts as the first entry of billTypeText and is replaced
	 * by the name picked in the popup.
	 */
	String billType = "全部";
	/**
	 * Picks which animation getResult ends: true after pull-to-refresh, false after load-more.
	 * Label reloads and the first load leave it as it was, and it starts false.
	 */
	boolean isRefresh = false;
	private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();
	private int goodsType = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_balance_bill, container, false);
		mContext = getActivity();
		// Injection must come before initView, which uses the bound views.
		ButterKnife.inject(this, view);
		EventBus.getDefault().register(this);
		initView();
		// lableBeans must be filled before initAdapter gives it to the label adapter, and
		// initAdapter must run before refresh, which clears mAdapter.
		initBillTypeData();
		initLisener();
		initAdapter();
		refresh();
		return view;
	}

	public BillAFrg() {

	}

	String[] billTypeText = {"全部", "提现", "结算", "收入", "支出",};

	/**
	 * Labels are added in array order, so grid position 0 is the first text.
	 */
	private void initBillTypeData() {
		for (String name : billTypeText) {
			BillLableBean.DataEntity bean = new BillLableBean.DataEntity();
			bean.setName(name);
			lableBeans.add(bean);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRefreshLayout.setEnableHeaderTranslationContent(true);
		bill_category_iv.setImageResource(R.drawable.home_down_arrow);
		// The stored user supplies the id and token that refresh and loadMore send with each
		// request.
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
	}

	private void initLisener() {
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// refresh goes back to page 1 and clears the rows; the flag then makes getResult
				// end the refresh animation.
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

	private void initAdapter() {
		lableAdapter = new BillLableAdapter(mContext, lableBeans);

		lableAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Marks the chosen label, stores its name as the filter, reloads from page 1 and
				// closes the popup. pop is already set, because the grid only gets this adapter
				// inside showGoodsClassifyDialog, which creates pop.
				lableAdapter.setSelection(postion);
				lableAdapter.notifyDataSetChanged();
				BillLableBean.DataEntity data = (BillLableBean.DataEntity) lableAdapter.getItem(postion);
				goodsType = 1;
				billType = data.getName();
				refresh();
				pop.dismiss();
			}

			@Override
			public void onItemLongClick(View view, int postion) {

			}

			@Override
			public void onItemSubViewClick(View view, int postion) {

			}
		});
		// The list adapter wraps mList; refresh and getResult change its rows only through
		// clearAll and addAll.
		mAdapter = new BillListAdapter(getActivity(), mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// The tapped row's bean goes to BillDetailActivity as an extra under the shared
				// key, started for a result with request code 146.
				BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) mAdapter.getItem(postion);
				Intent intent = new Intent(mContext,BillDetailActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA,data);
				startActivityForResult(intent,146);
			}

			@Override
			public void onItemSubViewClick(int choice, int postion) {

			}
		});
	}

	private void refresh() {
		// Each page holds at most 10 rows. Clearing first means the response's addAll starts from
		// an empty list.
		mPage = 1;
		mSize = 10;
		mAdapter.clearAll();
		getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
	}

	private void loadMore() {
		if (checkLogin(mContext)) {
			// Example with 25 total rows: refresh shows 10, and loads fetch page 2 (20 rows) and
			// page 3 (25 rows). The next pull finds 25 < 25 false, shows the no-more-data toast
			// and ends the animation after 2000 ms.
			if (mAdapter.getCount() < mTotalRecord) {
				mPage++;
				getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
			} else {
				ToastUtil.DisplayToast(mContext, "无更多数据!");
				mRefreshLayout.finishLoadmore(2000);
			}
		}
	}

	/**
	 * Events posted to this handler are ignored. The fragment is registered in onCreateView and
	 * unregistered in onDestroyView.
	 */
	public void onEventMainThread(EventBean bean) {
	}

	@OnClick({R.id.bill_category_ll})
	public void billClassifyClick() {
		showGoodsClassifyDialog();
		// The up arrow shows while the popup is open; its dismiss listener restores the down
		// arrow.
		bill_category_iv.setImageResource(R.drawable.home_up_arrow);
	}

	GridView goods_classify_gv;

	private void showGoodsClassifyDialog() {
		// Dims the whole activity window behind the popup; dismissal sets alpha back to 1.
		setBackgroundAlpha(0.5f);// 设置屏幕透明度
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.layout_bill_classify, null);
		goods_classify_gv = (GridView) view.findViewById(R.id.bill_classify_gv);
		if (lableAdapter != null) {
			goods_classify_gv.setAdapter(lableAdapter);
		}
		// A new popup replaces pop on every open, but it reuses the same label adapter, so the
		// selected label persists between openings. It spans the width, drops below the category
		// row and takes focus.
		pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.update();
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setTouchable(true);
		pop.setOutsideTouchable(false);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pop.setFocusable(true);
		pop.setAnimationStyle(R.style.toastdig);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAsDropDown(bill_category_ll);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
				bill_category_iv.setImageResource(R.drawable.home_down_arrow);
				LogsUtil.normal("PopupWindow消失");
			}
		});

	}

	/**
	 * Changes the alpha in the host activity's window attributes, which affects everything in that
	 * window, not only this fragment.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
		// The 10 is the delay before the animation ends. This runs for every result type, before
		// any parsing.
		if (isRefresh) {
			mRefreshLayout.finishRefresh(10);
			LogsUtil.normal("刷下结束");
		} else {
			LogsUtil.normal("加载更多结束");
			mRefreshLayout.finishLoadmore(10);
		}
		// Only type 201 is parsed as a bill list; other types just end the animation.
		if (type == 201) {
			try {
				Gson gson = new Gson();
				BillListBean data = gson.fromJson(result, BillListBean.class);
				if (data != null) {
					// The total is taken from each response, and rows are appended after those
					// already shown. A missing data section throws into the catch, which prints
					// the stack trace and leaves the list unchanged.
					mTotalRecord = data.getData().getTotalRecord();
					mAdapter.addAll(data.getData().getDatas());
				} else {
					ToastUtil.DisplayToast(mContext, "数据解析异常!");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with register in onCreateView, so events stop arriving once the view is gone.
		EventBus.getDefault().unregister(this);
	}
}
