/*
 * Drives a balance top-up screen: the user picks a payment channel, and confirming asks the server
 * to create an order. The server replies arrive in getResult by type code, and each reply triggers
 * the next request and finally a payment SDK call. The chosen channel is kept in m_payType as "0",
 * "1" or "2", which serves both as the index into mTextView and as the branch key in getResult.
 * SDK and dialog outcomes come back as EventBus events in onEventMainThread, which can close the
 * screen. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.jalvevex.impress.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.WxReasultBean;
import com.jalvevex.impress.bizz.alipay.PayResult;
import com.jalvevex.impress.bizz.paymanage.PayCallBack;
import com.jalvevex.impress.bizz.paymanage.PayImplFactory;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class RechargePaymentActivity extends BaseActivity {
	@InjectView(R.id.recharge_wx_right_iv)
	TextView recharge_wx_right_iv;
	@InjectView(R.id.recharge_aliy_right_iv)
	TextView recharge_aliy_right_iv;
	@InjectView(R.id.recharge_unionpay_right_iv)
	TextView recharge_unionpay_right_iv;
	@InjectView(R.id.recharge_confirm_btn)
	Button recharge_confirm_btn;

	/**
	 * Loaded in initView from shared preferences; its id and token go into every server request.
	 */
	private User mUser = null;
	/**
	 * Set from the order reply under type 216 and otherwise only logged in chargeCallBack.
	 */
	private String m_orderId = "";
	private String m_total = "";
	private String m_freight = "";// 运费
	/**
	 * A string index into mTextView; the default "1" preselects the Alipay row.
	 */
	private String m_payType = "1";// 充值支付方式;1-支付宝支付2-银联支付,0-微信支付
	private int m_extra = 0;
	/**
	 * Filled by the type 289 reply; payV2 refuses to run while it is empty.
	 */
	private String mPayInfo = "";
	private float m_actual_pay = 0.0F;
	/**
	 * Starts empty and is rebuilt in initView once the injected views exist.
	 */
	private TextView[] mTextView = new TextView[0];
	private static final int REQUEST_VOUCHER = 100;
	private static final int SDK_PAY_FLAG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_payment);
		// Must run before initView, or mTextView would hold null views and setPointStatus would
		// throw.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initView();
		initBaseView();
		setBaseTitle("订单支付", 0);
		initBackButton(R.id.top_back_iv);
		// The amount shown on the button comes from the intent extra. If the extra is missing,
		// m_total is null and the label reads "充值: ¥ null".
		loadIntent();
	}

	private void initView() {
		mUser = SharePreferenceUtils.getInstance(this).getUser();
		mTextView = new TextView[] { recharge_wx_right_iv, recharge_aliy_right_iv, recharge_unionpay_right_iv };
		// With the default "1", this highlights the Alipay indicator.
		setPointStatus(Integer.parseInt(m_payType));

	}
	private void loadIntent() {
		m_total = getIntent().getStringExtra(Constant.CONFIG_INTENT_RECHARG_MONEY_NUMBER);
		Log.i("TTLS", "充值支付金额" + m_total);
		recharge_confirm_btn.setText("充值: ¥ " + m_total);
	}

	// 设置当前位置为选中
	private void setPointStatus(int cur) {
		// Stored as a string because getResult compares it with strings; for example, cur 2
		// becomes "2".
		m_payType = "" + cur;
		// Exactly one indicator turns orange for cur 0 to 2; any other value leaves all three
		// gray.
		for (int i = 0; i < mTextView.length; i++) {
			if (i == cur) {
				mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
			} else {
				mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
			}
		}
	}

	@OnClick(R.id.recharge_confirm_btn)
	public void confirmPay() {
		LogsUtil.normal("confirmPay.m_payType=" + m_payType);
		// Starts the chain: the server creates an order, and the reply is expected in getResult
		// under type 216.
		postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), m_total, "余额充值");

	}
	@OnClick(R.id.recharge_wx_rl)
	public void jumpToWxPay() {
		// Index 0 is recharge_wx_right_iv in mTextView.
		setPointStatus(0);
	}
	@OnClick(R.id.recharge_aliy_rl)
	public void jumpToAliyPay() {
		setPointStatus(1);
	}
	@OnClick(R.id.recharge_offline_rl)
	public void jumpToOfficeLine() {
		// Index 2 lights recharge_unionpay_right_iv, so this row selects the channel that
		// getResult treats as "2".
		setPointStatus(2);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The action strings differ, so each event runs at most one branch. "EVENT_PAY_SUCCESS" is
	 * also the tag given to every showSuccessDialog call in this class.
	 */
	public void onEventMainThread(EventBean bean) {
		if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
			setResult(144);
			finish();
		}
		if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) { // 微信支付回调在此处
			LogsUtil.normal("微信支付成功回调在此处");
			chargeCallBack();
		}
		if (bean.getAction().equals("EVENT_PAY_ERROR")) {
			LogsUtil.pay("支付失败");
			DialogUtil.showFailureDialog(this, bean.getMsg());
		}
	}
	/*
	 * 充值成功后;回调此方法1-支付宝支付2-银联支付0-微信支付
	 */
	private void chargeCallBack() {
		// Channels "0" and "1" both set result 144 and close the screen; "2" leaves it open.
		LogsUtil.normal("m_price=" + m_total + ",m_orderId=" + m_orderId + ",m_payType=" + m_payType);
		if (m_payType.equals("0")) { // 微信
			setResult(144);
			finish();
		} else if (m_payType.equals("1")) { // 支付宝
			setResult(144);
			finish();
		} else if (m_payType.equals("2")) { // 银联

		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the map that PayTask.payV2 returned in payV2's thread.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					DialogUtil.showSuccessDialog(RechargePaymentActivity.this, "支付成功，订单已生成","EVENT_PAY_SUCCESS");
				} else {
					Toast.makeText(RechargePaymentActivity.this, "支付失败", Toast.LENGTH_SHORT)
					.show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付宝充值
	 * 
	 */
	public void payV2() {
		// Without order parameters from the server, no SDK call is made.
		if (TextUtils.isEmpty(mPayInfo)) {
			ToastUtil.DisplayToast(this,"缺少支付参数");
			return;
		}
		final String orderInfo = mPayInfo;

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {

				// PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
				// The true argument asks the SDK to show its loading view.
				PayTask alipay = new PayTask(RechargePaymentActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Hands the result back to mHandler, so UI work happens on the main thread.
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		// The progress dialog is closed for every reply type before dispatching.
		closeProcessDialog();
		Gson gson = new Gson();
		
		// The flow goes from 216 (order created) to a 289 or 305 parameter request, then to the
		// SDK; 227 handles the server's confirmation after an Alipay top-up.
		switch (type) {
		case 216: // 充值时:网络请求回调
			try {
				LogsUtil.normal("type=" + type + ",result=" + result);
				ReasultBean data = gson.fromJson(result, ReasultBean.class);
				// "000" is the success code. Any other code, or an unparsable body, stops here and
				// leaves m_orderId unchanged.
				if (data == null || !data.getCode().equals("000")) {
					ToastUtil.DisplayToast(this,"数据解析异常!");
					return;
				}
				m_orderId = data.getData();
				// 1+"" is "1", so this matches the Alipay selection.
				if(m_payType.equals(1+"")){//支付宝充值 参数 约定
					getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), data.getData());//获取支付宝支付参数
				}else if(m_payType.equals(0+"")){//微信充值 参数 约定
					getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(), data.getData());
				}else if(m_payType.equals(2+"")){//银联支付
					getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(), data.getData());
				}
				
			} catch (Exception e) {
				ToastUtil.DisplayToast(this,"返回内容异常!");
				e.printStackTrace();
			}
			break;
		case 227://支付宝充值成功后;后台回调
			try {
				LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult="+result);
				ReasultBean data13 = gson.fromJson(result, ReasultBean.class);
				if (data13 != null && data13.getCode().equals("000")) {// 后台请求成功
					DialogUtil.showSuccessDialog(RechargePaymentActivity.this, "充值成功!" , "EVENT_PAY_SUCCESS");
				}else{
					DialogUtil.showFailureDialog(RechargePaymentActivity.this, "出错了!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(this,"返回内容异常!");
				e.printStackTrace();
			}break;
		
		case 289://获取支付宝支付参数
			try {
				ReasultBean dataAli = gson.fromJson(result, ReasultBean.class);
				if (dataAli != null && dataAli.getCode().equals("000")) {// 后台请求成功
					// Stored before onPay, so mPayInfo holds the latest Alipay order string.
					mPayInfo = dataAli.getData();
					final int payType = PayImplFactory.PAY_TYPE_ALIPAY;
					// Alipay needs only the order string, so the third argument is null.
					PayImplFactory.getInstance().getPayImpl(payType).onPay(RechargePaymentActivity.this, mPayInfo,null, new PayCallBack() {
						@Override
						public void onPaySuccess() {
							DialogUtil.showSuccessDialog(RechargePaymentActivity.this, "充值成功", "EVENT_PAY_SUCCESS");
							}
					});
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(this,"返回内容异常!");
				e.printStackTrace();
			}break;
		case 305://获取微信/银联支付参数
			try {
				WxReasultBean dataWx = gson.fromJson(result, WxReasultBean.class);
				if (dataWx != null && dataWx.getCode().equals("000")) {// 后台请求成功
					final int payType = PayImplFactory.PAY_TYPE_WEIXIN;
					// WeChat payment takes the parsed WxReasultBean as its parameters; mPayInfo is
					// passed as it stands.
					PayImplFactory.getInstance().getPayImpl(payType).onPay(RechargePaymentActivity.this, mPayInfo ,dataWx, new PayCallBack() {
						@Override
						public void onPaySuccess() {
							DialogUtil.showSuccessDialog(RechargePaymentActivity.this, "充值成功", "EVENT_PAY_SUCCESS");
										
										}
							});
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(this,"返回内容异常!");
				e.printStackTrace();
			}break;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so events stop reaching the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
