/*
 * Runs the settings screen. onCreate injects the views, registers with EventBus and shows the
 * installed version name. The click handlers wired by the injector open the introduction and
 * problem screens, offer cache clearing, request the support phone, check for an update or open
 * the sign-out dialog. getResult handles results by type code: 201 starts an update check, 405
 * toasts a message and 288 shows a dial dialog. Sign-out runs in onEventMainThread, and the
 * EventBus registration is undone in onDestroy.
 */
package com.jalvevex.impress.activity.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.user.LoginActivity;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.KefuBean;
import com.jalvevex.impress.bean.UpdataVersionBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.FileUtils;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
	@InjectView(R.id.version_show_tv)
	TextView version_show_tv;
	private User mUser;
	private SharePreferenceUtils mPreferenceUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		setTranslucentStatus(R.color.top_bar_bg);
		ButterKnife.inject(this);
		// Registration needs a public onEvent* method in this class; onEventMainThread qualifies
		// and receives EventBean posts on the main thread until onDestroy unregisters it.
		EventBus.getDefault().register(this);
		initBaseView();
		final String title = this.getResources().getText(R.string.user_setting).toString();
		this.setBaseTitle(""+title,0);
		initView();
		this.initBackButton(R.id.top_back_iv);
		mPreferenceUtils = SharePreferenceUtils.getInstance(this);
	}
	
	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
		version_show_tv.setText("当前版本:"+getCurVersion());
	}
	
	public String getCurVersion() {
		// This is the fallback returned when the package lookup throws; on success the installed
		// versionName replaces it.
		String versionName = "1.0.0.0";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static void showCleanDialog(final Context context){
		final AlertDialog dialog = new AlertDialog.Builder(context,R.style.MyDialog).create();
		// show() runs first so the AlertDialog has already installed its own layout, and setting
		// the window content afterwards replaces that layout instead of being overwritten by it.
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		View view = View.inflate(context, R.layout.dialog_middle_login, null);
		window.setContentView(view);
		TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
		TextView messageTv = (TextView) view.findViewById(R.id.middle_tv);
		TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
		TextView okTv = (TextView) view.findViewById(R.id.ok);
		long fileSize1 = FileUtils.getDirSize(context.getCacheDir());
		long fileSize2 = FileUtils.getDirSize(context.getFilesDir());
		// The size is measured once, when the dialog opens, as the cache directory plus the files
		// directory, and it is not refreshed after deleting.
		String result = FileUtils.getFormatSize(fileSize1 + fileSize2);
		titleTv.setText("提示");
		messageTv.setGravity(Gravity.CENTER);
		messageTv.setText("当前缓存"+result+",确认清除？");
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				FileUtils.getInst().delete(context.getCacheDir());
				FileUtils.getInst().delete(context.getFilesDir());
			}
		});
	}
	
	private void showCacheSize() {
	}
	
	@OnClick(R.id.introduce_function_rl)
	public void introducefunctionclick(){
		Intent intent = new Intent(this,IntroduceFunctionActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.common_problem_rl)
	public void commonproblemclick(){
		// Opens the list form of the common problems, not CommonProblemActivity.
		Intent intent = new Intent(this,CommonProblemListActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.contact_us_rl)
	public void contactusclick(){
		// Only sends the request; a type-288 result in getResult later shows the dial dialog with
		// the returned data.
		getKefuPhoneApi("");
	}
	
	@OnClick(R.id.clean_cache_rl)
	public void clearChane(){
		showCleanDialog(this);
	}
	
	@OnClick(R.id.version_upgrade_rl)
	public void versionupgradeclick(){
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(this.getPackageName(),
					0);
			// The numeric versionCode is sent rather than the name, so versionCode 12 becomes
			// "12"; if the lookup throws, nothing is sent.
			String version = "" + pInfo.versionCode;
			Log.i("TTLS", "SettingActivity--VersonNow"+version);
			postUpdateVersionInfoAPI(version);
		} catch (Exception e) {

		}
	}
	
	@OnClick(R.id.exit_account_rl)
	public void exitaccount(){
		// Only opens the confirmation dialog; the sign-out work runs in onEventMainThread when an
		// EVENT_EXIT_ACCOUNT event is posted.
		DialogUtil.exitAccountDialog(this);
	}
	
	//EVENT_EXIT_ACCOUNT
	public void onEventMainThread(EventBean bean){
		// Clears the stored user, address and login flag, then posts EVENT_REFRESH_UI; this
		// activity also receives that event, and this action check makes it ignore it. finish()
		// only schedules the close, so startActivity still runs from this instance.
		if(bean.getAction().equals("EVENT_EXIT_ACCOUNT")){
			Log.i("TTLL", "退出账户");
			mPreferenceUtils.clearUser();
			mPreferenceUtils.clearAddress();
			PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
			EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
			finish();
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		closeProcessDialog();
		if(type == 201){
			if(result != null){
				Gson gson=new Gson();
				try{
					UpdataVersionBean data = gson.fromJson(result, UpdataVersionBean.class);
					PackageManager pm = this.getPackageManager();
					PackageInfo pInfo = pm.getPackageInfo(this.getPackageName(),
							0);
					// The installed versionCode plus one goes to UpdateManager, so an installed 12
					// becomes "13", together with the download URL and the server comment.
					int version = pInfo.versionCode + 1;
					String versionCode = "" + version;
					Log.i("TTLS", "getResult-->versionCode"+versionCode);
					// Line breaks are removed and the ends trimmed, so a URL followed by "\r\n "
					// reaches UpdateManager bare.
					String apk_url = data.getData().getUrl().replace("\r\n", "").trim();
					UpdateManager manager = new UpdateManager(this, versionCode,
							apk_url, data.getData().getComment());
					manager.checkUpdate();
				}catch (Exception e) {
				}
			}else{
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		
		if(type == 405){
			if(result !=null){
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException when "data" is missing; the catch below
					// prints it and no toast is shown.
					String info = json.getString("data");
					ToastUtil.DisplayToast(this, "" + info);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
			}else{
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}
		
		if(type == 288){
			Gson gson=new Gson();
			// There is no null check on result here, but Gson returns null for a null string, so
			// the data check skips the dialog in that case.
			KefuBean data = gson.fromJson(result, KefuBean.class);
			if(data != null)
				DialogUtil.showDialDialog(this,data.getData());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate; without it the bus would keep this finished
		// activity as a subscriber.
		EventBus.getDefault().unregister(this);
	}
}
