/*
 * Shows a fixed set of twenty sample inquiry rows in a GridView laid out as one wide row.
 * initAdapter takes the column count from getData and sizes the grid and its columns from the
 * screen density. It then hands a fresh list from getData to the adapter; nothing is fetched from
 * the user or a server here.
 */
package com.jalvevex.impress.activity.recharge;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.adpter.ComprehensiveInquiryGvAdapter;
import com.jalvevex.impress.bean.ComprehensiveInquiryBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveListActivity extends BaseActivity {

    @InjectView(R.id.grid)
    GridView gridView;
    private User mUser;
    private int mPage = 1;
    private int mSize = 10, mTotalRecord = 0;
    private List<ComprehensiveInquiryBean> dataEntities = new ArrayList<>();
    ComprehensiveInquiryGvAdapter mComprehensiveInquiryGvAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_inquiry);
        ButterKnife.inject(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        String title = getResources().getText(R.string.balance_bill).toString();
        setBaseTitle(title + "", 0);

        setTranslucentStatus(R.color.main_bg);
        initView();
        initAdapter();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    private void initAdapter() {
        //页面分多少列
        int columns = getData().size();
        //单个Item项宽度
        int itemWidth = 100;
        //得到屏幕密度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;


        // Both widths are dp values scaled to pixels. At density 2 the grid is (100 + 5) * 20 * 2
        // = 4200 px wide and each column is 200 px, with the extra 5 per column covering the
        // spacing set below.
        int gridviewWidth = (int) ((itemWidth + 5) * columns * density);
        int gridItemWidth = (int) (itemWidth * density);

        LinearLayout linearlayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.activity_comprehensive_inquiry, null).findViewById(
                R.id.main_fragment_public1);
        linearlayout.measure(0, 0);
        int width = linearlayout.getMeasuredWidth();
        int height = linearlayout.getMeasuredHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(gridItemWidth);
        gridView.setHorizontalSpacing(5);
        // NO_STRETCH keeps every column at exactly gridItemWidth. Setting the column count to the
        // item count puts all items in a single row, so the grid's width, not its height, grows
        // with the data.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(columns);

        // getData builds a new list on each call. It holds the same twenty items as the list
        // counted above, so the column count and the item count agree.
        mComprehensiveInquiryGvAdapter = new ComprehensiveInquiryGvAdapter(this,getData());
        gridView.setAdapter(mComprehensiveInquiryGvAdapter);
    }

    public List<ComprehensiveInquiryBean> getData(){
        ComprehensiveInquiryBean bean;
        List<ComprehensiveInquiryBean> dataEntities = new ArrayList<ComprehensiveInquiryBean>();
        // The twenty beans differ only in the index appended to several of their strings.
        for(int i = 0;i<20;i++){
                bean = new ComprehensiveInquiryBean("1-"+i,"restb143-"+i,"拌車配件器","传动油"+i, "1*200"+i, "3"+i, "升", "200"+i, "500", "华凌", "上海清洁", "沈坤车队", "张三", "2016-2"+i);
                dataEntities.add(bean);
        }
        return dataEntities;
    }

}
