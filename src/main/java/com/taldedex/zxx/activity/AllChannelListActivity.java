/*
 * Shows a paged channel list with pull-to-refresh and load-more. Every load waits 100 ms on the
 * handler, then requests pageIndex and pageSize through ZxxRequests and appends the parsed items
 * to the adapter. A refresh resets pageIndex to 1, clears the adapter and advances
 * requestGeneration, so responses to older requests are dropped; a failed later page steps
 * pageIndex back. The empty and no-network images double as retry buttons. An
 * UpdateAllChannelEvent posted on EventBus between onCreate and onDestroy also reloads the list.
 */
package com.taldedex.zxx.activity;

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
import com.taldedex.zxx.adapter.AllChannelListAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.AllChannelDataBean;
import com.taldedex.zxx.entity.ChannelDynamicItemBean;
import com.taldedex.zxx.eventbus.UpdateAllChannelEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部频道页面
 */
public class AllChannelListActivity extends BaseActivity {

	@BindView(R.id.default_recycleView)
	RefreshRecyclerView mRecyclerView;
	@BindView(R.id.empty)
	ImageView mEmptyView;
	@BindView(R.id.network)
	ImageView mNoNetWorkView;

	/**
	 * 1-based; read when the request is built and again when its response arrives.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Advanced by every refresh; answers to requests sent before the latest refresh are dropped.
	 */
	private int requestGeneration = 0;
	private AllChannelListAdapter adapter;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_channel_recycleview_layout);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initTitleBar() {
		showView(main_left_icon);
		main_title.setText("全部频道");
	}

	private void initView() {
		initTitleBar();
		mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Created on the main thread, so the delayed loads and their adapter changes run there.
		handler = new Handler();
		adapter = new AllChannelListAdapter(this);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setRefreshAction(new Action() {
			@Override
			public void onAction() {
				pageIndex = 1;
				loadChannels(true);
			}
		});
		mRecyclerView.setLoadMoreAction(new Action() {
			@Override
			public void onAction() {
				// pageIndex++ runs before the 100 ms delayed request, so the request asks for the
				// next page: after page 1 it becomes 2 and page 2 is fetched.
				loadChannels(false);
				pageIndex++;
			}
		});
		// 自动刷新
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.showSwipeRefresh();
				loadChannels(true);
			}
		});
	}

	/**
	 * 获取全部频道动态列表
	 */
	private void requestChannelList() {
		final int generation = requestGeneration;
		ZxxRequests.listChannels(pageIndex, pageSize, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (generation != requestGeneration) {
					return;
				}
				mRecyclerView.dismissSwipeRefresh();
				mNoNetWorkView.setVisibility(View.GONE);
				LogUtil.logDebug("AllChannelListActivity---", response.toString());
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					String resultCode = jsonObject.getString("result");
					if (resultCode.equals("200")) {
						String modelJson = jsonObject.getJSONObject("model").toString();
						AllChannelDataBean allChannelBean = JsonUtil.fromJson(modelJson, AllChannelDataBean.class);
						if (allChannelBean != null) {
							int pageCount = allChannelBean.getPageCount();
							List<ChannelDynamicItemBean> list = allChannelBean.getResult();
							// On page 1 a non-empty list hides the empty image and an empty one
							// shows it; a null list leaves it as it was.
							if (pageIndex == 1 && list != null && list.size() > 0) {
								// 隐藏空布局
								mEmptyView.setVisibility(View.GONE);
							}

							if (pageIndex == 1 && list != null && list.size() == 0) {
								mEmptyView.setVisibility(View.VISIBLE);
							}

							if (list != null && list.size() > 0) {
								adapter.addAll(list);
								// Example: with pageCount 3 and pageIndex 3, 3 >= 3 holds, so
								// UnShowNoMore is called after appending.
								if (pageIndex >= pageCount) {
									mRecyclerView.UnShowNoMore();
								}
							}
						} else {
							showToast("数据获取失败,请重试");
						}
					} else {
						// Stepping back lets the next load-more, which increments first, ask for
						// the same page again: a failed page 3 leaves pageIndex at 2, and the next
						// load-more requests 3.
						if (pageIndex > 1) {
							pageIndex--;
						}
						String errormsg = jsonObject.getString("msg");
						if (errormsg != null) {
							showToast(errormsg);
						} else {
							showToast("暂无数据");
						}
						return;
					}
				} catch (JSONException e) {
					// A malformed body is only logged; the refresh spinner has already been
					// dismissed above.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (generation != requestGeneration) {
					return;
				}
				mRecyclerView.dismissSwipeRefresh();
				showToast(getResources().getString(R.string.no_network));
				// A failed later page keeps what is shown and steps pageIndex back.
				if (pageIndex > 1) {
					pageIndex--;
					return;
				}
				// 无网络显示网络图标
				mNoNetWorkView.setVisibility(View.VISIBLE);
				// 隐藏空布局
				mEmptyView.setVisibility(View.GONE);
				// On a network error on page 1 the list is emptied, so the no-network image is shown
				// alone.
				adapter.clear();
			}
		});
	}

	public void loadChannels(final boolean refresh) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (refresh) {
					pageIndex = 1;
					// Advanced when the delayed runnable runs, not when the refresh is asked for.
					// The adapter is cleared in the same step, so older items are removed before
					// the new page 1 request.
					requestGeneration++;
					adapter.clear();
					requestChannelList();
				} else {
					requestChannelList();
				}
			}
		}, 100);
	}

	/**
	 * Both the empty and the no-network image start a full refresh with the spinner shown.
	 */
	@OnClick({ R.id.empty, R.id.network })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.network:
		case R.id.empty:
			mRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.showSwipeRefresh();
					loadChannels(true);
				}
			});
			break;
		}
	}

	/**
	 * greenrobot EventBus delivers UpdateAllChannelEvent to this method on the main thread; any
	 * message other than "refresh" is ignored.
	 */
	public void onEventMainThread(UpdateAllChannelEvent event) {
		if ("refresh".equals(event.getMsg())) {
			pageIndex = 1;
			loadChannels(true);
		}
	}
}
