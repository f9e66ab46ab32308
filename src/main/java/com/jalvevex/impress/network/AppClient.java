/*
 * Maps each app action onto one server endpoint built from BASE_URL, sends it asynchronously
 * through OkHttpClientManager, and hands the raw reply string plus an integer type to a
 * GetResultCallBack. Most request methods first store the caller's callback in the static
 * mCallback, then build a formatted URL or a form map and call get, getWithCheck, post or
 * postWithOutCheck; those helpers copy mCallback into a local before sending, so the write must
 * come immediately before the dispatch. A reply passes isParse only when its code field is the
 * string "000": then the caller's type is delivered, otherwise 405, and transport errors give 404.
 * The upload methods take their callback directly, and uploadImgs with fileUpload gather several
 * uploads into one ImgBean using the instance counter pos.
 */
package com.jalvevex.impress.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.GetBeanCallBack;
import com.jalvevex.impress.activity.interfaces.GetResultCallBack;
import com.jalvevex.impress.bean.CartCalcBean;
import com.jalvevex.impress.bean.CountBean;
import com.jalvevex.impress.bean.ImageBeanForOrder;
import com.jalvevex.impress.bean.ImgBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.util.FileUtils;
import com.jalvevex.impress.util.ImageUtils;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.OkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static request methods share one callback slot and need no instance; only uploadImgs and
 * fileUpload are instance methods, because they keep a per-batch success counter on the object.
 */
public class AppClient {

    /**
     * Tag for most log calls in this class; the cart calculation and uploadImgs log under their
     * own literal tags instead.
     */
    public static final String TAG = "AppClient";

    /**
     * Shared hand-off slot: each request method writes its callback here and the dispatch helpers
     * read it once into a local. Because it is a single static field, a second request that writes
     * it before the first one's helper has read it would send the first reply to the second
     * callback. The upload methods neither read nor write it.
     */
    public static GetResultCallBack mCallback;
    /**
     * Read once from the system property impress.base_url when the class initializes, else the
     * built-in default, which ends with a slash. Every constant below concatenates it at that
     * moment, so the property must be set before AppClient is first touched; changing it later
     * does not alter them.
     */
    public static final String BASE_URL = System.getProperty("impress.base_url", "http://203.0.113.10/ImprintApp/");

    /**
     * Used as a POST target by postUpdateVersionInfo; post sends the form map to this URL as is,
     * and the trailing '?' only shows up in the logged postUrl.
     */
    public static final String UPDATA_VERSION_INFO =BASE_URL+"system/upgrade?";//版本升级接口

    /**
     * Like the other constants with no placeholders, this is requested exactly as built;
     * getCommonProblemInfo passes it straight to get.
     */
    public static final String COMMOM_PROBLEM_INFO =BASE_URL+"user/commonProblem?";//常见问题
    public static final String INTRODUCE_FUNCTION_INFO =BASE_URL+"user/activityIntro?";//会员活动介绍

    /**
     * Same path as API_GET_FRUIT_CATEGORIES, so requests to either hit one endpoint and callers
     * can tell their replies apart only by the type number passed with them.
     */
    public static final String API_GET_SHOP_CATEGORIES = BASE_URL + "category/list?";//获取百货分类页面数据
    public static final String API_GET_FRUIT_CATEGORIES = BASE_URL + "category/list?";//获取生鲜分类页面数据
    /**
     * Shares its path with API_GET_LINE_GUESS_LIKE_LIST and API_GET_LINE_CATEGORY_GOODS_LIST; the
     * form fields and type numbers differ per call site.
     */
    public static final String API_GET_LINE_CATEGORY_ALL_LIST = BASE_URL + "lineShop/shopList?";//获取体验店分类页面数据
    public static final String API_GET_BUSIBNESS_CATEGORIES = BASE_URL + "lineShop/categoryList?";//获取体验店分类页面数据
    /**
     * Has neither '?' nor placeholders; getGoodsGroupingAPI sends it unformatted.
     */
    public static final String API_GET_GOODS_GROUPING_LIST = BASE_URL + "shop/homeShow";//获取首页数据
    public static final String API_GET_SHOP_GOODS_LIST = BASE_URL + "onlineShop/goodsList?";//获取线上店商品列表
    /**
     * Templates with %s are filled by String.format in argument order, so the order of arguments
     * at each call site must match the order of the placeholders.
     */
    public static final String API_GET_FRUITS_LIST = BASE_URL + "goods/fruits?category_id=%s";//根据分类id，获取
    public static final String API_GET_LINE_GUESS_LIKE_LIST = BASE_URL + "lineShop/shopList?";//更多商家
    public static final String API_GET_LINE_CATEGORY_GOODS_LIST =  BASE_URL + "lineShop/shopList?";//根据二级分类id，获取体验店列表数据
    /**
     * Filled with the first-level category id by getIndexGoodsCategoryList when that id is
     * non-empty.
     */
    public static final String API_GET_INDEX_GOODS_CATEGORY_LIST =  BASE_URL + "category/querySecondClass?super_id=%s";//获取二级分类
    public static final String API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "onlineShop/getShopCategory?";//获取线上商家分类列表
    public static final String API_GET_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL + "onlineShop/categoryList?";//获取线上商家分类列表
    public static final String API_GET_GOODS_CATEGORY_ALL_LIST = BASE_URL + "category/queryFirstClass?";//获取分类列表
    /**
     * Identical to API_GET_SHOP_CATEGORY_LIST below; both take user id then token.
     */
    public static final String API_GET_CATEGORY_LIST = BASE_URL + "category/sellerList?lt-id=%s&lt-token=%s";//获取商家分类列表
    public static final String API_GET_SHOP_CATEGORY_LIST = BASE_URL + "category/sellerList?lt-id=%s&lt-token=%s";//获取商家分类列表
    /**
     * Points at an external host instead of BASE_URL, so the base URL property does not affect it;
     * it takes three placeholders in order.
     */
    public static final String API_GET_WEIXIN_OPENID = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";//获取微信openid
    public static final String API_GET_LOGIN_INFO = BASE_URL + "/user/sns?snsid=%s";//登录
    public static final String API_GET_USER_INFO = BASE_URL + "user/info?lt-id=%s&lt-token=%s";//获取用户信息
    public static final String API_GET_USER_BASE_INFO = BASE_URL + "user/personInfo?lt-id=%s&lt-token=%s";//获取用户基础信息
    /**
     * Four placeholders: user id, token, page number, page size. getAddressList passes ints, which
     * %s prints through String.valueOf, so page 1 with size 20 gives no=1&size=20.
     */
    public static final String API_GET_ADDRESS_URL = BASE_URL + "address/list?lt-id=%s&lt-token=%s&no=%s&size=%s";//获取地址列表
    public static final String API_GET_ADDRESS_DEFAULT_URL = BASE_URL + "address/setDefault?";//设置默认收货地址
    public static final String API_GET_BALANCE_HISTORY_URL = BASE_URL + "user/moneyrecords?lt-id=%s&lt-token=%s&no=%s&size=%s";//获取会员余额记录
    public static final String API_GET_MY_VOUCHER_INFO = BASE_URL + "voucher/list?lt-id=%s&lt-token=%s&no=%s&size=%s";//我的优惠券
    /**
     * Takes the mobile number then the code type; getPhoneCode passes both, getPhoneCodeFindPwd
     * fixes the type.
     */
    public static final String API_GET_PHONE_CODE = BASE_URL + "vercode/getCode?mobile=%s&vercode_type=%s";//获取验证码

    public static final String API_POST_FIND_PWD_INFO = BASE_URL + "user/forgetPwd?";//忘记登录密码
    public static final String API_POST_FIND_PAY_PWD_INFO = BASE_URL + "user/forgetPayPwd?";//忘记支付密码
    public static final String API_POST_USER_MODIFY_LOGIN_PWD = BASE_URL + "user/editPwd?";//修改登录密码
    public static final String API_POST_USER_MODIFY_PAY_PWD = BASE_URL + "user/editPayPwd?";//设置修改支付密码
    public static final String API_POST_PAY_PWD = BASE_URL + "user/checkPayPassword?";//验证支付密码

    public static final String API_POST_RECHARGE_CARD = BASE_URL + "user/chargeByCard?";//充值卡充值
    public static final String API_POST_DEL_ADDRESS = BASE_URL + "address/delete?";//删除地址
    public static final String API_POST_USER_REGISTER_INFO = BASE_URL + "user/signUp?";//用户注册
    public static final String API_POST_LOGOUT_INFO = BASE_URL + "user/logout?";//退出登录
    /**
     * Same path as API_POST_LOGIN_BY_PASSWORD_INFO; the two login methods differ only in whether
     * vercode or password is in the form.
     */
    public static final String API_POST_LOGIN_BY_CODE_INFO = BASE_URL + "user/login?";//验证码登录
    public static final String API_POST_LOGIN_BY_PASSWORD_INFO = BASE_URL + "user/login?";//密码登录
    public static final String API_POST_NICK_NAME_INFO = BASE_URL + "user/updateNickname?";//修改昵称
    public static final String API_POST_AVATAR_INFO = BASE_URL + "user/updateIcon?";//修改头像
    public static final String API_POST_BIRTH_INFO = BASE_URL + "user/modBirthTime?";//修改生日
    public static final String API_POST_GENDER_INFO = BASE_URL + "user/editPersonInfo?";//修改性别
    public static final String API_POST_CHANGE_PHONE_VALIDATE_CODE = BASE_URL + "user/checkMobile?";//验证手机号
    public static final String API_POST_CHANGE_PHONE_BY_CODE = BASE_URL + "user/editMobile?";//修改手机号
    public static final String API_POST_SUGGEST_INFO = BASE_URL + "user/feedback?";//意见反馈
    public static final String API_POST_COMPLAINT_INFO = BASE_URL + "user/complaint?";//投诉
    public static final String API_POST_CERTIFICATION = BASE_URL + "feedback/add?";//完善资料
    public static final String API_POST_CERTIFICATION_STATUS = BASE_URL + "realnameAuth/result?";//获取认证状态
    public static final String API_GET_CERTIFICATION_INTRODUCTION = BASE_URL + "realnameAuth/declare?";//认证说明
    public static final String API_GET_RELUS = BASE_URL + "activity/sharePageTip?";//规则说明
    public static final String API_POST_SUGGSEST = BASE_URL + "user/addRealInfo?";//完善资料
    public static final String API_POST_MODIFY_ADDRESS = BASE_URL + "address/edit?";//编辑地址
    public static final String API_POST_ADD_ADDRESS = BASE_URL + "address/add?";//添加地址
    public static final String API_POST_ATTR_GET_RESTNUM = BASE_URL + "goods/num?";//规格查询商品剩余
    public static final String API_GET_GOOD_ATTR_INFO = BASE_URL + "goods/speces?lt-id=%s&lt-token=%s&goods_id=%s";//商品规格属性
    /**
     * Identical template to API_POST_REFUND_OF_GOODS_APPLY_STATUS; getRefundStatus and
     * getRefunOfGoodsdStatus differ only in the type they report, 278 and 279.
     */
    public static final String API_POST_REFUND_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";//商品退款状态
    public static final String API_POST_REFUND_OF_GOODS_APPLY_STATUS = BASE_URL + "refund/result?lt-id=%s&lt-token=%s&order_id=%s";//商品退换货状态
    public static final String API_POST_REFUND_APPLY_REPEAL =BASE_URL+"refund/cancel?lt-id=%s&lt-token=%s&order_id=%s";//商品退款撤销接口
    public static final String API_POST_REFUND_APPLY_SURE =BASE_URL+"refund/sure?lt-id=%s&lt-token=%s&order_id=%s";//商品退款确认接口
    public static final String API_POST_REFUND_APPLY_PASS = BASE_URL + "refund/applyPass?";//申请退换货
    public static final String API_GET_REFUND_LIST = BASE_URL + "order/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//获取退换货列表
    public static final String API_POST_IS_REFUND_APPLY = BASE_URL + "refund/applyIsOk?";//审核退换货状态
    public static final String API_GET_CONSIGNEE_INFO_SUCESS = BASE_URL + "refund/getAddress?lt-id=%s&lt-token=%s&order_id=%s";//获取用户地址
    public static final String API_POST_REFUND_APPLY = BASE_URL + "order/refund?";//申请退换货
    public static final String API_POST_AFTER_SALES_APPLY = BASE_URL + "afterSales/apply?";//申请售后
    public static final String API_GET_AFTER_SALES_LIST = BASE_URL + "afterSales/list?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//获取售后列表
    /**
     * Same template as API_GET_GOODS_LIST_DETAIL; getGoodsDetail and getGoodsListDetailInfo report
     * 257 and 235 for the same URL.
     */
    public static final String API_GET_GOODS_DETAIL =  BASE_URL+ "goods/detail?goods_id=%s";//商品详情
    public static final String API_GET_GOODS_SALES =BASE_URL + "goods/sales?goods_id=%s&pageNo=%s&size=%s";//商品销量接口
    public static final String API_GET_GOODS_REVIEW = BASE_URL + "orderReview/list?goods_id=%s&pageNo=%s&size=%s";//商品评价
    public static final String API_POST_IS_CAN_DRAWBACK = BASE_URL + "crowdRefund/applyIsOk?";//审核众筹退款
    public static final String API_POST_DRAWBACK = BASE_URL + "crowdRefund/apply?";//申请众筹退款
    /**
     * Five placeholders: user id, token, goods id, province, city, filled in that order by
     * getIsCanBuy.
     */
    public static final String API_GETI_IS_CAN_BUY = BASE_URL + "cart/canBuy?lt-id=%s&lt-token=%s&goods_id=%s&provice=%s&city=%s";//是否可买
    public static final String API_POST_ORDER = BASE_URL + "order/list?";//获取订单列表
    public static final String API_POST_ORDER_CANCEL = BASE_URL + "order/cancel?lt-id=%s&lt-token=%s&order_id=%s";//取消订单
    public static final String API_POST_ORDER_ONFIRM = BASE_URL + "order/finish?lt-id=%s&lt-token=%s&order_id=%s";//确认收货
    public static final String API_POST_ORDER_DELETE = BASE_URL + "order/delete?lt-id=%s&lt-token=%s&order_id=%s";//删除订单
    public static final String API_POST_ORDER_ANOTHER_ONE = BASE_URL + "order/anotherOne?";//再来一单
    public static final String API_POST_ORDER_IMMEDIATE_ADD = BASE_URL + "order/add?";//直接购买下单
    public static final String API_POST_CREATE_ORDER = BASE_URL + "cart/createOrder?";//下单
    public static final String API_POST_IMMEDIATE_BUT_GET_ORDERID = BASE_URL + "cart/buyNow?";//立即购买获取orderId
    public static final String API_POST_SHOP_CART_CALC = BASE_URL + "cart/checkMoney?";//下单计算
    public static final String API_GET_FREIGHT_PRICE_INFO = BASE_URL + "freight/search?lt-id=%s&lt-token=%s&shop_ids=%s";//获取运费
    public static final String API_POST_UPDATE_GOODS_NUM = BASE_URL + "cart/updateGoodsNum?";//更新购物车商品数量
    public static final String API_POST_DEL_SHOP_CART = BASE_URL + "cart/delete?";//删除购物车商品
    /**
     * Uses pageSize rather than size as the last query key, unlike most list templates here.
     */
    public static final String API_GET_SHOPCAR_LIST = BASE_URL + "cart/list?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";//获取购物车列表
    public static final String API_POST_ADD_TO_CARSHOP = BASE_URL + "cart/add?";//添加到购物车
    public static final String API_POST_DEL_SHOP_COLLECT = BASE_URL + "favourites/notFavouriteShop?";//取消收藏店铺
    public static final String API_POST_DEL_COLLECT = BASE_URL + "favourites/notFavouriteGoods?";//取消收藏商品
    public static final String API_GET_MINE_COLLECTION_INFO = BASE_URL + "favourites/favouriteList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//查询我的收藏列表
    public static final String API_GET_MINE_SHOP_COLLECTION_INFO = BASE_URL + "favourites/favouriteShopList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//查询我的收藏店铺列表
    public static final String API_POST_ADD_FAVOURITES = BASE_URL + "favourites/favouriteGoods?";//收藏商品
    public static final String API_POST_ADD_SHOP_FAVOURITES = BASE_URL + "favourites/favouriteShop?";//收藏店铺
    public static final String API_POST_IS_MY_FAVOURITES = BASE_URL + "favourites/isfavourite?";//查询产品是否收藏
    public static final String API_GET_GOODS_REST_NUMBER = BASE_URL +"goods/getRestNum?lt-id=%s&lt-token=%s&goods_ids=%s";//查询商品库存数量
    public static final String API_GET_LINE_DETAIL_INFO = BASE_URL + "lineShop/shopDetail?lt-id=%s&lt-token=%s&id=%s";//体验店详情
    public static final String API_GET_SHOP_DETAIL_INFO = BASE_URL +"onlineShop/shopHome?";//线上店详情
    public static final String API_GET_GOODS_LIST_DETAIL= BASE_URL + "goods/detail?goods_id=%s";//体验店商品详情
    public static final String API_GET_SHOP_GOODS_DETAIL= BASE_URL + "onlineShop/goodsDetail?id=%s";//线上店商品详情
    public static final String API_GET_GOODS_LIST_FROM_CATEGORY_LIST = BASE_URL + "goods/list?";//根据分类获取商品列表
    public static final String API_GET_GOODS_LIST_STATUS = BASE_URL + "goods/list_status?";//获取商品状态
    public static final String API_GET_LOGISTICS_INFORMATION_INFO =  BASE_URL + "logisticsInfo/weishopInfo?";//查找物流信息
    public static final String API_GET_ORDER_DETAIL_INFO = BASE_URL + "order/detail?lt-id=%s&lt-token=%s&order_id=%s";//订单详情
    public static final String API_GET_ORDER_DETAIL_INFO_REFUND = BASE_URL + "manageOrder/refundDetail?lt-id=%s&lt-token=%s&order_id=%s";//退款订单详情
    public static final String API_GET_ORDER_LOGIS_INFO = BASE_URL + "manageOrder/logistics?lt-id=%s&lt-token=%s&order_id=%s";//订单物流信息
    public static final String API_GET_ORDER_LOGIS_PROGRESS = BASE_URL + "logisticsInfo/info?lt-id=%s&lt-token=%s&express_company=%s&express_code=%s";//物流进度
    public static final String API_GET_ORDER_REVIEW_INFO = BASE_URL + "manageOrder/review?lt-id=%s&lt-token=%s&order_id=%s";//订单评价
    /**
     * External host with no placeholders; BASE_URL does not apply to it.
     */
    public static final String API_GET_UNION_PAY_URL = "http://101.231.204.84:8091/sim/getacptn";//银联支付url
    public static final String API_GET_ALIPAY_PAY_PARMS = BASE_URL + "payParams/getOrderByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";//获取订单支付参数
    /**
     * getWxPayParms fills these as user id, token, order id into pay_code and price into
     * total_money.
     */
    public static final String API_GET_WX_PAY_PARMS = BASE_URL + "wXPayParams/getCodeForOrderPay?lt-id=%s&lt-token=%s&pay_code=%s&total_money=%s";//获取微信订单支付参数
    public static final String API_POST_PAY_AFTER_DELIVERY = BASE_URL + "pay/cashOnDelivery?";//货到付款
    public static final String API_POST_PAY_AFTER_INFO = BASE_URL + "pay/restmoney?";//余额支付
    public static final String API_POST_PAY_BEFORE_INFO = BASE_URL + "cleanReserve/cleanRsvPay?";//预约支付
    public static final String API_POST_UPGRADE_BY_YUE = BASE_URL + "pay/restmoneyForLevel?";//升级
    public static final String API_POST_PAY_BEFORE_RECHARGE_INFO = BASE_URL + "user/getRechargeCode?";//支付前获取充值订单号
    public static final String API_GET_WX_RECHARGE_PARMS = BASE_URL + "wXPayParams/getCodeForRechargePay?lt-id=%s&lt-token=%s&order_id=%s";//获取微信充值支付参数
    public static final String API_POST_INTEGRAL_PAY_AFTER_INFO = BASE_URL + "order/pointsPay?";//积分支付
    public static final String API_POST_REVERT_VOUCHER = BASE_URL + "cleanReserve/alipayFailed?";//支付宝支付失败归还代金卷
    public static final String API_GET_GUESS_LIKE_LIST= BASE_URL + "goods/guessYouLike?pageNo=%s&size=%s";//获取猜你喜欢列表
    public static final String API_GET_NEW_GOODS_LIST= BASE_URL + "goods/newGoods?pageNo=%s&pageSize=%s";//获取新品列表
    public static final String API_GET_BANNER_LIST = BASE_URL + "user/imgs?";//获取banner列表
    public static final String API_GET_BANNER_DETAIL= BASE_URL + "user/getImgDetail?id=%s";//获取banner详情
    public static final String API_GET_SHOP_REFUND_LIST = BASE_URL + "onlineShop/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&status=%s";//商家退款列表


