/*
 * Shows one page-by-page order list with pull-down reload and pull-up paging, filtered by whatever
 * getOrderStatus returns. Subclasses override only that method. refresh and loadMore share mPage
 * and isLastPage, and getResult appends each type-246 reply through the adapter. The cancel,
 * confirm and delete buttons send requests whose replies (247 to 249) reload from page 1.
 * Returning from PaymentActivity under request code 133 also reloads.
 */
package com.jalvevex.impress.activity.my_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.impress.adpter.OrderLvAdapter;
import com.jalvevex.impress.bean.OrderAllSingleBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.pay.PaymentActivity;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单. OBFrag, OCFrag, ODFrag 只换所查的订单状态.
 */
public class OAFrag extends BaseFragment {
    private Context mContext;
    private PullToRefreshListView mListView;
    private OrderLvAdapter mAdapter;
    /**
     * Passed to OrderLvAdapter at construction; rows are cleared and appended through the
     * adapter's clearAll and addAll.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> mList = new ArrayList<>();
    private User mUser;
    /**
     * 1-based page number sent with each request; refresh sets it to 1 and each loadMore adds one.
     */
    private int mPage = 1;
    /**
     * Page size. A reply with fewer rows than this marks the last page.
     */
    private int mSize = 10;
    /**
     * Set by getResult; while true, pulling up only shows a toast and sends no request.
     */
    private boolean isLastPage = false;

    /**
     * order/list 的 status 参数, 空串为全部
     */
    protected String getOrderStatus() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        mContext = getActivity();
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        mListView = (PullToRefreshListView) view.findViewById(R.id.order_plv);
        initAdapter();
        initLisener();
        // 只在可见时加载, 免得几个标签同时请求
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null until onCreateView has run, so a tab made visible earlier is loaded by
        // the check there instead. Every later switch to this tab reloads from page 1.
        if (isVisibleToUser && getView() != null) {
            refresh();
        }
    }

    private void initAdapter() {
        mAdapter = new OrderLvAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
            }

            @Override
            public void onItemMulViewClick(int choice, int num, int position) {
                // OrderLvAdapter 传 (状态序号, 按钮1..4, 行号)
                onOrderButtonClick(choice, num, position);
            }
        });
    }

    private void initLisener() {
        // BOTH turns on pull-down, which reloads, and pull-up, which fetches the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void refresh() {
        // With no stored user it returns before clearing, so the list stays as it was and no
        // dialog appears.
        if (mUser == null) {
            return;
        }
        mPage = 1;
        isLastPage = false;
        // Rows are cleared before the request so that the page-1 reply is not appended after stale
        // rows.
        mAdapter.clearAll();
        showProcessDialog();
        getOrderListApi(mUser.getmId(), mUser.getmToken(), getOrderStatus(), mPage, mSize);
    }

    private void loadMore() {
        if (!isLastPage) {
            mPage++;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), getOrderStatus(), mPage, mSize);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request is sent on this path, so getResult will not close the pull-up indicator;
            // this runnable closes it after 200 ms instead.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * choice 为状态序号 (0待付款 2待收货 4已评价 5已完成 6已取消), num 为按钮 1..4
     */
    private void onOrderButtonClick(int choice, int num, int position) {
        OrderAllSingleBean.DataEntity.DatasEntity bean = mAdapter.getOrerBeans(position);
        String orderId = "" + bean.getId();
        // Combinations not listed here, such as choice 2 with button 3, do nothing.
        if (choice == 0 && num == 3) {
            //去支付
            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, orderId);
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId);
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, orderId);
            // The same order id goes out as pay code, order code and order id. The total is turned
            // into a string and parsed, so a non-numeric value throws NumberFormatException.
            intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, Double.parseDouble("" + bean.getTotal_money()));
            startActivityForResult(intent, 133);
        } else if (choice == 0 && num == 4) {
            //取消订单
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), orderId);
        } else if (choice == 2 && num == 4) {
            //确认收货
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), orderId);
        } else if (((choice == 4 || choice == 6) && num == 4) || (choice == 5 && num == 3)) {
            //删除
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), orderId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the list, whether or not payment succeeded.
        if (requestCode == 133) {
            refresh();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Every reply, of any type, stops the pull indicator and closes the progress dialog before
        // it is parsed.
        mListView.onRefreshComplete();
        closeProcessDialog();
        try {
            switch (type) {
                case 246:
                    // Only data.datas is parsed. The TypeToken keeps the element type, which a
                    // plain List class would lose.
                    String datas = new JSONObject(result).getJSONObject("data").getJSONArray("datas").toString();
                    List<OrderAllSingleBean.DataEntity.DatasEntity> list = new Gson().fromJson(datas,
                            new TypeToken<List<OrderAllSingleBean.DataEntity.DatasEntity>>() {
                            }.getType());
                    // With mSize 10, a reply of 10 rows allows another pull-up, which asks for
                    // page 2. A reply of 7 rows ends paging.
                    isLastPage = list.size() < mSize;
                    mAdapter.addAll(list);
                    // The empty toast shows only for the first page, so an empty later page stays
                    // silent.
                    if (mPage == 1 && list.isEmpty()) {
                        ToastUtil.DisplayToast(mContext, "暂无订单");
                    }
                    break;
                case 247:
                    ToastUtil.DisplayToast(mContext, "订单已取消");
                    // Reloading from page 1 shows the order's new status, or drops the order,
                    // after the action.
                    refresh();
                    break;
                case 248:
                    ToastUtil.DisplayToast(mContext, "已确认收货");
                    refresh();
                    break;
                case 249:
                    ToastUtil.DisplayToast(mContext, "订单已删除");
                    refresh();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A parse failure keeps the rows already shown; a failed page-1 reload leaves the list
            // empty.
            ToastUtil.DisplayToast(mContext, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
