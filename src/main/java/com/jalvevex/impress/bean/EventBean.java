/*
 * Carries one event: a string action naming what happened, plus the payload chosen by the
 * constructor used, which is a message, a count, an order detail, one of three list entries, or an
 * order id, price and sum together. Senders pick an action from the constants below and the
 * constructor matching the payload type. Receivers compare getAction() against the same constants
 * and read the matching getter, because every payload field the constructor did not set keeps its
 * default of null or 0. Setters and public fields let an instance be changed after construction.
 */
package com.jalvevex.impress.bean;

/**
 * description:EventBus对应的实体类
 */

public class EventBean {
    /**
     * 空Action
     */
    public static final String EVENT_EMPTY = "EVENT_EMPTY";
    /**
     * 判断操作是否成功
     */
    public static final String EVENT_SUCCESS = "EVENT_SUCCESS";
    /**
     * 判断操作是否失败
     */
    public static final String EVENT_END = "EVENT_END";
    /**
     * Every constant's value is its own name, so two constants are equal only if they are the
     * same constant.
     */
    public static final String WXENTRY_CANCEL = "WXENTRY_CANCEL";
    public static final String WXENTRY_REFUSE = "WXENTRY_REFUSE";
    /**
     * CONFIRM_DELETE and EVENT_CONFIRM_DELETE hold different values, so a check against one never
     * matches an event built with the other.
     */
    public static final String CONFIRM_DELETE = "CONFIRM_DELETE";
    public static final String WXENTRY_END = "WXENTRY_END";

    public static final String EVENT_WXPAY_SUCCESS = "EVENT_WXPAY_SUCCESS";

    /**
     * 关闭进度条
     */
    public static final String EVENT_CLOSE_WAIT_DIALOG = "EVENT_CLOSE_WAIT_DIALOG";


    public static final String EVENT_CONFIM_SUBMIT = "EVENT_CONFIM_SUBMIT";

    /**
     * 关闭当前页面
     */
    public static final String EVENT_CLOSE_CURRENT_ACTIVITY = "EVENT_CLOSE_CURRENT_ACTIVITY";
    /**
     * 重新获取数据
     */
    public static final String EVENT_GET_DATA = "EVENT_GET_DATA";
    public static final String EVENT_WAIT_FINISH = "EVENT_WAIT_FINISH";

    /**
     * 离开团队确认删除
     */
    public static final String EVENT_CONFIRM_DELETE = "EVENT_CONFIRM_DELETE";
    /**
     * 退出账户
     */
    public static final String EVENT_EXIT_ACCOUNT = "EVENT_EXIT_ACCOUNT";
    /**
     * 注册成功进入主页
     */
    public static final String EVENT_CONFIRM_REGISTER_SUCCESS_INFO = "EVENT_CONFIRM_REGISTER_SUCCESS_INFO";
    /**
     * 忘记密码更改密码成功，退回登陆界面
     */
    public static final String EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO = "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO";
    public static final String EVENT_CONFIRM_WITHDRAW_INFO = "EVENT_CONFIRM_WITHDRAW_INFO";
    public static final String EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO = "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO";
    public static final String EVENT_ADD_ORDER = "EVENT_ADD_ORDER";
    public static final String EVENT_SUB_ORDER = "EVENT_SUB_ORDER";

    /**
     * 跳转到购物车
     */
    public static final String EVENT_JUMP_TO_SHOPCART = "EVENT_JUMP_TO_SHOPCART";
    /**
     * 跳转到购物车搜索引擎
     */
    public static final String EVENT_JUMP_TO_SHOPCART_SEARCH = "EVENT_JUMP_TO_SHOPCART_SEARCH";
    /**
     * 支付失败的判断
     */
    public static final String EVENT_PAY_ERROR = "EVENT_PAY_ERROR";
    public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
    /**
     * 修改个人信息
     */
    public static final String EVENT_MODIFY_USER_INFO = "EVENT_MODIFY_USER_INFO";

