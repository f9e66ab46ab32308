/*
 * Hosts the membership-upgrade screen. onCreate sets up the page chrome, requests contact
 * permission on newer devices, and fills a view pager with the upgrade fragment under tabs titled
 * from a string array. The activity listens on EventBus from onCreate to onDestroy and closes
 * itself with result 145 when an upgrade-success event arrives.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.adpter.FragmentAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.util.PermissionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 升级方式界面
 */
public class UpgradeMenuActivity extends BaseFragmentActivity {

	@InjectView(R.id.recharge_tablayout)
	TabLayout mTabLayout;
	@InjectView(R.id.viewpager)
	ViewPager mPager;
	public FragmentAdapter adapter;
	private int mMposition = 0;

	private String[] title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_menu);
		// Pairs with unregister in onDestroy; without it the default bus would keep holding, and
		// delivering to, the destroyed activity.
		EventBus.getDefault().register(this);
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBaseView();
		initBackButton(R.id.top_back_iv);
		setBaseTitle(getResources().getString(R.string.mine_member_level),
				0);
		// Runtime permission requests apply only from API 23 (M); earlier versions grant
		// permissions at install, so the call is skipped there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			new PermissionUtils(this);
			PermissionUtils.requestReadContactsPermissions(200);
		}
		initFragment();
	}

	public void onEventMainThread(EventBean event) {
		// Matches the action string UGAFrg attaches to its upgrade success dialogs, then returns
		// result code 145 to the starting activity and closes.
		if (event.getAction().equals("EVENT_UPGRADE_PAY_SUCCESS")) {
			setResult(145);
			finish();
		}
	}

	private void initFragment() {
		title = getResources().getStringArray(R.array.recharge_center_menu);
		// The adapter must be set before setupWithViewPager below, which builds the tabs from it.
		mPager.setAdapter(adapter = new FragmentAdapter(
				getSupportFragmentManager(), this, getFragments(), title));
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Records the selected page index; with the single fragment it stays 0.
				mMposition = position;
			}

		});
		mPager.setOffscreenPageLimit(1);
		mTabLayout.setupWithViewPager(mPager);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
	}

	private ArrayList<Fragment> getFragments() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		// 会员升级需要的Fragment
		fragments.add(new UGAFrg());
		return fragments;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
