/*
 * Constants for the WeChat app credentials; AppRegister reads APP_ID when registering the app with
 * WeChat.
 */
package com.jalvevex.impress.bizz.wenxin;

public class WxKeys {

	// APP_ID 替换为你的应用从官方网站申请到的合法appID

	public static final String APP_ID = "YOUR_WX_APP_ID";

	// 微信开放平台和商户约定的密钥

	public static final String API_KEY = "";
	
	// 微信开放平台——app（app密钥）
	public static final String APP_SECRET = "";;
	
	// 微信支付商户号
	public static final String MCH_ID = "";
}
