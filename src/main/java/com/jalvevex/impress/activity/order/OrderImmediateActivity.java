/*
 * Shows an order-confirmation screen for cart items passed in the launching Intent, lets the user
 * pick a delivery address, and on submit starts network requests that lead to a payment screen.
 * onCreate runs initView (saved user and address), then initAdapter, then initIntent, which totals
 * the items through updataView and fills the list. jumpToSubmit builds one CartCalcBean and posts
 * a buy-now order request when isCashBack is set and an another-one request when isAnotherOne is
 * set. getResult stores order_id from a type 291 reply and posts the cart calculation, and it
 * opens PaymentActivity for a type 243 reply. When payment returns under request code 133, this
 * screen finishes with RESULT_OK.
 */
package com.jalvevex.impress.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.jalvevex.impress.adpter.OrderConfirmLvAdapter;
import com.jalvevex.impress.bean.AddressBean;
import com.jalvevex.impress.bean.CalcOrderBean;
import com.jalvevex.impress.bean.CartCalcBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.bean.OrderBuyNoewBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.pay.PaymentActivity;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.RegexUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderImmediateActivity extends BaseActivity {

    /**
     * Request code for MyAddressActivity; onActivityResult reads the picked address only under
     * this code and RESULT_OK.
     */
    private static final int REQUESTCODE_SELECT = 1;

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
    @InjectView(R.id.item_remark_et)
    EditText item_remark_et;

    /**
     * order_id is filled from the type 291 reply and later sent to PaymentActivity as the order
     * code unless isAnotherOne is set.
     */
    int order_id;
    int voucher_id;

    /**
     * Selected address. An empty a_id means no address yet, which blocks submit; the fields are
     * filled from the saved address in initView or from MyAddressActivity's result.
     */
    private String a_id = "";
    private String a_name = "";
    private String a_phone = "";
    private String a_district = "";
    private String a_districtCode = "";
    private String a_detail = "";

    private OrderConfirmLvAdapter orderConfirmLvAdapter;
    private List<GoodsBean> goodsListBeans = new ArrayList<GoodsBean>();
    private AddressBean.DataEntity.DatasEntity mAddress = null;
    /**
     * Running totals built by updataView: sum counts units and getSumPrice adds price times count.
     */
    private int sum = 0;
    private List<ShopCartBean.DataEntity.DatasEntity> getBeanList = new ArrayList<ShopCartBean.DataEntity.DatasEntity>();
    private List<LableBean> getSpecesList = new ArrayList<LableBean>();
    private List<Integer> cartIdList = new ArrayList<Integer>();
    private Double getSumPrice = 0.00;
    private Double v_value = 0.0;

    private User mUser = null;
    /**
     * Launch flags read in initIntent. isBuyNowFromGoodsDetail trims the items to the first one,
     * while isCashBack and isAnotherOne decide which order request jumpToSubmit sends.
     */
    private Boolean isCashBack = false;
    private Boolean isBuyNowFromGoodsDetail = false;
    private Boolean isAnotherOne = false;
    private String m_orderId = "";
    private String deliveryType = "快递";
    /**
     * Holds the single CartCalcBean sent with the cart calculation request.
     */
    private List<CartCalcBean> cartCalcBeans = new ArrayList<CartCalcBean>();
    private List<LableBean> lableBeans = new ArrayList<LableBean>();
    private String mFeight = "";
    private String mCount = "";
    private String mAddressId = "";
    private String mRemark = "";
    private String mSpeces = "";
    private String mGoodId = "";
    private String mGetAttr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so the pair must stay matched; EventBus
        // delivers EventBean posts to onEventMainThread.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        // Order matters: initIntent calls orderConfirmLvAdapter.addAll, so initAdapter must run
        // before it.
        initView();
        initAdapter();
        initIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();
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

    private void initAdapter() {
        // The adapter is built on the list present at this moment; initIntent later reassigns
        // getBeanList and hands the items in through addAll instead.
        orderConfirmLvAdapter = new OrderConfirmLvAdapter(this, getBeanList);
        order_info_detail_lv.setAdapter(orderConfirmLvAdapter);
    }

    private void initIntent() {
        // A null item list from the Intent fails in the size and get calls below, and the
        // cash-back submit path reads getSpecesList.get(0).
        getBeanList = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        getSpecesList = (List<LableBean>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_SPECES);
        mGetAttr = getIntent().getStringExtra(Constant.CONFIG_INENT_ORDER_ATTRS);
        isCashBack = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_CASH_BACK, false);
        isBuyNowFromGoodsDetail = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_BUY_NOW, false);
        isAnotherOne = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_ANOTHER_ONE, false);
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);

        if (isBuyNowFromGoodsDetail) {
            // Buying directly from the goods detail page only takes the first item
            List<ShopCartBean.DataEntity.DatasEntity> fromCashBackGoodsBeanList = new ArrayList<ShopCartBean.DataEntity.DatasEntity>();
            // Precondition: getBeanList holds at least one entry, otherwise get(0) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < 1; i++) {
                fromCashBackGoodsBeanList.add(getBeanList.get(i));
            }
            updataView(fromCashBackGoodsBeanList);
            order_sum_tv.setText("产品清单(共" + fromCashBackGoodsBeanList.size() + "件)");
            for (int i = 0; i < fromCashBackGoodsBeanList.size(); i++) {
                // cartIdList collects one cart id per listed item, which getListIds joins on
                // submit.
                cartIdList.add(Integer.valueOf(fromCashBackGoodsBeanList.get(i).getCart_id()));
            }
            orderConfirmLvAdapter.addAll(fromCashBackGoodsBeanList, false);
        } else {
            updataView(getBeanList);
            order_sum_tv.setText("产品清单(共" + getBeanList.size() + "件)");
            for (int i = 0; i < getBeanList.size(); i++) {
                cartIdList.add(Integer.valueOf(getBeanList.get(i).getCart_id()));
            }
            orderConfirmLvAdapter.addAll(getBeanList, false);
        }

    }

    private void updataView(List<ShopCartBean.DataEntity.DatasEntity> bean) {
        // For each item, records a goods id and count pair in lableBeans and adds to the totals.
        // Example: items priced 12.5 x2 and 3 x1 give sum 3 and getSumPrice 28.0, shown with the
        // "0.00" pattern as ¥：28.00. Totals accumulate across calls, so each call adds to what is
        // already there.
        for (int i = 0; i < bean.size(); i++) {
            LableBean lable = new LableBean(bean.get(i).getGoods_id() + "", bean.get(i).getCount() + "");
            lableBeans.add(lable);
            sum += bean.get(i).getCount();
            getSumPrice = getSumPrice + Double.valueOf(bean.get(i).getPrice()) * bean.get(i).getCount();
        }
        order_botton_sum_tv.setText("¥：" + RegexUtil.numberFormat("0.00", getSumPrice));
    }


    @OnClick(R.id.order_address_select_rl)
    public void jumpToSelectAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }

    @OnClick(R.id.order_submit_tv)
    public void jumpToSubmit() {
        // TextUtils.isEmpty is true for both null and "", so an address that was never supplied
        // stops submit with a toast.
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(this, "地址尚未选择~~");
            return;
        } else {
            getListIds(cartIdList);
            String remark = item_remark_et.getText().toString();
            LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());
            // The total placed in the CartCalcBean is the item total less v_value.
            getSumPrice = getSumPrice - v_value;
            // Each tap replaces the one CartCalcBean, whose order id getResult fills in.
            CartCalcBean cartCalcBean = new CartCalcBean(voucher_id, getBeanList.get(0).getShop_id(), 0, Double.parseDouble("0"), Double.parseDouble("0"), remark, getSumPrice);
            cartCalcBeans.clear();
            cartCalcBeans.add(cartCalcBean);

            if (isCashBack) {
                if (getBeanList.size() > 0) {
                    mGoodId = getBeanList.get(0).getGoods_id() + "";
                }
                String countList = getBeanList.get(0).getCount() + "";
                mAddressId = a_id;
                mRemark = remark;
                // mUser must be non-null here; it comes from SharePreferenceUtils in initView.
                // Only the first item's goods id and count and the first spec's title are sent.
                postNowBuyOrderIdApi(mUser.getmId(), mUser.getmToken(), mGoodId, countList, mAddressId, getSpecesList.get(0).getTitle(), mGetAttr, "0", mRemark);
            }

            // The two flags are checked independently: if both are true, two order requests go
            // out, and if neither is set, the tap posts nothing.
            if (isAnotherOne) {
                postAnotherOneOrderApi(mUser.getmId(), mUser.getmToken(), m_orderId, a_id, remark, deliveryType, "0", voucher_id + "", v_value + "");
            }

        }

    }

    /**
     * Joins the ids with commas and no trailing separator. For example, [4, 7, 9] gives "4,7,9",
     * one id gives just that id, and an empty list gives an empty string.
     */
    private String getListIds(List<Integer> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids += String .valueOf(list.get(i));
            } else {
                ids += String .valueOf(list.get(i)) + ",";
            }

        }
        return ids;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 133 is the PaymentActivity launch in getResult. Whatever payment returns,
        // this screen reports RESULT_OK and closes, skipping the resultCode check below.
        if (requestCode == 133) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SELECT:
                    if (data != null) {
                        // An extra missing from the result yields null; a null a_id then fails the
                        // TextUtils.isEmpty check in jumpToSubmit.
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
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        // The reply's data is the new order id. It is stored in order_id and copied into the
        // single CartCalcBean, which relies on jumpToSubmit having filled cartCalcBeans first. The
        // cart calculation is then posted with the amount formatted to two decimals.
        if (type == 291) {
            OrderBuyNoewBean data = gson.fromJson(result, OrderBuyNoewBean.class);
            if (data != null) {
                order_id = data.getData();
                cartCalcBeans.get(0).setOrderId(order_id);
                postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), data.getData() + "", "快递", cartCalcBeans, a_id, "", "money", "", RegexUtil.numberFormat("0.00", getSumPrice) + "");
            }
            return;
        }
        // A parsed calc reply opens payment. The order code is the buy-now order_id (on the
        // another-one path the new order from the calc reply), while the order id extra comes from
        // the calc reply.
        if (type == 243) {
            CalcOrderBean data = gson.fromJson(result, CalcOrderBean.class);
            if (data != null) {
                List<String> list = new ArrayList<String>();
                list.add(order_id + "");
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, data.getData().getPay_code());
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, isAnotherOne ? data.getData().getOrder_id() : order_id + "");
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, data.getData().getOrder_id());
                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, data.getData().getTotal_money());
                // Request code 133 sends the payment result to onActivityResult, which then
                // finishes this screen.
                startActivityForResult(intent, 133);
                return;
            }
            return;
        }

    }

    /**
     * Receives EventBean posts on the main thread; the body does nothing with them.
     */
    public void onEventMainThread(EventBean bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
