/*
 * Shows the details of one bill passed in from the list screen. onCreate builds the base view and
 * reads the user from shared preferences. loadIntent then fills the avatar, amount, remark, type
 * and time from a serialized bill item in the intent. When a child screen returns OK for request
 * 133, loadData asks the base class for order details by order code, and the reply arrives in
 * getResult. Leaving by the back icon or the back key sets result 145 first, and only when
 * isBackRefresh is true.
 */
package com.jalvevex.impress.activity.bill_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.BillListBean;
import com.jalvevex.impress.bean.OrderDetailBean2;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.selfview.GlideCircleTransform;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;

public class BillDetailActivity extends BaseActivity {

    @InjectView(R.id.detail_bill_tv)
    ImageView detail_bill_tv;

    @InjectView(R.id.detail_bill_money_tip_tv)
    TextView detail_bill_money_tip_tv;

    @InjectView(R.id.detail_bill_info_tv)
    TextView detail_bill_info_tv;

    @InjectView(R.id.detail_bill_money_tv)
    TextView detail_bill_money_tv;

    @InjectView(R.id.detail_bill_pay_tv)
    TextView detail_bill_pay_tv;

    @InjectView(R.id.detail_bill_operation_tv)
    TextView detail_bill_operation_tv;

    @InjectView(R.id.detail_bill_time_tv)
    TextView detail_bill_time_tv;

    /**
     * Read in initView and used by loadData for the id and token, so initView must run before any
     * order request.
     */
    private User mUser = null;
    private String m_orderId = "";
    private String m_type = "";
    private Boolean isBackRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.inject(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.balance_bill_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        initAdapter();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initAdapter() {
    }

    private void loadIntent() {
        // Callers must put a bill item under this key; CashBillListActivity does so when a row is
        // tapped.
        BillListBean.DataBean.DatasBean data = (BillListBean.DataBean.DatasBean) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA);
        // Shows a thumbnail at 30% size first, falls back to the default avatar on error, and
        // crops the image to a circle before setting it.
        Glide.with(this)
                .load(data.getAvatar())
                .thumbnail(0.3f)
                .error(R.drawable.icon_default_avatar)
                .transform(new GlideCircleTransform(this))
                .into(detail_bill_tv);
        detail_bill_money_tip_tv.setText("" + data.getMoney());
        detail_bill_info_tv.setText(data.getRemark());
        detail_bill_money_tv.setText(data.getMoney() + "元");
        detail_bill_pay_tv.setText(data.getMoney() + "元");
        detail_bill_operation_tv.setText(data.getType());
        detail_bill_time_tv.setText(data.getCreate_time());
        // The order code comes from a separate extra, not from the bill item, and is the value
        // loadData later sends.
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
    }

    private void loadData() {
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }


    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with isBackRefresh set is handled here, returning false after
        // finishing. Every other key goes to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            LogsUtil.normal("onKeyDown.isBackRefresh");
            setResult(145);
            finish();  //结束当前的activity的生命周期
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request 133 with RESULT_OK reloads order details. Other requests and
                // cancelled results are ignored.
                case 133:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        // Empty JSON objects are replaced by empty strings before parsing, so fields sent as {}
        // reach Gson as "".
        String json = result.replace("{}", "\"\"");
        if (type == 201) { //成功
            try {
                // Parse errors are caught and printed, so a malformed reply does not end the
                // screen.
                OrderDetailBean2 data = gson.fromJson(json, OrderDetailBean2.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
