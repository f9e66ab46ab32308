/*
 * Runs the balance-bill flow with "pointsBill" as the last request argument. onCreateView binds
 * the views and builds the labels and adapters, pages are requested through getBillListApi, and
 * getResult appends parsed pages and ends the active animation. Paging state lives in mPage,
 * mSize, mTotalRecord, billType and isRefresh, and refresh resets it. Its category popup has no
 * arrow icon to swap.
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

/**
 * Points-bill list ("pointsBill"). It has the same paging and label filtering as the balance list.
 * It loads each time the tab becomes visible, in onCreateView when it is visible already.
 */
public class BillBFrg extends BaseFragment {


	private View view;
	@InjectView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@InjectView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;

	@InjectView(R.id.bill_category_ll)
	LinearLayout bill_category_ll;


	/**
	 * Page counter: refresh sets it to 1, and each extra page in loadMore raises it by one.
	 */
	private int mPage = 1;
	/**
	 * Not used as sent, because refresh overwrites it with 10 before any request.
	 */
	private int mSize = 1000;
	/**
	 * Total reported by the latest response; loadMore stops once the shown rows reach it.
	 */
	private int mTotalRecord = 0;
	private String level = "1";
	private Context mContext;
	private User mUser;
	private BillListAdapter mAdapter = null;
	private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<>();

	/**
	 * Label text sent with every request, replaced by the name picked in the popup grid.
	 */
	String billType = "全部";
	/**
	 * Only pull-to-refresh sets this true and only load-more sets it false. Reloads from the
	 * visibility hint or a label keep the last value, so getResult may end either animation.
	 */
	boolean isRefresh = false;
	private PopupWindow pop;
	private BillLableAdapter lableAdapter;
	private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();
	private int goodsType = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_balance_bill, container, false);
		mContext = getActivity();
		// Views must be bound before initView and initAdapter use them.
		ButterKnife.inject(this, view);
		EventBus.getDefault().register(this);
		initView();
		// lableBeans is filled here, before initAdapter passes it to the label adapter.
		initBillTypeData();
		initLisener();
		initAdapter();
		// A tab chosen before its view existed loads now; otherwise setUserVisibleHint loads it.
		if (getUserVisibleHint()) {
			refresh();
		}
		return view;
	}

	String[] billTypeText = {"全部", "提现", "结算", "收入", "支出",};

	/**
	 * One label bean per text, in array order, so grid position 0 is the first label.
	 */
	private void initBillTypeData() {
		for (String name : billTypeText) {
			BillLableBean.DataEntity bean = new BillLableBean.DataEntity();
			bean.setName(name);
			lableBeans.add(bean);
		}
	}

	/**
	 * Every time the tab becomes visible once its view exists, the list restarts from page 1 and
	 * is refetched.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mAdapter is assigned in initAdapter, after mUser and the views, so a non-null value
		// shows refresh can run. A hint that arrives earlier is skipped.
		if (isVisibleToUser && mAdapter != null) {
			refresh();
		}
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRefreshLayout.setEnableHeaderTranslationContent(true);
		// This user supplies the id and token passed on every page request.
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
	}

	private void initLisener() {
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Restarts at page 1 with an empty list; the flag then routes the result to
				// finishRefresh.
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
				// Highlights the chosen label and reloads with its name as the filter. pop is set,
				// because this adapter reaches a grid only inside showGoodsClassifyDialog, which
				// creates pop first.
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
		// mList is wrapped by the list adapter, and rows change only through clearAll and addAll.
		mAdapter = new BillListAdapter(getActivity(), mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Passes the tapped row's bean to BillDetailActivity under the shared extra key,
				// with request code 146.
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
		// Pages of 10 start from an empty adapter, so the response's rows are the whole list.
		mPage = 1;
		mSize = 10;
		mAdapter.clearAll();
		getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "pointsBill");
	}

	private void loadMore() {
		if (checkLogin(mContext)) {
			// Example: with 14 total rows and 10 shown, page 2 is fetched and 14 rows result. The
			// next pull finds 14 < 14 false, so it shows the toast and ends the animation after
			// 2000 ms.
			if (mAdapter.getCount() < mTotalRecord) {
				mPage++;
				getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "pointsBill");
			} else {
				ToastUtil.DisplayToast(mContext, "无更多数据!");
				mRefreshLayout.finishLoadmore(2000);
			}
		}
	}

	/**
	 * Ignores events; it exists alongside the register and unregister calls tied to the view's
	 * lifetime.
	 */
	public void onEventMainThread(EventBean bean) {
	}

	@OnClick({R.id.bill_category_ll})
	public void billClassifyClick() {
		showGoodsClassifyDialog();
	}

	GridView goods_classify_gv;

	private void showGoodsClassifyDialog() {
		// The activity window is dimmed until the popup's dismiss listener sets alpha back to 1.
		setBackgroundAlpha(0.5f);// 设置屏幕透明度
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.layout_bill_classify, null);
		goods_classify_gv = (GridView) view.findViewById(R.id.bill_classify_gv);

		if (lableAdapter != null) {
			goods_classify_gv.setAdapter(lableAdapter);
		}


		// Each open builds a new popup that replaces pop and reuses the shared label adapter, so
		// the highlighted label carries over. It fills the width and appears below the category
		// row.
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
				// Undoes the dimming set when the popup opened.
				setBackgroundAlpha(1f);
			}
		});

	}

	/**
	 * Writes the alpha into the host activity's window attributes, dimming that entire window.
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
		// Ends whichever animation isRefresh names, after a 10 ms delay, for every result type.
		if (isRefresh) {
			mRefreshLayout.finishRefresh(10);
			LogsUtil.normal("刷下结束");
		} else {
			LogsUtil.normal("加载更多结束");
			mRefreshLayout.finishLoadmore(10);
		}
		// Only type 201 carries a bill list to parse.
		if (type == 201) {
			try {
				Gson gson = new Gson();
				BillListBean data = gson.fromJson(result, BillListBean.class);
				if (data != null) {
					// Rows are appended after the existing ones and the total is updated. Any
					// parse failure only prints a stack trace and leaves the list unchanged.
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
		// Matches the register in onCreateView, so events stop once the view is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
