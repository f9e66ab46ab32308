/*
 * Shows the common problems as an expandable list. onCreate sets up the title bar and finds the
 * RecyclerView, and loadData shows a progress dialog and starts the request. getResult turns a
 * type-203 reply into level-0 and level-1 items for an ExpandableItemAdapter on a three-column
 * grid. The adapter and layout manager exist only after such a reply is parsed, and each later
 * reply replaces both.
 */
package com.jalvevex.impress.activity.more;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.adpter.ExpandableItemAdapter;
import com.jalvevex.impress.bean.CommonProblemBean;
import com.jalvevex.impress.bean.Level0Item;
import com.jalvevex.impress.bean.Level1Item;
import com.jalvevex.impress.util.ToastUtil;

import java.util.ArrayList;

public class CommonProblemListActivity extends BaseActivity {
	ArrayList<MultiItemEntity> list;
	ExpandableItemAdapter adapter;
	RecyclerView mRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_problem_list);
		ButterKnife.inject(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBaseView();
		final String title = this.getResources()
				.getText(R.string.common_problem).toString();
		this.setBaseTitle("" + title, 0);
		this.initBackButton(R.id.top_back_iv);
		mRecyclerView = (RecyclerView) findViewById(R.id.rv);
		loadData();
	}

	/**
	 * Expands every header, but adapter stays null until getResult has built it, so this may only
	 * be called after a successful reply.
	 */
	public void initAdapter() {
		adapter.expandAll();
	}

	private void loadData() {
		showProcessDialog();
		getCommonProblemInfoAPI();
	}

	@Override
	public void getResult(String result, int type) {
		// The progress dialog opened by loadData is closed for every reply type, before the type
		// is checked.
		closeProcessDialog();
		super.getResult(result, type);
		if (type == 203) {
			if (result != null) {
				Gson gson = new Gson();
				try {
					CommonProblemBean data = gson.fromJson(result,
							CommonProblemBean.class);
					ArrayList<MultiItemEntity> res = new ArrayList<>();
					// Each entry becomes one level-0 header with its own answer as the only child.
					for (int i = 0; i < data.getData().size(); i++) {
						Level0Item lv0 = new Level0Item(data.getData().get(i)
								.getTitle(), data.getData().get(i).getDescription());
						Level1Item lv1 = new Level1Item(data.getData()
								.get(i).getDescription(), "(no animation)");
						lv0.addSubItem(lv1);
						res.add(lv0);
					}
					// The adapter field is assigned before the span lookup is built, because the
					// lookup reads this field each time layout asks for a span size.
					adapter = new ExpandableItemAdapter(res);
					final GridLayoutManager manager = new GridLayoutManager(
							this, 3);
					// level-1 items take one column, all others span the full row
					manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							return adapter.getItemViewType(position) == ExpandableItemAdapter.TYPE_LEVEL_1 ? 1
									: manager.getSpanCount();
						}
					});
					mRecyclerView.setAdapter(adapter);
					mRecyclerView.setLayoutManager(manager);
				} catch (Exception e) {
					// A malformed reply or a null data list ends here with only a stack trace, and
					// the list keeps whatever it showed before.
					e.printStackTrace();
				}
			} else {
				// A null result shows a toast instead of changing the list.
				ToastUtil.DisplayToast(this, "数据解析异常!");
			}
		}

	}

	private ArrayList<MultiItemEntity> generateData() {
		ArrayList<MultiItemEntity> res = new ArrayList<>();
		return res;
	}

}
