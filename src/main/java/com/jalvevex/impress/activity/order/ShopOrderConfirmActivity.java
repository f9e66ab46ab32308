/*
 * Shows an order confirmation screen for the cart items passed in the launching Intent, groups
 * them by shop, and drives a chain of server calls that ends in payment. onCreate binds the views,
 * reads the saved user and address, builds the adapter and then groups the cart list in
 * updateView. updateView fills parallel per-shop lists and requests freight. Freight,
 * order-creation and order-calculation replies all arrive in getResult, keyed by request type. A
 * freight reply adjusts the per-shop CartCalcBean entries and totalMoney; an order-creation reply
 * stores order ids and posts the calculation; a calculation reply opens PaymentActivity. Address
 * and voucher choices come back through onActivityResult and rewrite the shown contact and total.
 */
package com.jalvevex.impress.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.address.MyAddressActivity;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.IntentBundleKey;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.adpter.OrderShopsLvAdapter;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.CalcOrderBean;
import com.jalvevex.impress.bean.CartCalcBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.FreightBean;
import com.jalvevex.impress.bean.ShopBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.bean.ShopOrderCodeBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.PaymentActivity;
import com.jalvevex.impress.util.CommonUtils;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.RegexUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderConfirmActivity extends BaseActivity {
    @InjectView(R.id.order_person_name_tv)
    TextView order_person_name_tv;
    @InjectView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;
    @InjectView(R.id.order_person_address_tv)
    TextView order_person_address_tv;

    @InjectView(R.id.delivery_self_pickup_iv)
    ImageView delivery_self_pickup_iv;
    @InjectView(R.id.delivery_sendto_home_iv)
    ImageView delivery_sendto_home_iv;
    @InjectView(R.id.delivery_sendto_booking_iv)
    ImageView delivery_sendto_booking_iv;

    @InjectView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;//显示的listview

    @InjectView(R.id.delivery_sendto_home_tv)
    TextView delivery_sendto_home_tv;
    @InjectView(R.id.deliver_tip_tv2)
    TextView deliver_tip_tv2;
    @InjectView(R.id.deliver_booking_time_tv)
    TextView deliver_booking_time_tv;

    @InjectView(R.id.order_sum_tv)
    TextView order_sum_tv;
    @InjectView(R.id.order_botton_price_tv)
    TextView order_botton_price_tv;

    private OrderShopsLvAdapter adapter;//listview的adapter

    /**
     * The address fields start empty. a_id stays empty until an address is read from preferences
     * or returned by the address picker, and jumpToSubmit refuses to submit while it is empty.
     */
    private String a_id = "";
    private String a_cId = "";
    private String a_name = "";
    private String a_phone = "";
    private String a_detail = "";
    private String a_lat = "";
    private String a_lng = "";

    String order_id;//订单号

    /**
     * shopBeanList and goodsBeanList are given to the adapter at construction. dataEntities is
     * replaced in initIntent by the list taken from the Intent.
     */
    private List<ShopBean.DataEntity.DatasEntity> shopBeanList = new ArrayList<>();//店铺列表信息
    private List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeanList = new ArrayList<>();//商品列表信息
    private List<ShopCartBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();//购物车传过来的列表

    private static final int REQUESTCODE_SELECT = 1;
    private static final int REQUESTCODE_VOUCHER = 2;

    private AddressBean.DataEntity.DatasEntity mAddress = null;
    private User mUser = null;
    private String deliveryType = "";

    /**
     * Running amount shown at the bottom. It starts as the goods subtotal from updateView, then
     * updateCartCal adds freight and onActivityResult adjusts it for vouchers.
     */
    private Double totalMoney = 0.00;//计算总金额
    private Double freight = 0.00;//整体运费

    private int sum = 0;//订单总数量
    private String mCurTime = "";//系统当前时间
    private String mSelectTime = "";//选择时间

    private int interval = 30;

    /**
     * Index i of shopIdList matches goods group i, adapter shop row i and cartCalcBeans entry i,
     * because updateView builds all of them in first-appearance order.
     */
    private List<Integer> cartIdList = new ArrayList<>();//购物车ID列表
    private List<Integer> shopIdList = new ArrayList<>();//商店ID列表
    private List<Integer> goodIdList = new ArrayList<>();//商品ID列表
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();//核算订单传递的各店铺信息集合

    private List<String> timeList = new ArrayList<>();///营业时间的字符串集合
    /**
     * Saved when a shop row is tapped and read back when the voucher screen returns, since the
     * returned Intent carries no row position.
     */
    private int voucherPosition = 0;//选择优惠券的店铺
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_confirm);
        // Views must be injected before initView and initAdapter touch them.
        ButterKnife.inject(this);
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Order matters here. initView loads mUser, which loadFreight needs, and initAdapter
        // creates the adapter that updateView fills, so both run before initIntent.
        initView();//加载用户的信息.
        initAdapter();//初始化Adapter方法
        initIntent();//获取购物车传递的信息.


    }
    private void loadFreight(){//加载运费方法
        // The shop ids are joined with commas, for example "5,8", and sent with the user's id and
        // token. The reply arrives in getResult as the freight case and feeds updateCartCal.
        String shopIds=getListIds(shopIdList);//获取商店Id
        getFreightPriceInfoApi(mUser.getmId(),mUser.getmToken(),shopIds);
    }
    private void loadBussinessTime(){//加载售卖时间
        getListIds(shopIdList);
    }
    /**
     * 初始化View
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();//获取地址参数.
        // When no address is stored, the views keep their layout text and a_id stays empty, which
        // blocks submission.
        if (mAddress != null) {
            order_person_name_tv.setText(mAddress.getName());
            order_person_phone_tv.setText(mAddress.getMobile());
            order_person_address_tv.setText("收货地址:" + mAddress.getAddress());
            a_name = mAddress.getName();
            a_phone = mAddress.getMobile();
            a_detail = mAddress.getAddress();
            a_id = mAddress.getId();
        }
    }
    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // The adapter receives the field lists, which are still empty here; the rows come later
        // through addAll in updateView.
        adapter = new OrderShopsLvAdapter(this, shopBeanList, goodsBeanList);
        order_info_detail_lv.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int choice, int postion) {

            }

            @Override
            public void onItemClick(View v, int postion) {
                /**
                 * 所选商店信息.
                 * 店铺Id
                 * 总金额
                 */
                LogsUtil.normal("商店ID=" + dataEntities.get(postion).getShop_id()+","+"总额:"+cartCalcBeans.get(postion).getTotal());
                // The tapped row is remembered so the voucher result is applied to this shop. The
                // voucher screen receives this shop's subtotal from cartCalcBeans, which therefore
                // needs an entry at this position.
                voucherPosition = postion;
                Intent intent = new Intent(ShopOrderConfirmActivity.this, MyVoucherActivity.class);
                intent.putExtra(IntentBundleKey.VOUCHER_ID, 1);
                intent.putExtra(IntentBundleKey.VOUCHER_VALUE, cartCalcBeans.get(postion).getTotal());
                startActivityForResult(intent, REQUESTCODE_VOUCHER);
            }
        });
    }
    /**
     * 总数
     * @param cartCalcBeans
     * @return
     */
    private Double getOrderTotal(List<CartCalcBean> cartCalcBeans){
        Double total=0.00;
        for (int i=0;i<cartCalcBeans.size();i++){
            total+=cartCalcBeans.get(i).getTotal();
        }
        return total;
    }
    /**
     * 获取Intent信息
     */
    private void initIntent() {
        // The extra is expected to be a List of cart entries; updateView iterates it directly.
        dataEntities = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_SHOPCART_LIST);//从购物车传过来的参数信息...
        updateView(dataEntities);//更新数据
    }
    /**
     * 更新界面数据
     *
     * @param bean
     */
    private void updateView(List<ShopCartBean.DataEntity.DatasEntity> bean) {
        // This local list shadows the goodsBeanList field. The grouping built here reaches the
        // adapter through addAll.
        List<List<ShopCartBean.DataEntity.DatasEntity>> goodsBeanList = new ArrayList<>();//商品列表信息
        List<ShopBean.DataEntity.DatasEntity> shopList = new ArrayList<>();
        // Example: entries shop 5 (2.5 x 2), shop 8 (10.0 x 1), shop 5 (1.0 x 4) give sum 7,
        // totalMoney 19.0, shopIdList [5, 8] and groups [[first, third], [second]].
        for (int i = 0; i < bean.size(); i++) {
            goodIdList.add(bean.get(i).getGoods_id());//商品ID的集合
            sum += bean.get(i).getCount();
            cartIdList.add(bean.get(i).getId());//cartID集合
            totalMoney += (bean.get(i).getPrice() * bean.get(i).getCount());//累加每个商品的单价乘以订购数量.
            // A fresh single-item group is built on each pass, but it is kept only when the item's
            // shop is new.
            List<ShopCartBean.DataEntity.DatasEntity> goodsList = new ArrayList<>();//商品列表信息
            ShopCartBean.DataEntity.DatasEntity goods = new ShopCartBean.DataEntity.DatasEntity(
                    bean.get(i).getId(),
                    bean.get(i).getTitle(),
                    bean.get(i).getPrice(),//价格
                    bean.get(i).getShop_id(),
                    bean.get(i).getCount(),
                    bean.get(i).getMarket_price(),//市场价格
                    "",
                    bean.get(i).getFeature_labels(),
                    bean.get(i).getGoods_id(),
                    bean.get(i).getPrice_label(),//商品标签，
                    bean.get(i).getMark(),
                    bean.get(i).getShopname(),//商品店铺
                    "",
                    bean.get(i).getGoods_img(),
                    bean.get(i).getSpeces()//商品规格
            );
            ShopBean.DataEntity.DatasEntity shop = new ShopBean.DataEntity.DatasEntity(
                    bean.get(i).getShop_id(),
                    bean.get(i).getShopname(),
                    "",
                    ""
            );
            int shopId=bean.get(i).getShop_id();
            // An already-seen shop id appends the item to its existing group through indexOf; a
            // new id starts a new group and a new shop row.
            if (shopIdList.contains(shopId)) {
                int number = shopIdList.indexOf(shopId);
                goodsBeanList.get(number).add(goods);
            } else {
                shopIdList.add(shopId);
                shopList.add(shop);
                goodsList.add(goods);
                goodsBeanList.add(goodsList);
            }

        }
        adapter.addAll(shopList, goodsBeanList);//填充数据.
        // sum counts units, not lines, so the example shows 7.
        order_sum_tv.setText("购买清单(共" + sum + "件)");
        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00",totalMoney));
        //对每个shop列表创建一个cartCalcBean对象.
        for (int i = 0; i < shopIdList.size(); i++) {
            // One CartCalcBean per shop in shopIdList order, with zero amounts and an empty
            // remark; the constructor receives the shop id twice.
            CartCalcBean cartCalcBean = new CartCalcBean(0, shopIdList.get(i), shopIdList.get(i),
                    Double.parseDouble("0"),
                    Double.parseDouble("0"),
                    "",
                    Double.parseDouble("0"));
            cartCalcBeans.add(cartCalcBean);
        }
        //最后给每组订单加上总价格
        for (int i = 0; i < goodsBeanList.size(); i++) {//对商品大组进行循环
            // Per-shop subtotal is count times price summed over the group. In the example, shop 5
            // gets 9.0 and shop 8 gets 10.0.
            Double total=0.00;
            for (int j=0;j<goodsBeanList.get(i).size();j++){
                total+=(goodsBeanList.get(i).get(j).getCount()*goodsBeanList.get(i).get(j).getPrice());
            }
            cartCalcBeans.get(i).setTotal(total);//给整组订单一个总金额的data中
        }
        // Freight is requested only after each cartCalcBeans entry holds its subtotal, because
        // updateCartCal compares freight thresholds against those subtotals.
        loadFreight();
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the alpha of the whole window, in the range 0.0 to 1.0.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * EventBus delivers posted EventBean objects here on the main thread; the body does nothing
     * with them.
     */
    public void onEventMainThread(EventBean event) {
    }
    /**
     * 跳转选择地址
     */
    @OnClick(R.id.order_address_select_rl)
    public void jumpToSelectAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        // The picked address returns in onActivityResult under REQUESTCODE_SELECT.
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }
    /**
     * 跳转提交订单
     */
    @OnClick(R.id.order_submit_tv)
    public void jumpToSubmit() {
        // TextUtils.isEmpty treats null and "" alike, so a null a_id from a picker result also
        // blocks submission.
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(this, "地址尚未选择~~");
        } else {
            upLoadInfo();
        }
    }
    private void upLoadInfo() {//提交订单.
        String cartIds = getListIds(cartIdList);
        //获取留言信息
        for (int i = 0; i < adapter.getRemarkList().size(); i++) {
            cartCalcBeans.get(i).setRemark(adapter.getRemarkList().get(i));
        }
        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());
        // mSelectTime is cleared only when deliveryType equals the self-pickup label.
        if (deliveryType.equals("自提")) {//自提时清空选择时间
            mSelectTime = "";
        }
        // Only the joined cart ids go with the user's id and token; the reply is handled in
        // getResult as the order-creation case.
        postCreateOrderApi(mUser.getmId(), mUser.getmToken(),
                cartIds);
    }
    /***
     * 获取字符串列表信息
     * @param list id集合
     * @return 返回String
     */
    private String getListIds(List<Integer> list) {//把id数组转换成字符串
        // Commas go between items with none trailing. [3, 7, 9] gives "3,7,9", a single item gives
        // "3", and an empty list gives "".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids += String.valueOf(list.get(i));
            } else {
                ids += String.valueOf(list.get(i)) + ",";
            }
        }
        return ids;
    }

    private void updateCartCal(List<FreightBean.DataEntity> freightList){//设置运费，更新订单核价。
        //cartCalcBeans在List组合列表信息初始化完后 这个cartCalList就一直存在直到提交信息到服务器
        //给运费赋值，分别计算总运费，在金额上，在listview更新.
        for (int i=0;i<freightList.size();i++){//读取运费信息
            for (int j=0;j<cartCalcBeans.size();j++){//读取shopId
                if (freightList.get(i).getShop_id()==cartCalcBeans.get(j).getShopId()){//同shopid下选择订单
                    // Freight is charged only while the subtotal is below the entry's point. With
                    // point 20 and subtotal 9.0 the shop pays money; with point 5 and subtotal
                    // 10.0 it pays 0.00, and an equal value also counts as free.
                    if (freightList.get(i).getPoint()>cartCalcBeans.get(j).getTotal()){
                        cartCalcBeans.get(j).setFreight(freightList.get(i).getMoney());
                    }else {
                        cartCalcBeans.get(j).setFreight(0.00);//免运费
                    }
                }
            }
        }
        //计算总运费和总金额
        for (int i=0;i<cartCalcBeans.size();i++){
            freight+=cartCalcBeans.get(i).getFreight();
        }
        totalMoney+=freight;
        order_botton_price_tv.setText(RegexUtil.numberFormat("0.00",totalMoney)+"(包含运费:¥"+freight+")");//总价这样显示
    }
    private String getListStr(List<String> list) {//把备注数组转换成一个字符串
        // Same joining rule as getListIds but for strings: ["a", "b"] gives "a,b".
        String remark = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                remark += list.get(i);
            } else {
                remark += list.get(i) + ",";
            }
        }
        return remark;
    }
    /**
     * 只处理返回键，其他按键不处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets default handling; returning true consumes any other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133 is the request code used to start PaymentActivity. Whatever that screen returns,
        // this one reports RESULT_OK to its caller and closes. Execution still reaches the check
        // below, where 133 matches no case.
        if (requestCode == 133) {//从支付界面返回
            setResult(RESULT_OK);
            finish();
        }
        // Either result code is accepted for both requests, so any case below runs on RESULT_OK
        // (-1) or 137.
        if (resultCode == RESULT_OK || resultCode == 137) {//-1, 优惠券返回137
            switch (requestCode) {
                case REQUESTCODE_SELECT://选择地址
                    if (data != null) {
                        // Each field is replaced by the returned extra. A missing extra yields
                        // null, and the labels then show the same values.
                        a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                        a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                        a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                        a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);
                        a_lng = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LNG);
                        a_lat = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_LAT);
                        order_person_name_tv.setText(a_name);
                        order_person_phone_tv.setText(a_phone);
                        order_person_address_tv.setText("收货地址:" + a_detail);
                    }
                    break;
                case REQUESTCODE_VOUCHER://返回优惠券的金额.
                    LogsUtil.normal("优惠券返回");
                    // Missing extras fall back to 0 and 0.00.
                    int v_id=data.getIntExtra(IntentBundleKey.VOUCHER_ID,0);//id
                    Double v_value=data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE,0.00);//值
                    Double v_need=data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED,0.00);//满减门槛
                    int position=voucherPosition;
                    //更新值
                    totalMoney+=cartCalcBeans.get(position).getVoucherMoney();//附加上之前被减掉的money
                    totalMoney-=v_value;//在总额上减去选中的金额标的
                    cartCalcBeans.get(position).setVoucherId(v_id);//cartbean更新优惠券信息.
                    cartCalcBeans.get(position).setVoucherMoney(v_value);//使用的优惠券减免.
                    String content="满"+v_need+"减"+v_value;
                    adapter.updateVoucher(true,position,content);//更新选中状态和描述
                    // The label is rewritten without the freight suffix that updateCartCal added,
                    // though totalMoney still includes that freight.
                    order_botton_price_tv.setText(RegexUtil.numberFormat("0.00",totalMoney));
                    break;
            }

        }
    }

    @Override
    public void getResult(String result, int type) {
        // Each reply closes the progress dialog first, and the type picks the bean to parse. A
        // parse error is caught per case, logged and shown in a debug toast, leaving the screen
        // unchanged.
        super.getResult(result, type);
        closeProcessDialog();
        String json = CommonUtils.removeBrace(result);
        Gson gson = new Gson();
        switch (type) {
            // Calculation reply. PaymentActivity opens with the amount, the order id and the pay
            // code, which goes under both the pay-code and order-code keys, under request code
            // 133, whose return finishes this screen.
            case 243://核算订单后返回支付码和支付金额
                try{
                    CalcOrderBean data = gson.fromJson(json, CalcOrderBean.class);
                    if (data != null) {
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, data.getData().getPay_code() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, data.getData().getPay_money());
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, data.getData().getPay_code() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + data.getData().getOrder_id());
                        startActivityForResult(intent, 133);
                    } else {
                        ToastUtil.DisplayToast(ShopOrderConfirmActivity.this,"数据解析异常!");
                    }
                }catch (Exception e) {
                    LogsUtil.error("确认订单Error=" + e.getMessage());
                    ToastUtil.DisplayToastDebug(ShopOrderConfirmActivity.this,"返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            // Freight reply; its data list goes to updateCartCal, which updates per-shop freight
            // and the bottom total.
            case 244://获取运费信息
                try {
                    LogsUtil.normal("运费结果:"+json);
                    FreightBean data = gson.fromJson(json, FreightBean.class);
                    if (data != null) {//获取运费赋给cartCal
                       updateCartCal(data.getData());//成功后更新订单
                    }
                } catch (Exception e) {
                    LogsUtil.error("确认订单Error=" + e.getMessage());
                    ToastUtil.DisplayToastDebug(ShopOrderConfirmActivity.this,"返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            // Order-creation reply.
            case 256://确定订单
                try{
                        ShopOrderCodeBean data = gson.fromJson(json, ShopOrderCodeBean.class);
                        if (data != null) {//提交订单下来，并返回pay Code
                            List<ShopOrderCodeBean.DataBean.OrderInfoBean> mOrderBean=data.getData().getOrder_info();
                            // Order ids are copied into cartCalcBeans only where the shop id at
                            // the same index matches, so server orders are expected in shopIdList
                            // order.
                            for (int i=0;i<mOrderBean.size();i++){
                                if (shopIdList.get(i).equals(mOrderBean.get(i).getShop_id())){
                                    cartCalcBeans.get(i).setOrderId(mOrderBean.get(i).getOrder_id());//获取orderId,和shopid一一对应
                                }
                            }
                            //用快递配送
                            postShopCartCalcApi(mUser.getmId(),mUser.getmToken(),data.getData().getPay_code(),
                                    "快递",cartCalcBeans,a_id,"","money","",
                                    RegexUtil.numberFormat("0.00",totalMoney)+"");
                        }
                }catch (Exception e){
                    LogsUtil.error("确认订单Error="+e.getMessage());
                    ToastUtil.DisplayToastDebug(ShopOrderConfirmActivity.this,"返回内容异常!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
