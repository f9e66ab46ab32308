/*
 * Shows the signed-in member's saved delivery addresses and returns the tapped one to the caller
 * with RESULT_OK. The list comes from a single request for page 1 of up to mSize entries. Adding
 * an address sends the form's three fields; on success it clears the form and fetches the list
 * again. The list reply and the add reply both reach getResult as type 201, so the isSubmit flag
 * and whether the body contains a "datas" key decide which one arrived.
 */
package com.jalvevex.impress.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: 列出会员的地址, 点选一条即作为收货地址返回; 没有地址时可在下方新增.
 */
public class MyAddressActivity extends BaseActivity {
    private ListView address_lv;
    private EditText address_name_et;
    private EditText address_phone_et;
    private EditText address_detail_et;

    /**
     * Cached member from preferences; when it is null, loadData sends no request and the list
     * stays empty.
     */
    private User mUser;
    private ArrayAdapter<String> mAdapter;
    /**
     * Row text and the backing list of mAdapter; index i here always matches index i in mList.
     */
    private List<String> mRows = new ArrayList<>();
    private List<AddressBean.DataEntity.DatasEntity> mList = new ArrayList<>();
    /**
     * Page size for the list request; since loadData always asks for page 1, addresses beyond the
     * first 50 are not fetched.
     */
    private int mSize = 50;
    private boolean isSubmit = false;//新增地址的回复与列表同为201

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("收货地址", 0);
        initBackButton(R.id.top_back_iv);
        initView();
        loadData();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        address_lv = (ListView) findViewById(R.id.address_lv);
        address_name_et = (EditText) findViewById(R.id.address_name_et);
        address_phone_et = (EditText) findViewById(R.id.address_phone_et);
        address_detail_et = (EditText) findViewById(R.id.address_detail_et);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        address_lv.setAdapter(mAdapter);
        address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAddress(mList.get(position));
            }
        });
        findViewById(R.id.address_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
    }

    private void loadData() {
        if (mUser != null) {
            showProcessDialog();
            getAddressListApi(mUser.getmId(), mUser.getmToken(), 1, mSize);
        }
    }

    private void addAddress() {
        String name = address_name_et.getText().toString().trim();
        String phone = address_phone_et.getText().toString().trim();
        String detail = address_detail_et.getText().toString().trim();
        // All three fields are required after trimming; for example, a phone of only spaces trims
        // to "" and stops the submit with a toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)) {
            ToastUtil.DisplayToast(this, "请填写完整的收货信息");
            return;
        }
        // Set before the request so that the next 201 reply is read as the add confirmation rather
        // than as a list.
        isSubmit = true;
        showUploadDialog();
        // Only name, phone and detail come from the form; every other argument is sent as an empty
        // string.
        postModifyAddressInfoApi(mUser.getmId(), mUser.getmToken(), "", "", name, phone, detail, "", "", "", "", "");
    }

    /**
     * 选中的地址存为下单默认地址, 并交回给下单页面
     */
    private void selectAddress(AddressBean.DataEntity.DatasEntity bean) {
        SharePreferenceUtils.getInstance(this).saveAddress(bean);
        Intent intent = new Intent();
        // The extras use the Constant address keys, so the calling screen must read them back with
        // the same keys.
        intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, bean.getId());
        intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, bean.getName());
        intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, bean.getMobile());
        intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, bean.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        closeUploadDialog();
        // A failed request clears the pending-add flag, so the next 201 reply is parsed as a list.
        if (type == 404 || type == 405) {
            isSubmit = false;
        }
        if (type == 201) {
            // Example: after tapping add, a reply without "datas" counts as success; a reply that
            // contains "datas" is parsed as the list below and leaves isSubmit set.
            if (isSubmit && !result.contains("\"datas\"")) {//列表的回复带 datas
                isSubmit = false;
                ToastUtil.DisplayToast(this, "添加成功");
                address_name_et.setText("");
                address_phone_et.setText("");
                address_detail_et.setText("");
                // Reloads so the new address appears; this reply contains "datas" and so takes the
                // parsing path below.
                loadData();
                return;
            }
            try {
                // Expects {"data":{"datas":[...]}}; a missing key throws a JSONException, which is
                // caught below with a toast and leaves the current rows in place.
                String datas = new JSONObject(result).getJSONObject("data").getJSONArray("datas").toString();
                List<AddressBean.DataEntity.DatasEntity> list = new Gson().fromJson(datas,
                        new TypeToken<List<AddressBean.DataEntity.DatasEntity>>() {
                        }.getType());
                // Both lists are cleared and refilled together so that row positions stay aligned
                // for onItemClick.
                mList.clear();
                mRows.clear();
                for (AddressBean.DataEntity.DatasEntity bean : list) {
                    mList.add(bean);
                    mRows.add(bean.getName() + "  " + bean.getMobile() + "\n" + bean.getAddress());
                }
                mAdapter.notifyDataSetChanged();
                if (mList.isEmpty()) {
                    ToastUtil.DisplayToast(this, "暂无收货地址,请先新增");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
