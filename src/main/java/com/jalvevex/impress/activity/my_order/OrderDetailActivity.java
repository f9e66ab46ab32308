/*
 * Fetches one order by the id in CONFIG_INTENT_ORDER_CODE and fills status, recipient, address,
 * amount and goods from the type-201 reply. The same data object is read two ways. Gson maps it
 * onto the list row bean for status, money, freight, goods and id, while name, mobile and address
 * are read directly with optString.
 */
package com.jalvevex.impress.activity.my_order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.adpter.OrderGoodsSingleLvAdapter;
import com.jalvevex.impress.bean.OrderAllSingleBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    private TextView order_detail_status_tv;
    private TextView order_detail_name_tv;
    private TextView order_detail_address_tv;
    private TextView order_detail_money_tv;
    private ListView order_detail_goods_lv;

    private User mUser;
    /**
     * initView overwrites this with the intent extra, which is null when the caller set none.
     */
    private String m_orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("订单详情", 0);
        initBackButton(R.id.top_back_iv);
        initView();
        loadData();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        order_detail_status_tv = (TextView) findViewById(R.id.order_detail_status_tv);
        order_detail_name_tv = (TextView) findViewById(R.id.order_detail_name_tv);
        order_detail_address_tv = (TextView) findViewById(R.id.order_detail_address_tv);
        order_detail_money_tv = (TextView) findViewById(R.id.order_detail_money_tv);
        order_detail_goods_lv = (ListView) findViewById(R.id.order_detail_goods_lv);
    }

    private void loadData() {
        // With no stored user nothing is requested and the views stay empty.
        if (mUser != null) {
            showProcessDialog();
            getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The dialog is closed for a reply of any type, before the type is checked.
        closeProcessDialog();
        if (type == 201) {
            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                OrderAllSingleBean.DataEntity.DatasEntity order = new Gson().fromJson(data.toString(),
                        OrderAllSingleBean.DataEntity.DatasEntity.class);
                order_detail_status_tv.setText(order.getStatus());
                // optString returns "" for a missing key, so an absent name, mobile or address
                // shows as blank instead of throwing.
                order_detail_name_tv.setText(data.optString("name") + "  " + data.optString("mobile"));
                order_detail_address_tv.setText("收货地址:" + data.optString("address"));
                // With total_money 99.5 and freight 10.5 this reads 实付款:¥99.5(含运费¥10.5).
                order_detail_money_tv.setText("实付款:¥" + order.getTotal_money() + "(含运费¥" + order.getFreight() + ")");
                // The last argument is true only when the status is exactly "已完成"; the adapter
                // also receives the order id.
                order_detail_goods_lv.setAdapter(new OrderGoodsSingleLvAdapter(this, order.getGoods_info(),
                        order.getId(), "已完成".equals(order.getStatus())));
            } catch (Exception e) {
                // On a parse failure, views set before the exception keep their values and the
                // rest stay empty.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
