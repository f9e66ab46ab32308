/*
 * 余额账户界面：shows the user's cashback and recommend balances and team size, and pages through three
 * member-level fragments in tabs. onCreate binds views, registers on the default EventBus, reads
 * the stored user and requests its base info, then builds the pager. getResult dispatches network
 * replies by apiTag: tag 224 fills the cashback balance and team count and then posts a refresh
 * event. onEventMainThread then writes the recommend balance and overwrites the team count.
 * myRemainRecommend gates the withdraw button, and isBackRefresh decides whether leaving reports
 * result 145.
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.CertificationStatusBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.selfview.PagerSlidingTabStrip;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值首页界面
 */
public class MembershipGradeActivity2 extends BaseFragmentActivity {

    @InjectView(R.id.account_balance)
    TextView account_balance;
    @InjectView(R.id.account_my_balance)
    TextView account_my_balance;
    @InjectView(R.id.mine_recommend_balance)
    TextView mine_recommend_balance;
    @InjectView(R.id.mine_cashback_balance)
    TextView mine_cashback_balance;
    @InjectView(R.id.team_number_tv)
    TextView team_number_tv;
    /**
     * Cashback balance parsed in updateView; it stays 0 until a reply is parsed, which keeps the
     * withdraw path closed.
     */
    double myRemainRecommend;
    /**
     * Its length is the pager's page count, so it must stay the same size as mChild.
     */
    private String[] TOP_TAB = new String[]{"一级成员", "二级成员", "三级成员"};
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private LevelAFragment afrag;
    private LevelBFragment bfrag;
    private LevelCFragment cfrag;
    private List<Fragment> mChild;
    private User mUser;
    private String money = "";
    Double awards;
    /**
     * Set once a child started with request 133 returns RESULT_OK. Leaving afterwards then
     * reports result 145 to the caller.
     */
    boolean isBackRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are injected before any callback can touch them, and the bus
        // registration here is paired with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_member_account);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.mine_blance).toString(), 0);
        initView();
        loadData();
        initPagerSlide();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * Without a stored user no request is sent and the balances keep their layout text.
     */
    private void loadData() {
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void initPagerSlide() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);
        afrag = new LevelAFragment();
        bfrag = new LevelBFragment();
        cfrag = new LevelCFragment();
        mChild = new ArrayList<>();
        // mChild was just created, so clear only empties a new list before the three fragments are
        // added in tab order.
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);
        mChild.add(cfrag);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position runs 0 to 2, matching the three entries of both TOP_TAB and mChild.
                return mChild.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // With three pages, a limit of 2 keeps every fragment alive from whichever tab is showing.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        //这样tabs和ViewPager就关联起来了。
        tabs.setViewPager(pager);
    }

    @OnClick(R.id.cash_back_rl)
    public void jumpToBalanceClick() {
        // The else branch shows the insufficient-balance toast whenever either check fails,
        // including the login check; a balance of exactly 0 is refused.
        if (checkLogin(MembershipGradeActivity2.this) && myRemainRecommend > 0) {
            Intent intent = new Intent(MembershipGradeActivity2.this, WithDrawYueActivity.class);
            startActivityForResult(intent, 133);
        } else {
            ToastUtil.DisplayToast(MembershipGradeActivity2.this, "余额不足");
        }
    }

    @OnClick(R.id.recharge_rl)
    public void jumpToRechargeClick() {
        if (checkLogin(MembershipGradeActivity2.this)) {
            Intent rechargeBalance = new Intent(MembershipGradeActivity2.this, RechargeBalanceActivity.class);
            // Passes the money field under the recharge-money key; request 133 ties the reply to
            // the refresh handling in onActivityResult.
            rechargeBalance.putExtra(Constant.CONFIG_INTENT_USER_RECHARGE_MONEY, money);
            startActivityForResult(rechargeBalance, 133);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 134 reloads whatever the result code, while 133 needs RESULT_OK and also marks
        // the screen for reporting a refresh on exit.
        if (requestCode == 134) {
            loadData();
        }
        if (resultCode == RESULT_OK && requestCode == 133) {
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // Reports 145 only after a successful return from a request-133 screen; otherwise it
        // finishes without setting a result.
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back consumed here returns false after finishing; every other key goes through the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void onEventMainThread(EventBean eventBean) {
        // Example: an awards sum of 30.0 and a count of 4 set the labels to "30.0元" and "4人",
        // replacing the team count set by updateView.
        if (eventBean.getAction().equals("EVENT_GET_AWARDS_DETAIL_INFO")) {
            awards = eventBean.getAwardsBean().getSum();
            Log.i("TTLLA", eventBean.getAwardsBean().getSum() + "元----团队人数" + eventBean.getAwardsBean().getCount() + "人");
            mine_recommend_balance.setText(awards + "元");
            team_number_tv.setText(eventBean.getAwardsBean().getCount() + "人");
        }
    }

    @Override
    public void getResult(String result, int apiTag) {
        super.getResult(result, apiTag);
        // Any exception while parsing or updating, including a non-numeric money value, is caught
        // and shown as the content-error toast.
        if (apiTag == 224) {
            try {
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                if (userInfo != null) {
                    updateView(userInfo.getData());
                    // Posted only after updateView succeeds, so listeners refresh the awards
                    // detail once the base info is on screen.
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_AWARDS_DETAIL_INFO"));
                } else {
                    ToastUtil.DisplayToast(MembershipGradeActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(MembershipGradeActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        //判断身份审核状态
        if (apiTag == 275) {
            try {
                Gson gson = new Gson();
                CertificationStatusBean certificationStatus = gson.fromJson(result, CertificationStatusBean.class);
                if (certificationStatus != null) {
                    String auth_status = certificationStatus.getData().getStatus();
                    String reason = certificationStatus.getData().getReason();
                    // Pending and rejected statuses show a dialog with the reason; approved and
                    // any unrecognized status both open WithDrawActivity.
                    if ("待审核".equals(auth_status)) {
                        DialogUtil.showCertificationSuccessDialog(MembershipGradeActivity2.this, reason);
                    } else if ("审核通过".equals(auth_status)) {
                        Intent intent = new Intent(MembershipGradeActivity2.this, WithDrawActivity.class);
                        startActivity(intent);
                    } else if ("审核不通过".equals(auth_status)) {
                        DialogUtil.showWithdrawDialog(MembershipGradeActivity2.this, reason);
                    } else {
                        Intent intent = new Intent(MembershipGradeActivity2.this, WithDrawActivity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (apiTag == 405) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "data" is missing, so WithDrawActivity
                    // opens only if the reply carries that key.
                    jsonObject.getString("data");
                    Intent intent = new Intent(MembershipGradeActivity2.this, WithDrawActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(MembershipGradeActivity2.this, "数据解析异常!");
            }
        }

    }

    private void updateView(UserInfo.DataEntity data) {
        // Example: money "12.5" gives myRemainRecommend 12.5 and the label "12.5元"; a null or
        // non-numeric value throws, and getResult catches it.
        myRemainRecommend = Double.parseDouble(data.getMoney());
        mine_cashback_balance.setText(myRemainRecommend + "元");
        team_number_tv.setText(data.getTeam_persons() + "人");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering award events to a destroyed activity whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