    /**
     * 商品增加数量
     */
    public static final String EVENT_GOODS_ADD = "EVENT_GOODS_ADD";
    public static final String EVENT_GOODS_STATUS_NORMAL = "EVENT_GOODS_STATUS_NORMAL";
    /**
     * 没有商品
     */
    public static final String EVENT_GOODS_STATUS_DELETE = "EVENT_GOODS_STATUS_DELETE";
    /**
     * 下架商品
     */
    public static final String EVENT_GOODS_STATUS_OFF_SHELF = "EVENT_GOODS_STATUS_OFF_SHELF";

    public static final String EVENT_GOODS_SUB = "EVENT_GOODS_SUB";

    /**
     * 上传认证成功
     */
    public static final String EVENT_UPLOAD_CERTIFICATION_SUCCESS = "EVENT_UPLOAD_CERTIFICATION_SUCCESS";

    /**
     * 清除缓存
     */
    public static final String EVENT_GET_CACHE_CONTENT= "EVENT_GET_CACHE_CONTENT";
    public static final String EVENT_CLOSE_WASH_CLOTH = "EVENT_CLOSE_WASH_CLOTH";

    public static final String EVENT_SET_PAY_PWD_SUCCESS= "EVENT_SET_PAY_PWD_SUCCESS";


    /**
     * 单号的确认删除
     */
    public static final String EVENT_CONFIRM_DELETE_ORDER= "EVENT_CONFIRM_DELETE_ORDER";

    public static final String EVENT_CONFIRM_DELETE_ORDER_ACTIVITY= "EVENT_CONFIRM_DELETE_ORDER_ACTIVITY";

    public static final String CONFIRM_DELETE_COLLECT = "CONFIRM_DELETE_COLLECT";

    public static final String EVENT_REFRESH_COMPLETED_LIST = "EVENT_REFRESH_COMPLETED_LIST";

    public static final String EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST";
    /**
     * 确定订单取消
     */
    public static final String CONFIRM_ORDER_CANCEL = "CONFIRM_ORDER_CANCEL";
    /**
     * 确定取消订单的申请
     */
    public static final String EVENT_CONFIRM_APPLY_REPEAL = "EVENT_CONFIRM_APPLY_REPEAL";
    /**
     * 确定再次申请订单
     */
    public static final String EVENT_CONFIRM_APPLY_AGAIN = "EVENT_CONFIRM_APPLY_AGAIN";
    /**
     * 确定订单删除
     */
    public static final String CONFIRM_ORDER_DELETE = "CONFIRM_ORDER_DELETE";
    /**
     * 确定订单收货
     */
    public static final String CONFIRM_ORDER_RECEPT = "CONFIRM_ORDER_RECEPT";
    /**
     * 确定退货
     */
    public static final String EVENT_CONFIRM_RETURN_OF_GOODS_PASSING = "EVENT_CONFIRM_RETURN_OF_GOODS_PASSING";

    /**
     * Unlike most constants here, this and CONFIRM_ORDER_CONFIRM_REFUND are not final, so they are
     * not compile-time constants and cannot serve as case labels in a switch on the action.
     */
    public static String CONFIRM_ORDER_REFUSE_REFUND = "CONFIRM_ORDER_REFUSE_REFUND";

    public static String CONFIRM_ORDER_CONFIRM_REFUND = "CONFIRM_ORDER_CONFIRM_REFUND";

    public static final String CONFIRM_TRANSFRER_ACCOUNT = "CONFIRM_TRANSFRER_ACCOUNT";
    /**
     * 刷新推广信息
     */
    public static final String EVENT_REFRESH_PERSON_INFO = "EVENT_REFRESH_PERSON_INFO";
    public static final String EVENT_REFRESH_RECHARGE_INFO = "EVENT_REFRESH_RECHARGE_INFO";
    /**
     * 缩小距离
     */
    public static final String EVENT_ENABLE_DISTANCE = "EVENT_ENABLE_DISTANCE";
    public static final String EVENT_ENABLE_ROLL = "EVENT_ENABLE_ROLL";