    public static final String API_GET_USER_VOUCHER_COUNT_INFO= BASE_URL + "voucher/count?lt-id=%s&lt-token=%s";//获取用户优惠卷数量
    public static final String API_GET_VOUCHERCARDS_INFO = BASE_URL + "user/vouchercards?lt-id=%s&lt-token=%s";//用户代金券集合数量
    public static final String API_GET_VOUCHERCARDS_BEFORE = BASE_URL + "user/nextChargeCode?lt-id=%s&lt-token=%s";//用户下一个充值订单号
    /**
     * Same path as API_POST_RECHARGE_INFO; postVouchercardsBefore is the method here that posts to
     * it.
     */
    public static final String API_POST_VOUCHERCARDS_BEFORE = BASE_URL + "user/charge?";//用户充值账户
    public static final String API_POST_RECHARGE_INFO = BASE_URL + "user/charge?";//充值
    public static final String API_POST_VOUCHERCARDS_AFTER = BASE_URL + "payAccount/charge?";//用户充值后
    public static final String API_POST_WITHDRAW_STATUS = BASE_URL + "payAccount/result?";//审核提现
    public static final String API_POST_WITHDRAW = BASE_URL + "spreadAwards/apply?";//提现
    public static final String API_POST_WITHDRAW_YUE= BASE_URL + "spreadAwards/withdraw?";//提现到余额
    public static final String API_POST_WITHDRAW_INFO= BASE_URL + "cleanReserve/withdraw?";//提现
    public static final String API_GET_CASH_BACK_RELUS= BASE_URL + "activity/cashBackRule?";//返现规则
    public static final String API_GET_CROWD_FUNDING_INTRODUCTION= BASE_URL + "crowdFunding/intro?";//众筹介绍
    public static final String API_GET_CASH_BACK_INTRODUCTION= BASE_URL + "activity/cashBackNotice?";//返现说明
    /**
     * Has no query part; getUpgradeAwardsInfo appends its own "?lt-id=%s&lt-token=%s" before
     * formatting.
     */
    public static final String API_GET_LEVEL_AWARDS_INFO = BASE_URL + "user/getLevelAwards";//等级奖励

    public static final String API_GET_BILL_LIST = BASE_URL + "bill/moneyBillList?";//账单订单
    /**
     * Five placeholders ending with recordType, which getTransferBillListApi fills from its type
     * argument.
     */
    public static final String API_GE_TRANSFER_BILL_LIST = BASE_URL + "user/transferedUserList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&recordType=%s";//转账订单
    public static final String API_GET_I_INTEGRAL_LIST = BASE_URL + "bill/pointsBillList?";//i积分账单订单
    public static final String API_GET_APPLY_BILL_LIST = BASE_URL + "spreadAwards/applyList?";//申请单订单
    public static final String API_GET_RECHARGE_BILL_LIST = BASE_URL + "spreadAwards/list?";//转账单订单
    public static final String API_GET_RECHARGE_MOBILE_BILL_LIST = BASE_URL + "autoRechargeMobileMoney/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_RECHARGE_FLOW_BILL_LIST = BASE_URL + "autoRechargeFlow/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_RECHARGE_OIL_BILL_LIST = BASE_URL + "autoRechargeOil/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
    public static final String API_GET_CROWDFUNDING_BILL_LIST = BASE_URL + "user/crowdMoneyRecords?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//众筹账单
    public static final String API_POST_POINTS_RECORD_INFO = BASE_URL + "user/iPointsRecordList?";//积分记录

    public static final String API_GET_BOOKING_TIME = BASE_URL + "cleanReserve/rsvTime?";//获取预约时间
    public static final String API_GET_CLOTHES_LIST_INFO = BASE_URL + "cleanPrice/list?categoryId=%s&city=%s";//获取衣物价格列表

    public static final String API_POST_RESERVER_INFO = BASE_URL + "cleanReserve/reserve?";//预约
    public static final String API_POST_CANCEL_ORDER = BASE_URL + "cleanReserve/cancel?";//取消预约
    public static final String API_GET_WASH_CLOTHES_TITLE = BASE_URL + "cleanPrice/getTitle?type=%s";//衣服
    /**
     * Same path as API_GET_COMPLETED_ORDER; the completed variant only appends a fixed
     * status=FINISHED.
     */
    public static final String API_GET_UNCOMPLETED_ORDER = BASE_URL + "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";//未完成订单
    public static final String API_GET_COMPLETED_ORDER = BASE_URL + "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s&status=FINISHED";//完成订单
    public static final String API_GET_ORDER_LOCK = BASE_URL + "order/lock?order_id=%s";//锁单
    public static final String API_GET_ORDER_UNLOCKING= BASE_URL + "order/unlock?order_id=%s";//解锁
    public static final String API_POST_ORDER_CHECK_GOODS_INFO= BASE_URL + "onlineShop/checkGoods?";//订单查询商品
    public static final String API_POST_ORDER_DELIVER_INFO= BASE_URL + "onlineShop/deliver?";//发货
    public static final String API_POST_SERVICE_FREIGHT_INFO= BASE_URL + "onlineShop/setFreight?";//运费设置
    public static final String API_POST_SHOP_PICTURE_INFO= BASE_URL + "aliYunOss/upload?";//上传图片
    /**
     * Same path as API_POST_SHOP_RETURN_REFUND below.
     */
    public static final String API_POST_SHOP_REFUND_STATUS= BASE_URL + "onlineShop/agreeRefund?";//商家同意退款
    public static final String API_POST_SHOP_RETURN_REFUND= BASE_URL + "onlineShop/agreeRefund?";//商家同意退换货
    public static final String API_POST_PICTURE_INFO = BASE_URL + "upload/shop_upload?";//上传图片
    public static final String API_POST_SHOP_DELIVERY_MONEY= BASE_URL + "onlineShop/setFreight?";//运费设置
    public static final String API_POST_SHOP_DENY_REFUND_STATUS= BASE_URL + "onlineShop/refuseRefund?";//商家拒绝退换货
    public static final String API_POST_MOD_SHOP_INFO= BASE_URL + "lineShop/editInfo?";//更改商家信息
    public static final String API_POST_EDIT_BANNER= BASE_URL + "onlineShop/editBanner?";//编辑店铺banner
    public static final String API_GET_SHOP_ORDER_LIST = BASE_URL + "onlineShop/orderList?";//获取线上商家订单列表
    public static final String API_GET_GOODS_KIND_NUM = BASE_URL + "goods/count?lt-id=%s&lt-token=%s&shop_id=%s";//获取商品类型数量
    public static final String API_POST_OPEN_SHOP_APPLY_INFO= BASE_URL + "lineShop/applyLineShop?";//申请开店
    public static final String API_POST_APPLY_ONLINE_SHOP_CODE= BASE_URL + "onlineShop/applyOnlineShop?";//线上店申请
    public static final String API_POST_SHOP_DELIVERY_CONFIRM= BASE_URL + "shop/deliveryConfirm?";//同意发货
    public static final String API_POST_MODIFY_PWD_INFO= BASE_URL + "user/updatePassword?";//修改密码
    public static final String API_POST_SETTLEMENT= BASE_URL + "user/recharge?";//充值
    public static final String API_POST_GOODS_RELEASE= BASE_URL + "onlineShop/addGoods?";//添加产品
    public static final String API_POST_GOODS_MODIFY= BASE_URL + "onlineShop/editGoods?";//修改产品
    public static final String API_POST_GOODS_EDIT_STATUS= BASE_URL + "onlineShop/editGoods?";//修改产品状态
    public static final String API_POST_MODIFY_ORDER_LOGIS= BASE_URL + "manageOrder/editLogistics?";//修改物流信息
    public static final String API_POST_ORDER_EVALUATION= BASE_URL + "orderReview/review?";//评价
    public static final String API_POST_TRANSFER_BACK_SUCESS= BASE_URL + "pay/transferForAliPayBack?";//审核转账支付
    public static final String API_POST_GOODS_SEARCH_INFO= BASE_URL + "goods/list?";//商品查询
    public static final String API_POST_TRANSFER_CODE= BASE_URL + "pay/getTransferCode?";//获取转账支付code
    public static final String API_POST_UPGRADE_MEMBER_CODE= BASE_URL + "userLevel/getLevelCode?";//获取会员升级支付code
    public static final String API_POST_TRANSFERACCOUNTS= BASE_URL + "pay/transferForRestMoney?";//转账接口
    public static final String API_POST_RECHARGE_MOBILE_CODE= BASE_URL + "autoRechargeMobileMoney/createOrder?";//话费充值支付
    public static final String API_POST_RECHARGE_OIL_CODE= BASE_URL + "autoRechargeOil/createOrder?";//加油卡充值支付
    public static final String API_POST_RECHARGE_OLIL_CHECK= BASE_URL + "autoRechargeOil/oilList?";//加油卡充值是否支持
    public static final String API_POST_RECHARGE_LIMIT= BASE_URL + "autoRechargeOil/overMobileAndOil?";//加油卡充值次数限制
    public static final String API_POST_RECHARGE_FLOW_CHECK= BASE_URL + "autoRechargeFlow/checkMobile?";//流量充值手机查询
    public static final String API_POST_RECHARGE_FLOW_CODE= BASE_URL + "autoRechargeFlow/createOrder?";//流量充值支付
    public static final String API_GET_NOTICE_LIST= BASE_URL + "user/noticeList?";//获取通知列表


