/*
 * Lists buyer reviews for the goods whose id the host activity's intent carries under
 * CONFIG_INTENT_ID. Once the view and adapter over mList exist, one request goes out for page
 * mPage of mSize reviews. A type 201 reply is parsed from data.datas and handed to the adapter.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.adpter.GoodReviewsRvAdapter;
import com.jalvevex.impress.bean.GoodsReviewBean;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 */
public class GCFrag extends BaseFragment {
    private Context mContext;
    private RecyclerView goods_review_rv;
    private TextView goods_review_empty_tv;
    private GoodReviewsRvAdapter mAdapter;
    private List<GoodsReviewBean.DataEntity.DatasEntity> mList = new ArrayList<>();
    /**
     * Page number and size are sent as strings, for example "1" and "20".
     */
    private int mPage = 1;
    private int mSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_review, container, false);
        mContext = getActivity();
        goods_review_rv = (RecyclerView) view.findViewById(R.id.goods_review_rv);
        goods_review_empty_tv = (TextView) view.findViewById(R.id.goods_review_empty_tv);
        goods_review_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodReviewsRvAdapter(mContext, mList);
        goods_review_rv.setAdapter(mAdapter);
        loadData();
        return view;
    }

    private void loadData() {
        // Read from the host's intent on each load; a missing extra gives null, which is passed on
        // as is.
        String goods_id = getActivity().getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        getGoodsREviewApi(mPage + "", mSize + "", goods_id);
    }

    @Override
    public void getResult(String result, int type) {
        // super.getResult runs first for every type; this class then handles only 201.
        super.getResult(result, type);
        if (type == 201) {
            try {
                String datas = new JSONObject(result).getJSONObject("data").getJSONArray("datas").toString();
                List<GoodsReviewBean.DataEntity.DatasEntity> list = new Gson().fromJson(datas,
                        new TypeToken<List<GoodsReviewBean.DataEntity.DatasEntity>>() {
                        }.getType());
                mAdapter.addAll(list);
                // The empty text shows when this reply's list is empty and hides otherwise; a
                // parse failure leaves it unchanged and shows a toast.
                goods_review_empty_tv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
