/*
 * Channel tab that fetches one response listing both dynamic items and channels, then fills a
 * refreshable list and a grid header. initView wires the views and starts the first load. getData
 * waits 100 ms and calls loadNewsList, whose callbacks toggle the refresh spinner, the empty view
 * and the no-network view. Pull-to-refresh, taps on the empty or no-network icons, and an
 * UpdateChannelEvent carrying "refresh" all lead to getData(true). EventBus updates patch the view
 * count of one item in place.
 */
package com.taldedex.zxx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AllChannelListActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.adapter.ChannelDynamicAdapter;
import com.taldedex.zxx.adapter.ChannelTopGridViewAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.ChannelDynamicConsultBean;
import com.taldedex.zxx.entity.ChannelDynamicDataBean;
import com.taldedex.zxx.entity.ChannelDynamicItemBean;
import com.taldedex.zxx.eventbus.UpdateChannelEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道fragment
 */

public class ChannelFragment extends Fragment {
	// 全部频道的布局
	private LinearLayout allChannelLayout;
	/**
	 * Header holding the channel grid and the "all channels" entry. It is attached to the adapter
	 * only when a response contains at least one dynamic item.
	 */
	private View headView;
	private ChannelDynamicAdapter mAdapter;
	private ChannelTopGridViewAdapter gridViewAdapter;
	private final static String TAG = "ChannelFragment---";
	private View mView;
	/**
	 * Created in initView; getData posts through it, so getData must not run before initView.
	 */
	private Handler mHandler;
	/**
	 * Looked up by hand in initView rather than bound by ButterKnife.
	 */
	RefreshRecyclerView mRecyclerView;
	private MyGridView myHeadGridView;
	@BindView(R.id.empty)
	ImageView mEmptyView;
	@BindView(R.id.network)
	ImageView mNoNetWorkView;