    public static final String API_POST_RECOMMEND_AWARDS_INFO= BASE_URL + "spreadAwards/list?";//推荐奖励
    public static final String API_POST_USER_LEVEL_ACCOUNTS= BASE_URL + "pay/restMoneyForUserLevel?";//会员升级
    public static final String API_POST_RECHARGE_MOBILE_ACCOUNTS= BASE_URL + "pay/restMoneyForMoblieRecharge?";//话费充值
    public static final String API_POST_RECHARGE_OIL_ACCOUNTS= BASE_URL + "pay/restMoneyForOilRecharge?";//加油卡充值
    public static final String API_POST_APPLY_ONLINE_ACCOUNTS= BASE_URL + "pay/restMoneyForApplyOnlineShop?";//开店支付
    public static final String API_POST_RECHARGE_FLOW_ACCOUNTS= BASE_URL + "pay/restMoneyForFlowRecharge?";//流量充值
    public static final String API_POST_MYREWARDDETAIL_INFO= BASE_URL + "spreadAwards/list?";//我的奖励详情
    public static final String API_POST_MYRECOMMENDDETAIL_INFO= BASE_URL + "spreadAwards/memberList?";//我的推荐详情
    public static final String API_POST_SUMREWARD_INFO= BASE_URL + "spread/getSumRewards?";//奖励汇总
    public static final String API_POST_ORDER_CROWDFUNDING= BASE_URL + "crowdFunding/support?";//众筹
    public static final String API_GET_ORDER_CROWDFUNDING_URL = BASE_URL + "crowdFunding/personal_orders?lt-id=%s&lt-token=%s&no=%s&size=%s";//众筹列表
    public static final String API_POST_ORDER_CROWDFUNDING_EVA = BASE_URL + "crowdFunding/review?";//众筹评论
    public static final String API_GET_CROWDFUNDING_ORDER_DETAIL = BASE_URL + "crowdFunding/detail?lt-id=%s&lt-token=%s&order_id=%s";//获取众筹详情
    public static final String API_GET_CROWDFUNDING_DETAIL = BASE_URL + "crowdFunding/info?";//获取众筹详情
    public static final String API_GET_CROWDFUNDIG = BASE_URL + "crowdFunding/orders?crowd_funding_id=%s&pageNo=%s&size=%s";//众筹支持记录
    public static final String API_GET_CROWDFUNDIG_NUMBER = BASE_URL + "crowdFunding/summary?crowd_funding_id=%s";//众筹汇总
    public static final String API_GET_COMPANY_INFO = BASE_URL + "shop/msgList?pageNo=%s&size=%s";//获取公司信息
    public static final String API_GET_COMPANY_INFO_DETAIL= BASE_URL + "shopNotice/detail?id=%s";//获取公司信息详情
    public static final String API_GET_BONUS_DETAIL_LIST= BASE_URL + "user/backDetail?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";//获取余额返现详情
    public static final String API_GET_CITYS_LIST= BASE_URL + "common/citys?";//获取城市数据列表
    /**
     * External host with a single %s for the location; getBaiduCity fills it with "lat,lon".
     */
    public static final String API_GET_CITY_BY_BMAPI= "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=%s&output=json&pois=1&mcode=YOUR_BAIDU_MCODE";
    public static final String API_GET_H5_URL= BASE_URL + "user/share_url?";//获取推荐分享地址邀请码
    public static final String API_GET_DELICIOUS_FOOD_DETAIL= "http://dev.recipes.example/api/caipu/Module_data?id=%s&uid=%s&os=android";//获取美食详情

    public static final String API_GET_TEAM_PERSONS_LIST = BASE_URL + "spreadAwards/memberList?";//获取团队成员列表

    public static final String API_GET_KEFU_PHONE_NUMBER = BASE_URL + "user/getMobileNumber?shop_id=%s";//获取客服手机号码

    public static final String API_POST_SERVICE_MOBILE_INFO= BASE_URL + "onlineShop/setMobile?";//修改客服手机号码


    /**
     * User id, token and order id, filled by getAlipayRechargeParms.
     */
    public static final String API_GET_ALIPAY_RECHARGE_PARMS = BASE_URL + "payParams/getRechargeByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";//获取支付宝充值支付参数

    /**
     * Returns a new AppClient on every call, so each instance starts its own pos counter at 0; the
     * static request methods do not need an instance.
     */
    public static AppClient getInstance() {
        return new AppClient();
    }

    /**
     * 升级会员
     */
    public static void postUpgradeByYue(String id, String token, final GetResultCallBack callback){
        // Posts just lt-id and lt-token; a "000" reply reaches the callback with type 306.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", id);
        map.put("lt-token", token);
        post(API_POST_UPGRADE_BY_YUE,map,306);
    }

    /**
     * 获取微信支付参数
     */
    public static void getWxPayParms(String uid, String token, String oId, String price, final GetResultCallBack callback) {
        // Success type 304; a reply without code "000" still reaches this callback, but as 405.
        mCallback = callback;
        String URL = String.format(API_GET_WX_PAY_PARMS, uid, token,oId,price);
        get(URL, 304);
    }

    /**
     * 获取微信充值支付参数
     */
    public static void getWxRechargeParms(String uid, String token, String oId, final GetResultCallBack callback) {
        // Fills user id, token and order id; success type 305.
        mCallback = callback;
        String URL = String.format(API_GET_WX_RECHARGE_PARMS, uid, token,oId);
        get(URL, 305);
    }

    /**
     * 获取客服手机号码
     */
    public static void getKefuPhone(String shop_id, final GetResultCallBack callback) {
        // The shop id is the only placeholder; success type 288 is shared with getAlipayPayParms
        // and getVoucherCountInfo.
        mCallback = callback;
        String URL = String.format(API_GET_KEFU_PHONE_NUMBER, shop_id);
        get(URL, 288);
    }

    /**
     * 获取支付宝充值支付宝码
     */
    public static void getAlipayRechargeParms(String uid, String token, String oId, final GetResultCallBack callback) {
        // Success type 289, the same one getBonusDetailList reports.
        mCallback = callback;
        String URL = String.format(API_GET_ALIPAY_RECHARGE_PARMS, uid, token,oId);
        get(URL, 289);
    }

    /**
     * 获取支付宝支付宝码
     */
    public static void getAlipayPayParms(String uid, String token, String oId, final GetResultCallBack callback) {
        // Reports 288 like getKefuPhone and getVoucherCountInfo, so a screen issuing more than one
        // of these sees the same type for each.
        mCallback = callback;
        String URL = String.format(API_GET_ALIPAY_PAY_PARMS, uid, token,oId);
        get(URL, 288);
    }

    /**
     * 获取团队成员列表
     */
    public static void getTeamPersonsList(String uid, String token, String level, final GetResultCallBack callback) {
        // Sent as a POST form carrying id, token and level to the spreadAwards member list;
        // success type 290.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("level", level);
        post(API_GET_TEAM_PERSONS_LIST,map,290);
    }

