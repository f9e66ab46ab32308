/*
 * Shows one goods item's details and lets a logged-in user collect it, choose a specification and
 * quantity, and then either add it to the cart or go to an immediate order. onCreate binds the
 * views, reads the stored user and the intent extras, and requests the detail. Every network reply
 * arrives in getResult, which branches on a numeric type and chains further requests: the detail
 * reply (235) sends the stock query and either draws the page at once or waits for the 236 or 405
 * branch to call updateView. buyType, set by the bottom buttons, decides which of the two
 * selection popups the 267 reply opens. The popups share specesObject, curSelectSpeces,
 * curSelectAttrs, goods_speces_price and the static Constant.CURRENT_REST_NUM with their handlers,
 * and EventBus events switch the AppBarLayout scroll flags.
 */
package com.jalvevex.impress.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseFragmentActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.interfaces.GetResultCallBack;
import com.jalvevex.impress.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.impress.activity.order.OrderImmediateActivity;
import com.jalvevex.impress.activity.search.SearchGoodsActivity;
import com.jalvevex.impress.adpter.FragmentAdapter;
import com.jalvevex.impress.adpter.PropertyAdapter;
import com.jalvevex.impress.adpter.PropertyAttrsAdapter;
import com.jalvevex.impress.bean.AttrSingleBean;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.GoodsListDetailBean;
import com.jalvevex.impress.bean.GoodsResetNumberBean;
import com.jalvevex.impress.bean.KefuBean;
import com.jalvevex.impress.bean.LableBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.SearchBean;
import com.jalvevex.impress.bean.ShopCartBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.network.AppClient;
import com.jalvevex.impress.selfview.GoodsImageHolderView;
import com.jalvevex.impress.util.CommonUtils;
import com.jalvevex.impress.util.DensityUtil;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.LogsUtil;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseFragmentActivity {

    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//广告栏
    @InjectView(R.id.item_name_tv)
    TextView item_name_tv;//标题
    @InjectView(R.id.item_descrip_tv)
    TextView item_descrip_tv;//描述
    @InjectView(R.id.item_ratingbar)
    RatingBar item_ratingbar;
    @InjectView(R.id.item_ratingbar_tv)
    TextView item_ratingbar_tv;
    @InjectView(R.id.item_sale_tv)
    TextView item_sale_tv;
    @InjectView(R.id.item_lable_tv)
    TextView item_lable_tv;
    @InjectView(R.id.item_price_tv)
    TextView item_price_tv;
    @InjectView(R.id.item_overdue_tv)
    TextView item_overdue_tv;
    @InjectView(R.id.item_count_tv)
    TextView item_count_tv;
    @InjectView(R.id.item_total_sale_tv)
    TextView item_total_sale_tv;
    @InjectView(R.id.bottom_deliver_tv)
    TextView bottom_deliver_tv;//配送方式
    @InjectView(R.id.bottom_price_tv)
    TextView bottom_price_tv;//价格
    @InjectView(R.id.top_collect_iv)
    ImageView top_collect_iv;//收藏
    /**
     * The add and subtract controls are LinearLayouts whose clicks call countAdd and countSub.
     */
    @InjectView(R.id.item_add_iv)
    LinearLayout item_add_iv;
    @InjectView(R.id.item_delete_iv)
    LinearLayout item_delete_iv;
    @InjectView(R.id.detail_rl)
    RelativeLayout detail_rl;
    @InjectView(R.id.frame_layout)
    FrameLayout frame_layout;
    /**
     * These pager and app-bar views are looked up only in initFragment, so they stay null until
     * the first updateView call builds the tabs.
     */
    private AppBarLayout app_barLayout;
    private CoordinatorLayout app_coordlinear;
    private FragmentAdapter adapter;
    private ViewPager viewPager;

    private TabLayout tabLayout;
    /**
     * Holds the banner image URLs; updateView refills it on each call. The same list object is
     * also published as Constant.goodPhotos, so later refills are visible through that reference
     * too.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private String goods_id;
    private Double unitPrice = 0.0;
    private String[] title;
    public List<Fragment> mFragments = new ArrayList<>();
    private boolean isCollect = false;//是否收藏
    private boolean isBackToList = false;//是否返回列表
    private Boolean isFromSearch = false;
    /**
     * Upper bound used by countAdd. The type 266 stock reply sets it, and updateView copies it
     * from rest_number.
     */
    private int curNum = 0;//当前最大数量
    int rest_number;

    private String goods_price;
    private String goods_img;
    private String mShopId;//商户ID

    /**
     * The parsed detail response from type 235. The 236 and 405 branches, updateView, initData and
     * both popups read it, so all of them depend on the detail reply having arrived first.
     */
    private GoodsListDetailBean getData = null;//已经请求到的商品数据
    private PopupWindow pop;//属性选择弹窗

    private List<GoodsListDetailBean.DataBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;//商品属性
    private List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;//商品规格
    private User mUser;
    private AppBarLayout.LayoutParams mParams;  //AppbarLayout 第一个子View的布局参数，用于切换滚动标志

    private int m_screenHeight = 0;                //屏幕高度
    private int m_screenWight = 0;                //屏幕宽度
    private int m_firstYHeight = 0;              //AppbarLayout距离最顶端高度

    private Boolean isChange = true;                 //AppbarLayout 展开/关闭状态

    private SearchBean bean;//搜索的Bean

    /**
     * With 1, the type 267 reply opens the cart popup (showAttrSelectDialog). With 2, it opens the
     * buy-now popup (showAttrSelectDialog2). With 0, it opens neither.
     */
    public int buyType = 0;
    /**
     * Holds the single order line that initData builds; the buy-now confirm passes it to
     * OrderImmediateActivity.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();

    /**
     * The order of steps matters. inject must run before any bound field is used, and registering
     * with EventBus comes before the request so later events reach this screen. initView must run
     * before loadIntent, because the detail reply checks mUser to choose between the favourite
     * request and an immediate updateView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.top_bar_bg);
        EventBus.getDefault().register(this);//初始化EventBus
        initView();
        loadIntent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The stored user is read again here on EVENT_REFRESH_UI, which is how a login made
        // elsewhere is picked up. mUser may be null; the detail and refresh paths check for that.
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        LogsUtil.normal("mUser=" + mUser);
    }

    /**
     * 初始化
     */
    private void initFragment() {
        // updateView calls this only while adapter is null, so the tabs and pager are built once
        // even though updateView runs again after each favourite refresh.
        app_coordlinear = (CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        title = getResources().getStringArray(R.array.seller_detail_menu);//标题
        viewPager.setAdapter(adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title));
        // With two pages, a limit of 2 keeps both tab fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);//预加载
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//均分屏幕宽度

        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        // The first child's layout params are kept so that the EventBus handlers can change its
        // scroll flags in place.
        mParams = (AppBarLayout.LayoutParams) app_barLayout.getChildAt(0).getLayoutParams();
        m_screenHeight = DensityUtil.getScreenHeight(this);
        m_screenWight = DensityUtil.getScreenWidth(this);
        int[] location = new int[2];

        // The AppBarLayout's starting screen Y is recorded here. EVENT_ENABLE_DISTANCE later
        // measures how far the bar has moved up from this point.
        app_barLayout.getLocationOnScreen(location);
        m_firstYHeight = location[1];            //AppbarLayout 初始Y坐标

        LogsUtil.normal("getScrollFlags.First=" + mParams.getScrollFlags() + ",m_firstYHeight=" + m_firstYHeight);
    }

    /**
     * 获取Fragment
     *
     * @return
     */
    private ArrayList<Fragment> getFragments() {
        // The list order is the page order of the pager: GAFrag is the first tab and GCFrag the
        // second.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new GAFrag());
        fragments.add(new GCFrag());
        return fragments;
    }

    /**
     * 加载数据
     */
    private void loadIntent() {
        // Both navigation flags default to false, and in that case back simply finishes. goods_img
        // is used later only as the image of the order line built by initData.
        goods_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        isBackToList = getIntent().getBooleanExtra(Constant.CONFIG_IS_BACKTO_LIST, false);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        goods_img = getIntent().getStringExtra(Constant.CONFIG_INTENT_IMG);
        Log.i("TTLS", "商品ID" + goods_id + ",isBackToList=" + isBackToList);
        PreferenceUtil.putGoodsIDPreference(this, Constant.CONFIG_PREFERENCE_GOODS_ID, goods_id);
        getGoodsListDetailInfoApi(goods_id);
    }

    /**
     * 更新数据
     *
     * @param data
     */
    private void updateView(GoodsListDetailBean.DataBean data) {
        // Every call site passes getData.getData(), and the method also reads the shop id,
        // description and id from getData directly. It must therefore run only after the detail
        // reply has been parsed.
        if (data != null) {
            mShopId = "" + getData.getData().getShop_id();
            item_name_tv.setText(data.getTitle());
            item_descrip_tv.setText(data.getFeature_labels());
            // The mark is turned into text and then parsed as a float. A mark of 4.5, for example,
            // sets 4.5 stars and shows "4.5分".
            item_ratingbar.setRating(Float.parseFloat(data.getMark() + ""));
            item_ratingbar_tv.setText(data.getMark() + "分");
            item_sale_tv.setText("月售" + data.getMonthly_sales() + "单");
            item_lable_tv.setText("优惠价");
            item_price_tv.setText(data.getPrice() + "");
            item_overdue_tv.setText("专柜价¥" + data.getMarket_price());
            // Copies the stock count from rest_number, which stays 0 until the type 266 reply.
            // That reply also assigns curNum itself, so the bound gets set whichever of the two
            // arrives first.
            curNum = rest_number;
            // Images arrive as one space-separated string, e.g. "a.jpg b.jpg" gives two banner
            // pages; the list is refilled on every call.
            bannerList.clear();
            String[] picArray = data.getImages().split(" ");
            for (int i = 0; i < picArray.length; i++) {
                bannerList.add(picArray[i]);
            }
            Constant.goodPhotos = bannerList;//得到商品图片集合

            PreferenceUtil.putGoodsDetailDesPreference(this, Constant.CONFIG_PREFERENCE_GOODS_DES, getData.getData().getDescription());
            initBanner();//加载轮播条

            if (adapter == null) {
                initFragment();//加载标签Fragment
            }


            //发送事件总线
            EventBus.getDefault().post(new EventBean("EVENT_GET_GOODS_DETAIL", "" + getData.getData().getId()));

        }


    }

    /**
     * 初始化数据
     */
    private void initData(GoodsListDetailBean.DataBean data, int count, double price) {
        // Rebuilds the one-item list for an immediate order; clearing it first keeps a second
        // confirm from adding a duplicate line. mShopId is parsed as an int, so it has to hold the
        // numeric shop id that updateView stored.
        selectedBeanList.clear();
        ShopCartBean.DataEntity.DatasEntity bean = new ShopCartBean.DataEntity.DatasEntity(data.getTitle(), price, -1, count, "", data.getFeature_labels(), data.getId(),
                "", data.getMark(), goods_img, Integer.parseInt(mShopId));
        selectedBeanList.add(bean);
    }

    /**
     * 初始化广告栏
     */
    private void initBanner() {
        // Sets the pages from the current bannerList each time updateView runs, with
        // GoodsImageHolderView drawing each page. The two drawables are the unselected and
        // selected indicator dots.
        convenientBanner.setPages(
                new CBViewHolderCreator<GoodsImageHolderView>() {
                    @Override
                    public GoodsImageHolderView createHolder() {
                        return new GoodsImageHolderView();
                    }
                }, bannerList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                //设置翻页的效果
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

    }

    /**
     * 收藏
     */
    @OnClick(R.id.top_collect_rl)
    public void collectClick() {
        // isCollect follows the last favourite reply: types 236 and 237 set it true, and 256 and
        // 405 set it false. The same button therefore toggles between cancelling and adding, and
        // checkLogin gates both.
        if (checkLogin(this)) {//已经登录
            if (isCollect) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品", "");//取消收藏
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");//添加收藏
            }
        }


    }

    /**
     * 添加到购物车
     */
    @OnClick(R.id.bottom_addto_shopcar_linear)
    public void addToCarshopClick() {
        // buyType has to be set before the type 267 reply is handled in getResult, because that
        // reply reads it to pick the popup. Here 1 selects the cart popup.
        if (checkLogin(this)) {
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
        }
    }


    /**
     * 立即购买
     */
    @OnClick(R.id.bottom_buy_now_tv)
    public void goToBuyNowClick() {
        if (checkLogin(this)) {
            buyType = 2;
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);

        }
    }

    /**
     * Behaves like addToCarshopClick: buyType 1, so this button also opens the cart popup rather
     * than the buy-now one.
     */
    @OnClick(R.id.go_to_buy_linear)
    public void goToBuyClick() {
        if (checkLogin(this)) {
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
        }
    }

    /**
     * 电话联系客户
     */
    @OnClick(R.id.bottom_chat_linear)
    public void jumpToMobile() {
        // This and jumpToChat both request the shop's service phone, and the type 288 reply opens
        // a dial dialog. Until updateView runs, mShopId is null and is sent as such.
        getKefuPhoneApi(mShopId);
    }

    /**
     * 减
     */
    @OnClick(R.id.item_delete_iv)
    public void countSub() {
        // The quantity is kept only as the text of item_count_tv and is parsed back on each tap.
        // For example, 3 becomes 2, while at 1 it stays 1 and a toast says it cannot go lower. The
        // computed total is not shown.
        int count = Integer.parseInt(item_count_tv.getText().toString().trim());
        Double unitPrice = Double.valueOf(goods_price);
        Double allPrice = 0.0;

        if (count > 1) {
            count--;
            item_delete_iv.setClickable(true);
        } else {
            count = 1;
            ToastUtil.DisplayToast(this, "数量为1不能再减少");
        }
        allPrice = unitPrice * count;
        item_count_tv.setText(count + "");


    }

    /**
     * 加
     */
    @OnClick(R.id.item_add_iv)
    public void countAdd() {
        // For example, with curNum 5 and the count showing 5, the next tap makes 6 > 5, so a toast
        // reports low stock and the text stays 5; from 4 it becomes 5. The total is only logged.
        int count = Integer.parseInt(item_count_tv.getText().toString().trim());
        count++;
        if (count > curNum) {
            ToastUtil.DisplayToast(this, "商品剩余不足");
        } else {
            Double unitPrice = Double.valueOf(goods_price);
            Double allPrice = 0.0;
            allPrice = unitPrice * count;
            item_count_tv.setText(count + "");
            Log.i("TTLS", "购物金额" + allPrice);
        }

    }

    /**
     * 显示属性选择
     */

    private void showAttrSelectDialog(final Context context, List<AttrSingleBean.DataEntity> dataEntities, GoodsListDetailBean detailBean) {


        // Builds the cart popup: it dims the window, shows a bottom popup, fills attribute rows
        // from mGoodsAttrsInfoBeen and one specification row from dataEntities, and on confirm
        // sends the add-to-cart request. The dismiss listener restores full alpha, so every way of
        // closing undoes the dimming.
        setBackgroundAlpha(0.7F);
        //首先获取LayoutInflater服务
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //再打开我们创建的xml布局
        View view = inflater.inflate(R.layout.layout_select_good_attribute, null);

        // The popup takes 70% of the screen height. On a 1920 px tall screen it is 1344 px, and
        // intValue drops any fraction.
        Double popHeight = (DensityUtil.getScreenHeight(this)) * 0.70d;
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popHeight.intValue());
        pop.update();

        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        // A non-null background lets the popup respond to the back key and touches correctly on
        // older Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ImageView attr_pic_iv = (ImageView) view.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) view.findViewById(R.id.attr_delete_iv);
        TextView attr_price_tv = (TextView) view.findViewById(R.id.attr_price_tv);
        TextView attr_stock_tv = (TextView) view.findViewById(R.id.attr_stock_tv);
        TextView attr_descrip_tv = (TextView) view.findViewById(R.id.attr_descrip_tv);
        TextView speces_descrip_tv = (TextView) view.findViewById(R.id.speces_descrip_tv);

        TextView attr_other_descrip_tv = (TextView) view.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) view.findViewById(R.id.attr_sub_tv);
        TextView attr_count_tv = (TextView) view.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) view.findViewById(R.id.attr_add_tv);

        ListView speces_lv = (ListView) view.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) view.findViewById(R.id.attr_lv);
        Button attr_confirm_btn = (Button) view.findViewById(R.id.attr_confirm_btn);

        // The first entry of the space-separated image list becomes the popup's thumbnail.
        String[] bannerArray = detailBean.getData().getImages().split(" ");
        ImageLoader.getInstance().displayImage(bannerArray[0], attr_pic_iv);
        attr_price_tv.setText("¥" + detailBean.getData().getPrice());
        // The stock text starts from whatever value the static CURRENT_REST_NUM last held. It is
        // updated once a specification has been chosen.
        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");


        /*************************************属性**********************************************/
        final ArrayList<HashMap<String, Object>> attrHashList = new ArrayList<>();
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, attrHashList);
        // When there are no attributes, the prompt keeps the text from the layout.
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");
        }

        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> object = new HashMap<>();
            object.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> lables = new ArrayList<>();

            // Each attribute's value is split by the helper on ',' into the choices listed under
            // that attribute's title.
            List<String> attrsList = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < attrsList.size(); j++) {
                lables.add(attrsList.get(j));
            }
            // Each row map holds "type" (the row title) and "lable" (its choices), the same keys
            // the specification row below uses.
            object.put("lable", attrsList);
            attrHashList.add(object);

        }
        Attrsadapter.initAttrsSelectProMap(attrHashList);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {


            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
                // After each tap the adapter's selection list is scanned. Entries with an empty
                // title are unanswered and add their id to the prompt, while answered titles are
                // joined with spaces into curSelectAttrs; picks "red" and "L" give "red L ".
                Boolean isGetRest = false;
                List<LableBean> getSelect = Attrsadapter.getAttrsSelectProMap();
                String curSelect = "";
                String notSelect = "";
                for (int i = 0; i < getSelect.size(); i++) {
                    if (TextUtils.isEmpty(getSelect.get(i).getTitle())) {
                        notSelect += getSelect.get(i).getId() + " ";
                    } else {
                        curSelect += getSelect.get(i).getTitle() + " ";
                        curSelectAttrs = curSelect;
                    }

                }

                // The prompt switches to the "已选" form only when every attribute row has a choice.
                if (TextUtils.isEmpty(notSelect)) {

                    attr_descrip_tv.setText("已选:" + curSelect);
                    isGetRest = true;

                } else {
                    attr_descrip_tv.setText("请选择(属性)" + notSelect);
                }

                if (isGetRest == true) {

                }
            }
        });


        /*************************************规格**********************************************/
        final ArrayList<HashMap<String, Object>> hashList = new ArrayList<>();
        final PropertyAdapter adapter = new PropertyAdapter(this, hashList);
        // The specification list is a single row whose choices are the titles from dataEntities,
        // leaving out any title equal to "1".
        String descrip = "规格";
        HashMap<String, Object> object = new HashMap<>();
        object.put("type", descrip);
        ArrayList<String> lables = new ArrayList<>();
        for (int i = 0; i < dataEntities.size(); i++) {
            if (!"1".equals(dataEntities.get(i).getTitle())) {
                lables.add(dataEntities.get(i).getTitle());
            }
        }
        object.put("lable", lables);
        hashList.add(object);
        adapter.initSelectProMap(hashList);
        speces_lv.setAdapter(adapter);
        // Maps each specification title, including "1", to its price. It is a field, so the click
        // handler reads the map of the open popup; opening a new popup replaces it.
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < dataEntities.size(); i++) {
            specesObject.put(dataEntities.get(i).getTitle(), dataEntities.get(i).getPrice());
        }
        speces_descrip_tv.setText("请选择(规格) " + descrip);

        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {

            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
                Boolean isGetRest = false;
                // Unlike the attribute handler, curSelectSpeces keeps only the last chosen title
                // plus a space, for example "M ". That string is the spec sent in both the stock
                // query and the add-to-cart request.
                List<LableBean> getSelect = adapter.getSelectProMap();
                String notSelect = "";
                for (int i = 0; i < getSelect.size(); i++) {
                    if (TextUtils.isEmpty(getSelect.get(i).getTitle())) {
                        notSelect += getSelect.get(i).getId() + " ";
                    } else {
                        curSelectSpeces = getSelect.get(i).getTitle() + " ";
                    }

                    // The price is looked up by the raw title. A title with no map entry yields
                    // null, which String.valueOf turns into the text "null", and then the label
                    // shows only 价格.
                    goods_speces_price = String.valueOf(specesObject.get(getSelect.get(i).getTitle()));
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);
                    if ("null".equals(goods_speces_price)) {
                        attr_price_tv.setText("价格");

                    } else {
                        attr_price_tv.setText("价格" + String.valueOf(goods_speces_price) + "元");
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);
                    }


                }

                if (TextUtils.isEmpty(notSelect)) {

                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    isGetRest = true;

                } else {
                    speces_descrip_tv.setText("请选择(规格) " + notSelect);
                }

                // Once a specification is chosen, its stock is fetched. The reply's data string is
                // parsed into CURRENT_REST_NUM, and the count resets to 1, or to 0 when sold out,
                // so both the add bound and the confirm check use the new stock.
                if (isGetRest == true) {
                    AppClient.getInstance().postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int type) {
                            LogsUtil.normal("result=" + result);
                            Gson gson = new Gson();
                            ReasultBean data = gson.fromJson(result, ReasultBean.class);
                            Constant.CURRENT_REST_NUM = Integer.parseInt(data.getData());
                            attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                            if (Constant.CURRENT_REST_NUM == 0) {
                                attr_count_tv.setText("0");
                            } else {
                                attr_count_tv.setText("1");
                            }

                        }
                    });
                }
            }
        });


        /*
        删除
         */
        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });
        /*
        减
         */
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the toast shows and 1 is written back. A count of 0 left by a sold-out
                // reply also stays 0.
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                if (count > 1) {
                    count--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText("" + count);
            }
        });
        /*
        加
         */
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                count++;
                // For example, with stock 3 and the count at 3, the tap makes 4 > 3, so the toast
                // shows and the text does not change.
                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                } else {
                    attr_count_tv.setText("" + count);
                }


            }
        });
        /*
        确认
         */
        attr_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is gated by the specification label, which contains "已选" only after a
                // full choice, and by non-zero stock. It then posts the price text, count and
                // selections. This method leaves the popup open; the type 238 reply handler
                // dismisses pop.
                if (!speces_descrip_tv.getText().toString().contains("已选")) {
                    ToastUtil.DisplayToast(context, "请先选择商品规格");
                } else if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", Toast.LENGTH_LONG);
                } else {
                    int count = Integer.parseInt(attr_count_tv.getText().toString());
                    List<LableBean> getSelect = adapter.getSelectProMap();
                    postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, "" + count, curSelectSpeces, curSelectAttrs);
                }

            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * The specification entries of the last buy-now confirm; they are sent to the order screen as
     * a Serializable extra.
     */
    List<LableBean> lastSelect_to_buy;

    /**
     * Buy-now variant of the popup. It uses the same layout and attribute handling, but the
     * specification row is titled 尺码, and confirm builds the order line and opens
     * OrderImmediateActivity instead of posting to the cart.
     */
    private void showAttrSelectDialog2(final Context context, List<AttrSingleBean.DataEntity> dataEntities, GoodsListDetailBean detailBean) {


        setBackgroundAlpha(0.7F);
        //首先获取LayoutInflater服务
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //再打开我们创建的xml布局
        View view = inflater.inflate(R.layout.layout_select_good_attribute, null);

        Double popHeight = (DensityUtil.getScreenHeight(this)) * 0.70d;
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popHeight.intValue());
        pop.update();

        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ImageView attr_pic_iv = (ImageView) view.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) view.findViewById(R.id.attr_delete_iv);
        TextView attr_price_tv = (TextView) view.findViewById(R.id.attr_price_tv);
        TextView attr_stock_tv = (TextView) view.findViewById(R.id.attr_stock_tv);
        TextView attr_descrip_tv = (TextView) view.findViewById(R.id.attr_descrip_tv);
        TextView speces_descrip_tv = (TextView) view.findViewById(R.id.speces_descrip_tv);

        TextView attr_other_descrip_tv = (TextView) view.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) view.findViewById(R.id.attr_sub_tv);
        TextView attr_count_tv = (TextView) view.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) view.findViewById(R.id.attr_add_tv);

        ListView speces_lv = (ListView) view.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) view.findViewById(R.id.attr_lv);
        Button attr_confirm_btn = (Button) view.findViewById(R.id.attr_confirm_btn);

        // As in the cart popup, the first image becomes the thumbnail and the stock text starts
        // from CURRENT_REST_NUM.
        String[] bannerArray = detailBean.getData().getImages().split(" ");
        ImageLoader.getInstance().displayImage(bannerArray[0], attr_pic_iv);
        attr_price_tv.setText("¥" + detailBean.getData().getPrice());
        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");


        /*************************************属性**********************************************/
        final ArrayList<HashMap<String, Object>> attrHashList = new ArrayList<>();
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, attrHashList);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");
        }

        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> object = new HashMap<>();
            object.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> lables = new ArrayList<>();

            List<String> attrsList = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < attrsList.size(); j++) {
                lables.add(attrsList.get(j));
            }
            object.put("lable", attrsList);
            attrHashList.add(object);

        }
        Attrsadapter.initAttrsSelectProMap(attrHashList);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {


            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
                Boolean isGetRest = false;
                List<LableBean> getSelect = Attrsadapter.getAttrsSelectProMap();
                String curSelect = "";
                String notSelect = "";
                for (int i = 0; i < getSelect.size(); i++) {
                    if (TextUtils.isEmpty(getSelect.get(i).getTitle())) {
                        notSelect += getSelect.get(i).getId() + " ";
                    } else {
                        curSelect += getSelect.get(i).getTitle() + " ";
                        curSelectAttrs = curSelect;
                    }

                }

                if (TextUtils.isEmpty(notSelect)) {

                    attr_descrip_tv.setText("已选:" + curSelect);
                    isGetRest = true;

                } else {
                    attr_descrip_tv.setText("请选择(属性)" + notSelect);
                }

                if (isGetRest == true) {

                }
            }
        });


        /*************************************规格**********************************************/
        final ArrayList<HashMap<String, Object>> hashList = new ArrayList<>();
        final PropertyAdapter adapter = new PropertyAdapter(this, hashList);
        String descrip = "尺码";
        HashMap<String, Object> object = new HashMap<>();
        object.put("type", "尺码");
        ArrayList<String> lables = new ArrayList<>();
        for (int i = 0; i < dataEntities.size(); i++) {
            if (!"1".equals(dataEntities.get(i).getTitle())) {
                lables.add(dataEntities.get(i).getTitle());
            }
        }
        object.put("lable", lables);
        hashList.add(object);
        adapter.initSelectProMap(hashList);
        speces_lv.setAdapter(adapter);
        // Replaces the shared title-to-price map with this popup's specifications, which the click
        // handler below reads.
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < dataEntities.size(); i++) {
            specesObject.put(dataEntities.get(i).getTitle(), dataEntities.get(i).getPrice());
        }
        speces_descrip_tv.setText("请选择 " + descrip);

        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {

            }

            @Override
            public void onItemSubViewClick(int choice, int postion) {
                Boolean isGetRest = false;
                List<LableBean> getSelect = adapter.getSelectProMap();
                String notSelect = "";
                for (int i = 0; i < getSelect.size(); i++) {
                    if (TextUtils.isEmpty(getSelect.get(i).getTitle())) {
                        notSelect += getSelect.get(i).getId() + " ";
                    } else {
                        // Keeps only the last chosen title, for example "M ", which is then both
                        // the stock query key and the spec of the order.
                        curSelectSpeces = getSelect.get(i).getTitle() + " ";
                    }

                    goods_speces_price = String.valueOf(specesObject.get(getSelect.get(i).getTitle()));
                    if (TextUtils.isEmpty(goods_speces_price)) {
                        goods_speces_price = " ";
                    } else {
                        attr_price_tv.setText("价格" + String.valueOf(goods_speces_price) + "元");
                    }

                }

                if (TextUtils.isEmpty(notSelect)) {

                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    isGetRest = true;

                } else {
                    speces_descrip_tv.setText("请选择 " + notSelect);
                }

                if (isGetRest == true) {
                    // Same stock refresh as in the cart popup: CURRENT_REST_NUM is updated and the
                    // count resets to 1, or to 0 when sold out.
                    AppClient.getInstance().postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int type) {
                            LogsUtil.normal("result=" + result);
                            Gson gson = new Gson();
                            ReasultBean data = gson.fromJson(result, ReasultBean.class);
                            Constant.CURRENT_REST_NUM = Integer.parseInt(data.getData());
                            attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                            if (Constant.CURRENT_REST_NUM == 0) {
                                attr_count_tv.setText("0");
                            } else {
                                attr_count_tv.setText("1");
                            }

                        }
                    });
                }
            }
        });


        /*
        删除
         */
        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });
        /*
        减
         */
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                if (count > 1) {
                    count--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText("" + count);
            }
        });
        /*
        加
         */
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                count++;
                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                } else {
                    attr_count_tv.setText("" + count);
                }


            }
        });
        /*
        确认
         */
        attr_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!speces_descrip_tv.getText().toString().contains("已选")) {
                    ToastUtil.DisplayToast(context, "请先选择商品规格");
                } else if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", Toast.LENGTH_LONG);
                } else {
                    int count = Integer.parseInt(attr_count_tv.getText().toString());

                    // The chosen specification entries are kept for the order screen.
                    // Double.valueOf parses the last looked-up price text, so "59.0" gives 59.0,
                    // which initData stores as the line's price.
                    lastSelect_to_buy = adapter.getSelectProMap();
                    initData(getData.getData(), count, Double.valueOf(goods_speces_price));
                    if (pop != null) {
                        pop.dismiss();
                    }
                    Intent intent = new Intent(GoodsDetailActivity.this, OrderImmediateActivity.class);


                    // selectedBeanList is an ArrayList, so the Serializable cast holds for it.
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) selectedBeanList);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SPECES, (Serializable) lastSelect_to_buy);
                    // The sum price passed on is the price stored in the single line; it is not
                    // multiplied by the count here.
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, selectedBeanList.get(0).getPrice());
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, curSelectAttrs);
                    intent.putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true);
                    intent.putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);
                    // Starts the order screen with request code 133.
                    startActivityForResult(intent, 133);
                }

            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * Title-to-price map of the specification row in the most recently opened popup.
     */
    HashMap<String, Double> specesObject;

    /**
     * Changes the alpha of the whole window: 0.7 dims the page behind a popup and 1.0 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @OnClick(R.id.bottom_customer_service_linear)
    public void jumpToChat() {
        getKefuPhoneApi(mShopId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-turns every 3000 ms while the screen is visible; onPause stops it, so it
        // does not keep running in the background.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }


    /**
     * State shared by the popup handlers: the last chosen specification title, the joined
     * attribute titles, and the looked-up price as text. Each starts with a placeholder, so
     * concatenating or sending it works before anything is chosen.
     */
    String curSelectSpeces = " ";
    String curSelectAttrs = " ";
    String goods_speces_price = "";

    /**
     * The single entry point for the replies of requests started here; type selects the branch.
     * For a logged-in user the chain runs: 235 parses the detail and asks for the favourite state
     * and stock, then 236 or 405 draws the page, and 266 sets the stock.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Empty JSON objects are replaced by empty strings, so {"images":{}} becomes {"images":""}
        // and fields typed as String can still be read. Only the 235 and 267 branches parse this
        // rewritten text; the others parse the raw result.
        String json = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        //商品详情
        if (type == 235) {
            try {
                getData = gson.fromJson(json, GoodsListDetailBean.class);
                if (getData != null) {
                    mGoodsAttrsInfoBeen = getData.getData().getGoodsAttrsInfo();
                    mGoodsSpecesInfoBeen = getData.getData().getGoodsSpecesInfo();

                    // Without a user, the page is drawn at once. With one, drawing waits for the
                    // favourite reply, whose 236 or 405 branch calls updateView.
                    if (mUser != null) {
                        postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id);//获取当前用户是否收藏
                    } else {
                        updateView(getData.getData());//未登录直接更新界面
                    }

                    goods_price = "" + getData.getData().getPrice();
                    // The stock request is sent in both cases, with an empty id and token when no
                    // user is stored.
                    AppClient.getGoodsRestNumber(mUser == null ? "" : mUser.getmId(), mUser == null ? "" : mUser.getmToken(), goods_id, this);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }

        if (type == 236) {
            // updateView runs before the favourite result is parsed, so the page is filled even if
            // that parse fails.
            updateView(getData.getData());
            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null) {
                    Log.i("TTLS", "是否收藏" + data.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                    isCollect = true;

                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        // Type 237 shows the server's message, then marks the item collected and turns the icon
        // red.
        if (type == 237) {
            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null) {
                    ToastUtil.DisplayToast(this, data.getData());
                    isCollect = true;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        // Type 256 marks the item not collected and turns the icon black. Parse errors here are
        // only logged, with no toast.
        if (type == 256) {
            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null) {
                    ToastUtil.DisplayToast(this, data.getData());
                    isCollect = false;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (type == 259) {
            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                // Type 259 succeeds only on code "000". It then requests the attribute data again,
                // which leads to a new 267 reply and a popup chosen by buyType.
                if (data != null && data.getCode().equals("000")) {

                    getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);

                } else {
                    ToastUtil.DisplayToast(this, data.getData());
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        if (type == 238) {
            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null) {
                    ToastUtil.DisplayToast(this, data.getData());
                    // pop is dismissed only if a popup has been opened at least once.
                    if (pop != null) {
                        pop.dismiss();
                    }
                } else {

                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (type == 405) {

            try {
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                // Code "999" means not collected: the page is drawn and the icon turns black. Any
                // other code shows a failure dialog and does not draw the page.
                if (data != null && data.getCode().equals("999")) {

                    updateView(getData.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_black);
                    isCollect = false;
                } else {
                    DialogUtil.showFailureDialog(this, data.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (type == 266) {
            try {
                GoodsResetNumberBean data = gson.fromJson(result, GoodsResetNumberBean.class);
                if (data != null) {
                    // Only the first entry's rest_num is used. For example, data [{rest_num:8}]
                    // lets countAdd go up to 8.
                    int goodsResetNumber = data.getData().get(0).getRest_num();
                    rest_number = curNum = goodsResetNumber;

                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        //商品属性&规格
        if (type == 267) {
            try {
                AttrSingleBean data = gson.fromJson(json, AttrSingleBean.class);
                if (data != null) {
                    if (buyType == 1) {
                        showAttrSelectDialog(this, data.getData(), getData);
                    } else if (buyType == 2) {
                        showAttrSelectDialog2(this, data.getData(), getData);
                    }

                } else {

                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        if (type == 288) {
            // The service-phone reply opens a dial dialog with its data. Unlike the other
            // branches, it has no try block around the parse.
            KefuBean data = gson.fromJson(result, KefuBean.class);
            if (data != null) {

                DialogUtil.showDialDialog(this, data.getData());
            }
        }


    }

    /**
     * 返回
     */
    @OnClick(R.id.top_back_iv)
    public void jumpToBack() {
        // When this screen was opened from a list or from search, the previous screen is started
        // anew and this one finishes. If both flags are set, the list flag takes precedence.
        if (isBackToList) {
            Intent intent = new Intent(this, GoodsFiltrationListActivity.class);
            startActivity(intent);
            finish();
        } else if (isFromSearch) {
            Intent intent = new Intent(this, SearchGoodsActivity.class);
            intent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors jumpToBack for the list and search cases on the back key; otherwise the default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackToList) {
                Intent intent = new Intent(this, GoodsFiltrationListActivity.class);
                startActivity(intent);
                finish();
                // Returning true consumes the key, so the default back handling does not also run.
                return true;
            } else if (isFromSearch) {
                Intent intent = new Intent(GoodsDetailActivity.this, SearchGoodsActivity.class);
                intent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
                startActivity(intent);
                finish();
                return true;

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * eventBus通信
     *
     * @param bean
     */
    public void onEventMainThread(EventBean bean) {

        // Runs on the main thread for each posted EventBean. EVENT_REFRESH_UI reads the stored
        // user again and, if there is one, asks for the favourite state again, which redraws the
        // page through getResult.
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id);//获取当前用户是否收藏
            }
        }

        if (bean.getAction().equals("EVENT_ENABLE_ROLL")) {            //启用滑动

            // The flags are set only if different, to avoid needless updates.
            int curFlag = mParams.getScrollFlags();
            // SCROLL with ENTER_ALWAYS lets the header scroll away and come back as soon as the
            // user scrolls down.
            if (curFlag != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)) {
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }

        if (bean.getAction().equals("EVENT_ENABLE_DISTANCE")) {            //滑动距离超过阈值时切换滚动标志

            int location[] = new int[2];
            app_barLayout.getLocationOnScreen(location);
            int y = location[1];
            // diff is how far the bar has moved up since initFragment, taken as a fraction of the
            // screen width. On a 1080 px wide screen, the flags switch once it has moved more than
            // about 868 px (0.804 × 1080).
            int diff = m_firstYHeight - y;

            Double divide = (diff * 1.0) / (m_screenWight * 1.0);
            int curFlag = mParams.getScrollFlags();
            if (curFlag != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED) && divide > 0.804) {
                // ENTER_ALWAYS_COLLAPSED lets the header come back on a downward scroll only up to
                // its collapsed height, and expand fully only at the top of the content.
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events are no longer delivered once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