	/**
	 * Order matters: the adapter and header must exist before the refresh action or the posted
	 * first load can run.
	 */
	private void initView(View mRootView) {
		mHandler = new Handler();
		mAdapter = new ChannelDynamicAdapter(getActivity());
		mRecyclerView = (RefreshRecyclerView) mRootView
				.findViewById(R.id.channel_recycle_view);
		mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);

		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.channel_fragment_head_layout, null);
		myHeadGridView = (MyGridView) headView
				.findViewById(R.id.channel_fragment_head_gridview);
		allChannelLayout = (LinearLayout) headView
				.findViewById(R.id.channel_all_layout);
		allChannelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						AllChannelListActivity.class);
				startActivity(intent);
			}
		});

		gridViewAdapter = new ChannelTopGridViewAdapter(getActivity());
		myHeadGridView.setHorizontalSpacing(DensityUtils.dip2px(getActivity(),
				10.0F));
		myHeadGridView.setAdapter(gridViewAdapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);

		// Pull-to-refresh always reloads from scratch, clearing the list first.
		mRecyclerView.setRefreshAction(new Action() {
			@Override
			public void onAction() {
				getData(true);
			}
		});
		// Posting defers the first load until the list is attached, so the spinner can be shown
		// before the request starts.
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.showSwipeRefresh();
				getData(true);
			}
		});

	}

	private void loadNewsList() {
		ZxxRequests.fetchChannelIndex(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The spinner closes and the no-network view hides as soon as any response
				// arrives, whatever its result.
				mRecyclerView.dismissSwipeRefresh();
				mNoNetWorkView.setVisibility(View.GONE);
				LogUtil.logDebug(TAG, response.toString());
				try {
					JSONObject obj = new JSONObject(response.toString());
					String result = obj.getString("result");
					// Only the result string "200" counts as success; any other value goes to the
					// message branch below.
					if (result.equals("200")) {
						JSONObject model = obj.getJSONObject("model");
						ChannelDynamicDataBean bean = JsonUtil.fromJson(
								model.toString(),
								ChannelDynamicDataBean.class);
						if (bean != null) {
							List<ChannelDynamicConsultBean> consultLists = bean
									.getListReturnVo();
							// A non-empty item list re-sets the header and appends the items. An
							// empty or missing list leaves the empty view and the list as they
							// were.
							if (consultLists != null && consultLists.size() > 0) {
								mAdapter.setHeader(headView);
								mAdapter.addAll(consultLists);
								mRecyclerView.UnShowNoMore();
								mEmptyView.setVisibility(View.GONE);
							}
							List<ChannelDynamicItemBean> channelBeanList = bean
									.getListChannelVo();
							// The grid is refreshed only when channels are present, so an empty
							// channel list keeps the previous grid contents.
							if (channelBeanList != null
									&& channelBeanList.size() > 0) {
								gridViewAdapter.setList(channelBeanList);
							}

						} else {
							((MainActivity) getActivity()).showToast("暂无数据");
							mEmptyView.setVisibility(View.VISIBLE);
						}
					} else {
						// On a non-200 result the server's msg text is shown and the empty view is
						// made visible.
						String msg = obj.getString("msg");
						if (msg != null) {
							((MainActivity) getActivity()).showToast(msg);
						} else {
							((MainActivity) getActivity()).showToast("暂无数据");
						}
						mEmptyView.setVisibility(View.VISIBLE);
					}

				} catch (JSONException e) {
					// A parse error is only printed, and the spinner has already been dismissed
					// above.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the list is cleared and the no-network icon replaces the
				// empty icon, which gives the user a tap target for retrying.
				mRecyclerView.dismissSwipeRefresh();
				((MainActivity) getActivity()).showToast("数据获取失败,请重试");
				mEmptyView.setVisibility(View.GONE);
				mNoNetWorkView.setVisibility(View.VISIBLE);
				mAdapter.clear();
			}
		});
	}

	/**
	 * After a 100 ms delay the request is sent. With true the adapter is cleared first; with false
	 * the new items are appended after the existing ones.
	 */
	public void getData(final boolean isRefresh) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isRefresh) {
					mAdapter.clear();
					loadNewsList();
				} else {
					loadNewsList();
				}
			}
		}, 100);
	}

	@OnClick({ R.id.empty, R.id.network })
	public void onClick(View view) {
		// Both the empty icon and the no-network icon trigger the same full refresh as a pull
		// gesture.
		switch (view.getId()) {
		case R.id.empty:
		case R.id.network:
			mRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.showSwipeRefresh();
					getData(true);
				}
			});
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflation, EventBus registration and initView run only once per instance. This keeps the
		// single register paired with the unregister in onDestroy.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_channel_layout,
					container, false);
			EventBus.getDefault().register(this);
			ButterKnife.bind(this, mView);
			initView(mView);
		}
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The event position counts the header as row 0, so the data index is pos - 1; for example pos
	 * 3 updates data item 2 and redraws row 3. A position of -1 means nothing is updated. Only the
	 * reading count is applied, while the praise and comment counts are only logged.
	 */
	public void onEventMainThread(UpdateItemCountEvent event) {
		LogUtil.logDebug(TAG, "UpdateItemCountEvent==" + event.getType()
				+ "vote=" + event.getPraise() + "reading=="
						+ event.getReading() + "comment==" + event.getComment());
		if ("channelDynamicArticle".equals(event.getType())) {
			int pos = event.getPosition();
			if (pos != -1) {
				ChannelDynamicConsultBean bean = mAdapter
						.getDataList().get(pos - 1);
				// An empty reading value leaves the stored count unchanged, but the row is still
				// redrawn.
				if (!TextUtils.isEmpty(event.getReading())) {
					bean.setViewNum(event.getReading());
				}
				mAdapter.notifyItemChanged(pos);
			}
		} else if ("channelDynamicVideo".equals(event.getType())) {
			int pos = event.getPosition();
			if (pos != -1) {
				ChannelDynamicConsultBean bean = mAdapter
						.getDataList().get(pos - 1);
				if (!TextUtils.isEmpty(event.getReading())) {
					bean.setViewNum(event.getReading());
				}
				mAdapter.notifyItemChanged(pos);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Page name passed to Umeng analytics; the start call in onResume must use the same name
		// so the pair times this page.
		MobclickAgent.onPageEnd("频道");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("频道");
	}
	public void onEventMainThread(UpdateChannelEvent event) {
		// Only the "refresh" message triggers a reload, and it does so the same way the icon taps
		// do.
		if("refresh".equals(event.getMsg())){
			mRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.showSwipeRefresh();
					getData(true);
				}
			});
		}
	}
}