    /**
     * 更改个人基础信息
     */
    public static void postModifyUserBaseInfo(String uid, String token, String newInfo,String informationType,final GetResultCallBack callback) {
        // informationType picks both the form field and the endpoint: nickName sends nickname,
        // gender sends sex to the gender endpoint, the region-change label sends address to that
        // same gender endpoint, and the phone-change label sends mobile to the customer-service
        // mobile endpoint. Any other value sends nothing, so the callback written above is left
        // for whichever request comes next. Every branch reports 222.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        if ("nickName".equals(informationType)){
            map.put("nickname", newInfo);
            post(API_POST_NICK_NAME_INFO, map,222);
         }else if ("gender".equals(informationType)){
            map.put("sex", newInfo);
            post(API_POST_GENDER_INFO, map,222);
        }else if("修改所在地区".equals(informationType)){
             map.put("address", newInfo);
             post(API_POST_GENDER_INFO, map,222);
         }else if("修改手机号".equals(informationType)){
             map.put("mobile", newInfo);
             post(API_POST_SERVICE_MOBILE_INFO, map,222);
         }
    }

    /**
     * 验证更改号码
     */
    public static void postChangePhoneValidateCode(String uid, String token, String phone,String vercode,String type,final GetResultCallBack callback) {
        // type "validateCode" posts id, token and vercode to the mobile check endpoint; any other
        // value, null included, adds mobile and posts to the mobile edit endpoint. Both report
        // 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("vercode", vercode);
        if ("validateCode".equals(type)){
            post(API_POST_CHANGE_PHONE_VALIDATE_CODE, map,201);
        }else{
            map.put("mobile", phone);
            post(API_POST_CHANGE_PHONE_BY_CODE, map,201);
        }
    }

    /**
     * 获取奖励明细
     */
    public static void getBonusDetailList(String uid, String token,int pageNo,int size,final GetResultCallBack callback) {
        // Goes through getWithCheck, which behaves like get in this class; the page and size ints
        // fill the last two placeholders.
        mCallback = callback;
        String URL = String.format(API_GET_BONUS_DETAIL_LIST, uid, token,pageNo,size);
        getWithCheck(URL, 289);
    }

    /**
     * 获取验证码
     */
    public static void getPhoneCode(String phone, String type,final GetResultCallBack callback) {
        // The success type comes from Constant.API_GET_PHONE_CODE_SUCCESS rather than a literal
        // number.
        mCallback = callback;
        String URL = String.format(API_GET_PHONE_CODE, phone,type);
        get(URL, Constant.API_GET_PHONE_CODE_SUCCESS);
    }

    /**
     * 验证码登录
     */
    public static void postCodeLogin(String username, String vercode, final GetResultCallBack callback) {
        // Shares the login path and type 286 with postPasswordLogin; only vercode versus password
        // differs in the form.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("vercode", vercode);
        post(API_POST_LOGIN_BY_CODE_INFO,map,286);
    }

    /**
     * 密码登录
     */
    public static void postPasswordLogin(String username, String password, final GetResultCallBack callback) {
        // The password value is logged as *** by post because its key contains "password".
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("password", password);
        post(API_POST_LOGIN_BY_PASSWORD_INFO,map,286);
    }

    /**
     * 获取密码验证码
     */
    public static void getPhoneCodeFindPwd(String phone,final GetResultCallBack callback) {
        // The code type is fixed to the literal shown instead of taken as a parameter; the success
        // type comes from Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS.
        mCallback = callback;
        String URL = String.format(API_GET_PHONE_CODE, phone,"GTE_BACK_PWD");
        get(URL, Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS);
    }

    /**
     * 设置密码，忘记密码
     */
    public static void postForgetPwd(String mobile,String pwd,String vercode,String type,final GetResultCallBack callback) {
        // type "PWD" targets the login-password reset; anything else, null included, goes to the
        // pay-password reset. The same three fields and type 230 are used either way.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("vercode", vercode);
        if ("PWD".equals(type)){
            post(API_POST_FIND_PWD_INFO,map,230);
        }else{
            post(API_POST_FIND_PAY_PWD_INFO,map,230);
        }
    }

    /**
     * 获取城市列表
     */
    public static void getCitysList(final GetResultCallBack callback) {
        // The template holds no format specifiers, so String.format with no arguments returns it
        // unchanged; success type 205.
        mCallback = callback;
        get(String.format(API_GET_CITYS_LIST), 205);
    }

    /**
     * 成员注册
     */
    public static void postUserRegister(String username, String pwd, String payPwd, String vercode, String recommend, final GetResultCallBack callback) {
        // Both password and pay_password are masked in post's log line since their keys contain
        // "password"; inviter_code is put in the map even when recommend is empty.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("password", pwd);
        map.put("pay_password", payPwd);
        map.put("mobile", username);
        map.put("vercode", vercode);
        map.put("inviter_code", recommend);
        post(API_POST_USER_REGISTER_INFO,map,207);
    }

    /**
     * 退出登录
     */
    public static void postUserLogOut(String uid,String token,final GetResultCallBack callback) {
        // Type 231; the server ends the session identified by id and token.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        post(API_POST_LOGOUT_INFO,map,231);
    }

    /**
     * 修改登录密码,修改支付密码
     */
    public static void postSettingLoginPwd(String uid, String token, String old_pwd, String new_pwd,String pwdType, final GetResultCallBack callback) {
        // pwdType equal to the login-password label posts to the login-password endpoint; any
        // other value goes to the pay-password endpoint. Both old_password and new_password are
        // masked in the log.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("old_password", old_pwd);
        map.put("new_password", new_pwd);
        if ("修改登录密码".equals(pwdType)){
            post(API_POST_USER_MODIFY_LOGIN_PWD,map,201);
        }else{
            post(API_POST_USER_MODIFY_PAY_PWD,map,201);
        }
    }

    /**
     * 找回密码
     */
    public static void postUserFindBackPwd(String phone,String code,String npwd,final GetResultCallBack callback) {
        // Same endpoint and type 230 as the "PWD" branch of postForgetPwd, but the new password
        // travels under new_password rather than password.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("vercode", code);
        map.put("new_password", npwd);
        post(API_POST_FIND_PWD_INFO,map,230);
    }

    /**
     * 成员修改密码
     */
    public static void postUserModifyPwd(String uid, String token, String oldpassword, String newpassword, final GetResultCallBack callback) {
        // Posts to user/updatePassword with type 200, the same type getLineCategoryGoodsListInfo
        // reports.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("old_password", oldpassword);
        map.put("new_password", newpassword);
        post(API_POST_MODIFY_PWD_INFO,map,200);
    }

    /**
     * 获取Banner列表
     */
    public static void getBannerList(final GetResultCallBack callback) {
        // Formatting a template with no specifiers returns it unchanged; success type 206.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_BANNER_LIST);
        get(REQUEST_URL, 206);
    }


    /**
     * 获取首页分组列表信息
     */
    public static void getIndexGoodsCategoryList(String categoryId, final GetResultCallBack callback) {
        // An empty id fetches the first-level list with type 233; any other id fetches that id's
        // second-level list with 232. A null id is not equal to "", and String.format prints it as
        // the text null in super_id.
        mCallback = callback;
        if ("".equals(categoryId)){
            get(String.format(API_GET_GOODS_CATEGORY_ALL_LIST), 233);
        }else{
            get(String.format(API_GET_INDEX_GOODS_CATEGORY_LIST,categoryId), 232);
        }
    }

    /**
     * 获取首页分组列表信息
     */
    public static void getGoodsGroupingAPI( final GetResultCallBack callback) {
        // Type 234, also reported by getGoodsListStatus.
        mCallback = callback;
        get(API_GET_GOODS_GROUPING_LIST, 234);
    }

    /**
     * 获取通知列表信息
     */
    public static void getNoticeList( final GetResultCallBack callback) {
        // Type 284; the notice list needs no session fields.
        mCallback = callback;
        get(String.format(API_GET_NOTICE_LIST), 284);
    }

    /**
     * 获取新品列表
     */
    public static void getNewsGoodsList(int pageNo, int size, final GetResultCallBack callback) {
        // pageNo and size fill pageNo and pageSize, so 2 and 10 give pageNo=2&pageSize=10; type
        // 283.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_NEW_GOODS_LIST,pageNo,size);
        get(REQUEST_URL, 283);
    }

    /**
     * 获取体验店分组列表信息
     */
    public static void getLineGoodsList(String lat,String lng,int pageNo,int size,String type,final GetResultCallBack callback) {
        // Int page values become strings by concatenation with "", so pageNo 3 is sent as "3".
        // Location and paging go as a POST form.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("pageNo", "" + pageNo);
        map.put("size", "" + size);
        String REQUEST_URL = String.format(API_GET_LINE_GUESS_LIKE_LIST,pageNo,size);
        // "refresh" reports 248 and anything else 249, letting the callback tell a refresh from a
        // further page; 248 and 249 are also reported by getOrderConfirm and getOrderDelete.
        if ("refresh".equals(type)){
            post(API_GET_LINE_GUESS_LIKE_LIST,map, 248);
        }else{
            post(API_GET_LINE_GUESS_LIKE_LIST,map, 249);
        }

    }

    /**
     * 获取Banner详情
     */
    public static void getBannerDetail(String pid, final GetResultCallBack callback) {
        // Banner id fills the only placeholder; type 201, which many methods here share.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_BANNER_DETAIL,pid);
        get(REQUEST_URL, 201);
    }

    /**
     * 获取商家信息列表
     */
    public static void getCompanyInfo(int pageNo,int size,final GetResultCallBack callback) {
        // Page number and size fill the two placeholders; type 220.
        mCallback = callback;
        String URL = String.format(API_GET_COMPANY_INFO,pageNo,size);
        get(URL, 220);
    }

    /**
     * 获取商家信息详情
     */
    public static void getCompanyInfoDetail(String pid,final GetResultCallBack callback) {
        // Type 201 as for the banner detail.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_COMPANY_INFO_DETAIL,pid);
        get(REQUEST_URL, 201);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(String uid,String token, final GetResultCallBack callback) {
        // Formats the personInfo template, the same URL getUserBaseInfo builds, but reports 219
        // where that method reports 224.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_USER_BASE_INFO,uid,token);
        get(REQUEST_URL, 219);
    }

    /**
     * 获取先订后付的预约时间
     */
    public static void getBookingTime( final GetResultCallBack callback) {
        // Same URL as getCurrentTime; only the type differs, 212 here and 213 there.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_BOOKING_TIME);
        get(REQUEST_URL, 212);
    }

    /**
     * 获取先付后订的当前时间
     */
    public static void getCurrentTime( final GetResultCallBack callback) {
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_BOOKING_TIME);
        get(REQUEST_URL, 213);
    }

    /**
     * 获取干洗衣服的信息
     */
    public static void getClothListInfo(String cid,String cityId,final GetResultCallBack callback) {
        // Category id first, city id second; type 209.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_CLOTHES_LIST_INFO,cid,cityId);
        get(REQUEST_URL, 209);
    }

    /**
     * 意见反馈
     */
    public static void postSuggestInfo(String uid, String token,String mes, final GetResultCallBack callback) {
        // Four-argument overload: posts content with id and token; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("content", mes);
        post(API_POST_SUGGEST_INFO,map,201);
    }

    /**
     * 投诉信息
     */
    public static void postCompliantInfo(String uid, String token,String mes,String category, final GetResultCallBack callback) {
        // Adds category on top of the feedback fields and posts to the complaint endpoint; type
        // 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("content", mes);
        map.put("category", category);
        post(API_POST_COMPLAINT_INFO,map,201);
    }

    /**
     * 设置默认地址
     */
    public static void setDefaultAddress(String uid,String token,String aid,final GetResultCallBack callback) {
        // Type 210; address_id names the address to make default.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("address_id", aid);
        post(API_GET_ADDRESS_DEFAULT_URL, map, 210);
    }


    /**
     * 获取规则说明
     */
    public static void getRuleInstruction(final GetResultCallBack callback) {
        // Constant with no placeholders, used directly; type 203, shared with the activity intro
        // and the common-problem request.
        mCallback = callback;
        String REQUEST_URL = API_GET_RELUS;
        get(REQUEST_URL, 203);
    }


    /**
     * 获取推荐人邀请码
     */
    public static void getRecommendInviter(String uid,String token,final GetResultCallBack callback) {
        // Sent as a POST form to the share URL endpoint; type 201.
        mCallback = callback;
       Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        post(API_GET_H5_URL, map, 201);
    }

    /**
     * 确认提现信息
     * @param userName
     * @param account
     * @param type
     * @param uid
     * @param token
     * @param callback
     */
    public static void postConfirmWithdrawal(String userName,String account,String type,String uid,String token,final GetResultCallBack callback) {
        // Posts account holder, account and account type to the cleanReserve withdraw endpoint;
        // type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("account_name", userName);
        map.put("account", account);
        map.put("account_type",type);
        map.put("lt-id",uid);
        map.put("lt-token",token);
        post(API_POST_WITHDRAW_INFO, map, 201);
    }

    /**
     * 获取奖励汇总
     * @param uid
     * @param token
     * @param callback
     */
    public static void postSumReward(String uid,String token,final GetResultCallBack callback) {
        // Type 221, the same type postUploadAvator reports.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id",uid);
        map.put("lt-token",token);
        post(API_POST_SUMREWARD_INFO, map, 221);

    }

    /**
     * 我的推荐人数详情
     * @param callback
     */
    public static void postMyRecommendNumberDetail(String size,String page,String uid,String token,String level,final GetResultCallBack callback) {
        // Same endpoint for every level; level "1" reports 223 and any other value 225, so callers
        // can separate first-level from deeper lists. Paging goes under the keys no and size.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("size",size);
        map.put("no",page);
        map.put("lt-id",uid);
        map.put("lt-token",token);
        map.put("level",level);
        if ("1".equals(level)){
            post(API_POST_MYRECOMMENDDETAIL_INFO, map, 223);
        }else{
            post(API_POST_MYRECOMMENDDETAIL_INFO, map, 225);
        }


    }


    /**
     * 我的奖励详情
     * @param page
     * @param callback
     */
    public static void postMyRewardDetail(String page,String size,String uid,String token,final GetResultCallBack callback) {
        // Type 222, shared with the nickname and profile edits; the endpoint is the same
        // spreadAwards list that MyRecommendAwardsDetail posts to.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("size",size);
        map.put("no",page);
        map.put("lt-id",uid);
        map.put("lt-token",token);
        post(API_POST_MYREWARDDETAIL_INFO, map, 222);

    }

    /**
     * 上级奖励详情
     * @param callback
     */
    public static void MyRecommendAwardsDetail(String size,String page,String uid,String token,String level,final GetResultCallBack callback) {
        // Concatenating "" with a String only copies it, except that null becomes the text "null".
        // This call uses pageNo where the other spreadAwards calls use no.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",""+page);
        map.put("size",""+size);
        map.put("lt-id",uid);
        map.put("lt-token",token);
        map.put("level",level);
        post(API_POST_RECOMMEND_AWARDS_INFO, map, 251);
    }

   /**
     * 我的认证信息流程
     * @param callback
     */
    public static void postCertificationInfo(String uid,String token,String name,String company,final GetResultCallBack callback) {
        // Posts to the feedback/add endpoint with realname and content; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id",uid);
        map.put("lt-token",token);
        map.put("realname",name);
        map.put("content",company);
        post(API_POST_CERTIFICATION, map, 201);
    }

    /**
     * 我的完善资料信息流程
     * @param callback
     */
    public static void postSuggestInfo(String uid,String token,String name,String company,final GetResultCallBack callback) {
        // Five-argument overload of postSuggestInfo; Java picks it over the four-argument one by
        // arity. It posts real_name and company_name to addRealInfo.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id",uid);
        map.put("lt-token",token);
        map.put("real_name",name);
        map.put("company_name",company);
        post(API_POST_SUGGSEST, map, 201);
    }

    /**
     * 获取功能介绍信息
     * @param callback
     */
    public static void getIntroduceFunctionInfo(final GetResultCallBack callback) {
        // Reports 203 like getRuleInstruction and getCommonProblemInfo.
        mCallback = callback;
        final String REQUEST_URL = INTRODUCE_FUNCTION_INFO;
        get(REQUEST_URL, 203);
    }

    /**
     * 获取功能常见问题
     * @param callback
     */
    public static void getCommonProblemInfo(final GetResultCallBack callback) {
        // Reports 203, so a screen issuing this and getIntroduceFunctionInfo gets the same type
        // for both.
        mCallback = callback;
        final String REQUEST_URL = COMMOM_PROBLEM_INFO;
        get(REQUEST_URL, 203);
    }

    /**
     * 获取版本更新内容信息
     * @param versionCode
     * @param callback
     */
    public static void postUpdateVersionInfo(String versionCode,final GetResultCallBack callback) {
        // target is always "CUSTOMER"; the version code is sent as given.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("version_code",versionCode);
        map.put("target","CUSTOMER");
        post(UPDATA_VERSION_INFO, map, 201);
    }

    /**
     * 获取下一个充值订单号
     * @param uid
     * @param token
     * @param callback
     */
    public static void getVouchercardsBefore(String uid,String token,final GetResultCallBack callback) {
        // Type 241, also reported by getOrderLogisInfo.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_VOUCHERCARDS_BEFORE,uid,token);
        get(REQUEST_URL, 241);
    }

    /**
     * 获取各种账单
     * @param size
     * @param callback
     */
    public static void getBillList(String uid,String token,int page,int size,String type,String isBalanceBill,final GetResultCallBack callback) {
        // isBalanceBill picks the endpoint: "balanceBill" or "rechargeBill" go to the money bill
        // list, "applyBill" to the apply list, and anything else, null included, to the points
        // list. type is sent as a form field and plays no part in that choice; all branches report
        // 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id",uid);
        map.put("lt-token",token);
        map.put("pageNo",""+page);
        map.put("size",""+size);
        map.put("type",type);
        if ("balanceBill".equals(isBalanceBill) || "rechargeBill".equals(isBalanceBill)) {
            post(API_GET_BILL_LIST, map, 201);
        }else if ("applyBill".equals(isBalanceBill)) {
            post(API_GET_APPLY_BILL_LIST, map, 201);
        }else {
            post(API_GET_I_INTEGRAL_LIST, map, 201);
        }
    }

    /**
     * 获取话费，流量，加油卡账单
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getRechargeMobileBillList(String uid,String token,int no,int size,String type,final GetResultCallBack callback) {
        // The label in type chooses one of three templates; an unmatched type leaves REQUEST_URL
        // as the empty string, which is still passed to get. All branches report 297.
        mCallback = callback;
        String REQUEST_URL = "";
        if ("话费充值账单".equals(type)){
            REQUEST_URL = String.format(API_GET_RECHARGE_MOBILE_BILL_LIST,uid,token,no,size);
        }else if ("流量充值账单".equals(type)){
            REQUEST_URL = String.format(API_GET_RECHARGE_FLOW_BILL_LIST,uid,token,no,size);
        }else if ("加油卡充值账单".equals(type)){
            REQUEST_URL = String.format(API_GET_RECHARGE_OIL_BILL_LIST,uid,token,no,size);
        }
        get(REQUEST_URL, 297);
    }

    /**
     * 获取转账记录
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getTransferBillListApi(String uid,String token,int no,int size,String type,final GetResultCallBack callback) {
        // Five placeholders with type last as recordType; type 295.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GE_TRANSFER_BILL_LIST,uid,token,no,size,type);
        get(REQUEST_URL, 295);
    }

    /**
     * 我的充值码充值
     * @param pwd
     * @param uid
     * @param token
     * @param callback
     */
    public static void postMyRechargeCard(String pwd,String uid,String token,final GetResultCallBack callback) {
        // The card password goes under "password", so post masks it in the log; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("password",pwd);
        map.put("lt-id",uid);
        map.put("lt-token",token);
        post(API_POST_RECHARGE_CARD, map, 201);
    }

    /**
     * 编辑地址，aid为空时添加地址
     * @param uid
     * @param token
     * @param callback
     */
    public static void postModifyAddressInfo(String uid, String token, String aid, String district_ids, String name, String mobile, String address, String lat, String lng, String province, String city, String area, final GetResultCallBack callback) {
        // district_ids is sent under city_id; all other fields go under their own names.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("city_id", district_ids);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        // A non-empty aid is sent twice, as aid and as address_id, and routed to the edit
        // endpoint. TextUtils.isEmpty treats null and "" alike, so either of them creates a new
        // address instead.
        if (!TextUtils.isEmpty(aid)){
            map.put("aid", aid);
        }
        if (!TextUtils.isEmpty(aid)){
            map.put("address_id", aid);
            post(API_POST_MODIFY_ADDRESS, map, 201);
        }else{
            post(API_POST_ADD_ADDRESS, map, 201);
        }
    }

    /**
     * 删除地址
     * @param aid
     * @param callback
     */
    public static void postDelAddressInfo(String uid,String token,String aid,final GetResultCallBack callback) {
        // Type 211; the address id goes under address_id.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("address_id", aid);
        post(API_POST_DEL_ADDRESS, map, 211);
    }

    /**
     * 取消订单
     * @param orderId
     * @param callback
     */
    public static void postCancelOrder(String uid,String token,String orderId,final GetResultCallBack callback) {
        // Posts to the reservation cancel endpoint, not the order/cancel template that
        // getOrderOrderCancel uses; type 218.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", orderId);
        post(API_POST_CANCEL_ORDER, map, 218);
    }

    /**
     * 评价订单
     * @param orderId
     * @param callback
     */
    public static void postOrderEvaInfoWithPicture(String uid,String token,String mark, String orderId, String goodsId, String content, String images, String speces,final GetResultCallBack callback) {
        // All fields are sent as strings; images and speces arrive already encoded by the caller.
        // Type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("mark", mark);
        map.put("order_id", orderId);
        map.put("goods_id", goodsId);
        map.put("content", content);
        map.put("images", images);
        map.put("speces", speces);
        post(API_POST_ORDER_EVALUATION, map, 201);
    }

    /**
     * 获取未完成订单
     * @param callback
     */
    public static void getUncompletedOrderList(String uid, String token,int no,int size,final GetResultCallBack callback) {
        // Type 214; the template carries no status filter.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_UNCOMPLETED_ORDER,uid,token,no,size);
        get(REQUEST_URL, 214);
    }

    /**
     * 获取已完成订单
     * @param callback
     */
    public static void getCompletedOrderList(String uid, String token,int no,int size,final GetResultCallBack callback) {
        // The template fixes status=FINISHED; type 215.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_COMPLETED_ORDER,uid,token,no,size);
        get(REQUEST_URL, 215);
    }

    /**
     * 获取订单锁定
     */
    public static void getOrderLock(String orderId, final GetResultCallBack callback) {
        // Takes only the order id, with no session fields; type 276.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_LOCK,orderId);
        get(REQUEST_URL, 276);
    }

    /**
     * 订单解锁
     */
    public static void getOrderUnlocking(String orderId, final GetResultCallBack callback) {
        // Counterpart of getOrderLock on the unlock path; type 277.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_UNLOCKING,orderId);
        get(REQUEST_URL, 277);
    }

    /**
     * 获取订单详情
     */
    public static void getOrderDetailInfo(String uid, String token,String orderId, final GetResultCallBack callback) {
        // Type 201; user id, token and order id in that order.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_DETAIL_INFO,uid,token,orderId);
        get(REQUEST_URL, 201);
    }

    /**
     * 获取物流消息
     */
    public static void getLogisticsInformationInfo(String uid, String token,String express_company,String number, final GetResultCallBack callback) {
        // Sent as a POST form with the express company and tracking number; type 254.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("express_company", express_company);
        map.put("express_code", number);
        post(API_GET_LOGISTICS_INFORMATION_INFO,map,254);
    }

    /**
     * 获取升级奖励
     */
    public static void getUpgradeAwardsInfo(String uid, String token, final GetResultCallBack callback) {
        mCallback = callback;
        // The level-awards constant has no query, so the query with two placeholders is appended
        // first and then filled with id and token.
        String REQUEST_URL = String.format(API_GET_LEVEL_AWARDS_INFO + "?lt-id=%s&lt-token=%s", uid, token);
        get(REQUEST_URL, 201);
    }

    /**
     * 先订后付，支付前充值
     */
    public static void postPayBeforeRecharge(String uid,String token,String money,String type,final GetResultCallBack callback) {
        // Five-argument overload: the membership-upgrade label leaves money out, any other type
        // includes it. Both branches post to the same endpoint with type 216, and type itself is
        // always sent.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("type", type);

        if ("会员升级".equals(type)){
            post(API_POST_PAY_BEFORE_RECHARGE_INFO, map, 216);
        }else{
            map.put("money", money);
            post(API_POST_PAY_BEFORE_RECHARGE_INFO, map, 216);
        }
    }

    /**
     * 先订后付，支付前充值
     */
    public static void postPayBeforeRecharge(String uid,String token,String money,final GetResultCallBack callback) {
        // Four-argument overload: sends money but no type field; type 216.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("money", money);
        post(API_POST_PAY_BEFORE_RECHARGE_INFO, map, 216);
    }

    /**
     * 订单支付，金额为空时货到付款
     * @param totalMoney
     * @param callback
     */
    public static void postPayAfterInfo(String uid, String token,String code, String totalMoney,final GetResultCallBack callback) {
        // totalMoney must not be null, since isEmpty is called on it. An empty amount posts to the
        // cash-on-delivery endpoint without pay_money; otherwise pay_money is added and the
        // balance payment endpoint is used. Both report 217, as postRechargeMobileAccount does.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", code);
        if (totalMoney.isEmpty()){
            post(API_POST_PAY_AFTER_DELIVERY, map, 217);
        }else{
            map.put("pay_money", totalMoney);
            post(API_POST_PAY_AFTER_INFO, map, 217);
        }

    }

    /**
     * 支付失败，归还优惠卷
     * @param orderId
     * @param callback
     */
    public static void postRevertVoucher(String uid, String token,String orderId, String voucharId,final GetResultCallBack callback) {
        // Sends id, token and order id to the endpoint that returns a voucher after a failed
        // payment; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", orderId);
        post(API_POST_REVERT_VOUCHER, map, 201);
    }

    /**
     * 获取一级体验店分类的商品列表
     * @param no
     * @param size
     * @param cid
     * @param callback
     */
    public static void getLineCategoryGoodsListInfo(String lat,String lng,String no,String size,String cid,final GetResultCallBack callback) {
        // The String page arguments are concatenated with "", which copies them and turns null
        // into "null"; type 200.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("pageNo", ""+no);
        map.put("size", ""+size);
        map.put("category_id", cid);
        post(API_GET_LINE_CATEGORY_GOODS_LIST,map,200);
     }

    /**
     * 获取体验店详情
     * @param uid
     * @param token
     * @param orderId
     * @param callback
     */
    public static void getLineDetailInfo(String uid, String token,String orderId, final GetResultCallBack callback) {
        // The third argument fills the id placeholder of the shop detail template; type 201.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_LINE_DETAIL_INFO,uid,token,orderId);
        get(REQUEST_URL, 201);
    }

    /**
     * 获取商品详情
     * @param goods_id
     * @param callback
     */
    public static void getGoodsListDetailInfo(String goods_id, final GetResultCallBack callback) {
        // Same URL as getGoodsDetail builds; this one reports 235.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_GOODS_LIST_DETAIL,goods_id);
        get(REQUEST_URL, 235);
    }

    /**
     * 获取商品剩余量
     * @param goods_id
     * @param callback
     */
    public static void getGoodsRestNumber(String uid, String token,String goods_id, final GetResultCallBack callback) {
        // goods_id fills the goods_ids placeholder as given; type 266.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_GOODS_REST_NUMBER,uid,token,goods_id);
        get(REQUEST_URL, 266);
    }

    /**
     * 实名认证说明
     * @param callback
     */
    public static void getCertificationInstruction(final GetResultCallBack callback) {
        // Type 252, shared with getCrowdFundingIntroduction.
        mCallback = callback;
        String REQUEST_URL = API_GET_CERTIFICATION_INTRODUCTION;
        get(REQUEST_URL, 252);
    }

    /**
     * 查找商品是否收藏
     * @param uid
     * @param token
     * @param goods_id
     * @param callback
     */
    public static void postIsMyFavourites(String uid, String token,String goods_id, final GetResultCallBack callback) {
        // Type 236; the reply tells whether this goods id is in the user's favourites.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("goods_id", goods_id);
        post(API_POST_IS_MY_FAVOURITES,map,236);
    }

    /**
     * 添加商品/店铺收藏
     * @param uid
     * @param token
     * @param goods_id
     * @param callback
     */
    public static void postAddMyFavourites(String uid, String token,String goods_id, String type,final GetResultCallBack callback) {
        // "商品" adds a goods favourite, "线上" adds a shop favourite with type "1" and the id under
        // shop_id; any other value sends nothing. Both report 237.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        if ("商品".equals(type)){
            map.put("goods_id", goods_id);
            post(API_POST_ADD_FAVOURITES,map,237);
        } else if ("线上".equals(type)){
            map.put("shop_id", goods_id);
            map.put("type", "1");
            post(API_POST_ADD_SHOP_FAVOURITES,map,237);
        }
    }

    /**
     * 查找用户收藏列表
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void postMyFavourites(String uid, String token,int no,int size,String type,String type2,final GetResultCallBack callback) {
        // "SHOP" fetches the shop favourites with type 239; anything else fetches goods favourites
        // with 238. Both go through getWithCheck.
        mCallback = callback;
        if("SHOP".equals(type)){
            String REQUEST_URL = String.format(API_GET_MINE_SHOP_COLLECTION_INFO,uid,token,no,size);
            getWithCheck(REQUEST_URL, 239);
        }else{
            String REQUEST_URL = String.format(API_GET_MINE_COLLECTION_INFO,uid,token,no,size);
            getWithCheck(REQUEST_URL, 238);
        }
    }

    /**
     * 商品/店铺取消收藏
     * @param uid
     * @param token
     * @param ids  商品或店铺Id
     * @param callback
     */
    public static void postDelFromCollect(String uid, String token,String ids,String type,String type2,final GetResultCallBack callback) {
        // Same labels as postAddMyFavourites: goods id under goods_id, or shop id under shop_id
        // with type "1"; other values send nothing. Both report 256.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        if ("商品".equals(type)){
            map.put("goods_id",ids);
            post(API_POST_DEL_COLLECT,map,256);
        }else if ("线上".equals(type)){
            map.put("shop_id",ids);
            map.put("type","1");
            post(API_POST_DEL_SHOP_COLLECT,map,256);
        }
    }

    /**
     * 添加到购物车
     * @param uid
     * @param token
     * @param goods_id
     * @param callback
     */
    public static void postAddToCarShop(String uid, String token,String goods_id, String goods_price,String goods_number,String speces,String attr,final GetResultCallBack callback) {
        // Price, count, spec and attributes are sent as the caller's strings; type 238.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("goods_id", goods_id);
        map.put("price",goods_price);
        map.put("count", goods_number);
        map.put("speces",speces);
        map.put("attrs",attr);
        post(API_POST_ADD_TO_CARSHOP,map,238);
    }

    /**
     * 获取我的购物车列表
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getShopCarList(String uid, String token,int no, int size,final GetResultCallBack callback) {
        // Uses getWithCheck and reports 239, the type the shop-favourites list also uses.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_SHOPCAR_LIST,uid,token,no,size);
        getWithCheck(REQUEST_URL, 239);
    }

    /**
     * 删除我的购物车项目
     * @param uid
     * @param token
     * @param callback
     */
    public static void postDelFromShopCart(String uid, String token,String ids, final GetResultCallBack callback) {
        // The success type comes from Constant.API_POST_DEL_SHOP_CART_SUCCESS; ids holds the cart
        // entry ids as one string.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("ids", ids);//购物车Id
        post(API_POST_DEL_SHOP_CART,map,Constant.API_POST_DEL_SHOP_CART_SUCCESS);
    }

    /**
     * 更改我的购物车中商品数量
     * @param uid
     * @param token
     * @param num_info
     * @param callback
     */
    public static void postUpdateGoodsNum(String uid, String token,List<CountBean> num_info, final GetResultCallBack callback) {
        // Only the first CountBean is read: the list must hold at least one entry, or get(0)
        // throws IndexOutOfBoundsException before anything is sent. Its cart id and count become
        // strings by concatenation; type 242.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("cart_id", "" + num_info.get(0).getCartId());
        map.put("count", "" + num_info.get(0).getNum());
        post(API_POST_UPDATE_GOODS_NUM,map,242);
    }

    /**
     * 获取运费
     * @param uid
     * @param token
     * @param callback
     */
    public static void getFreightPriceInfo(String uid, String token,String ids,final GetResultCallBack callback) {
        // ids fills shop_ids as one string; type 244, also reported by getOrderReviewInfo.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_FREIGHT_PRICE_INFO,uid,token,ids);
        get(REQUEST_URL, 244);
    }

    /**
     * 创建订单
     * @param uid
     * @param token
     * @param ids
     * @param callback
     */
    public static void postCreateOrder(String uid, String token,String ids,final GetResultCallBack callback) {
        // Turns the given cart ids into an order; type 256, shared with postDelFromCollect.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("ids", ids);//购物车Id
        post(API_POST_CREATE_ORDER,map,256);
    }

    /**
     * 购物中点击去结算
     * @param uid
     * @param token
     * @param orderId
     * @param ps_method
     * @param list
     * @param aid
     * @param fright
     * @param callback
     */
    public static void postShopCartCalc(String uid, String token,String orderId, String ps_method,List<CartCalcBean> list,String aid,String fright,String payType,String remark,String total_money,final GetResultCallBack callback) {
        // Sends one JSON object per shop in info, plus order-wide fields such as address, payment
        // type, freight and total; type 243.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        JSONArray array = new JSONArray();
        // The try wraps the whole loop, so an exception in any entry, such as a null voucher money
        // failing to unbox in the comparison below, stops the loop; the array keeps the entries
        // added before it and the request is still sent.
        try {
            for (int i = 0; i < list.size(); i++) {
                 JSONObject jb = new JSONObject();
                 jb.put("shop_id", list.get(i).getShopId());
                 jb.put("order_id", list.get(i).getOrderId());
                 jb.put("freight", list.get(i).getFreight());
                 jb.put("remark", list.get(i).getRemark());
                 jb.put("total", list.get(i).getTotal());
                 // Entries with voucher money 0 get no voucher keys in their JSON object or in the
                 // form.
                 Double voucherMoney = list.get(i).getVoucherMoney();
                 if (voucherMoney== 0){
                     Log.i("TTLLA","voucherMoney为空");
                 }else {
                     // The form-level voucher_id and voucher_money are overwritten by each entry
                     // with a non-zero amount, so the last one wins: shops with 5.0 then 3.0 leave
                     // voucher_money "3.0" in the form, while each JSON object keeps its own
                     // value.
                     map.put("voucher_id", "" + list.get(i).getVoucherId());
                     map.put("voucher_money", "" + voucherMoney);
                     jb.put("voucher_id", list.get(i).getVoucherId());
                     jb.put("voucher_money", voucherMoney);
                 }
                 array.put(jb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The array goes as a single string field; with an empty list it is "[]".
        map.put("info", array.toString());
        map.put("ps_method", ps_method);
        map.put("address_id", aid);
        map.put("order_id", orderId);
        map.put("type", payType);
        map.put("freight", fright);
        map.put("remark", remark);
        map.put("total_money", total_money);

        // Type 243 is shared with postImmediateOrderAdd and postAnotherOneOrder.
        post(API_POST_SHOP_CART_CALC,map,243);
    }

    /**
     * 立即购买下单获取orderId
     * @param uid
     * @param token
     * @param goodId
     * @param count
     * @param aid
     * @param spece
     * @param attrs
     * @param freight
     * @param remark
     * @param callback
     */
    public static void postNowBuyOrderId(String uid, String token,String goodId, String count,String aid,String spece,String attrs,String freight,String remark,final GetResultCallBack callback) {
        // Sends the single-goods purchase details and reports 291; the reply carries the order id
        // for the next step.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("goods_id", goodId);
        map.put("address_id", aid);
        map.put("speces", spece);
        map.put("attrs", attrs);
        map.put("freight", freight);
        map.put("remark", remark);
        map.put("count", count);

        post(API_POST_IMMEDIATE_BUT_GET_ORDERID,map,291);
    }

    /**
     * 立即购买-下单
     * @param uid
     * @param token
     * @param aid
     * @param remark
     * @param ps_method
     * @param total_money
     * @param voucher_id
     * @param voucher_money
     * @param list
     * @param isFanxian
     * @param list2
     * @param callback
     */
    public static void postImmediateOrderAdd(String uid, String token,String aid, String remark,String ps_method,String total_money,String voucher_id,String voucher_money,List<LableBean> list,String isFanxian,List<LableBean> list2,final GetResultCallBack callback) {
        // Scalar order fields go straight into the form; the two lists become JSON strings in
        // add_order_dtos and dtos; type 243.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("address_id", aid);
        map.put("remark", remark);
        map.put("ps_method", ps_method);
        map.put("total_money", total_money);
        map.put("voucher_id", voucher_id);
        map.put("voucher_money", voucher_money);

        JSONArray array = new JSONArray();
        try {
            // Each LableBean in list becomes {goods_id: id, count: title}, so the title field
            // carries the quantity.
            for (int i = 0; i < list.size(); i++) {
                JSONObject jb = new JSONObject();
                jb.put("goods_id", list.get(i).getId());
                jb.put("count", list.get(i).getTitle());
                array.put(jb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("add_order_dtos", array.toString());
        // is_fanxian is added only for a non-empty isFanxian, and then always with the fixed value
        // "是" rather than the argument itself.
        if (!TextUtils.isEmpty(isFanxian)) {
            map.put("is_fanxian", "是");
        }

        JSONArray array2 = new JSONArray();
        try {
            // list2 uses the opposite mapping: title becomes value and id becomes attr.
            for (int i = 0; i < list2.size(); i++) {
                JSONObject jb = new JSONObject();
                jb.put("value", list2.get(i).getTitle());
                jb.put("attr", list2.get(i).getId());
                array2.put(jb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As with the first array, an exception stops the loop but the partial array is still
        // sent.
        map.put("dtos", array2.toString());
        post(API_POST_ORDER_IMMEDIATE_ADD,map,243);
    }

    /**
     * 再来一单
     * @param uid
     * @param token
     * @param aId
     * @param oId
     * @param remark
     * @param ps_method
     * @param freight
     * @param voucher_id
     * @param voucher_money
     * @param callback
     */
    public static void postAnotherOneOrder(String uid, String token,String oId, String aId,String remark,String ps_method,String freight,String voucher_id,String voucher_money,final GetResultCallBack callback) {
        // The freight field is always "0"; the other fields are sent as given; type 243.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        map.put("address_id", aId);
        map.put("remark", remark);
        map.put("ps_method", ps_method);
        map.put("freight", "0");
        map.put("voucher_id", voucher_id);
        map.put("voucher_money", voucher_money);
        post(API_POST_ORDER_ANOTHER_ONE,map,243);
    }

    /**
     * 获取订单列表
     * @param uid
     * @param token
     * @param status
     * @param no
     * @param size
     * @param callback
     */
    public static void getOrderList(String uid, String token,String status, int no, int size,final GetResultCallBack callback) {
        // An empty status sends no filter; "FINISHED" also asks for review_status REVIEW_WAITTING;
        // any other status is sent alone. It is posted as a form despite the get prefix; type 246.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", ""+no);
        map.put("pageSize", ""+size);
        map.put("lt-id", uid);
        map.put("lt-token", token);
        if (!"".equals(status)){
            if("FINISHED".equals(status)){
                map.put("review_status","REVIEW_WAITTING");
                map.put("status",status);
            }else{
                map.put("status",status);
            }
        }
        post(API_POST_ORDER,map,246);
    }

    /**
     * 取消订单
     * @param callback
     */
    public static void getOrderOrderCancel(String uid, String token,String order_id,final GetResultCallBack callback) {
        // The URL is built before mCallback is written, which is fine because the write still
        // precedes get; GET on the order/cancel template, type 247.
        String REQUEST_URL = String.format(API_POST_ORDER_CANCEL,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 247);
    }

    /**
     * 订单确认
     * @param callback
     */
    public static void getOrderConfirm(String uid, String token,String order_id,final GetResultCallBack callback) {
        // Type 248, the same type getLineGoodsList reports for a refresh.
        String REQUEST_URL = String.format(API_POST_ORDER_ONFIRM,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 248);
    }

    /**
     * 删除订单
     * @param callback
     */
    public static void getOrderDelete(String uid, String token,String order_id,final GetResultCallBack callback) {
        // Type 249, the same type getLineGoodsList reports for a further page.
        String REQUEST_URL = String.format(API_POST_ORDER_DELETE,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 249);
    }

    /**
     * 获取商品详情
     * @param uid
     * @param token
     * @param callback
     */
    public static void getGoodsDetail(String uid, String token,String gId,final GetResultCallBack callback) {
        // Only gId reaches the URL; the template has no session placeholders. Type 257.
        String REQUEST_URL = String.format(API_GET_GOODS_DETAIL,gId);
        mCallback = callback;
        get(REQUEST_URL, 257);
    }

    /**
     * 获取商品销量
     * @param callback
     */
    public static void getGoodsSales(String mPage,String mSize,String goods_id,final GetResultCallBack callback) {
        // The goods id fills the first placeholder although it is the third parameter; page and
        // size follow. Type 201.
        String REQUEST_URL = String.format(API_GET_GOODS_SALES,goods_id,mPage,mSize);
        mCallback = callback;
        get(REQUEST_URL, 201);
    }

    /**
     * 获取商品评价
     * @param callback
     */
    public static void getGoodsReview(String mPage,String mSize,String goods_id,final GetResultCallBack callback) {
        // Same argument order as getGoodsSales on the review list; type 201.
        String REQUEST_URL = String.format(API_GET_GOODS_REVIEW,goods_id,mPage,mSize);
        mCallback = callback;
        get(REQUEST_URL, 201);
    }

    /**
     * 根据产品分类获取产品列表
     * @param categoryId
     * @param callback
     */
    public static void getGoodsCategoryList(int no,int size,String categoryId,String fanxian,final GetResultCallBack callback) {
        // fanxian is sent as sort_type; type 233, shared with the first-level category list.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("pageNo", ""+no);
        map.put("pageSize", ""+size);
        map.put("sort_type", fanxian);
        post(API_GET_GOODS_LIST_FROM_CATEGORY_LIST, map, 233);
    }

    /**
     * 判断是否可下单
     * @param uid
     * @param token
     * @param gId
     * @param city
     * @param callback
     */
    public static void getIsCanBuy(String uid, String token,String gId,String province,String city,final GetResultCallBack callback) {
        // Five placeholders filled in order, sent through getWithCheck; type 259.
        String REQUEST_URL = String.format(API_GETI_IS_CAN_BUY,uid,token,gId,province,city);
        mCallback = callback;
        getWithCheck(REQUEST_URL, 259);
    }

    /**
     * 申请退款
     * @param oId
     * @param reason
     * @param images
     * @param callback
     */
    public static void postRefundApplyInfo(String uid,String token,String oId,String reason,String images,String type,String order_money,final GetResultCallBack callback) {
        // images must not be null, since isEmpty is called on it; an empty string leaves the field
        // out. order_money is not put in the form. Type 261.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        map.put("reason", reason);
        if (!images.isEmpty()) {
            map.put("images", images);
        }
        map.put("type", type);
        post(API_POST_REFUND_APPLY, map, 261);
    }

    /**
     * 售后查询服务
     * @param uid
     * @param token
     * @param oId
     * @param callback
     */
    public static void postIsRefundApplyOk(String uid,String token,String oId,final GetResultCallBack callback) {
        // Same endpoint as postIsReturnOfGoodsApplyOk; only the type differs, 263 here.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        post(API_POST_IS_REFUND_APPLY, map, 263);
    }

    /**
     * 退换货查询服务
     * @param uid
     * @param token
     * @param oId
     * @param callback
     */
    public static void postIsReturnOfGoodsApplyOk(String uid,String token,String oId,final GetResultCallBack callback) {
        // Reports 264, which postAfterSaleApply also uses.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        post(API_POST_IS_REFUND_APPLY, map, 264);
    }

    /**
     * 货物退款申请状态
     * @param uid
     * @param token
     * @param order_id
     * @param callback
     */
    public static void getRefundStatus(String uid,String token,String order_id,final GetResultCallBack callback) {
        // Type 278; the refund-of-goods variant uses the same URL with 279.
        String REQUEST_URL = String.format(API_POST_REFUND_APPLY_STATUS,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 278);
    }

    /**
     * 货物退款确认
     * @param uid
     * @param token
     * @param order_id
     * @param callback
     */
    public static void getRefundSureApi(String uid,String token,String order_id,final GetResultCallBack callback) {
        // Type 280 on the refund/sure template.
        String REQUEST_URL = String.format(API_POST_REFUND_APPLY_SURE,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 280);
    }

    /**
     * 货物退款撤销
     * @param uid
     * @param token
     * @param order_id
     * @param callback
     */
    public static void getRefundRepeal(String uid,String token,String order_id,final GetResultCallBack callback) {
        // Type 281 on the refund/cancel template.
        String REQUEST_URL = String.format(API_POST_REFUND_APPLY_REPEAL,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 281);
    }


    /**
     * 货物退换货申请状态
     * @param uid
     * @param token
     * @param order_id
     * @param callback
     */
    public static void getRefunOfGoodsdStatus(String uid,String token,String order_id,final GetResultCallBack callback) {
        // Same URL as getRefundStatus; reports 279.
        String REQUEST_URL = String.format(API_POST_REFUND_OF_GOODS_APPLY_STATUS,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 279);
    }

    /**
     * 申请退货
     * @param rId
     * @param company
     * @param wuliu_no
     * @param callback
     */
    public static void postRefundApplyPass(String uid,String token,String rId,String company,String wuliu_no,String money,final GetResultCallBack callback) {
        // rId is sent as order_id; the courier company, tracking number and money go alongside.
        // Type 262.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", rId);
        map.put("company", company);
        map.put("wuliu_no", wuliu_no);
        map.put("money", money);
        post(API_POST_REFUND_APPLY_PASS, map, 262);
    }


    /**
     * 获取退换货列表
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getRefundList(String uid,String token, int no,int size,final GetResultCallBack callback) {
        // Type 260; page and size ints fill the last two placeholders.
        String REQUEST_URL = String.format(API_GET_REFUND_LIST,uid,token,no,size);
        mCallback = callback;
        get(REQUEST_URL, 260);
    }

    /**
     * 获取用户地址
     * @param token
     * @param order_id
     * @param callback
     */
    public static void getConsigneeInfo(String uid,String token,String order_id,final GetResultCallBack callback) {
        // Type 282; fetches the return address for the given order.
        String REQUEST_URL = String.format(API_GET_CONSIGNEE_INFO_SUCESS,uid,token,order_id);
        mCallback = callback;
        get(REQUEST_URL, 282);
    }

    /**
     * 申请售后
     * @param oId
     * @param content
     * @param callback
     */
    public static void postAfterSaleApply(String uid,String token,String oId,String content,final GetResultCallBack callback) {
        // Type 264, the same one postIsReturnOfGoodsApplyOk reports.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        map.put("content", content);
        post(API_POST_AFTER_SALES_APPLY, map, 264);
    }

    /**
     * 获取我的售后列表
     * @param uid
     * @param token
     * @param page
     * @param size
     * @param callback
     */
    public static void getAfterSaleList(String uid,String token, int page,int size,final GetResultCallBack callback) {
        // Type 265; uses pageNo and size keys in the query.
        String REQUEST_URL = String.format(API_GET_AFTER_SALES_LIST, uid, token, page, size);
        mCallback = callback;
        get(REQUEST_URL, 265);
    }

    /**
     * 获取商品规格属性
     * @param uid
     * @param token
     * @param gId
     * @param callback
     */
    public static void getGoodAttrInfo(String uid,String token, String  gId,final GetResultCallBack callback) {
        // Sent through getWithCheck; type 267, also reported by postPayPwd.
        String REQUEST_URL = String.format(API_GET_GOOD_ATTR_INFO, uid, token,gId);
        mCallback = callback;
        getWithCheck(REQUEST_URL, 267);
    }

    /**
     * 查询商品规格剩余量
     * @param uid
     * @param token
     * @param gId
     * @param callback
     */
    public static void postAttrGetRestNum(String uid,String token,String gId,String speces,final GetResultCallBack callback) {
        // speces is the caller's encoded spec selection; type 268.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("goods_id", gId);
        map.put("speces", speces);
        post(API_POST_ATTR_GET_RESTNUM, map, 268);
    }

    /**
     * 获取地址列表
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getAddressList(String uid,String token, int no,int size,final GetResultCallBack callback) {
        // Type 201; no and size are ints printed by %s.
        String REQUEST_URL = String.format(API_GET_ADDRESS_URL, uid, token,no, size);
        mCallback = callback;
        get(REQUEST_URL, 201);
    }

    /**
     * 获取优惠卷列表
     * @param uid
     * @param token
     * @param no
     * @param size
     * @param callback
     */
    public static void getVoucherList(String uid,String token, int no,int size,final GetResultCallBack callback) {
        // Type 201 with the same paging layout as the address list.
        String REQUEST_URL = String.format(API_GET_MY_VOUCHER_INFO, uid, token,no, size);
        mCallback = callback;
        get(REQUEST_URL, 201);
    }

    /**
     * 修改昵称
     * @param uid
     * @param token
     * @param nickName
     * @param callback
     */
    public static void postModifyNick(String uid,String token, String nickName,final GetResultCallBack callback) {
        // Same endpoint, field and type 222 as the nickName branch of postModifyUserBaseInfo.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("nickname", nickName);
        post(API_POST_NICK_NAME_INFO, map, 222);
    }

    /**
     * 获取用户基础信息
     * @param uid
     * @param token
     * @param callback
     */
    public static void getUserBaseInfo(String uid,String token,final GetResultCallBack callback) {
        // Same URL as getUserInfo but type 224.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_USER_BASE_INFO, uid, token);
        get(REQUEST_URL, 224);
    }

    /**
     * 获取个人优惠券数量
     * @param uid
     * @param token
     * @param callback
     */
    public static void getVoucherCountInfo(String uid,String token,final GetResultCallBack callback) {
        // Type 288, shared with the customer-service phone and the Alipay payment parameters.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_USER_VOUCHER_COUNT_INFO, uid, token);
        get(REQUEST_URL, 288);
    }

    /**
     *虚拟卷 判断是否提现
     * @param uid
     * @param token
     * @param callback
     */
    public static void postWithDrawStatus(String uid,String token,final GetResultCallBack callback) {
        // Type 275; posts only the session fields.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        post(API_POST_WITHDRAW_STATUS, map,275);
    }

    /**
     *用户认证状态
     * @param uid
     * @param token
     * @param callback
     */
    public static void postCertificationStatus(String uid,String token,final GetResultCallBack callback) {
        // Uses postWithOutCheck, so the reply reaches the callback with 274 whatever its code
        // field holds, and any {} in it is left as sent.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        postWithOutCheck(API_POST_CERTIFICATION_STATUS, map,274);
    }

    /**
     * 获取用户代金卷信息
     * @param uid
     * @param token
     * @param callback
     */
    public static void getVoucherCardInfo(String uid,String token,final GetResultCallBack callback) {
        // Type 225, the same one the non-"1" branch of postMyRecommendNumberDetail reports.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_VOUCHERCARDS_INFO, uid, token);
        get(REQUEST_URL, 225);
    }

    /**
     * 用户充值账户
     * @param uid
     * @param token
     * @param pid
     * @param type
     * @param callback
     */
    public static void postVouchercardsBefore(String uid,String token,String pid,String type,String money,final GetResultCallBack callback) {
        // pid is sent as vid; type 226.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("vid", pid);
        map.put("type", type);
        map.put("money", money);
        post(API_POST_VOUCHERCARDS_BEFORE, map, 226);
    }

    /**
     * 用户充值账户
     * @param uid
     * @param token
     * @param price
     * @param payCode
     * @param payMethod
     * @param callback
     */
    public static void postVouchercardsAfter(String uid,String token,String price,String payCode,String payMethod,final GetResultCallBack callback) {
        // price is sent as chargeMoney together with the pay code and method; type 227.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("chargeMoney", price);
        map.put("pay_code", payCode);
        map.put("pay_method", payMethod);
        post(API_POST_VOUCHERCARDS_AFTER, map, 227);
    }

    /**
     * 用户提现
     * @param uid
     * @param token
     * @param price
     * @param account
     * @param callback
     */
    public static void postWithDraw(String uid,String token,String price,String account_name,String account,final GetResultCallBack callback) {
        // Posts money and account details to the spreadAwards apply endpoint; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("money", price);
        map.put("account_name", account_name);
        map.put("account", account);
        post(API_POST_WITHDRAW, map, 201);
    }

    /**
     * 用户提现从余额
     * @param uid
     * @param token
     * @param price
     * @param account
     * @param callback
     */
    public static void postWithDrawYue(String uid,String token,String price,String account_name , String account,final GetResultCallBack callback) {
        // Same field names as postWithDraw but the withdraw endpoint; type 201.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("money", price);
        map.put("account_name", account_name);
        map.put("account", account);
        post(API_POST_WITHDRAW_YUE, map, 201);
    }

    /**
     * 用户提现到银行
     * @param uid
     * @param token
     * @param price
     * @param account_name
     * @param account
     * @param bank_name
     * @param callback
     */
    public static void postWithDrawBank(String uid,String token,String price,String account_name,String account,String bank_name,final GetResultCallBack callback) {
        // Same endpoint as postWithDraw but with different field names: the amount goes as
        // cashMoney and the holder as username; branch_name is always "1".
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("cashMoney", price);
        map.put("username", account_name);
        map.put("account", account);
        map.put("bank_name", bank_name);
        map.put("branch_name", "1");
        post(API_POST_WITHDRAW, map, 201);
    }

    /**
     * 获取转账支付code
     * @param uid
     * @param token
     * @param mobile
     * @param money
     * @param callback
     */
    public static void postTransferCode(String uid,String token,String mobile,String money,final GetResultCallBack callback) {
        // Type 293, shared with postMembershipUpgradeCode.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("mobile", mobile);
        map.put("money", money);
        post(API_POST_TRANSFER_CODE, map, 293);
    }

    /**
     * 用户会员升级code
     * @param uid
     * @param token
     * @param finish_level
     * @param callback
     */
    public static void postMembershipUpgradeCode(String uid, String token, String finish_level,final GetResultCallBack callback) {
        // Reports 293 like postTransferCode.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("finish_level", finish_level);
        post(API_POST_UPGRADE_MEMBER_CODE, map, 293);
    }

    /**
     * 获取话费充值支付code
     * @param uid
     * @param token
     * @param mobile
     * @param money
     * @param callback
     */
    public static void pstRechargeMobileMoneyCode(String uid,String token,String mobile,String money,final GetResultCallBack callback) {
        // Type 296, shared with pstRechargeMobileFlowCode.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("mobile", mobile);
        map.put("money", money);
        post(API_POST_RECHARGE_MOBILE_CODE, map, 296);
    }

    /**
     * 开店支付，话费，流量，加油卡，升级会员支付
     * @param uid
     * @param token
     * @param code 充值订单号
     * @param rechargeType
     * @param callback
     */
    public static void postRechargeMobileAccount(String uid,String token,String mobile,String money,String account,String code,String rechargeType,final GetResultCallBack callback) {
        // code is sent as orderid; rechargeType picks one of five payment endpoints, an unmatched
        // value sends nothing, and every branch reports 217.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("orderid", code);
        if ("话费充值".equals(rechargeType)){
            post(API_POST_RECHARGE_MOBILE_ACCOUNTS, map, 217);
        }else if ("流量充值".equals(rechargeType)){
            post(API_POST_RECHARGE_FLOW_ACCOUNTS, map, 217);
        }else if ("加油卡充值".equals(rechargeType)){
            post(API_POST_RECHARGE_OIL_ACCOUNTS, map, 217);
        }else if ("会员升级".equals(rechargeType)){
            post(API_POST_USER_LEVEL_ACCOUNTS, map, 217);
        }else if ("线上开店".equals(rechargeType)){
            post(API_POST_APPLY_ONLINE_ACCOUNTS, map, 217);
        }
    }

    /**
     * 是否可冲流量检查
     * @param uid
     * @param token
     * @param mobile
     * @param callback
     */
    public static void pstRechargeFlowCheck(String uid,String token,String mobile,final GetResultCallBack callback) {
        // Uses postWithOutCheck, so a reply with any code reaches the callback as 298.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("mobile", mobile);
        postWithOutCheck(API_POST_RECHARGE_FLOW_CHECK, map, 298);
    }

    /**
     * 获取流量充值支付code
     * @param uid
     * @param token
     * @param mobile
     * @param money
     * @param id
     * @param name
     * @param callback
     */
    public static void pstRechargeMobileFlowCode(String uid,String token,String mobile,String money,String id,String name,final GetResultCallBack callback) {
        // The flow price, id and name go under flow_price, flow_id and flow_name; type 296.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("mobile", mobile);
        map.put("flow_price", money);
        map.put("flow_id", id);
        map.put("flow_name", name);
        post(API_POST_RECHARGE_FLOW_CODE, map, 296);
    }

    /**
     * 支付宝转账回调
     * @param uid
     * @param token
     * @param code
     * @param money
     * @param callback
     */
    public static void postAliPayBack(String uid, String token,String code,String money,final GetResultCallBack callback) {
        // Sends only the code with the session fields; type 294.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("code", code);
         post(API_POST_TRANSFER_BACK_SUCESS, map, 294);
    }

    /**
     * 余额转账
     * @param uid
     * @param token
     * @param money
     * @param account
     * @param callback
     */
    public static void postTransferAccount(String uid, String token,String mobile, String money,String account,String code,final GetResultCallBack callback) {
        // Type 292; money and the receiving account go in the form.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("money", money);
        map.put("mobile", account);
        post(API_POST_TRANSFERACCOUNTS, map, 292);
    }


    /**
     * 获取百度城市转化
     *
     * @param lat
     * @param lon
     * @param callback
     */
    public static void getBaiduCity(String lat, String lon, final GetResultCallBack callback) {
        // Latitude and longitude are joined with a comma into the one placeholder, so 31.2 and
        // 121.4 give location=31.2,121.4. Type 232 is also used for second-level categories.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_CITY_BY_BMAPI, lat+","+lon);
        get(REQUEST_URL, 232);
    }

    /**
     * 验证支付密码
     *
     * @param uid
     * @param token
     * @param pwd
     * @param callback
     */
    public static void postPayPwd(String uid, String token, String pwd, final GetResultCallBack callback) {
        // The key "password" makes post mask the value in the log; type 267.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("password", pwd);
        post(API_POST_PAY_PWD, map, 267);
    }

    /**
     * 获取余额记录
     *
     * @param uid
     * @param token
     * @param callback
     */
    public static void getBalanceHistory(String uid, String token, int no, int size, final GetResultCallBack callback) {
        // Type 201; no and size fill the last two placeholders.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_BALANCE_HISTORY_URL, uid, token,no, size);
        get(REQUEST_URL, 201);
    }

    /**
     * 搜索产品信息
     * @param content
     * @param callback
     */
    public static void postSearchContent(String content,final GetResultCallBack callback) {
        // Always asks for page 1 with a page size of 1000 and searches by title; type 255.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("title", content);
        map.put("pageNo", "1");
        map.put("pageSize", "1000");
        post(API_POST_GOODS_SEARCH_INFO, map, 255);
    }

    /**
     * 获取商品状态信息
     *
     * @param callback
     */
    public static void getGoodsListStatus(final GetResultCallBack callback) {
        // The template has no specifiers, so formatting returns it unchanged; type 234.
        mCallback = callback;
        get(String.format(API_GET_GOODS_LIST_STATUS),234);
    }

    /**
     * 获取分类信息
     *
     * @param level
     * @param super_id
     * @param callback
     */
    public static void getFruitCategoriesInfo(String uid, String token, String level, String super_id, final GetResultCallBack callback) {
        // API_GET_FRUIT_CATEGORIES and API_GET_SHOP_CATEGORIES are the same URL, so both branches
        // hit one endpoint and only the type differs: 233 for level "2", 235 otherwise.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("level", level);
        map.put("super_id", super_id);
        if ("2".equals(level)){
            post(API_GET_FRUIT_CATEGORIES, map, 233);
        }else{
            post(API_GET_SHOP_CATEGORIES, map, 235);
        }
    }

    /**
     * 获取分类信息
     *
     * @param level
     * @param super_id
     * @param callback
     */
    public static void getLineShopCategoriesInfo(String uid, String token, String level, String super_id, final GetResultCallBack callback) {
        // level "2" posts to category/list with 233; any other level posts to the line-shop
        // category list with 235.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("level", level);
        map.put("super_id", super_id);
        if ("2".equals(level)){
            post(API_GET_SHOP_CATEGORIES, map, 233);
        }else{
            post(API_GET_BUSIBNESS_CATEGORIES, map, 235);
        }
    }

    /**
     * 新品活动规则
     */
    public static void getCrowdFundingIntroduction(final GetResultCallBack callback) {
        // Type 252, shared with getCertificationInstruction.
        mCallback = callback;
        get(API_GET_CROWD_FUNDING_INTRODUCTION, 252);
    }

    /**
     * 下拉刷新获取首页猜你喜欢
     */
    public static void getGuessLikeList(int no, int size, String type,  final GetResultCallBack callback) {
        // "refresh" reports 285 and any other type 287, so the callback can tell a pull-to-refresh
        // from loading more.
        mCallback = callback;
        String URL = String.format(API_GET_GUESS_LIKE_LIST,no,size);
        if("refresh".equals(type)){
            get(URL, 285);
        }else{
            get(URL, 287);
        }
    }


    /**
     * 获取线上店商品列表
     *
     * @param page
     * @param size
     * @param status
     * @param category_id
     * @param callback
     */
    public static void getShopGoodsList(String uid, String token, String category_id,int page, int size, String status, final GetResultCallBack callback) {
        // Sent as a POST form with the paging, status and category filters; type 238.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("pageNo", "" + page);
        map.put("size", "" + size);
        map.put("status", status);
        map.put("category_id", category_id);
        post(API_GET_SHOP_GOODS_LIST, map, 238);
    }

    /**
     * 线上店修改产品状态
     *
     * @param callback
     */
    public static void postShopGoodStatus(String uid, String token, String oId, String status, final GetResultCallBack callback) {
        // Posts to the same editGoods endpoint as API_POST_GOODS_MODIFY, with only goods_id and
        // status; type 239.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("goods_id", oId);
        map.put("status", status);
        post(API_POST_GOODS_EDIT_STATUS, map, 239);
    }

    /**
     * 获取商品类型数量
     * @param uid
     * @param token
     * @param shopId
     * @param callback
     */
    public static void getShopGoodsKindsNum(String uid, String token, String shopId, final GetResultCallBack callback) {
        // Type 201; the shop id fills the last placeholder.
        String REQUEST_URL = String.format(API_GET_GOODS_KIND_NUM,uid, token, shopId);
        mCallback = callback;
        get(REQUEST_URL, 201);
    }


    /**
     * 获取线上店详情
     *
     * @param uid
     * @param token
     * @param shop_id
     * @param callback
     */
    public static void getShopDetailInfo(String uid, String token,String shop_id, final GetResultCallBack callback) {
        // Posts id, user id and token to the shop home endpoint; type 240.
        mCallback = callback;
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("id", shop_id);
        post(API_GET_SHOP_DETAIL_INFO,map,240);
    }


    /**
     * 获取物流信息
     *
     * @param uid
     * @param token
     * @param callback
     */
    public static void getOrderLogisInfo(String uid, String token, String oId, final GetResultCallBack callback) {
        // Type 241; user id, token and order id fill the template.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_LOGIS_INFO, uid, token,oId);
        get(REQUEST_URL, 241);
    }

    /**
     * 获取物流进度
     *
     * @param uid
     * @param token
     * @param company
     * @param code
     * @param callback
     */
    public static void getLogisProgressInfo(String uid, String token, String company, String code, final GetResultCallBack callback) {
        // Type 242, also reported by postUpdateGoodsNum.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_LOGIS_PROGRESS, uid, token,company,code);
        get(REQUEST_URL, 242);
    }

    /**
     * 获取订单评价
     *
     * @param uid
     * @param token
     * @param oId
     * @param callback
     */
    public static void getOrderReviewInfo(String uid, String token, String oId, final GetResultCallBack callback) {
        // Type 244, shared with getFreightPriceInfo.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_REVIEW_INFO, uid, token,oId);
        get(REQUEST_URL, 244);
    }

    /**
     * 修改物流信息
     *
     * @param uid
     * @param token
     * @param oId
     * @param callback
     */
    public static void postModifyLogisticInfo(String uid, String token, String oId, String company, String code, final GetResultCallBack callback) {
        // company and code are sent as logistics_company and logistics_no; type 245.
        mCallback = callback;
        Map<String, String> map = new HashMap<>();
        map.put("lt-id", uid);
        map.put("lt-token", token);
        map.put("order_id", oId);
        map.put("logistics_company", company);
        map.put("logistics_no",code);
        post(API_POST_MODIFY_ORDER_LOGIS, map, 245);
    }

    /**
     * 获取退款订单详情
     *
     * @param uid
     * @param token
     * @param callback
     */
    public static void getRefundOrderDetail(String uid, String token, String oId, final GetResultCallBack callback) {
        // Type 201 on the manageOrder refund detail template.
        mCallback = callback;
        String REQUEST_URL = String.format(API_GET_ORDER_DETAIL_INFO_REFUND, uid, token,oId);
        get(REQUEST_URL, 201);
    }


    /**
     * okhttpUtil
     *
     * @param url
     */
    public static void get(final String url,final int type) {
        // Copies the shared callback now, before the asynchronous call; the anonymous callback
        // uses this local, so a later write by another request does not redirect this reply.
        // Example: A sets cbA and calls get, B then sets cbB; A's reply still reaches cbA.
        final GetResultCallBack mCallback = AppClient.mCallback;
        String REQUEST_URL = url;
        // The regex replaces everything after lt-token= up to the next & or the end, so
        // ...lt-id=7&lt-token=abc&no=1 is logged as ...lt-id=7&lt-token=***&no=1. String.valueOf
        // turns a null url into the text null here.
        Log.i(TAG, "get.url=" + String.valueOf(url).replaceAll("lt-token=[^&]*", "lt-token=***"));
        // Returns at once; the result arrives later through one of the two overrides below.
        OkHttpClientManager.getAsyn(REQUEST_URL, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Log.e(TAG, "API_REQUEST_FAILURE");
                // On transport failure the callback receives request.toString() as its text and
                // 404 as the type, never a response body.
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {
                // The full reply body is logged at error level.
                Log.e(TAG, "API_REQUEST_SUCCESS,u=" + response);
                try {
                    // Only a JSON object whose code is the string "000" gets the caller's type;
                    // every other body, valid JSON included, goes out as 405, so callbacks must
                    // check the type before parsing.
                    if (isParse(response)){
                        Log.i(TAG,"onResponse1=");
                        mCallback.getResult(response, type);
                    }else{
                        Log.i(TAG, "onResponse2=");
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    // Catches exceptions thrown inside the callback, so they are printed here
                    // instead of reaching OkHttpClientManager.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * okhttpUtil
     *
     * @param url
     */
    public static void getWithCheck(final String url,final int type) {
        // Behaves the same as get: same callback copy, token masking, logging and isParse routing.
        final GetResultCallBack mCallback = AppClient.mCallback;
        String REQUEST_URL = url;
        Log.i(TAG, "get.url=" + String.valueOf(url).replaceAll("lt-token=[^&]*", "lt-token=***"));
        OkHttpClientManager.getAsyn(REQUEST_URL, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Log.e(TAG, "API_REQUEST_FAILURE");
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "API_REQUEST_SUCCESS,u=" + response);
                try {
                    if (isParse(response)){
                        Log.i(TAG,"onResponse1=");
                        mCallback.getResult(response, type);
                    }else{
                        Log.i(TAG, "onResponse2=");
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传线上店图片
     *
     * @param uid
     * @param token
     * @param path
     * @param callback
     */
    public static void postUploadShopPicture(String uid, String token, String path,String classify,Context mContext, final GetResultCallBack callback) {
        // Uses the callback passed in rather than the static slot, so it neither reads nor
        // overwrites mCallback.
        final GetResultCallBack mCallback = callback;
        // The path is not checked for existence here; a missing file surfaces through the upload
        // delegate.
        File file = new File(path);
        Log.i(TAG, "uploadPic.uid="+uid+",path="+path+",file="+file);
        // Multipart upload through the upload delegate: the file goes in the part named img, plus
        // id, token and directory set from classify. Success is 269, an isParse failure 405, a
        // transport error 404.
        OkHttpClientManager.getUploadDelegate().postAsyn(API_POST_SHOP_PICTURE_INFO, "img", file, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("lt-id", uid),
                new OkHttpClientManager.Param("lt-token", token),
                new OkHttpClientManager.Param("directory", classify)
        }, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Unlike get, an error is neither printed nor logged before the callback.
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {

                try {
                    if (isParse(response)){
                        mCallback.getResult(response, 269);
                    }else{
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },mContext);
    }

    /**
     * 上传评价图片
     *
     * @param uid
     * @param token
     * @param path
     * @param callback
     */
    public static void postUploadPicture(String uid, String token, String path,String classify,Context mContext, final GetResultCallBack callback) {
        // Same endpoint, part name, fields and success type 269 as postUploadShopPicture.
        final GetResultCallBack mCallback = callback;
        File file = new File(path);
        Log.i(TAG, "uploadPic.uid="+uid+",path="+path+",file="+file);
        OkHttpClientManager.getUploadDelegate().postAsyn(API_POST_SHOP_PICTURE_INFO, "img", file, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("lt-id", uid),
                new OkHttpClientManager.Param("lt-token", token),
                new OkHttpClientManager.Param("directory", classify)
        }, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {

                try {
                    if (isParse(response)){
                        mCallback.getResult(response, 269);
                    }else{
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },mContext);
    }

    /**
     * 上传图片
     *
     * @param uid
     * @param token
     * @param photes
     * @param callback
     */
    public void uploadImgs(String uid,String token,List<String> photes,String director,Context context, GetBeanCallBack<ImgBean> callback) {
        // Re-encodes each photo and starts one upload per photo; all uploads report into one
        // ImgBean through fileUpload.
        LogsUtil.error("AppClient.uploadImgs");
        List<ImageBeanForOrder> list = new ArrayList<>();
        // Every fileUpload call for this batch appends to the list held by this one ImgBean.
        ImgBean img = new ImgBean(list);
        // Runs on the calling thread and blocks it for at least 200 ms per photo, plus the decode
        // and save time.
        for (int i = 0; i < photes.size(); i++) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Decodes with orientation handling and the bounds 360 and 600 given to ImageUtils;
            // the saved copy under the Download folder, not the original file, is what gets
            // uploaded.
            Bitmap bmp = ImageUtils.decodeBitmapWithOrientationMax(photes.get(i), 360, 600);

            try {
                final File file = ImageUtils.saveToFile2(FileUtils.getInst().getBasePath() + "/Download", true, bmp);
                // The total photo count is passed so fileUpload can tell when the last success
                // arrives; uploads start one after another without waiting for earlier ones.
                fileUpload(uid,token,file,context,callback, img,photes.size(),director);
                android.util.Log.i("TEST", "上传第:" + i + "张,一共多少张:" + photes.size()  );
            } catch (IOException e) {
                // A photo whose save fails is skipped, so fewer uploads start than photes.size()
                // and the completion check in fileUpload, which waits for that many successes,
                // does not fire.
                e.printStackTrace();
                android.util.Log.i("TEST", "Error=" + e.getMessage());
            }

        }
    }

    // 已上传成功的图片计数
    int  pos = 0;

    /**
     * 上传单张图片，全部上传完成后回调
     *
     * @param uid
     * @param token
     * @param file
     * @param callback
     */
    public void fileUpload(String uid, String token, File file,Context context, GetBeanCallBack<ImgBean> callback,ImgBean imgBean,int size,String director) {
        // Posts one file to the shop_upload endpoint as the part file, with id, token and
        // directory. Success counting uses the instance field pos, so uploads of one batch must
        // share one AppClient instance.
        OkHttpClientManager.getUploadDelegate().postAsyn(API_POST_PICTURE_INFO, "file", file,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("lt-id", uid),
                        new OkHttpClientManager.Param("lt-token", token),
                        new OkHttpClientManager.Param("directory", director)
                }, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // Each failed file reports 404 with the partial ImgBean at once, so a
                        // batch can deliver several 404 callbacks alongside or instead of the
                        // completion callback.
                        callback.getResult(imgBean,404);
                        Log.e(TAG,"单张上传onError:"+e.getMessage()+"\nImgUrl="+API_POST_PICTURE_INFO);
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.i(TAG,"单张上传onResponse:"+response);
                            // Replies without code "000" are dropped silently: nothing is added
                            // and pos does not advance.
                            if (isParse(response)) {
                                Gson gson = new Gson();
                                // The whole reply body is parsed into one ImageBeanForOrder and
                                // appended; the list order follows reply arrival, not the order of
                                // photes.
                                ImageBeanForOrder imageBean = gson.fromJson(response, ImageBeanForOrder.class);
                                imgBean.getData().add(imageBean);
                                // Fires on the size-th success, when pos still equals size-1
                                // before its increment. For one photo the first success sees 0 ==
                                // 0 and fires; for three, the third success sees pos 2 and fires.
                                // pos is set to 0 before the callback with
                                // Constant.REQUEST_TYPE_UPLOAD_PICS.
                                if ((size-1) == pos){
                                    pos = 0;
                                    Log.i(TAG,"图片上传最终:"+imgBean.getData().size());
                                    callback.getResult(imgBean,Constant.REQUEST_TYPE_UPLOAD_PICS);
                                }
                                pos ++;
                            }

                        } catch (Exception e) {
                            Log.e(TAG,"图片上传Exception:"+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                },context);
    }



    /**
     * 我的修改头像
     *
     * @param uid
     * @param token
     * @param path
     * @param callback
     */
    public static void postUploadAvator(String uid, String token, String path,Context mContext, final GetResultCallBack callback) {
        // Uses the callback passed in, not the static slot.
        final GetResultCallBack mCallback = callback;
        File file = new File(path);
        Log.i(TAG, "uploadPic.uid="+uid+",path="+path+",file="+file);
        // Uploads to the avatar endpoint as the part img with only id and token, no directory;
        // success type 221, shared with postSumReward.
        OkHttpClientManager.getUploadDelegate().postAsyn(API_POST_AVATAR_INFO, "img", file, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("lt-id", uid),
                new OkHttpClientManager.Param("lt-token", token)
        }, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {

                try {
                    if (isParse(response)){
                        mCallback.getResult(response, 221);
                    }else{
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },mContext);
    }

    /**
     * 提交表单
     *
     * @param url
     * @param map
     * @param type
     */
    public static void post(String url, Map<String, String> map, final int type) {
        // Copies the shared callback before sending, as get does, so later requests cannot
        // redirect this reply.
        final GetResultCallBack mCallback = AppClient.mCallback;
        String postUrl = url;
        StringBuilder param = new StringBuilder();
        if (map != null) {
            // Builds a string only for logging: any key containing password or token gets *** as
            // its value, which covers lt-token, old_password and pay_password. HashMap order is
            // unspecified, so the logged order can change between runs.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (param.length() > 0) {
                    param.append("&");
                }
                String key = entry.getKey();
                param.append(key);
                param.append("=");
                // 密码与token不写入日志
                param.append(key != null && (key.contains("password") || key.contains("token")) ? "***" : entry.getValue());
            }
        }
        // Most POST constants end with '?', so the log reads like
        // user/login?mobile=...&password=***; this string is never sent.
        postUrl += param.toString();
        Log.i(TAG, "postUrl=" + postUrl);
        // The request goes to the bare url, with the map passed separately as the form data.
        OkHttpClientManager.postAsyn(url, map, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "Error=" + request.toString());
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {
                // Each {} in the body becomes "" before checking, so {"code":"000","data":{}}
                // turns into {"code":"000","data":""} and callbacks see an empty string where the
                // server sent an empty object.
                response = response.replace("{}","\"\"");
                try {
                    // Same routing as get: the caller's type on code "000", otherwise 405.
                    if (isParse(response)){
                        Log.i(TAG,"onResponse1=");
                        mCallback.getResult(response, type);
                    }else{
                        Log.i(TAG, "onResponse2=");
                        mCallback.getResult(response, 405);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 提交表单，不校验返回结果
     *
     * @param url
     * @param map
     * @param type
     */
    public static void postWithOutCheck(String url, Map<String, String> map, final int type) {
        // Copies the shared callback as post does; the logging below masks the same keys.
        final GetResultCallBack mCallback = AppClient.mCallback;
        String postUrl = url;
        StringBuilder param = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (param.length() > 0) {
                    param.append("&");
                }
                String key = entry.getKey();
                param.append(key);
                param.append("=");
                // 密码与token不写入日志
                param.append(key != null && (key.contains("password") || key.contains("token")) ? "***" : entry.getValue());
            }
        }
        postUrl += param.toString();
        Log.i(TAG, "postUrl=" + postUrl);

        // Sends exactly as post does; the difference lies only in how the reply is handled.
        OkHttpClientManager.postAsyn(url, map, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "Error=" + request.toString());
                mCallback.getResult(request.toString(), 404);
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "onResponse=" + response);
                // No isParse check and no {} rewrite: the raw body reaches the callback with the
                // given type whatever its code, so the callback must inspect it.
                mCallback.getResult(response, type);
            }
        });
    }


    /**
     * 判断Json是否解析成功
     * @param json
     * @return
     */
    public static boolean isParse(String json){
        // Stays false unless every check below passes.
        boolean isTrue = false;
        try {
            // A body that is not JSON, or is a JSON array, throws here, and the catch below turns
            // that into false.
            JSONObject object = new JSONObject(json);
            if (object.has("code")){
               // getString turns a numeric code into text, so {"code":0} yields "0" and fails;
               // only the exact string "000" passes.
               String code = object.getString("code");
               if (code.equals("000")){
                   isTrue = true;
               }else{
                   isTrue = false;
               }
            }else{
                 isTrue = false;
            }
        } catch (Exception e) {
            // Parse errors are printed and logged through LogsUtil but not rethrown, so a bad body
            // ends as false.
            e.printStackTrace();
           LogsUtil.error("isParse.Error="+e.getMessage());
        }
        return isTrue;
    }


}
