/*
 * Shows the signed-in user's collected goods as a paged, pull-to-refresh list and lets the user
 * remove entries. Pull-down calls refresh, which clears the adapter and requests page 1, and
 * pull-up calls loadMore, which requests the next page only while fewer rows are loaded than the
 * server's total. Replies reach getResult tagged by a numeric type, and each one appends rows,
 * reloads after a removal, or shows a message. A removal goes from a confirm dialog to an EventBus
 * event handled in onEventMainThread, which sends the delete request.
 */
package com.jalvevex.impress.activity.mine.my_collection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.interfaces.ItemMultClickListener;
import com.jalvevex.impress.adpter.MyCollectLvAdapter;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.MyCollectListBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.fragment.BaseFragment;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CAFrag extends BaseFragment {
    @InjectView(R.id.base_plv)
    PullToRefreshListView base_plv;
	private View view;

    /**
     * 收藏Adapter
     */
    private MyCollectLvAdapter myCollectLvAdapter;

	private Context mContext;

    /**
     * 用户
     */
	private User mUser;
	
	/**
	 * mPageNO is the last requested page and mSize the rows per page; mTotalRecord is the server
	 * total from the latest list reply, and loadMore compares it with the adapter count.
	 */
	private int mPageNO=1;
	private int mSize=10;
	private int mTotalRecord=0;
	private  String lng="10";
	private  String lat="10";

	/**
	 * 清除收藏
	 */
	private int mClearStatus=0;

	private List<MyCollectListBean.DataEntity.DatasEntity> beanList=new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_base_pulllistview, container,false);
		mContext=getActivity();
		ButterKnife.inject(this, view);
		EventBus.getDefault().register(this);
		// Order matters: refresh reads mUser's id and token and clears the adapter, so initView
		// and initAdapter must run before it.
		initView();
		initLisener();
		initAdapter();
		refresh();
		return view;
	}

	private void initView(){
		mUser= SharePreferenceUtils.getInstance(mContext).getUser();
	}

	private void initLisener(){
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
		base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
	}
	
	private void initAdapter(){
		myCollectLvAdapter=new MyCollectLvAdapter(mContext,beanList);
        base_plv.setAdapter(myCollectLvAdapter);
		myCollectLvAdapter.setItemClickListener(new ItemMultClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				MyCollectListBean.DataEntity.DatasEntity mBean=(MyCollectListBean.DataEntity.DatasEntity) myCollectLvAdapter.getItem(postion);
			}
			@Override
			public void onItemSubViewClick(int choice, int postion) {
				MyCollectListBean.DataEntity.DatasEntity bean=(MyCollectListBean.DataEntity.DatasEntity) myCollectLvAdapter.getItem(postion);
				/**
				 * 取消收藏
				 */
				if(choice==0){
					// Choice 0 puts the goods id in the dialog's message under the
					// CONFIRM_DELETE_COLLECT tag, the same action string that onEventMainThread
					// matches before it sends the delete request.
					DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认取消收藏该商品?", "CONFIRM_DELETE_COLLECT", ""+bean.getGoods_id());
				};
			}
		});
	}

	private void loadMore(){
		// Example with mSize 10 and mTotalRecord 25: after pages 1 and 2 the adapter holds 20
		// rows, so page 3 is requested; once it holds 25, the else branch shows the no-more-data
		// toast.
		if(myCollectLvAdapter.getCount()<mTotalRecord){
			mPageNO=mPageNO+1;
			postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize,"","");
		}else{
			ToastUtil.DisplayToast(mContext, "无更多数据!");
			 // The indicator is closed through postDelayed with 200 ms, so the call runs after
			 // this pull callback has returned instead of inside it.
			 base_plv.postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	base_plv.onRefreshComplete();
	                }
	            }, 200);
		}
	}

	private void refresh(){
		mPageNO=1;
		mSize=10;
		myCollectLvAdapter.clearAll();
		postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize,"","");
	}


	@Override
	public void getResult(String result, int type) {
		super.getResult(result, type);
		base_plv.onRefreshComplete();
		// Every empty object becomes an empty string before parsing, so "data":{} is parsed as
		// "data":"".
		String mResult=result.replace("{}", "\"\"");
		Gson gson=new Gson();
		// Type 238 is parsed as the goods list; its total count feeds loadMore, and its rows are
		// appended to whatever the adapter already holds.
		if (type==238) {
			MyCollectListBean bean;
			try {
				bean = gson.fromJson(mResult,MyCollectListBean.class);
				if(bean.getData().getDatas().size()==0){
					ToastUtil.DisplayToast(mContext, "您还有收藏任何商品哦~~");
				}
				if (bean!=null) {
					//分页处理
					mTotalRecord=bean.getData().getTotalRecord();
					myCollectLvAdapter.addAll(bean.getData().getDatas());
				} else {
					ToastUtil.DisplayToast(mContext, "数据解析异常!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToast(mContext, "返回内容异常!");
				e.printStackTrace();
			}
		}
		// Type 256 answers a removal: on code "000" the list reloads from page 1, and a success
		// dialog shows the server's data text when mClearStatus is 0 or a fixed text when it is 1;
		// any other code shows the data text in a failure dialog.
		if(type == 256){
			ReasultBean bean;
			try {
				bean = gson.fromJson(mResult, ReasultBean.class);
				if (bean!=null && bean.getCode().equals("000")) {
					refresh();
					if(mClearStatus==0){
						DialogUtil.showSuccessDialog(mContext, bean.getData(), "EVENT_EMPTY");
					}else if(mClearStatus==1){
						DialogUtil.showSuccessDialog(mContext, "清除成功!", "EVENT_EMPTY");
					}
				} else {
					DialogUtil.showFailureDialog(mContext, bean.getData(), "EVENT_EMPTY");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 其他状态码
		 */
		if(type == 405){
			// Type 405 shows the reply's "data" string as a toast; a reply that is not valid JSON,
			// or that lacks that key, is only logged.
			JSONObject jObject ;
			try {
				if(mResult!=null){
					try {
						jObject = new JSONObject(mResult);
						String info = jObject.getString("data");
						ToastUtil.DisplayToast(mContext,""+info);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					ToastUtil.DisplayToast(mContext,"数据解析异常!");
				}
			} catch (Exception e) {
				ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * EventBus
	 * @param bean
	 */
	public void onEventMainThread(EventBean bean)
	{
		/**
		 * 确认删除收藏
		 */
		if(bean.getAction().equals("CONFIRM_DELETE_COLLECT")){
			String id=bean.getMsg();
			postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), id, "商品","");
		}
		/**
		 * 跳转购物车
		 */
		if(bean.getAction().equals("EVENT_JUMP_TO_SHOPCART")){
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
