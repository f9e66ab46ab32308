/*
 * Runs the membership-upgrade payment screen. On creation it asks the server for the upgrade fee.
 * A tap on a payment row records a pay-type code and, for WeChat or Alipay, requests an order for
 * that fee. Server replies arrive in getResult by type code, and each reply starts the next step:
 * the order id leads to a payment-parameter request, and that reply hands off to a PayImplFactory
 * payer whose success callback shows the upgrade dialog. The balance row skips the order and asks
 * the server to upgrade directly. m_payType and m_total are the state shared between the click
 * handlers and the reply handlers.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.bean.WxReasultBean;
import com.jalvevex.impress.bizz.paymanage.PayCallBack;
import com.jalvevex.impress.bizz.paymanage.PayImplFactory;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UGAFrg extends BaseFragment {

	/**
	 * Root view inflated in onCreateView, used as the source ButterKnife binds from.
	 */
	View view;
	
	@InjectView(R.id.order_sum_unit_tip)
	TextView  order_sum_unit_tip;
	
	@InjectView(R.id.recharge_botton_sum_tv)
	TextView recharge_botton_sum_tv;
	
	@InjectView(R.id.recharge_phone_et)
	EditText recharge_phone_et;

	private UserInfo userInfo;
	
	private Context mContext;
	
	private User mUser = null;
	
	/**
	 * Pay-type code read by the reply handlers. The click handlers set "1" for WeChat, "2" for
	 * Alipay and "3" for balance, and case 216 uses it to choose which parameter request to send.
	 */
	private String m_payType = "2";
	/**
	 * Null until reply 201 sets it to the server fee; no order is created before that.
	 */
	private Double m_total = null;
	/**
	 * Compared with m_total only in the "0" branch of confirmPay.
	 */
	private Double m_balance = 0.0;
	
	/**
	 * Payment string taken from the case 289 reply and handed to the payer.
	 */
	private String mPayInfo = "";
	/**
	 * Order id stored from the case 216 reply.
	 */
	private String m_orderId = "";
	private String m_payCode = "";
	

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.recharge_upgrade_a, container, false);
		// Views must be bound before initView starts the fee request, since the fee reply writes
		// into order_sum_unit_tip.
		ButterKnife.inject(this, view);
		
		// mContext is set before initView because initView reads the stored user through it.
		mContext = getActivity();
		initView();
		return view;
	}

	private void initView(){
		// The stored user's id and token go with every request this fragment sends.
		mUser = SharePreferenceUtils.getInstance(mContext).getUser();
		getUpgradeAwardsInfoApi(mUser.getmId(), mUser.getmToken());//调用接口,获得升级所需价格
	}
	
	@OnClick(R.id.recharge_wx_rl)
	public void jumpToWxPay(){
		m_payType = "1";
		// Stops order creation while the fee is unknown, either because no reply has arrived yet
		// or because the reply failed to parse, so no order is requested with an amount of "null".
		if (m_total == null) {
			ToastUtil.DisplayToast(mContext, "升级费用获取失败!");
			return;
		}
		// m_total+"" formats the Double as the order amount; for example, 99.0 becomes "99.0".
		postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), m_total+"", "会员升级");//获取订单号
	}
	
	@OnClick(R.id.recharge_aliy_rl)
	public void jumpToAliyPay(){
		m_payType = "2";
		if (m_total == null) {
			ToastUtil.DisplayToast(mContext, "升级费用获取失败!");
			return;
		}
		postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), m_total+"", "会员升级");//获取订单号
	}
	
	@OnClick(R.id.recharge_yue_rl)
	public void jumpToYuE(){
		// No fee check here, because the balance upgrade request carries only the id and token, so
		// it can run even while m_total is null.
		m_payType = "3";
		postUpgradeByYueApi(mUser.getmId(), mUser.getmToken());//调用接口
	}
	
	/**
	 * Settles "0" and "3" locally through chargeCallBack. It maps "1" to the WeChat payer and any
	 * other code to Alipay, which is also payType's starting value. The payer gets the current
	 * mPayInfo and an empty WeChat bean.
	 */
	public void confirmPay(){
		//confirmPay() -> chargeCallBack() -> 成功支付
		if (m_payType.equals("0")){
			//余额支付, 在这里判断余额是否足够
			if (m_balance < m_total){
				ToastUtil.DisplayToast(mContext, "当前余额不足,请充值或选择其他支付方式!");//提示
			}else{
				chargeCallBack();//通知收到与成功
			}	
			return;	
		}
		if( m_payType.equals("3") ){	   
			chargeCallBack();
			return;
		}
		
		int payType = PayImplFactory.PAY_TYPE_ALIPAY;//支付宝
		if ( m_payType.equals("1") ){
			payType = PayImplFactory.PAY_TYPE_WEIXIN;//微信
		}else if ( m_payType.equals("2") ){
			payType = PayImplFactory.PAY_TYPE_ALIPAY;//支付宝
		}
		
		WxReasultBean wxBean = new WxReasultBean();
		
		PayImplFactory.getInstance().getPayImpl(payType).onPay(getActivity(), mPayInfo, wxBean, new PayCallBack() {
			@Override
			public void onPaySuccess() {
				chargeCallBack();//通知收到与成功
				DialogUtil.showSuccessDialog(getActivity(), "支付成功，订单已生成","EVENT_PAY_SUCCESS");//显示提示框 
			}
		});
	}
	
	/**
	 * Replaces the code with a display label; for example, "2" becomes "支付宝" and the upgrade
	 * dialog is shown. Afterwards the field no longer equals "1" or "2" until a click handler sets
	 * a code again.
	 */
	private void chargeCallBack(){
		
		if( m_payType.equals("0") ){
			m_payType = "余额";
		}else if( m_payType.equals("1") ){
			m_payType = "微信";
		}else if( m_payType.equals("2") ){
			m_payType = "支付宝";
			DialogUtil.showSuccessDialog(mContext, "升级成功!", "EVENT_UPGRADE_PAY_SUCCESS");
		}else if( m_payType.equals("3") ){

		}
	}


	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		Gson gson = new Gson();
		// Turns every empty JSON object into an empty string so Gson can read it into a String
		// field; for example, {"code":"000","data":{}} becomes {"code":"000","data":""}.
		result = result.replace("{}", "\"\"");
		switch (type) {
		//升级全部升级费用API
		case 201:
			try {
				// The data string must parse as a number. An empty data reaches parseDouble as "",
				// which throws; the catch shows 返回内容异常 and m_total keeps its old value, which is
				// null on first load, so the pay rows keep refusing.
				ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
				if (reasultBean != null) {
					//获取全部升级费用
					m_total = Double.parseDouble(reasultBean.getData());
					// A fee of 99 is shown as "¥ 99.0".
					order_sum_unit_tip.setText("¥ " + m_total);
				} else {
					ToastUtil.DisplayToast(mContext, "数据解析异常!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		//付款前创建订单
		case 216:
			try {
				LogsUtil.normal("type=" + type + ",result=" + result);
				ReasultBean reasultBean = gson.fromJson(result,
						ReasultBean.class);
				if (reasultBean != null) {
					if (reasultBean.getCode().equals("000")) {
						m_orderId = reasultBean.getData();//创建订单号
						// The new order id is passed on to the parameter request. Any code other
						// than "1" or "2" gets no follow-up request.
						if (m_payType.equals("2")){
							getAlipayRechargeParmsApi(mUser.getmId(),
									mUser.getmToken(), reasultBean.getData());//阿里支付
						}else if (m_payType.equals("1")){
							getWxRechargeParmsApi(mUser.getmId(),
									mUser.getmToken(), reasultBean.getData());//微信支付
						}
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				} else {
					ToastUtil.DisplayToast(mContext, "数据解析异常!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		//修改支付成功订单的状态
		case 227:
			try {
				LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult="
						+ result);
				ReasultBean reasultBeanTmp20 = gson.fromJson(result,
						ReasultBean.class);
				if (reasultBeanTmp20 != null) {
					if (reasultBeanTmp20.getCode().equals("000")) {
						DialogUtil.showSuccessDialog(mContext, "充值成功!",
								"EVENT_PAY_SUCCESS");
					} else {
						DialogUtil.showFailureDialog(mContext, "出错了!");
					}
				} else {
					DialogUtil.showFailureDialog(mContext, "出错了!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		//余额支付
		case 306:
			try {
				ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
				if (reasultBean != null) {
					if (reasultBean.getCode().equals("000")) {
						// Only code "000" gets a response here: the refresh event is posted, the
						// server's data text becomes the toast, and the host activity closes. Any
						// other code is silent.
						EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
						ToastUtil.DisplayToast(getActivity(), reasultBean.getData());
						getActivity().finish();
					}
				} 
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		//阿里支付
		case 289:
			try {
				ReasultBean dataAli = gson.fromJson(result,
						ReasultBean.class);
				if (dataAli != null) {
					if (dataAli.getCode().equals("000")) {
						// Keeps the Alipay payment string in mPayInfo before launching the payer,
						// which is given no WeChat bean.
						mPayInfo = dataAli.getData();
						
						int payType = PayImplFactory.PAY_TYPE_ALIPAY;//支付宝
						
						PayImplFactory.getInstance().getPayImpl(payType).onPay(getActivity(), mPayInfo, null, new PayCallBack() {
							
							@Override
							public void onPaySuccess() {
								// The dialog carries "EVENT_UPGRADE_PAY_SUCCESS", the action
								// string UpgradeMenuActivity closes on.
								DialogUtil.showSuccessDialog(getActivity(),"升级成功","EVENT_UPGRADE_PAY_SUCCESS");
							}
						});
					}
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		//微信支付
		case 305:
			try {
				// WeChat parameters are parsed into WxReasultBean rather than ReasultBean and
				// passed whole to the WeChat payer, together with the current mPayInfo.
				WxReasultBean dataWx = gson.fromJson(result, WxReasultBean.class);
				if (dataWx != null) {
					if (dataWx.getCode().equals("000")) {
						int payType = PayImplFactory.PAY_TYPE_WEIXIN;//微信
						
						PayImplFactory.getInstance().getPayImpl(payType).onPay(getActivity(), 
								mPayInfo, dataWx, new PayCallBack() {
							
							@Override
							public void onPaySuccess() {
								DialogUtil.showSuccessDialog(getActivity(),"升级成功","EVENT_UPGRADE_PAY_SUCCESS");
							}
						});
						
					}
				} 
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
			break;
		
		// Unlisted type codes get nothing beyond the super.getResult call at the top.
		default:
			break;
		}
	}
	

}
