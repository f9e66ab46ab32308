/*
 * Screen that shows the user's membership level and lets them request one of two higher tiers. The
 * level arrives as an intent extra, appears as text, and is mirrored in the badges by refreshData.
 * A tier click stores the target level and sends an upgrade request. A type 293 answer carries a
 * pay code and amount and opens UpgradePaymentActivity with request 133. Only a RESULT_OK return
 * there makes the target the current level. Type 295 answers add items to the grid adapter and
 * type 405 answers show the server's data string, while leaving by the back button or back key
 * returns result 145.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.MembershipUpgradeLvAdapter;
import com.jalvevex.impress.bean.MemberRightBean;
import com.jalvevex.impress.bean.CalcOrderBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.UpgradePaymentActivity;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipUpgradeActivity extends BaseActivity {

    @InjectView(R.id.base_plv)
    GridView base_plv;

    @InjectView(R.id.mine_identityTv)
    TextView mine_identityTv;
    @InjectView(R.id.icon_member_one_iv)
    ImageView icon_member_one_iv;
    @InjectView(R.id.icon_member_two_iv)
    ImageView icon_member_two_iv;
    @InjectView(R.id.icon_member_three_iv)
    ImageView icon_member_three_iv;

    @InjectView(R.id.mine_vip_iv)
    ImageView mine_vip_iv;
    @InjectView(R.id.mine_vip_tip_tv)
    TextView mine_vip_tip_tv;

    @InjectView(R.id.mine_diamond_iv)
    ImageView mine_diamond_iv;
    @InjectView(R.id.mine_diamond_tv)
    TextView mine_diamond_tv;


    MembershipUpgradeLvAdapter mMembershipUpgradeLvAdapter;

    /**
     * Current level text, matched by exact string against the three known levels in refreshData,
     * topVip and topDiamonds.
     */
    private String mMUser_level;
    private String mTargetLevel;
    private User mUser;
    /**
     * Paging for the list request. refresh resets these to page 1 and size 10.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * Gates leaving with result 145. When false, the back icon does nothing and the back key falls
     * through to default handling.
     */
    boolean isBackRefresh = true;

    private List<MemberRightBean.DataBean> dataEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_upgrade2);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();

        String title = getResources().getText(R.string.membership_upgrade).toString();
        setBaseTitle("" + title, 0);
        // initView loads mUser, which both tier clicks need for the id and token. loadData then
        // needs the injected views, so it runs after ButterKnife.inject.
        initView();
        loadData();
    }


    private void loadData() {
        // A missing extra gives null, which matches no branch in refreshData and leaves the badges
        // as the layout sets them.
        mMUser_level = getIntent().getStringExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE);
        mine_identityTv.setText(mMUser_level);
        refreshData(mMUser_level);
    }

    /**
     * Each known level sets both badges and both tip texts. For example, "VIP会员" shows the VIP
     * badge with "已获得" and hides the diamond badge with "升级". The literal sits on the left of
     * equals, so a null level simply matches nothing.
     */
    private void refreshData(String level) {
        if ("普通会员".equals(level)) {
            mine_vip_iv.setVisibility(View.INVISIBLE);
            mine_vip_tip_tv.setText("升级");
            mine_diamond_iv.setVisibility(View.INVISIBLE);
            mine_diamond_tv.setText("升级");
        } else if ("VIP会员".equals(level)) {
            mine_vip_iv.setVisibility(View.VISIBLE);
            mine_vip_tip_tv.setText("已获得");
            mine_diamond_iv.setVisibility(View.INVISIBLE);
            mine_diamond_tv.setText("升级");
        } else if ("金钻会员".equals(level)) {
            mine_vip_iv.setVisibility(View.INVISIBLE);
            mine_vip_tip_tv.setText("升级");
            mine_diamond_iv.setVisibility(View.VISIBLE);
            mine_diamond_tv.setText("已获得");
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(MembershipUpgradeActivity.this).getUser();


    }


    /**
     * Builds the grid adapter over dataEntities with the current level. Both item click callbacks
     * are empty.
     */
    private void initAdapter() {
        mMembershipUpgradeLvAdapter = new MembershipUpgradeLvAdapter(MembershipUpgradeActivity.this, dataEntities, mMUser_level);
        mMembershipUpgradeLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }
        });
        base_plv.setAdapter(mMembershipUpgradeLvAdapter);
    }

    /**
     * Clears the adapter and restarts at page 1 before requesting. This needs initAdapter to have
     * run and mUser to be loaded.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mMembershipUpgradeLvAdapter.clearAll();
        showProcessDialog();
        getTransferBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "");
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
    }


    /**
     * The target level is kept apart before the request; only when the payment screen returns
     * RESULT_OK does it become the user's level and refreshData show it.
     */
    @OnClick(R.id.membership_upgrade_vip)
    public void topVip() {
        if ("VIP会员".equals(mMUser_level)) {
            ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "您已是VIP会员");
        } else {
            mTargetLevel = "VIP会员";
            postMembershipUpgradeCodeApi(mUser.getmId(), mUser.getmToken(), "VIP会员");
        }
    }


    /**
     * Works like topVip for the other tier. A VIP user can still tap here and request "金钻会员".
     */
    @OnClick(R.id.membership_upgrade_diamonds)
    public void topDiamonds() {
        if ("金钻会员".equals(mMUser_level)) {
            ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "您已是金钻会员");
        } else {
            mTargetLevel = "金钻会员";
            postMembershipUpgradeCodeApi(mUser.getmId(), mUser.getmToken(), "金钻会员");
        }
    }


    /**
     * With isBackRefresh true, the back key sets result 145 and finishes here instead of in the
     * default handler. Any other key, or back with the flag off, goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request 133 is the payment screen started in getResult. Only RESULT_OK updates the badges,
     * using the target level stored by topVip or topDiamonds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            switch (resultCode) {
                case RESULT_OK:
                    mMUser_level = mTargetLevel;
                    refreshData(mMUser_level);
                    break;
            }
        }
    }

    /**
     * Unlike SuggestActivity, this override does not call super.getResult. It closes the dialog
     * and then dispatches on the type code.
     */
    @Override
    public void getResult(String result, int type) {
        closeProcessDialog();
        if (type == 293) {
            Gson gson = new Gson();
            // A 293 response must hold a data object, because its pay code and money are read from
            // it without a null check.
            CalcOrderBean data = gson.fromJson(result, CalcOrderBean.class);
            if (data != null) {
                Intent intent = new Intent(MembershipUpgradeActivity.this, UpgradePaymentActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, data.getData().getPay_code());
                intent.putExtra(Constant.CONFIG_INTENT_RECHARGE_TYPE, "会员升级");
                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, data.getData().getPay_money());
                // 133 is the request code that onActivityResult matches to apply the stored target
                // level.
                startActivityForResult(intent, 133);
            }
        }
        if (type == 295) {
            try {
                Gson gson = new Gson();
                MemberRightBean data = gson.fromJson(result, MemberRightBean.class);
                if (data != null) {
                    // Parsed items are appended to the adapter, which initAdapter has to have
                    // built first.
                    mMembershipUpgradeLvAdapter.addAll(data.getData());
                } else {
                    ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        if (type == 405) {
            try {
                if (result != null) {
                    try {
                        // Reads the top-level "data" string and shows it in a toast. A missing key
                        // or malformed JSON throws JSONException, which is caught and only logged.
                        JSONObject jsonObject = new JSONObject(result);
                        String newData = jsonObject.getString("data");

                        ToastUtil.DisplayToast(MembershipUpgradeActivity.this, newData + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(MembershipUpgradeActivity.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

}
