/*
 * Shows a paged, pull-to-refresh list of level "3" rows for the stored user and reports the total
 * to the host activity. onCreateView binds the list, reads the user, wires the pull gestures and
 * attaches the adapter. It loads page 1 only when the tab is already visible; setUserVisibleHint
 * reloads it on each later showing. Requests go through postRecommendAwardsDetailAPI from
 * BaseFragment, and getResult parses the reply, appends the rows and reports (3, total). This
 * level keeps no listener field and casts the activity anew for each reply.
 */
package com.jalvevex.impress.activity.recharge.recommend_number;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.FragmentChangeListener;
import com.jalvevex.impress.adpter.LevelNumberAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.RecommendNumberDetailBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReLevelCFragment extends BaseFragment {
    @InjectView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private View view;
    private Context mContext;
    /**
     * One-based page number; refresh sets it to 1, and loadMore raises it before each extra
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;// 当前拉取的页数和每页的数据
    /**
     * Total from the last reply, 0 before any. It limits loadMore.
     */
    private int mTotalRecord = 0;
    /**
     * Sent with every request; counts are reported under position 3.
     */
    private String level = "3";
    private LevelNumberAdapter mAdapter = null;
    private List<RecommendNumberDetailBean.DataEntity.BodyEntity> mList = new ArrayList<RecommendNumberDetailBean.DataEntity.BodyEntity>();
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_number_level, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, view);
        // 注册到eventBus
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        // A tab chosen before its view existed loads now; otherwise setUserVisibleHint loads it.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check holds off refresh until onCreateView has built the adapter. After that,
        // each showing reloads from page 1.
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    /**
     * Reads only the stored user; unlike levels 1 and 2, no listener is cast here.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // 设置可下拉可顶部
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 刷新
                refresh();

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 加载更多
                loadMore();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new LevelNumberAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Page 1 replaces the rows because the adapter is cleared first. The dialog shown here is
     * closed in getResult.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;// 当前拉取的页数和每页的数据
        Log.i("TTLS", "mAdapter" + mAdapter);
        mAdapter.clearAll();
        showProcessDialog();
        postRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
    }

    private void loadMore() {
        if (checkLogin(mContext)) {
            // For example, with a total of 25, counts of 10 and 20 request pages 2 and 3, and a
            // count of 25 shows the toast.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage++;
                postRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // Since no request is sent here, the pull-up indicator is ended after 200 ms
                // rather than by getResult.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    /**
     * Empty handler for EventBean posts on the main thread.
     */
    public void onEventMainThread(EventBean bean) {

    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("CommissionFragment." + "Type=" + type + ",Result=" + result);
        // Runs for any reply type, so the indicator and dialog always close.
        mListView.onRefreshComplete();
        closeProcessDialog();
        // Every {} becomes a quoted empty string; for example, {"b":{}} turns into {"b":""} before
        // Gson parses it.
        String json = result.replace("{}", "\"\"");
        // Only type 225 is parsed.
        if (type == 225) {
            try {
                Gson gson = new Gson();
                RecommendNumberDetailBean data = gson.fromJson(json, RecommendNumberDetailBean.class);
                LogsUtil.normal("CommissionFragment111." + "Type=" + type + ",Result=" + json);
                if (data != null) {
                    // Kept for paging and, as in levels 1 and 2, passed to the activity.
                    mTotalRecord = data.getData().getCount();
                    mAdapter.addAll(data.getData().getBody());
                    ((FragmentChangeListener) getActivity()).onCurrentposition(3, mTotalRecord);
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                // Also catches a ClassCastException from the activity cast in the reply branch, so
                // a mismatched activity only prints a trace.
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, keeping one registration per built view.
        EventBus.getDefault().unregister(this);
    }
}
