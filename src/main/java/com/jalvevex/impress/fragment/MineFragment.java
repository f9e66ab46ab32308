/*
 * Shows the member's page: avatar, nickname, level and two amounts, plus rows that each open
 * another screen, most of them behind a login check. initView reads the stored user and, if there
 * is one, asks for the profile through getUserBaseInfoApi; getResult parses the type 224 reply and
 * updateView draws it, while no stored user resets the views to logged-out defaults. initView
 * reruns whenever the page becomes visible, on EventBus refresh and exit events, and on some
 * activity results. Two share panels request share text, and the type 201 reply then configures
 * and posts a WeChat share through the Umeng social service.
 */
package com.jalvevex.impress.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.address.MyAddressActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.mine.CertificationActivity;
import com.jalvevex.impress.activity.mine.MyCollectActivity;
import com.jalvevex.impress.activity.mine.MyMessageActivity;
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.activity.mine.PersonDataActivity;
import com.jalvevex.impress.activity.mine.RecommendDetailActivity;
import com.jalvevex.impress.activity.mine.RecommendSharedActivity;
import com.jalvevex.impress.activity.mine.membership_upgrade.MembershipUpgradeActivity;
import com.jalvevex.impress.activity.mine.membership_upgrade.UpgradeMenuActivity;
import com.jalvevex.impress.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.impress.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.impress.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.impress.activity.user.LoginActivity;
import com.jalvevex.impress.bean.CertificationStatusBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.ShareBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.ImageLoaderUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：首页- -- 我的
 */
public class MineFragment extends BaseFragment {
	private Context mContext;
	public View view;
	@InjectView(R.id.imageView)
	ImageView imageView;
	@InjectView(R.id.top_title_tv)
	TextView top_title_tv;
	@InjectView(R.id.mine_identityTv)
	TextView mine_identityTv;
	@InjectView(R.id.mineloginTv)
	TextView mineloginTv;
	@InjectView(R.id.mine_balance_amount)
	TextView mine_balance_amount;
	@InjectView(R.id.mine_integral_amount)
	TextView mine_integral_amount;


	/**
	 * Reloaded by each initView; null means logged out, and diffClick checks it before requesting
	 * share data.
	 */
	private User mUser;//用户对象

	/**
	 * Mirrors the last setUserVisibleHint value; onCreateView and the refresh and upgrade events
	 * act only while it is true.
	 */
	private Boolean isVisible = false;
	private Boolean isShowSettlement = false;
	/**
	 * Set by diffClick before the share request and read by setSharePlateform once the reply
	 * arrives; 0 configures content but posts nothing.
	 */
	private int mShareType = 0;// 分享类型，1为微信，2为朋友圈
	private String mInviteCode;
	/**
	 * Overwritten from the type 201 reply just before initUMService uses them.
	 */
	private String mShareTitle = "", mShareContent = "", mShareUrl = "";
	private String is_check_card;//是否实名认证
	private String mIdentity;//用户身份
	private UserInfo userInfo;
	private SharePreferenceUtils mPreferenceUtils;
	/**
	 * Set from the profile reply; read by the upgrade-center check and passed on to the upgrade
	 * screen.
	 */
	private String mLevel;//用户等级
	public final static String DESCRIPTOR = "com.umeng.share";
	/**
	 * Static, so the controller created once by initUMService is shared by every instance of this
	 * fragment for the life of the process.
	 */
	private static UMSocialService mController = null; // 分享到第三方的控制器


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters on the XML root are not applied here.
		view = inflater.inflate(R.layout.fragment_mine, null);
		// Must follow the inflate: the injector looks up every bound id in this view and fails on
		// any that is missing.
		ButterKnife.inject(this, view);
		// Paired with the unregister in onDestroyView; EventBus rejects a second registration of
		// the same subscriber, so that unregister must run before the view is created again.
		EventBus.getDefault().register(this);
		// Click handlers, dialogs and toasts below use this context.
		mContext = getActivity();
		top_title_tv.setText(R.string.mine_center);

