/*
 * Lists the test reports for the ID card passed in the intent extra "idCard", 20 per page, with
 * pull-to-refresh and load-more. Every load goes through loadData, which after 100 ms either
 * resets to page 1 and clears the adapter, or keeps the raised page, then calls requestData.
 * requestGeneration is shared state: each refresh raises it, and responses tagged with an older
 * value are dropped. Success appends rows and toggles the empty image; a network error shows the
 * no-network image and resets to page 1.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.EquipmentTestReportRecordListAdapter;
import com.taldedex.zxx.yjx.entity.EquipmentTestReportRecordBean;
import com.taldedex.zxx.yjx.entity.EquipmentTestReportRecordListDataBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//根据身份证号获取所有的检测报告列表
public class EquipmentTestReportRecordListActivity extends BaseActivity {

	public static String logTag = "EquipmentTestReportRecordListActivity==";//日志打印的标签
	/**
	 * One-based. It is raised by the load-more action, set back to 1 by a refresh or a network
	 * error, and lowered on a non-200 reply.
	 */
	private int pageIndex = 1;//页数
	private int pageSize = 20;
	/**
	 * Page count from the latest successful reply, compared with pageIndex to stop load-more.
	 */
	private int totalPages;
	private int requestGeneration = 0;//刷新批次，刷新前发出的请求结果将被丢弃
	private String idCard;
	@BindView(R.id.empty)//空数据的显示
	ImageView mEmptyView;
	@BindView(R.id.noNetwork)//断网的图标
	ImageView mNoNetWorkView;
	private RefreshRecyclerView recyclerView;
	private EquipmentTestReportRecordListAdapter adapter;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_recycleview_fragment);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		main_title.setText("一体机检测报告");
		showView(main_left_icon);
		idCard = getIntent().getStringExtra("idCard");
		adapter = new EquipmentTestReportRecordListAdapter(this);
		// Created in onCreate, so its delayed runnables run on the main thread and can touch the
		// views.
		handler =new Handler();
		this.recyclerView = (RefreshRecyclerView) this.findViewById(R.id.default_recycleView);
		recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.setRefreshAction(new Action() {
			@Override
			public void onAction() {//执行下拉刷新
				loadData(true);
			}
		});
		recyclerView.setLoadMoreAction(new Action() {
			@Override
			public void onAction() {//执行上拉加载更多
				// The page number is raised before the delayed load; a non-200 reply steps it back.
				pageIndex += 1;
				loadData(false);
			}
		});
		// 进入页面后自动刷新
		recyclerView.post(new Runnable() {
		   @Override
		   public void run() {
			  recyclerView.showSwipeRefresh();
			  loadData(true);
		   }
		 });

		mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

	}

	//加载数据 刷新是true，上拉加载更多是false
	public void loadData(final boolean refresh) {
		// Both the page reset and the generation bump happen inside this delayed runnable, so they
		// take effect 100 ms after the call, not at once.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (refresh) {//刷新
					pageIndex = 1;
					// Any request sent before this point now carries an older generation, and its
					// reply is ignored.
					requestGeneration++;
					adapter.clear();//刷新先清除数据
					requestData();
				} else {//上拉加载更多
					requestData();
				}
			}
		}, 100);
	}

	private void requestData() {
		// Captured at send time so the callbacks can tell whether a refresh has happened since.
		final int generation = requestGeneration;
		ApiRequests.listByIdCard(idCard, pageIndex, pageSize, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (generation != requestGeneration) {
					return;
				}
				LogUtil.logDebug(EquipmentTestReportRecordListActivity.logTag, response.toString());
				recyclerView.dismissSwipeRefresh();
				mNoNetWorkView.setVisibility(View.GONE); // 隐藏无网络视图
				try {
					JSONObject object = new JSONObject(response.toString());
					String status = object.getString("status");
					if (status.equals("200")) {
						String data = object.getJSONObject("data").toString();
						EquipmentTestReportRecordListDataBean bean = JsonUtil.fromJson(data,
								EquipmentTestReportRecordListDataBean.class);
						if (bean!=null) {
							totalPages = bean.getPages();//总页数；
							List<EquipmentTestReportRecordBean> list = bean.getList();
							// Empty-image handling applies only to page 1; a later empty page
							// leaves it unchanged.
							if (pageIndex == 1 && list != null && list.size() > 0) {
								mEmptyView.setVisibility(View.INVISIBLE);
							}
							if (pageIndex == 1 && list != null && list.size() == 0) {//没数据
								mEmptyView.setVisibility(View.VISIBLE);
							}	
							if (list != null&&list.size()>0) {
								adapter.addAll(list);//加载数据
								// For example, with pages = 3 the third page sets no-more; a list
								// that fits on one page sets it right after the first load.
								if (pageIndex >= totalPages) {
									recyclerView.UnShowNoMore();
								}
							}
						}else {
							showToast("暂无数据");
						}
					}else {
						// Undoes the increment made by the load-more action so the same page is
						// requested again next time; page 1 is never lowered.
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = object.getString("msg");
						if (msg != null) {
							showToast(msg);
						}else {
							showToast("暂无数据");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (generation != requestGeneration) {
					return;
				}
				recyclerView.dismissSwipeRefresh();
				showToast("数据获取失败,请重试");
				// A network failure swaps the empty image for the no-network image, drops all rows
				// and restarts paging at page 1.
				mEmptyView.setVisibility(View.GONE); // 隐藏空视图
				mNoNetWorkView.setVisibility(View.VISIBLE); // 显示无网络视图
				adapter.clear();
				pageIndex = 1;
			}
		});
	}
	
	/**
	 * Both images start a refresh with the spinner shown, as the initial load does.
	 */
	@OnClick({R.id.empty,R.id.noNetwork})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.empty:
			recyclerView.showSwipeRefresh();
			loadData(true);
			break;
		case R.id.noNetwork:
			recyclerView.showSwipeRefresh();
			loadData(true);//刷新
			break;
		default:
			break;
		}
	}
	
}
