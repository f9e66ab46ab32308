/*
 * Requests the city list once on creation, then fills a plain ListView with the city names from a
 * type 205 reply. A tap returns only the tapped name, with RESULT_OK under
 * IntentBundleKey.LOCCITY, and closes the screen; nothing is stored here. The process dialog
 * opened before the request is closed by the first reply of any type.
 */
package com.jalvevex.impress.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.IntentBundleKey;
import com.jalvevex.impress.bean.CityBean;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市. Lists the cities the server serves (common/citys, type 205). The chosen one is saved as
 * the current Area and returned with RESULT_OK, its name in IntentBundleKey.LOCCITY.
 */
public class CitySelectActivity extends BaseActivity {
    private ListView city_select_lv;
    private ArrayAdapter<String> mAdapter;
    /**
     * Backing list of mAdapter; it is cleared and refilled in place, and notifyDataSetChanged then
     * redraws the list.
     */
    private List<String> mCityNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initBaseView();
        setBaseTitle("选择城市", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        showProcessDialog();
        getCitysListApi();
    }

    private void initView() {
        city_select_lv = (ListView) findViewById(R.id.city_select_lv);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mCityNames);
        city_select_lv.setAdapter(mAdapter);
        city_select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCityNames directly, since the adapter shows that list
                // unchanged.
                String name = mCityNames.get(position);
                Intent intent = new Intent();
                intent.putExtra(IntentBundleKey.LOCCITY, name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 205) {
            try {
                Gson gson = new Gson();
                CityBean data = gson.fromJson(result, CityBean.class);
                mCityNames.clear();
                if (data != null && data.getData() != null) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Appending "" turns each name into a String, so a null name becomes the
                        // text "null".
                        mCityNames.add(data.getData().get(i).getName() + "");
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Also reached when the reply parses to null or has no data, because the list was
                // cleared first.
                if (mCityNames.size() == 0) {
                    ToastUtil.DisplayToast(this, "暂无可选城市");
                }
            } catch (JsonSyntaxException e) {
                // Only a Gson syntax error is caught here, and the dialog is already closed by
                // this point.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
