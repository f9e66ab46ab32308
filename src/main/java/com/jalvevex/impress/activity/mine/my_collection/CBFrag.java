/*
 * Shows the signed-in user's collected shops as a paged, pull-to-refresh list and lets the user
 * remove entries. Unlike the goods list, it sends no request when its view is created: refresh
 * runs each time the page is reported visible to the user, and both refresh and loadMore do
 * nothing unless checkLogin passes. Pull-down reloads page 1, and pull-up requests the next page
 * while the adapter holds fewer rows than the server total. Replies come back through getResult
 * keyed by type, and a confirmed removal arrives as an EventBus event that sends the delete
 * request, whose reply triggers another refresh.
 */
package com.jalvevex.impress.activity.mine.my_collection;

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
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.CollectShopsLvAdapter;
import com.jalvevex.impress.bean.CollectShopsBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CBFrag extends BaseFragment {
    @InjectView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private View view;
    private Context mContext;
    private User mUser;
    private CollectShopsLvAdapter adapter = null;
    private List<CollectShopsBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();

    /**
     * mPageNO is the last requested page and mSize the page size sent with each request;
     * mTotalRecord is the server total from the latest list reply, which loadMore compares with
     * the adapter count.
     */
    private int mPageNO=1;
    private int mSize=10;
    private int mTotalRecord=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, view);
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        // No request is sent here; the first load comes from setUserVisibleHint.
        initAdapter();
        return view;
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void initAdapter() {
        adapter =new CollectShopsLvAdapter(mContext, datasEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                CollectShopsBean.DataEntity.DatasEntity bean = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(postion);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
                CollectShopsBean.DataEntity.DatasEntity bean = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(postion);


                // Choice 0 puts the shop's id in the delete dialog's message under the
                // EVENT_CONFIRM_DELETE_SHOP tag, which is the action string that onEventMainThread
                // matches.
                if (choice == 0) {
                    //  删除收藏
                    DialogUtil.showDeleteDialog(mContext, "温馨提示",
                            "确认取消收藏该店铺?", "EVENT_CONFIRM_DELETE_SHOP", "" + bean.getId());
                }
            }
        });

    }

    private void refresh() {
        // When checkLogin(mContext) is false, nothing is requested and the adapter keeps its
        // current rows.
        if (checkLogin(mContext)) {
            mPageNO = 1;
            mSize = 10;
            adapter.clearAll();
            // This differs from the goods list's request only in the "SHOP" argument; that list
            // passes an empty string in the same position.
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "SHOP", "");
        }
    }

    private void loadMore() {
        if (checkLogin(mContext)) {
            // Example with mTotalRecord 12 and mSize 10: with 10 rows shown, page 2 is requested;
            // with 12 rows, the no-more-data toast appears and the indicator is closed 200 ms
            // later via postDelayed.
            if (adapter.getCount() < mTotalRecord) {
                mPageNO = mPageNO + 1;
                postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "SHOP", "");
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                base_plv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_plv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Because it reloads every time the page becomes visible, switching back to this tab
        // always starts again from page 1.
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        base_plv.onRefreshComplete();
        // Empty objects are turned into empty strings first, so {"data":{}} parses as {"data":""}.
        String mResult=result.replace("{}", "\"\"");
        if (type == 239) {
            try {
                Gson gson = new Gson();
                CollectShopsBean bean = gson.fromJson(mResult, CollectShopsBean.class);
                if (bean != null) {
                    //分页处理
                    mTotalRecord = bean.getData().getTotalRecord();
                    adapter.addAll(bean.getData().getDatas());
                    // A total of 0 shows the empty-list toast after the empty rows are added.
                    if(mTotalRecord==0){
                        ToastUtil.DisplayToast(mContext,"还没有数据哦~~!");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        /**
         * 删除收藏
         */
        if (type == 256) {
            // Type 256 answers a removal: any reply that parses toasts its data text and reloads
            // from page 1, without checking a code field.
            try {
                Gson gson = new Gson();
                ReasultBean bean = gson.fromJson(mResult, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(mContext, "" + bean.getData());
                    refresh();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * 处理返回的other状态码
         */
        if (type == 405) {
            // Type 405 toasts the reply's "data" string; a JSON error or a missing key is only
            // logged.
            JSONObject jObject;
            try {
                if (mResult != null) {
                    try {
                        jObject = new JSONObject(mResult);
                        String info = jObject.getString("data");
                        ToastUtil.DisplayToast(mContext, "" + info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    // EventBus
    public void onEventMainThread(EventBean bean) {
        /**
         * 确认删除
         */
        if (bean.getAction().equals("EVENT_CONFIRM_DELETE_SHOP")) {
            String id = bean.getMsg();
            // getMsg() is used as the shop id and sent with the category string "线上".
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), id, "线上", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
