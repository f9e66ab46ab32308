/*
 * Shows the user's favourite goods as a paged pull-to-refresh list and deletes the ones ticked in
 * the adapter. Pulling down clears the adapter and restarts at page 1. Pulling up asks for the
 * next page only while the adapter holds fewer rows than the server's total. List replies (tag
 * 238) and delete replies (tag 256) both arrive in getResult, which ends the pull animation before
 * parsing. Deleting is a round trip: deleteGoods shows a confirm dialog tagged
 * CONFIRM_DELETE_COLLECT, an EventBean with that action makes onEventMainThread post the ids, and
 * a successful reply triggers a refresh.
 */
package com.jalvevex.impress.activity.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.adpter.MyCollectLvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.MyCollectListBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;

    private MyCollectLvAdapter myCollectLvAdapter;
    private User mUser = null;
    private String m_id = "";
    /**
     * The page to request. refresh sets it to 1 and loadMore increments it.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    /**
     * The total row count the server reports, taken from each list reply. loadMore compares it
     * with the adapter's count to decide whether more pages exist.
     */
    private int mTotalRecord = 0;
    /**
     * Picks the success text for a delete reply. 0 shows the server's message, 1 shows a fixed
     * text, and any other value shows no dialog.
     */
    private int mClearStatus = 0;
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;
    /**
     * The starting list handed to the adapter in initAdapter.
     */
    private List<MyCollectListBean.DataEntity.DatasEntity> beanList = new ArrayList<MyCollectListBean.DataEntity.DatasEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.my_collect), R.string.basic_delete);

        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // The adapter must exist before refresh, because refresh clears it.
        initAdapter();
        refresh();
    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });

    }


    private void initAdapter() {
        myCollectLvAdapter = new MyCollectLvAdapter(this, beanList);
        base_lv.setAdapter(myCollectLvAdapter);
    }


    private void loadMore() {
        // Example: with a total of 25 and 20 rows shown on page 2, this asks for page 3. At 25 of
        // 25 the toast shows instead.
        if (myCollectLvAdapter.getCount() < mTotalRecord) {
            mPageNO++;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "", "");
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request goes out on this path, so getResult will not end the pull. This delayed
            // call stops the spinner instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }


    private void refresh() {
        mPageNO = 1;
        mSize = 10;
        // Clearing before the request keeps page 1 from being appended after the old rows.
        myCollectLvAdapter.clearAll();
        postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "", "");
    }

    @OnClick(R.id.top_right_tv)
    public void deleteGoods() {
        Boolean isSelect = false;
        // Walks one slot per row and reads the selection flags from getSelectList, where 1 means
        // ticked. It stops at the first ticked row.
        for (int i = 0; i < myCollectLvAdapter.getListData().size(); i++) {
            if (myCollectLvAdapter.getSelectList().get(i) == 1) {
                isSelect = true;
                break;
            }
        }

        if (isSelect) {
            DialogUtil.showDeleteDialog(this, "温馨提示", "确定删除该收藏的商品吗?", "CONFIRM_DELETE_COLLECT");
        } else {
            //选中的为空则让用户选中商品
            DialogUtil.showTipDialog(this);
        }
    }


    @Override
    public void getResult(String result, int what) {
        super.getResult(result, what);
        // Runs for every reply, whatever the tag, so the pull indicator stops even when the reply
        // is not a list page.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        if (what == 238) {
            try {
                MyCollectListBean data = gson.fromJson(result,
                        MyCollectListBean.class);

                if (data.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(this, "您还有收藏任何商品哦~~");
                }
                if (data != null) {
                    mTotalRecord = data.getData().getTotalRecord();
                    // Appends the page. Because refresh cleared the adapter, page 1 starts from an
                    // empty list.
                    myCollectLvAdapter.addAll(data.getData().getDatas());

                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (what == 256) {
            try {
                ReasultBean data = gson.fromJson(result,
                        ReasultBean.class);

                if (data != null && data.getCode().equals("000")) {
                    // Reloads from page 1 so that removed goods leave the list.
                    refresh();
                    if (mClearStatus == 0) {
                        DialogUtil.showSuccessDialog(this, data.getData(), "EVENT_EMPTY");
                    } else if (mClearStatus == 1) {
                        DialogUtil.showSuccessDialog(this, "清除成功!", "EVENT_EMPTY");
                    }
                } else {
                    DialogUtil.showFailureDialog(this, data.getData(), "EVENT_EMPTY");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("CONFIRM_DELETE_COLLECT")) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < myCollectLvAdapter.getListData().size(); i++) {
                if (myCollectLvAdapter.getSelectList().get(i) == 1) {
                    // Goods ids are parsed as integers, so a non-numeric id throws
                    // NumberFormatException here.
                    MyCollectListBean.DataEntity.DatasEntity datasEntity = (MyCollectListBean.DataEntity.DatasEntity) myCollectLvAdapter.getItem(i);
                    list.add(Integer.valueOf(datasEntity.getGoods_id()));
                }
            }
            // The ids are joined with a trailing comma: ids 12 and 40 give "12,40,". With nothing
            // ticked, the string stays empty.
            String ids = "";
            for (int i = 0; i < list.size(); i++) {
                ids += String.valueOf(list.get(i)) + ",";
            }
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), ids, "商品", "");
        }

        //跳转购物车时关闭本页面
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