		mPreferenceUtils = SharePreferenceUtils.getInstance(mContext);
		// A pager may mark the page visible before this view exists; the user data loads now.
		if (isVisible) {
			initView();
		}
		return view;
	}

	/**
	 * @Description: 初始化用户view
	 */
	private void initView() {
		// Reads the stored user on every call, so a login or logout done on another screen shows
		// up the next time this runs.
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
		if (mUser != null) {


			getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
		} else {
			// Logged-out defaults; mineloginclick compares the label against this exact text to
			// decide whether to open the login screen.
			mineloginTv.setText("立即登录");

			mine_balance_amount.setText("0");
			mine_integral_amount.setText("￥0.00");
			mine_identityTv.setText("用户身份");
			imageView.setImageResource(R.drawable.icon_default_avatar);
		}
	}

	/**
	 * @Description: 配置分享平台参数
	 */
	private void initUMService() {
		// The controller is created lazily, so closing its toasts happens once; platform and
		// content setup below run again on every share.
		if (null == mController) {
			mController = UMServiceFactory
					.getUMSocialService(DESCRIPTOR);
			// 关闭Toast
			mController.getConfig().closeToast();
		}
		configPlatforms();
		// 设置分享内容
		setSharePlateform();
	}

	/**
	 * @Description: 配置分享平台
	 */
	private void configPlatforms() {
		// 添加微信、微信朋友圈
		addWXPlatform();
		// 分享不显示腾讯微博
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
		// WeChat is listed before Moments in the share panel.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	private void setSharePlateform() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		setShareContent(weixinContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		setShareContent(circleMedia);

		// Only types 1 and 2 post a share; any other value leaves the content configured without
		// sharing.
		switch (mShareType) {
			case 1:
				performShare(SHARE_MEDIA.WEIXIN);
				break;
			case 2:
				performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
		}
	}

	/**
	 * Both the WeChat and the Moments content receive the same title, text, launcher icon and link
	 * taken from the type 201 reply.
	 */
	private void setShareContent(BaseShareContent baseShareContent) {
		baseShareContent.setTitle(mShareTitle);
		baseShareContent.setShareContent(mShareContent);
		baseShareContent.setShareImage(new UMImage(getActivity(),
				R.drawable.ic_launcher));
		baseShareContent.setTargetUrl(mShareUrl);
		mController.setShareMedia(baseShareContent);
	}


	/**
	 * @Description: 添加微信平台分享
	 */
	private void addWXPlatform() {
		String appId = "YOUR_WECHAT_APP_ID";
		String appSecret = "";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(getActivity(), appId, appSecret);
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appId, appSecret);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * @Description: 执行分享
	 */
	private void performShare(SHARE_MEDIA platform) {
		// Only a reply code of 200 produces a toast naming the platform; any other code finishes
		// silently.
		mController.postShare(getActivity(), platform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				String showText = platform.toString();
				if (eCode == 200) {
					showText += "平台分享成功";
					Toast.makeText(getActivity(), showText, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


	/**
	 * Same clearing as the EVENT_EXIT_ACCOUNT branch: user, address and login flag are removed,
	 * then initView finds no user and shows the logged-out defaults.
	 */
	public void hasjoinBlacklist() {

		mPreferenceUtils.clearUser();
		mPreferenceUtils.clearAddress();
		PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
		initView();
	}
	/**
	 * @Description: 更新用户view
	 */
	private void updateView(UserInfo.DataEntity dataEntity) {
		// A reply without data leaves the previous values on screen and keeps the cached invite
		// code and level.
		if (dataEntity != null) {
			mineloginTv.setText("我的推荐人:" + dataEntity.getInviter_mobile());
			// 我的邀请码，用于APP分享
			mInviteCode = dataEntity.getInviter_code();
			// 初始化用户实名认证标识
			is_check_card = dataEntity.getIs_check_card();
			// 初始化当前用户的身份标识
			mIdentity = dataEntity.getRole();
			// The level text is shown as the identity label and kept for the upgrade-center check
			// and the upgrade screen.
			mLevel = dataEntity.getLevel();
			mine_identityTv.setText(mLevel);
			mineloginTv.setText("" + dataEntity.getNickname());
			mine_balance_amount.setText("" + dataEntity.getYesterday_money());
			// Yesterday's amount goes into mine_balance_amount, and the total money, prefixed with
			// a yuan sign, into mine_integral_amount.
			mine_integral_amount.setText("￥" + dataEntity.getMoney());
			String img = dataEntity.getAvatar();
			// A null or empty avatar becomes an empty string, so Constant.CURRENT_AVATAR never
			// receives null from this path.
			if (TextUtils.isEmpty(img)) {
				img = "";
			}
			Constant.CURRENT_AVATAR = img;
			Logger.t("logger").d("img--" + img);
			ImageLoader.getInstance().displayImage(img, imageView, ImageLoaderUtil.mAvatorIconLoaderOptions);
			Logger.t("logger").d("img--" + img);
		}
	}

	/**
	 * 监听Fragment的显示与不显示
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// The page reloads user data each time it becomes visible, once its view exists.
		if (isVisibleToUser && view != null){
			initView();
		}
	}

	@OnClick(R.id.rl_mine_msg)
	public void jumpToMsg() {
		// checkLogin is inherited; every handler here except mineloginclick, mysettingclick and
		// diffClick is gated by it.
		if(checkLogin(mContext)){
			//跳转到我的消息
			Intent intent = new Intent(mContext, MyMessageActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.index_lable2)
	public void jumpToOrder() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
			// The extra picks the order screen's starting tab: 1 here, 2 and 3 in the next two
			// handlers, while myshoppingOrderclick passes none.
			intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 1);
			startActivity(intent);
		}
	}

	@OnClick(R.id.index_lable3)
	public void jumpToOrder3() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
			intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 2);
			startActivity(intent);
		}
	}

	@OnClick(R.id.index_lable4)
	public void jumpToOrder4() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
			intent.putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 3);
			startActivity(intent);
		}
	}
	//跳到我的优惠
	@OnClick(R.id.index_lable5)
	public void jumpToCoupon() {
		if(checkLogin(mContext)){
			//跳到我的优惠
			Intent intent = new Intent(mContext, MyVoucherActivity.class);

			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_mine_collect)
	public void jumpToCollect() {
		if(checkLogin(mContext)){
			//我的收藏
			Intent intent = new Intent(mContext, MyCollectionMenuActivity.class);
			startActivity(intent);
		}
	}
	//登录
	@OnClick(R.id.mineloginTv)
	public void mineloginclick() {
		// Compares the displayed text, so only the logged-out label set by initView opens login;
		// once a nickname is shown, the click does nothing.
		if(mineloginTv.getText().equals("立即登录")){
			Intent intent = new Intent(mContext, LoginActivity.class);
			// Request code 133 is shared with several screens; onActivityResult acts on it only
			// when the result code is 136.
			startActivityForResult(intent, 133);
		}
	}
	//会员等级
	@OnClick(R.id.rl_mine1_share)
	public void myrecommendclick() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MembershipGradeActivity.class);
			startActivityForResult(intent, 133);
		}
	}
	//跳到个人信息
	@OnClick(R.id.imageView)
	public void jumpToPersonData() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, PersonDataActivity.class);
			startActivity(intent);
		}
	}
	//收货地址
	@OnClick(R.id.rl_mine3_address)
	public void add_addressclick() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyAddressActivity.class);
			startActivity(intent);
		}
		}
	//我的积分
	@OnClick(R.id.rl_mine5_point)
	public void myPoints() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, RecommendDetailActivity.class);
			startActivityForResult(intent, 133);
		}
		}
	//购物订单
	@OnClick(R.id.rl_mine5_order)
	public void myshoppingOrderclick() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyOrderMenuActivity.class);
			// onActivityResult reloads the profile when any screen returns result code 145,
			// whatever request code started it.
			startActivityForResult(intent, 145);
		}
		}
	//升级中心
	@OnClick(R.id.rl_mine6_upgrade_center)
	public void myreturngoodsclick() {
		if(checkLogin(mContext)){
			// Any level containing "合伙人" blocks the upgrade screen and shows a toast instead.
			// mLevel is null until the member's profile (224) has arrived.
			if (mLevel != null && mLevel.contains("合伙人")) {
				ToastUtil.DisplayToast(mContext, "已经是合伙人了，无需再升级");
			} else {
				Intent intent = new Intent(mContext, UpgradeMenuActivity.class);
				startActivityForResult(intent, 134);
			}
		}
	}
	//我的收藏
	@OnClick(R.id.rl_mine6_collect)
	public void my_collectclick() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, MyCollectActivity.class);
			startActivity(intent);
		}
	}
	//	退出逻辑
	@OnClick(R.id.rl_mine7_setting_info)
	public void mysettingclick() {
		// Runs without a login check and leaves the whole exit flow to the dialog.
		DialogUtil.exitAccountDialog(mContext);
	}
	//实名认证
	@OnClick(R.id.rl_mine9_feedback)
	public void myUpgradeclick() {
		if(checkLogin(mContext)){
		Intent intent = new Intent(mContext, CertificationActivity.class);
		startActivityForResult(intent, 133);
	}
	}

	//分享
	@OnClick(R.id.rl_mine2_recommend)
	public void myRecommendclick() {
		if(checkLogin(mContext)){
			Intent intent = new Intent(mContext, RecommendSharedActivity.class);
			// mInviteCode is null until the profile reply has arrived, so an early tap sends no
			// code.
			intent.putExtra(Constant.CONFIG_INTENT_INVITE_CODE, mInviteCode);
			startActivity(intent);
		}
	}

	@OnClick({R.id.mine_top1_linear, R.id.mine_top2_linear, R.id.mine_top3_linear})
	public void diffClick(View v) {
		// Panels 1 and 2 only record the share type and request share data, and with no stored
		// user nothing is requested; the share itself starts when getResult handles type 201.
		// Panel 3 opens the share screen without an invite code.
		switch (v.getId()) {
			case R.id.mine_top1_linear:
				mShareType = 1;
				if (mUser != null) {
					getRecommendInviterAPI(mUser.getmId(), mUser.getmToken());
				}
				break;
			case R.id.mine_top2_linear: // 朋友圈
				mShareType = 2;
				if (mUser != null) {
					getRecommendInviterAPI(mUser.getmId(), mUser.getmToken());
				}
				break;
			case R.id.mine_top3_linear:
				Intent intent = new Intent(mContext, RecommendSharedActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * EventBus delivers this on the main thread because of the method name, so views can be
	 * updated directly. The three action checks are separate ifs.
	 */
	public void onEventMainThread(EventBean bean) {
		if (bean.getAction().equals("EVENT_REFRESH_UI")) {
			// A refresh applies only while the page is visible; a hidden page catches up in
			// setUserVisibleHint when it is shown.
			if (isVisible) {
				initView();
			}
		}

		// Exit runs whether or not the page is visible, so the stored user is cleared even while
		// another tab is showing.
		if (bean.getAction().equals("EVENT_EXIT_ACCOUNT")) {
			Log.i("TTLL", "退出账户");
			mPreferenceUtils.clearUser();
			mPreferenceUtils.clearAddress();
			PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
			initView();
		}

		// Only the visible instance opens the upgrade screen, passing the cached level.
		if (bean.getAction().equals("EVENT_CONFIRM_GO_UPGRADE")) {
			if (isVisible) {
				Intent intent = new Intent(mContext, MembershipUpgradeActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE, mLevel);
				startActivityForResult(intent, 133);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		if (resultCode == 145) {
			initView();
		}


		if (requestCode == 133) {
			switch (resultCode) {
				case 136:
					// Re-reads the user saved by the returning screen, then draws the new avatar
					// with fresh options: rounded with radius 100, cached in memory only, and
					// showing the default avatar while loading, for an empty URI and on failure.
					User user = SharePreferenceUtils.getInstance(mContext).getUser();
					// 设置新的昵称
					mineloginTv.setText(user.getmNick());
					DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_avatar)
							.showImageForEmptyUri(R.drawable.icon_default_avatar).showImageOnFail(R.drawable.icon_default_avatar)
							.cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading(false)
							.displayer(new RoundedBitmapDisplayer(100)).build();
					// 设置新的头像
					ImageLoader.getInstance().displayImage(user.getmImage(), imageView, options);
					break;

			}
		}
	}

	public void isHasCertification(CertificationStatusBean.DataEntity userInfo) {
		String auth_status = userInfo.getStatus();//认证状态
		String reason = userInfo.getReason();//原因

		// Pending and approved both show the success dialog with the reason, and rejected shows
		// the other dialog. Any other status, including null, opens the certification form,
		// because each comparison calls equals on the constant.
		if ("待审核".equals(auth_status)) {
			DialogUtil.showCertificationSuccessDialog(mContext, reason);// 认证中
		} else if ("审核通过".equals(auth_status)) {
			DialogUtil.showCertificationSuccessDialog(mContext, reason);// 认证已成功
		} else if ("审核不通过".equals(auth_status)){
			DialogUtil.showCertificationDialog(mContext, reason);// 认证失败
		} else {
			//跳到实名认证
			Intent intent = new Intent(mContext, CertificationActivity.class);
			startActivity(intent);
		}
	}


	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		// Every empty JSON object becomes an empty string, e.g. {"avatar":{}} turns into
		// {"avatar":""}, so String fields in the bean can take what the server sends as {}. Only
		// the type 224 parse uses this rewritten text; the other branches parse result.
		String json = result.replace("{}","\"\"");

		Gson gson = new Gson();

		if (type == 224) { // 获取用户信息
			try {
				// Any parse failure is only printed, and the view keeps its previous values.
				userInfo = gson.fromJson(json, UserInfo.class);
				if (userInfo != null) {
					updateView(userInfo.getData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (type == 288) {
			try {
				ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//认证
		if (type == 274) {//实名认证
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A reply without code only logs an error. Code 000 parses the status bean; any
				// other code opens the certification form directly.
				if (jsonObject.has("code")) {
					String code = jsonObject.getString("code");

					// getString throws when data is missing; that lands in the catch below, which
					// only logs, and nothing opens.
					jsonObject.getString("data");
					if (code.equals("000"))
					{


						CertificationStatusBean certificationStatus = gson.fromJson(result, CertificationStatusBean.class);
						if (certificationStatus != null) {
							isHasCertification(certificationStatus.getData());
						}
					} else {
						Intent intent = new Intent(mContext, CertificationActivity.class);
						startActivity(intent);
					}
				} else {
					LogsUtil.error("数据异常");
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogsUtil.error("isParse.Error=" + e.getMessage());
			}
		}


		if (type == 405) {
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.getString("data");

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				ToastUtil.DisplayToast(mContext, "数据解析异常!");
			}

		}
		//分享
		if (type == 201) {
			ShareBean shareBean = gson.fromJson(result , ShareBean.class);
			// The share fields are overwritten only on code 000; initUMService then configures and
			// posts to the platform chosen by mShareType.
			if (shareBean != null && shareBean.getCode().equals("000")) {
				mShareTitle = shareBean.getData().getTitle();
				mShareContent = shareBean.getData().getContent();
				mShareUrl = shareBean.getData().getClick_url();
				initUMService();
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register in onCreateView, so events stop reaching this fragment while it
		// has no view.
		EventBus.getDefault().unregister(this);
	}

}