    public static final String EVENT_ORDER_EVALUATION_SUCCESS = "EVENT_ORDER_EVALUATION_SUCCESS";
    public static final String EVENT_CONFIRM_GO_SET_PERMISSION = "EVENT_CONFIRM_GO_SET_PERMISSION";

    public static final String EVENT_UPLOAD_FINISH = "EVENT_UPLOAD_FINISH";
    /**
     * 微信分享成功的回调
     */
    public static final String EVENT_WX_SHARE_SUCCESS = "EVENT_WX_SHARE_SUCCESS";

    /**
     * 确定升级
     */
    public static final String EVENT_CONFIRM_GO_UPGRADE = "EVENT_CONFIRM_GO_UPGRADE";
    /**
     * 升级支付成功
     */
    public static final String EVENT_UPGRADE_PAY_SUCCESS = "EVENT_UPGRADE_PAY_SUCCESS";


    public static final String EVENT_REFRESH_SHOP_CAR = "EVENT_REFRESH_SHOP_CAR";
    public static final String EVENT_REFRESH_CART_SHOP = "EVENT_REFRESH_CART_SHOP";
    public static final String EVENT_REFRESH_UI = "EVENT_REFRESH_UI";


    public static final String EVENT_CANCEL_DELETE = "EVENT_CANCEL_DELETE";



    /**
     * 结束百科界面
     */
    public static final String GET_BAIKE_INFO_END = "GET_BAIKE_INFO_END";
    /**
     * 写完报告完毕
     */
    public static final String REPORT_WRITE_END = "REPORT_WRITE_END";
    /**
     * 打开相机
     */
    public static final String EVENT_OPEN_CAMERE = "EVENT_OPEN_CAMERE";
    /**
     * 进入商品详情
     */
    public static final String EVENT_GET_GOODS_DETAIL = "EVENT_GET_GOODS_DETAIL";
    public static final String EVENT_RECHARGE_CARD_INFO = "EVENT_RECHARGE_CARD_INFO";
    public static final String EVENT_REFRESH_AWARDS_DETAIL_INFO = "EVENT_REFRESH_AWARDS_DETAIL_INFO";
    /**
     * 获取积分流水详情
     */
    public static final String EVENT_GET_POINT_DETAIL_INFO = "EVENT_GET_POINT_DETAIL_INFO";

    public static final String EVENT_GET_AWARDS_DETAIL_INFO = "EVENT_GET_AWARDS_DETAIL_INFO";

    public static final String EVENT_CONFIRM_DELETE_SHOP = "EVENT_CONFIRM_DELETE_SHOP";
    public static final String EVENT_CONFIRM_DELETE_GOOD = "EVENT_CONFIRM_DELETE_GOOD";

    /**
     * 蓝牙打印
     */
    public static final String EVENT_BLUE_TOOTH_PRINT = "EVENT_BLUE_TOOTH_PRINT";


    public static final String EVENT_GOODS_BEAN_SUB = "EVENT_GOODS_BEAN_SUB";
    public static final String EVENT_GOODS_BEAN_ADD = "EVENT_GOODS_BEAN_ADD";
    public static final String EVENT_GOODS_NUM_ADD= "EVENT_GOODS_NUM_ADD";
    public static final String EVENT_GOODS_NUM_SUB = "EVENT_GOODS_NUM_SUB";


    public static final String EVENT_ADD_GOODS_AMOUNT ="EVENT_ADD_GOODS_AMOUNT";
    public static final String EVENT_ADD_GOODS_REDUCE = "EVENT_ADD_GOODS_REDUCE";

    /**
     * These three are also not final, so the same switch restriction applies to them.
     */
    public static String EVENT_SELECT_BAIDU_WALK = "EVENT_SELECT_BAIDU_WALK";
    public static String EVENT_SELECT_BAIDU_BIKE = "EVENT_SELECT_BAIDU_BIKE";
    public static String EVENT_SELECT_BAIDU_DRIVE = "EVENT_SELECT_BAIDU_DRIVE";


