/*
 * onCreate binds the views and listeners in initView before loadIntent, because loadIntent writes
 * into the search field and may search at once. The button and the keyboard's search action both
 * go through search(), which saves the keyword and posts it. getResult refills mGoodsList from the
 * reply and refreshes the adapter. The adapter holds that same list object, so it shows the new
 * rows after the refresh.
 */
package com.jalvevex.impress.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.goods.GoodsDetailActivity;
import com.jalvevex.impress.bean.GoodsCategoryBean;
import com.jalvevex.impress.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索. A keyword is sent to goods/list (type 255) and the matching goods are listed; a row
 * opens GoodsDetailActivity marked as coming from search. That screen's back starts this one again
 * with CONFIG_PREFERENCE_IS_SEARCH_DIRECT, which repeats the last search.
 */
public class SearchGoodsActivity extends BaseActivity {
    /**
     * The last keyword searched, kept for the search repeated on the way back from the detail.
     */
    private static String sLastKeyword = "";

    private EditText search_goods_et;
    private TextView search_goods_empty_tv;
    private ListView search_goods_lv;
    private SearchGoodsAdapter mAdapter;
    /**
     * The adapter is given this list object. It is cleared and refilled in place and never
     * reassigned, which keeps the adapter and the click handler indexing the same rows.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsList = new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        initBaseView();
        setBaseTitle("商品搜索", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        // Must follow initView, since loadIntent uses search_goods_et.
        loadIntent();
    }

    private void initView() {
        search_goods_et = (EditText) findViewById(R.id.search_goods_et);
        search_goods_empty_tv = (TextView) findViewById(R.id.search_goods_empty_tv);
        search_goods_lv = (ListView) findViewById(R.id.search_goods_lv);
        mAdapter = new SearchGoodsAdapter(this, mGoodsList);
        search_goods_lv.setAdapter(mAdapter);

        findViewById(R.id.search_goods_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        search_goods_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search, and returning true consumes
                // it. Other actions return false, so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        search_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mGoodsList directly, which works because the list view adds no
                // header rows.
                GoodsCategoryBean.DataEntity.DatasEntity data = mGoodsList.get(position);
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailActivity.class);
                // The id is sent as a String made by concatenation, so 42 becomes "42".
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                intent.putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
                startActivity(intent);
                // The detail's back opens the search again, so this one leaves the stack.
                finish();
            }
        });
    }

    private void loadIntent() {
        // The search repeats only when the flag is set and a keyword is stored. sLastKeyword is
        // static, so it outlives the finished instance within the same process; in a new process
        // it is "" again and nothing is searched.
        if (getIntent().getBooleanExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, false)
                && !TextUtils.isEmpty(sLastKeyword)) {
            search_goods_et.setText(sLastKeyword);
            // Puts the cursor at the end of the restored text.
            search_goods_et.setSelection(sLastKeyword.length());
            search();
        }
    }

    private void search() {
        String keyword = search_goods_et.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected before sLastKeyword is touched, so
        // the previous keyword stays.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.DisplayToast(this, "请输入搜索内容");
            return;
        }
        // Stored before the request is sent, so the keyword is remembered even if the request
        // fails.
        sLastKeyword = keyword;
        showProcessDialog();
        postSearchContentApi(keyword);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Closed for every reply type, not just 255.
        closeProcessDialog();
        if (type == 255) {
            try {
                Gson gson = new Gson();
                GoodsCategoryBean data = gson.fromJson(result, GoodsCategoryBean.class);
                // fromJson runs first, so a malformed reply throws before this line and the old
                // results stay. A reply that parses always clears them; if its data or datas is
                // null, the list ends empty and the empty view and toast appear.
                mGoodsList.clear();
                if (data != null && data.getData() != null && data.getData().getDatas() != null) {
                    mGoodsList.addAll(data.getData().getDatas());
                }
                mAdapter.notifyDataSetChanged();
                if (mGoodsList.size() == 0) {
                    search_goods_empty_tv.setVisibility(View.VISIBLE);
                    ToastUtil.DisplayToast(this, "没有找到相关商品");
                } else {
                    search_goods_empty_tv.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    /**
     * One row per goods: picture, title and price.
     */
    private static class SearchGoodsAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
        /**
         * One options object serves all rows. resetViewBeforeLoading clears a recycled row's old
         * picture before the new one loads.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();

        SearchGoodsAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
            layoutInflater = LayoutInflater.from(context);
            listData = list;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView but looks up the three children on every bind, since no holder
            // is kept.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_search_goods, parent, false);
            }
            GoodsCategoryBean.DataEntity.DatasEntity data = listData.get(position);
            ImageView picture = (ImageView) convertView.findViewById(R.id.item_search_goods_iv);
            TextView title = (TextView) convertView.findViewById(R.id.item_search_goods_title_tv);
            TextView price = (TextView) convertView.findViewById(R.id.item_search_goods_price_tv);
            title.setText(data.getTitle());
            // The price is shown after "¥", so 9.9 reads "¥9.9".
            price.setText("¥" + data.getPrice());
            String url = data.getImg();
            // A null or empty image URL is passed as "".
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(url) ? "" : url, picture, options);
            return convertView;
        }
    }
}
