/*
 * Shows the order about to be placed from a list of cart items passed in the intent, sums
 * quantities and prices, and adds a freight charge read from the stored user. The user picks a
 * delivery address and a voucher in child screens, and their results update the shown labels and
 * totals. Submitting needs an address id: it first sends the create-order request, getResult then
 * feeds the returned code into the cart-calculation request, and that reply opens PaymentActivity.
 * When the payment screen returns, this screen finishes with RESULT_OK. Address, voucher and total
 * fields are shared across these callbacks.
 */
package com.jalvevex.impress.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.jalvevex.impress.activity.mine.MyVoucherActivity;
import com.jalvevex.impress.adpter.OrderConfirmLvAdapter;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.CalcOrderBean;
import com.jalvevex.impress.bean.CartCalcBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.bean.ShopOrderCodeBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.PaymentActivity;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.RegexUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity {

    @InjectView(R.id.order_person_name_tv)
    TextView order_person_name_tv;
    @InjectView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;
    @InjectView(R.id.order_person_address_tv)
    TextView order_person_address_tv;
    @InjectView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;
    @InjectView(R.id.order_sum_tv)
    TextView order_sum_tv;
    @InjectView(R.id.order_botton_sum_tv)
    TextView order_botton_sum_tv;
    @InjectView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @InjectView(R.id.item_remark_et)
    EditText item_remark_et;
    @InjectView(R.id.recharge_coupon_rl)
    RelativeLayout recharge_coupon_rl;

    private OrderConfirmLvAdapter orderConfirmLvAdapter;

    /**
     * Address fields start empty, and an empty a_id is what blocks submitting.
     */
    private String a_id = "";
    private String a_name="";
    private String a_phone="";
    private String a_district="";
    private String a_districtCode="";
    private String a_detail="";

    private static final int REQUESTCODE_SELECT = 1;
    private static final int REQUEST_VOUCHER = 100;
    private AddressBean.DataEntity.DatasEntity mAddress = null;
    /**
     * sum and getSumPrice are running totals that updataView adds onto.
     */
    private int sum = 0;

    List<ShopCartBean.DataEntity.DatasEntity> getBeanList = new ArrayList<>();

    private List<Integer> cartIdList = new ArrayList<Integer>();
    private Double getSumPrice = 0.0;
    /**
     * m_totalMoney is the amount sent with the order: goods plus freight, minus v_value once a
     * voucher is chosen.
     */
    private Double m_totalMoney = 0.0;
    private Double m_freight = 0.0;//运费
    Double v_value = 0.0;

    private User mUser = null;
    /**
     * Delivery type sent with every cart-calculation request; nothing in this class changes it.
     */
    private String deliveryType = "快递";
    /**
     * Holds the single voucher-and-remark entry built on submit.
     */
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();
    String order_id;//下单返回的订单号
    int voucher_id;//优惠券ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Views must be bound before initView reads them. The order initView, initAdapter,
        // initIntent matters: updataView needs mUser and m_freight from initView, and the adapter
        // must exist before initIntent fills it.
        ButterKnife.inject(this);
        // Pairs with unregister in onDestroy; onEventMainThread is the subscriber method.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        initView();
        initAdapter();
        initIntent();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(OrderConfirmActivity.this).getUser();
        // A missing or empty freight string counts as zero; any other value must parse as a
        // number, or parseDouble throws.
        if (mUser.getmFreight() != null && !mUser.getmFreight().isEmpty()) {
            m_freight = Double.parseDouble(mUser.getmFreight());
        } else {
            m_freight = 0.0;
        }
        // A stored address preselects the delivery target; without one, a_id stays empty until the
        // user picks an address.
        mAddress = SharePreferenceUtils.getInstance(OrderConfirmActivity.this)
                .getAddress();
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
     * 适配器
     */
    private void initAdapter() {
        // Built on the initial empty list; the real items arrive later through addAll in
        // initIntent.
        orderConfirmLvAdapter = new OrderConfirmLvAdapter(
                OrderConfirmActivity.this, getBeanList);
        order_info_detail_lv.setAdapter(orderConfirmLvAdapter);
    }

    /**
     * 获取intent传参
     */
    private void initIntent() {
        // The launching intent must carry a non-null list under this key, because the list is used
        // without a check.
        getBeanList = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        updataView(getBeanList);
        order_sum_tv.setText("产品清单(共" + getBeanList.size() + "件)");
        // Collects item ids in list order; getListIds later joins them for the create-order
        // request.
        for (int i = 0; i < getBeanList.size(); i++) {
            cartIdList.add(Integer.valueOf(getBeanList.get(i).getId()));
        }
        orderConfirmLvAdapter.addAll(getBeanList, false);
    }

    /**
     * 更新数据
     *
     * @param bean
     */
    private void updataView(List<ShopCartBean.DataEntity.DatasEntity> bean) {
        // Adds onto the fields instead of resetting them, so it must run only once. Example: items
        // (12.5 × 2) and (5.0 × 1) give sum 3 and getSumPrice 30.0; with freight 8.0, m_totalMoney
        // becomes 38.0.
        for (int i = 0; i < bean.size(); i++) {
            sum += bean.get(i).getCount();
            getSumPrice += bean.get(i).getPrice()
                    * bean.get(i).getCount();
        }

        // The freight shown is the raw stored string, while the total uses the parsed m_freight.
        order_botton_sum_tv.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice) + "+¥" + mUser.getmFreight() + "(运费)");
        m_totalMoney = getSumPrice + m_freight;

    }


    public void onEventMainThread(EventBean bean) {
    }

    /**
     * 跳转选择地址
     */
    @OnClick(R.id.order_address_select_rl)
    public void jumpToSelectAddress(){
        Intent intent = new Intent(OrderConfirmActivity.this, MyAddressActivity.class);
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }

    /**
     * 跳转选择优惠券
     */
    @OnClick(R.id.recharge_coupon_rl)
    public void jumpToSelectVouchers(){
        Intent intent = new Intent(OrderConfirmActivity.this, MyVoucherActivity.class);
        // Passes the goods subtotal, without freight, as the voucher value extra.
        intent.putExtra(IntentBundleKey.VOUCHER_ID, 1);
        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, getSumPrice);
        startActivityForResult(intent,REQUEST_VOUCHER);
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.order_submit_tv)
    public void jumpToSubmit(){
        // Nothing is sent until an address id exists, either from storage or from the address
        // picker.
        if (TextUtils.isEmpty(a_id)){
            ToastUtil.DisplayToast(this,"地址尚未选择~~");
        }else{
            String cartIds =  getListIds(cartIdList);
            String mark = item_remark_et.getText().toString();
            LogsUtil.normal("提交前结果:"+cartCalcBeans.toString());
            // The list is cleared before the add, so it holds only this voucher id, its value and
            // the remark; voucher_id and v_value stay 0 when no voucher was chosen.
            CartCalcBean bean = new CartCalcBean(voucher_id, 0, 0.0, v_value,mark );
            cartCalcBeans.clear();
            cartCalcBeans.add(bean);
            // Only the create-order request starts here; the calculation request follows in
            // getResult once a type 256 reply arrives.
            postCreateOrderApi(mUser.getmId(),mUser.getmToken(),cartIds);
        }

    }

    /**
     * 订单项列表字符串转
     *
     * @param list
     * @return
     */
    private String getListIds(List<Integer> list) {
        // Joins the ids without a trailing comma: [3, 7, 9] gives "3,7,9", a single id gives just
        // that id, and an empty list gives an empty string.
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids = ids + String.valueOf(list.get(i));
            } else {
                ids = ids + String.valueOf(list.get(i)) + ",";
            }
        }
        return ids;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133 is the request code used to start PaymentActivity; whatever that screen returns,
        // this screen reports RESULT_OK to its caller and closes.
        if (requestCode == 133){
            setResult(RESULT_OK);
            finish();
        }
        // Only a successful address pick updates the address fields and the three labels; a
        // cancelled pick keeps the previous address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SELECT:
                    if (data != null) {
                        a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                        a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                        a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                        a_districtCode = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DISTRICTCODE);
                        a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);

                        order_person_name_tv.setText(a_name);
                        order_person_phone_tv.setText(a_phone);
                        order_person_address_tv.setText("收货地址:" + a_detail);
                    }
                    break;
                default:
                    break;
            }
        }
        // The voucher screen signals a choice with result code 137, not RESULT_OK. Example: needed
        // 50.0 and value 5.0 show "满50.0减5.0", and with subtotal 30.0 and freight 8.0 the total
        // becomes 33.0.
        if ((requestCode == REQUEST_VOUCHER) && (resultCode == 137)) {
            LogsUtil.normal("优惠券返回");
            voucher_id = data.getIntExtra(IntentBundleKey.VOUCHER_ID,0);
            v_value = data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE,0.0);
            Double v_need = data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED,0.0);
            String descrip = String.format("满%1$s减%2$s",v_need,v_value);
            recharge_coupon_tv.setText(descrip);
            order_botton_sum_tv.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice) + "+¥" + mUser.getmFreight() + "(运费)-¥" + v_value+"(优惠卷)");
            // Recomputed from the subtotal each time, so picking another voucher replaces the old
            // discount instead of stacking it.
            m_totalMoney =  getSumPrice + m_freight - v_value;
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The progress dialog is closed for every reply type before the reply is parsed.
        closeProcessDialog();
        if (type == 256) {//创建订单基础信息
            Gson gson = new Gson();
            ShopOrderCodeBean data = gson.fromJson(result, ShopOrderCodeBean.class);
            if (data != null) {
                // The returned pay code becomes order_id, which goes to the calculation request
                // and later to PaymentActivity as the order code.
                order_id = data.getData().getPay_code();
                Log.i("TTLLA", "去下单");
                String remark = item_remark_et.getText().toString().trim();
                // Sends freight and total as strings, with the total formatted to two decimals,
                // payment kind "money" and the trimmed remark.
                postShopCartCalcApi(mUser.getmId(),mUser.getmToken(),order_id,deliveryType,cartCalcBeans,a_id,""+m_freight,"money",remark,""+RegexUtil.numberFormat("0.00", m_totalMoney));
                Log.i("TTLLA", "下单");
            }
        }
        if (type == 243) {//对应postShopCartCalcApi
            Gson gson = new Gson();
            CalcOrderBean data = gson.fromJson(result, CalcOrderBean.class);
            if (data != null) {
                // The calculation reply supplies the pay code, the amount and the order id. The
                // payment screen starts with request code 133, so onActivityResult closes this
                // screen when it returns.
                Intent intent = new Intent(OrderConfirmActivity.this, PaymentActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE,data.getData().getPay_code());
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, order_id);
                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, data.getData().getTotal_money());
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID,""+data.getData().getOrder_id());
                startActivityForResult(intent, 133);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