    /**
     * Public and also exposed through getMsg and setMsg; both paths read and write this one field.
     */
    public String msg;
    /**
     * Only the four-argument constructor sets this, and there is no setter, so it stays 0 for
     * events built any other way.
     */
    private int orderSum;
    /**
     * Public with a getter but no setter; like orderPrice it is set only by the four-argument
     * constructor unless assigned directly.
     */
    public int orderId;

    /**
     * These three have package access, so code outside this package must use the getters. goodBean
     * and awardsBean have setters, but pointBean can only be set through its constructor.
     */
    ShopCartBean.DataEntity.DatasEntity goodBean;
    RecommendAwardsDetailBean.DataEntity awardsBean;
    PointRecordDetailBean.DataEntity pointBean;
    /**
     * Public and also reachable through getCount and setCount.
     */
    public CountBean count;
    public double orderPrice;


   /**
    * Public with no getter or setter; it is filled only by the constructor below or by direct
    * assignment.
    */
   public OrderDetailBean2.DataEntity orderDetail;

    /**
     * A call such as new EventBean(a, null) does not compile, because several two-argument
     * constructors take unrelated reference types, so a null payload needs a cast to pick one.
     */
    public EventBean(String action, OrderDetailBean2.DataEntity bean) {
        this.action = action;
        this.orderDetail =bean;
    }

    /**
     * Leaves action null until setAction is called, so a receiver calling getAction().equals(...)
     * on such an event would throw.
     */
    public EventBean() {
    }

    public EventBean(String action) {
        this.action = action;
    }

    /**
     * Declared after the constructors, which is harmless because it has no initializer. Each
     * constructor except the no-argument one assigns it.
     */
    public String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public int getOrderId() {
        return orderId;
    }

    public ShopCartBean.DataEntity.DatasEntity getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(ShopCartBean.DataEntity.DatasEntity goodBean) {
        this.goodBean = goodBean;
    }

    public RecommendAwardsDetailBean.DataEntity getAwardsBean() {
        return awardsBean;
    }

    public PointRecordDetailBean.DataEntity getPointBean() {
        return pointBean;
    }

    public void setAwardsBean(RecommendAwardsDetailBean.DataEntity awardsBean) {
        this.awardsBean = awardsBean;
    }

    /**
     * Sets the action and the message only; count, orderDetail and the list-entry fields stay
     * null.
     */
    public EventBean(String action, String msg) {
        this.action = action;
        this.msg = msg;
    }

    /**
     * Stores the CountBean reference itself, so later changes to that object are visible through
     * getCount.
     */
    public EventBean(String action, CountBean bean) {
        this.action = action;
        this.count = bean;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * Example: new EventBean(a, 12, 9.5, 3) gives getOrderId() 12, getOrderPrice() 9.5 and
     * getOrderSum() 3, with every reference payload null.
     */
    public EventBean(String action, int orderId, double orderPrice, int orderSum) {
        this.action = action;
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.orderSum = orderSum;
    }

    /**
     * Stores the given shop-cart entry as goodBean. The parameter name acttion is only local; it
     * still sets action.
     */
    public EventBean(String acttion, ShopCartBean.DataEntity.DatasEntity bean) {
        this.action = acttion;
        this.goodBean = bean;
    }

    /**
     * Stores the entry as awardsBean; getPointBean and getGoodBean stay null on such an event.
     */
    public EventBean(String acttion, RecommendAwardsDetailBean.DataEntity bean) {
        this.action = acttion;
        this.awardsBean = bean;
    }

    /**
     * This constructor is the only place pointBean is assigned from outside the package.
     */
    public EventBean(String acttion, PointRecordDetailBean.DataEntity bean) {
        this.action = acttion;
        this.pointBean = bean;
    }

}
