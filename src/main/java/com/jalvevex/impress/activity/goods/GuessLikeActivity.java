/*
 * Shows a paged "guess you like" goods list, with pull-down to refresh and pull-up to load more.
 * refresh and loadMore ask AppClient.getGuessLikeList for a page, passing this activity. getResult
 * parses type 285 and 287 responses into the adapter and into the total count that loadMore
 * checks. onCreate must create the adapter before calling refresh, because refresh clears it.
 * Tapping an item opens GoodsDetailActivity. A RESULT_OK return for request code 1 or 2, or an
 * EVENT_REFRESH_UI event, reloads the list from page 1.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.IndexFavoriteProductGvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessLikeActivity extends BaseActivity {

    @InjectView(R.id.base_lv)
    PullToRefreshListView base_lv;

    IndexFavoriteProductGvAdapter mIndexFavoriteProductGvAdapter;
    List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsCategoryBean = new ArrayList<>();

    private User mUser = null;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * The total item count from the last response; it stays 0 until the first one arrives, so a
     * pull-up before then only shows the no-more toast.
     */
    private int mTotalRecord = 0;

    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.index_guess_like), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        initAdapter();
        refresh();
    }

    private void initView() {
        // The saved user is read again on EVENT_REFRESH_UI as well as at start.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        // BOTH enables the pull-down and pull-up gestures handled below.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void loadMore() {
        // For example, with mTotalRecord 25 and 20 items shown after page 2, page 3 is requested;
        // once all 25 are shown, the user gets a toast instead.
        if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            AppClient.getGuessLikeList(mPage, mSize, "loadMore", this);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request is made in this branch, so the spinner is closed here, posted to run 200
            // ms later.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is emptied before the request, so it stays blank until the response is
        // appended; mTotalRecord keeps its old value until then.
        mIndexFavoriteProductGvAdapter.clearAll();
        AppClient.getGuessLikeList(mPage, mSize, "refresh", this);
    }

    /**
     * Bound to the top-right text; it opens the rules screen.
     */
    @OnClick(R.id.top_right_tv)
    public void rules() {
        Intent intent = new Intent(this, NewProductRulesActivity.class);
        startActivity(intent);
    }


    private void initAdapter() {
        mIndexFavoriteProductGvAdapter = new IndexFavoriteProductGvAdapter(this, mGoodsCategoryBean, 1);
        base_lv.setAdapter(mIndexFavoriteProductGvAdapter);
        mIndexFavoriteProductGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The item is cast back to the entity type the adapter was built with; its goods
                // id goes out as a String, together with its image.
                GoodsCategoryBean.DataEntity.DatasEntity bean = (GoodsCategoryBean.DataEntity.DatasEntity)
                        mIndexFavoriteProductGvAdapter.getItem
                                (postion);
                Intent intent = new Intent(GuessLikeActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, bean.getGoods_id() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, bean.getImg());
                Log.i("TTLS","商品ID--goodsLIst"+bean.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode是所传的Intent设置的RESULT_OK
        if (resultCode == RESULT_OK) {
            // Both known codes show their message and reload from page 1; other codes are ignored.
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The spinner is stopped for every response type before parsing, so a failed parse still
        // ends the gesture.
        base_lv.onRefreshComplete();
        // Empty objects become empty strings, so {"data":{}} turns into {"data":""}.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();

        if (type == 285) {//商品列表
            try {
                GoodsCategoryBean newGoods = gson.fromJson(result, GoodsCategoryBean.class);
                if (newGoods != null) {
                    // Storing the total lets loadMore decide whether another page exists.
                    mTotalRecord = newGoods.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(newGoods.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Handled exactly like type 285: the total is updated and the items are appended.
        if (type == 287) {//商品列表
            try {
                GoodsCategoryBean newGoods = gson.fromJson(result, GoodsCategoryBean.class);
                if (newGoods != null) {
                    mTotalRecord = newGoods.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(newGoods.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Re-reads the saved user and reloads the list; EventBus runs this on the main thread.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
