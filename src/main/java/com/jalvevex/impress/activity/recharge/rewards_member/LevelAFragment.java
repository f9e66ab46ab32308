/*
 * Shows one member level's bonus records page by page; subclasses only override getLevel. The
 * fragment registers with EventBus when its view is built and unregisters when the view is
 * destroyed, so events reach it only while the view exists. Type-251 replies are appended to the
 * list, and each reply's data is posted on the bus.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.adpter.LevelAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.RecommendAwardsDetailBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级成员的奖励明细; LevelBFragment, LevelCFragment 只换等级.
 * 可见的标签在建好时和宿主发 EVENT_REFRESH_AWARDS_DETAIL_INFO 时加载, 并把奖励合计和人数发回宿主.
 */
public class LevelAFragment extends BaseFragment {
    private Context mContext;
    private PullToRefreshListView mListView;
    private LevelAdapter mAdapter;
    /**
     * Passed to LevelAdapter at construction; rows change only through the adapter.
     */
    private List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> mList = new ArrayList<>();
    private User mUser;
    private int mPage = 1;
    private int mSize = 10;
    private boolean isLastPage = false;

    /**
     * Sent as the last request argument. LevelBFragment and LevelCFragment return their own level
     * here.
     */
    protected String getLevel() {
        return "1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_number_level, container, false);
        mContext = getActivity();
        // This pairs with the unregister in onDestroyView, so each new view registers once.
        // Registering an object that is already registered makes EventBus throw.
        EventBus.getDefault().register(this);
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        mListView = (PullToRefreshListView) view.findViewById(R.id.fragment_myrecommend_list);
        mAdapter = new LevelAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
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
        // A tab chosen before its view existed loads now; otherwise setUserVisibleHint loads it.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until onCreateView runs, so a visibility hint that comes earlier only
        // records the state.
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    private void refresh() {
        // With no stored user nothing is cleared or requested.
        if (mUser == null) {
            return;
        }
        mPage = 1;
        isLastPage = false;
        mAdapter.clearAll();
        // Size and page are sent as decimal strings, for example "10" and "1".
        postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), getLevel());
    }

    private void loadMore() {
        // While more pages remain, each pull-up asks for the next page number.
        if (!isLastPage) {
            mPage++;
            postMyRecommendAwardsDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), getLevel());
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request is sent on this path, so the indicator is closed here after 200 ms.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * EventBus calls this on the main thread for every posted EventBean, including this fragment's
     * own EVENT_GET_AWARDS_DETAIL_INFO posts, which the action check ignores. Only the visible tab
     * reloads, so hidden levels keep their rows.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_REFRESH_AWARDS_DETAIL_INFO") && getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // No progress dialog is used here; only the pull indicator is closed.
        mListView.onRefreshComplete();
        if (type == 251) {
            try {
                RecommendAwardsDetailBean data = new Gson().fromJson(result, RecommendAwardsDetailBean.class);
                List<RecommendAwardsDetailBean.DataEntity.BodyEntity.DatasEntity> list = data.getData().getBody().getDatas();
                // A reply of 10 rows with mSize 10 keeps paging open; a reply of 4 rows ends it.
                isLastPage = list.size() < mSize;
                mAdapter.addAll(list);
                // Posted after every page, not only the first, so listeners receive each later
                // page's data too.
                EventBus.getDefault().post(new EventBean("EVENT_GET_AWARDS_DETAIL_INFO", data.getData()));
            } catch (Exception e) {
                // Parse failures keep the rows already shown and post nothing on the bus.
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose list view is gone.
        EventBus.getDefault().unregister(this);
    }
}
