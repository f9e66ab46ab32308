/*
 * Shows company news as a paged pull-to-refresh list. refresh empties the adapter and asks for
 * page 1 with 10 rows, and pulling up asks for the next page while fewer rows are loaded than the
 * reported total. getResult appends each type 220 reply and updates that total. Loading starts
 * when the page becomes visible (from onCreateView if visibility came first) and after a matching
 * activity result. Tapping a row opens the detail activity with the row's id and description, and
 * the fragment stays registered with EventBus between view creation and destruction.
 */
package com.jalvevex.impress.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.impress.adpter.CompanyNewsLvAdapter;
import com.jalvevex.impress.bean.CompanyNewsBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoFragment extends BaseFragment {
    private View view;
    private Context mContext;
    @InjectView(R.id.base_plv)
    PullToRefreshListView base_plv;
    @InjectView(R.id.base_load)
    View base_load;
    @InjectView(R.id.top_title_tv)
    TextView top_title_tv;
    @InjectView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @InjectView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;
    private CompanyNewsLvAdapter adapter;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total row count from the last type 220 reply, which loadMore compares the adapter count
     * against.
     */
    private int mTotalRecord = 0;
    /**
     * Last value passed to setUserVisibleHint, read when the view is created.
     */
    private boolean isVisible;
    private User mUser = null;
    private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities = new ArrayList<CompanyNewsBean.DataEntity.DatasEntity>();
    @InjectView(R.id.fake_status_bar)
    View mFakeStatusBar;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_listview, null);
        mContext = getActivity();
        ButterKnife.inject(this, view);
        // Registration happens on each view creation and is undone in onDestroyView, which keeps
        // the two in pairs.
        EventBus.getDefault().register(this);
        mFakeStatusBar.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));

        // The adapter has to exist before initView runs, because refresh clears it and loadMore
        // counts it.
        initAdapter();
        initLisener();
        // A pager marks its first page visible before this view exists; the list loads now.
        if (isVisible) {
            initView();
        }
        return view;
    }

    /**
     * Reloads from page 1 and sets the title. It runs on every switch to visible (when that comes
     * before the view, once the view is created) and when request 147 comes back with result 136.
     */
    private void initView() {
        refresh();
        top_title_tv.setText(getResources().getString(R.string.home_second));
    }

    private void initAdapter() {
        adapter = new CompanyNewsLvAdapter(mContext, dataEntities);
        base_plv.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }

            @Override
            public void onItemClick(View view, int postion) {
                CompanyNewsBean.DataEntity.DatasEntity data = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(postion);
                Intent intent = new Intent(mContext, CompanyInfoDetailActivity.class);
                // Both extras are joined with "" so they are stored as Strings, and a null
                // description becomes the text "null".
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_DETAIL_URL, "" + data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL,"" + data.getDescription());
                startActivity(intent);
            }


        });


    }

    private void initLisener() {
        // BOTH enables pull down for refresh and pull up for the next page.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Example with 25 rows in total and 10 per page: after page 1 (10 rows) and page 2 (20
        // rows) the count is still below 25, so page 3 is requested. At 25 the toast shows
        // instead.
        if (adapter.getCount() < mTotalRecord) {

            mPage = mPage + 1;
            getCompanyInfoApi(mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");

            // The pull-up indicator is completed 200 ms later through the list's message queue,
            // not inside the pull callback.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        adapter.clearAll();
        // The dialog is closed in getResult, which does so for every reply type.
        showProcessDialog();
        getCompanyInfoApi(mPage, mSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // adapter is null until onCreateView runs, so an early visibility hint only records
        // isVisible.
        if (isVisibleToUser && adapter != null) {
            initView();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 136) {
            switch (requestCode) {

                case 147:
                    initView();

                    break;

            }
        }
    }

    /**
     * 事件处理方法
     */
    public void onEventMainThread(EventBean bean) {
        Log.i("TTLS", "最新消息");
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
        }

    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Empty objects become empty strings before parsing. Completion and dialog closing run
        // before the type check, so every reply ends the pull and the dialog.
        String json = result.replace("{}", "\"\"");
        base_plv.onRefreshComplete();
        closeProcessDialog();
        if (type == 220) {

            try {
                Gson gson = new Gson();
                // The raw result is cached, not the cleaned json.
                PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_COMPANY_INFO_CONTENT, result);
                CompanyNewsBean data = gson.fromJson(json, CompanyNewsBean.class);
                // Gson returns null for empty input, which leads to the parse error toast.
                if (data != null) {
                    // Rows are appended, so paging builds up the list, and refresh cleared it
                    // beforehand so page 1 starts from empty.
                    adapter.addAll(data.getData().getDatas());
                    mTotalRecord = data.getData().getTotalRecord();
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "还没有活动哦~~");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                // Malformed json is only logged, and the list and total stay as they were.
                e.printStackTrace();
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }
}
