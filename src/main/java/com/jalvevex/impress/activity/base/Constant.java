/*
 * Holds compile-time keys and codes, plus a few mutable static values that screens read and write
 * directly. Every String key equals its own field name, so sender and receiver must use the same
 * field, spelling included, for an extra or preference to match. The static fields are shared
 * process-wide and return to their initial values if the process is recreated.
 */
package com.jalvevex.impress.activity.base;

import java.util.ArrayList;

/**
 * Intent extra and preference keys, request type codes, and a few values that screens share.
 */
public class Constant {

    // Request type codes. Each differs from the literal codes AppClient uses and the screens compare.
    public static final int API_GET_PHONE_CODE_SUCCESS = 202;//获取验证码
    /**
     * These codes share one int space with the reply types the screens compare, such as 201, 205
     * and 224, and none of the four equals those.
     */
    public static final int API_GET_PAY_PWD_PHONE_CODE_SUCCESS = 208;//获取支付密码验证码
    public static final int API_POST_DEL_SHOP_CART_SUCCESS = 228;//删除购物车商品
    public static final int REQUEST_TYPE_UPLOAD_PICS = 250;//图片全部上传完成

    // Intent extra and preference keys
    public static final String CONFIG_INENT_IMG_CODE = "CONFIG_INENT_IMG_CODE";
    /**
     * The INENT spelling is part of each of these names and values; a lookup spelled INTENT is a
     * different key.
     */
    public static final String CONFIG_INENT_IS_ANOTHER_ONE = "CONFIG_INENT_IS_ANOTHER_ONE";
    public static final String CONFIG_INENT_IS_BUY_NOW = "CONFIG_INENT_IS_BUY_NOW";
    public static final String CONFIG_INENT_IS_CASH_BACK = "CONFIG_INENT_IS_CASH_BACK";
    public static final String CONFIG_INENT_IS_PAY_PWD = "CONFIG_INENT_IS_PAY_PWD";
    public static final String CONFIG_INENT_MENU_CUR_SELECT = "CONFIG_INENT_MENU_CUR_SELECT";
    public static final String CONFIG_INENT_ORDER_ATTRS = "CONFIG_INENT_ORDER_ATTRS";
    public static final String CONFIG_INENT_ORDER_BEAN_LIST = "CONFIG_INENT_ORDER_BEAN_LIST";
    public static final String CONFIG_INENT_ORDER_SPECES = "CONFIG_INENT_ORDER_SPECES";
    public static final String CONFIG_INENT_ORDER_SUM_PRICE = "CONFIG_INENT_ORDER_SUM_PRICE";
    public static final String CONFIG_INENT_PHONE = "CONFIG_INENT_PHONE";
    /**
     * MyAddressActivity returns the chosen address's detail, id, name and phone under these keys;
     * it sets no district code, LAT or LNG there.
     */
    public static final String CONFIG_INTENT_ADDRESS_DETAIL = "CONFIG_INTENT_ADDRESS_DETAIL";
    public static final String CONFIG_INTENT_ADDRESS_DISTRICTCODE = "CONFIG_INTENT_ADDRESS_DISTRICTCODE";
    public static final String CONFIG_INTENT_ADDRESS_ID = "CONFIG_INTENT_ADDRESS_ID";
    public static final String CONFIG_INTENT_ADDRESS_LAT = "CONFIG_INTENT_ADDRESS_LAT";
    public static final String CONFIG_INTENT_ADDRESS_LNG = "CONFIG_INTENT_ADDRESS_LNG";
    public static final String CONFIG_INTENT_ADDRESS_NAME = "CONFIG_INTENT_ADDRESS_NAME";
    public static final String CONFIG_INTENT_ADDRESS_PHONE = "CONFIG_INTENT_ADDRESS_PHONE";
    public static final String CONFIG_INTENT_BAIKE_DETAIL_URL = "CONFIG_INTENT_BAIKE_DETAIL_URL";
    public static final String CONFIG_INTENT_BANNER_ID = "CONFIG_INTENT_BANNER_ID";
    public static final String CONFIG_INTENT_BILL_DETAIL_DATA = "CONFIG_INTENT_BILL_DETAIL_DATA";
    public static final String CONFIG_INTENT_BILL_TYPE = "CONFIG_INTENT_BILL_TYPE";
    public static final String CONFIG_INTENT_CARD_ID = "CONFIG_INTENT_CARD_ID";
    public static final String CONFIG_INTENT_CARD_NAME = "CONFIG_INTENT_CARD_NAME";
    /**
     * The SUCESS spelling is likewise part of the key itself.
     */
    public static final String CONFIG_INTENT_CARD_SUCESS = "CONFIG_INTENT_CARD_SUCESS";
    public static final String CONFIG_INTENT_COMPANY_DETAIL_URL = "CONFIG_INTENT_COMPANY_DETAIL_URL";
    public static final String CONFIG_INTENT_COMPANY_NEWS_DETAIL = "CONFIG_INTENT_COMPANY_NEWS_DETAIL";
    /**
     * PersonDataActivity sends the current gender under this key; the value is null until its
     * first profile reply.
     */
    public static final String CONFIG_INTENT_GENDER = "CONFIG_INTENT_GENDER";
    public static final String CONFIG_INTENT_GOODS_INFO_SERIAL = "CONFIG_INTENT_GOODS_INFO_SERIAL";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_ID = "CONFIG_INTENT_GOOGS_CATEGORY_ID";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_NAME = "CONFIG_INTENT_GOOGS_CATEGORY_NAME";
    /**
     * GCFrag reads the goods id for its review request from the host activity's intent under this
     * key.
     */
    public static final String CONFIG_INTENT_ID = "CONFIG_INTENT_ID";
    public static final String CONFIG_INTENT_IMG = "CONFIG_INTENT_IMG";
    public static final String CONFIG_INTENT_INVITE_CODE = "CONFIG_INTENT_INVITE_CODE";
    public static final String CONFIG_INTENT_IS_FROM_SEARCH = "CONFIG_INTENT_IS_FROM_SEARCH";
    public static final String CONFIG_INTENT_LOGIN_FLAG = "CONFIG_INTENT_LOGIN_FLAG";
    public static final String CONFIG_INTENT_MOBILE_ID = "CONFIG_INTENT_MOBILE_ID";
    public static final String CONFIG_INTENT_ORDER_CODE = "CONFIG_INTENT_ORDER_CODE";
    public static final String CONFIG_INTENT_ORDER_ID = "CONFIG_INTENT_ORDER_ID";
    public static final String CONFIG_INTENT_PAY_CODE = "CONFIG_INTENT_PAY_CODE";
    public static final String CONFIG_INTENT_PAY_MONEY = "CONFIG_INTENT_PAY_MONEY";
    /**
     * PersonDataActivity sends the title 修改登录密码 under this key when it opens the password editor.
     */
    public static final String CONFIG_INTENT_PWD_TYPE_NAME = "CONFIG_INTENT_PWD_TYPE_NAME";
    public static final String CONFIG_INTENT_RECHARGE_TYPE = "CONFIG_INTENT_RECHARGE_TYPE";
    public static final String CONFIG_INTENT_RECHARG_MONEY_NUMBER = "CONFIG_INTENT_RECHARG_MONEY_NUMBER";
    public static final String CONFIG_INTENT_SHOPCART_LIST = "CONFIG_INTENT_SHOPCART_LIST";
    public static final String CONFIG_INTENT_TITLE = "CONFIG_INTENT_TITLE";
    public static final String CONFIG_INTENT_TRANSFER_ACCOUNT = "CONFIG_INTENT_TRANSFER_ACCOUNT";
    public static final String CONFIG_INTENT_TRANSFER_MONEY = "CONFIG_INTENT_TRANSFER_MONEY";
    /**
     * PersonDataActivity sends 修改所在地区 under this key when it opens the region editor.
     */
    public static final String CONFIG_INTENT_TYPE = "CONFIG_INTENT_TYPE";
    public static final String CONFIG_INTENT_UPGRADE_TYPE = "CONFIG_INTENT_UPGRADE_TYPE";
    public static final String CONFIG_INTENT_USER_LEVEL_TYPE = "CONFIG_INTENT_USER_LEVEL_TYPE";
    public static final String CONFIG_INTENT_USER_RECHARGE_MONEY = "CONFIG_INTENT_USER_RECHARGE_MONEY";
    public static final String CONFIG_IS_BACKTO_LIST = "CONFIG_IS_BACKTO_LIST";
    /**
     * BaseFragmentActivity.checkLogin reads this with default false, so a missing entry means
     * logged out.
     */
    public static final String CONFIG_IS_LOGIN = "CONFIG_IS_LOGIN";
    public static final String CONFIG_JUMP_FROM_REPORT = "CONFIG_JUMP_FROM_REPORT";
    public static final String CONFIG_LOGIN_ACCOUTN = "CONFIG_LOGIN_ACCOUTN";
    public static final String CONFIG_PREFERENCE_BANNER = "CONFIG_PREFERENCE_BANNER";
    public static final String CONFIG_PREFERENCE_COMPANY_INFO_CONTENT = "CONFIG_PREFERENCE_COMPANY_INFO_CONTENT";
    public static final String CONFIG_PREFERENCE_GOODS_CATEGORY = "CONFIG_PREFERENCE_GOODS_CATEGORY";
    /**
     * GAFrag reads the goods description HTML from preferences under this key.
     */
    public static final String CONFIG_PREFERENCE_GOODS_DES = "CONFIG_PREFERENCE_GOODS_DES";
    public static final String CONFIG_PREFERENCE_GOODS_ID = "CONFIG_PREFERENCE_GOODS_ID";
    public static final String CONFIG_PREFERENCE_IS_SEARCH_DIRECT = "CONFIG_PREFERENCE_IS_SEARCH_DIRECT";

    // Current values shared by screens
    public static String CURRENT_ACCOUNT;//第三方登录账号
    public static String CURRENT_AVATAR;//当前头像
    /**
     * Both coordinates are 0.0 until something assigns them.
     */
    public static double CURRENT_CURREENT_LAT;//最近定位的纬度
    public static double CURRENT_CURREENT_LNG;//最近定位的经度
    public static String CURRENT_CURREENT_ADDR;//最近定位的地址
    public static boolean IS_FIXED_ADDRESS = false;//是否手动选择了城市
    public static int CURRENT_REST_NUM;//当前规格的库存
    /**
     * One shared list for the current goods. GAFrag copies it when its view is created, so later
     * changes here don't reach an open fragment's list.
     */
    public static ArrayList<String> goodPhotos = new ArrayList<>();//当前商品图片
}
