/*
 * Shows a step-count screen: a header with a bar chart and today's summary, above a paged list.
 * getData fetches the week's step entries and draws one bar per entry through setupChart and
 * updateChartData. It then fills the header from the last entry, which is kept in latestData for
 * the share and vote clicks. loadPage fetches list pages into the adapter, and pageIndex,
 * pageCount and hasMore carry its state across refresh and load-more. Both requests are first sent
 * together once the list view is laid out, and their replies may arrive in either order.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.HomeHealthStepRecyclerAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HomeHealthStepBean;
import com.taldedex.zxx.entity.StepStatisticalDiagramDataBean;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.Utils;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.utils.DensityUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeHealthStepActivity extends BaseActivity implements
		OnChartValueSelectedListener, View.OnClickListener {

	@BindView(R.id.default_recycleView)
	RefreshRecyclerView mRecyclerView;

	@BindView(R.id.empty)
	ImageView mEmptyView;

	@BindView(R.id.network)
	ImageView mNoNetWorkView;

	/**
	 * Suffix given to every DecimalAxisFormatter built here, for both the left axis labels and the
	 * bar values.
	 */
	private String unit = "k";

	/**
	 * Total page count from the latest successful list reply; once pageIndex reaches it, loadPage
	 * calls UnShowNoMore.
	 */
	private int pageCount;
	private View headerView;

	private View personalInfoLayout;

	public ImageView userImage, praiseImage;

	private TextView praiseText, rankText, stepText, calorieText;

	private View praiseLayout;

	/**
	 * Null until getData succeeds with a non-empty list; the share button and the praise click do
	 * nothing while it is null.
	 */
	public StepStatisticalDiagramDataBean latestData; // 步数统计图列表最后一条数据

	BarChart barChart;

	private HomeHealthStepRecyclerAdapter adapter;
	private List<HomeHealthStepBean> stepList;
	/**
	 * Starts false and becomes true when page 1 of the list is answered with result 200. It
	 * decides both whether load-more runs and which request a pull-to-refresh sends.
	 */
	private boolean hasMore = false;
	private int pageSize = 10;
	/**
	 * 1-based page number sent to listTodaySteps; load-more raises it before the request and the
	 * error handler lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * Month-day label per bar, at the same index as the bar's x value, so onValueSelected can look
	 * a label up by x.
	 */
	private List<String> dateLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main_title.setText("健康");
		setContentView(R.layout.home_health_step);
		// Must follow setContentView so the three bound views exist in the layout; init uses
		// mRecyclerView right away.
		ButterKnife.bind(this);
		init();
	}

	public void init() {
		showView(main_left_icon, main_right_icon);
		main_right_icon.setImageDrawable(getResources().getDrawable(
				R.drawable.share_icon2));
		main_right_layout.setEnabled(true);
		// Passes the last chart entry's step, calorie and circle values to the share screen;
		// before any data has loaded, the tap is ignored.
		main_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (latestData != null) {
					Intent intent = new Intent();
					intent.putExtra("step", latestData.getStepNum());
					intent.putExtra("calorie", latestData.getEmergency());
					intent.putExtra("circle", latestData.getCircle());
					intent.setClass(HomeHealthStepActivity.this,
							HomeHealthStepShareActivity.class);
					startActivity(intent);
				}
			}
		});

		adapter = new HomeHealthStepRecyclerAdapter(this);
		mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98,
				0xff2fac21);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
		// Stays hidden until a week-data reply arrives; loadPage on its own never makes it
		// visible.
		mRecyclerView.setVisibility(View.GONE);

		// Inflated without a parent, so layout params from its XML root are not applied, which is
		// why params are set by hand below.
		headerView = LayoutInflater.from(HomeHealthStepActivity.this)
				.inflate(R.layout.home_health_step_header, null);
		userImage = headerView.findViewById(R.id.image_user);
		praiseImage = headerView.findViewById(R.id.image_praise);
		praiseText = headerView.findViewById(R.id.text_praise);
		rankText = headerView.findViewById(R.id.text_rank);
		stepText = headerView.findViewById(R.id.text_step);
		calorieText = headerView.findViewById(R.id.text_cal);
		praiseLayout = headerView.findViewById(R.id.step_lin_priase);

		personalInfoLayout = headerView
				.findViewById(R.id.personal_base_info_layout);
		personalInfoLayout.setOnClickListener(this);

		barChart = (BarChart) headerView
				.findViewById(R.id.item_head_assay_manage_item_barChart);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		headerView.setLayoutParams(params);

		// The header becomes part of the adapter, so the chart and summary scroll with the list.
		adapter.setHeader(headerView);

		// Once the list has answered page 1 (hasMore true), a pull reloads only list page 1;
		// before that, it reloads only the week chart and header.
		mRecyclerView.setRefreshAction(new Action() {
			@Override
			public void onAction() {
				if (hasMore) {
					pageIndex = 1;
					loadPage(true);
				} else {
					hasMore = false;
					getData();
				}
			}
		});

		// Load-more is ignored until hasMore is set; the page number is raised before the request
		// so loadPage asks for the next page.
		mRecyclerView.setLoadMoreAction(new Action() {
			@Override
			public void onAction() {
				if (hasMore) {
					pageIndex++;
					loadPage(false);
				}
			}
		});

		// Posting defers the first load until the view is attached, so the swipe spinner can show;
		// the chart and list requests then run in parallel.
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.showSwipeRefresh();
				getData();
				loadPage(true);
			}
		});

		praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A vote is sent only when the server marked the entry "0"; "1" or any other value
				// sends nothing.
				if (latestData != null) {
					if ("0".equals(latestData.getIsVoted())) { // 没有点赞
						submitVote(latestData.getId());
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.personal_base_info_layout: // 查看历史
			Intent intent = new Intent();
			intent.setClass(HomeHealthStepActivity.this,
					HomeHealthStepHistoryActivity.class);
			startActivity(intent);
			break;

		}
	}

	/**
	 * Configures the chart and loads one bar per entry in stepDataList. The x labels come from
	 * DateUtils2.toMonthDay on each createDate, in list order.
	 */
	private void setupChart(final List<StepStatisticalDiagramDataBean> stepDataList) {
		// Registers this activity for bar taps, which drive the label swap in onValueSelected and
		// onNothingSelected.
		barChart.setOnChartValueSelectedListener(this);
		barChart.setDrawBarShadow(false);
		barChart.setDrawValueAboveBar(true);
		barChart.getAxisRight().setEnabled(false);
		barChart.getDescription().setEnabled(false);
		// 设置不能缩放
		barChart.setScaleEnabled(false);

		// 设置marker及其内容
		MarkerView mv = new MyMarkerView(HomeHealthStepActivity.this,
				R.layout.curtom_marker_view);
		mv.setChartView(barChart); // For bounds control
		barChart.setMarker(mv); // Set the marker to the chart
		barChart.setMaxVisibleValueCount(60);
		barChart.setPinchZoom(true);

		barChart.setDrawGridBackground(false);

		barChart.setBackgroundColor(Color.WHITE);

		dateLabels = new ArrayList<>();
		int maxStepNum = 0;
		// One pass collects the labels and the largest step count. An empty stepNum counts as 0,
		// and a non-numeric one throws out of setupChart into getData's catch.
		for (int i = 0; i < stepDataList.size(); i++) {
			dateLabels.add(DateUtils2.toMonthDay(stepDataList.get(i).getCreateDate()));
			int stepNum = Integer.valueOf(TextUtils.isEmpty(stepDataList.get(i)
					.getStepNum()) ? "0" : stepDataList.get(i).getStepNum());
			if (stepNum > maxStepNum) {
				maxStepNum = stepNum;
			}
		}
		DateAxisFormatter xAxisFormatter = new DateAxisFormatter(barChart,
				dateLabels);
		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setTextColor(getResources().getColor(R.color.c3_1));
		xAxis.setTextSize(11f);
		xAxis.setGranularity(1f);
		xAxis.setValueFormatter(xAxisFormatter);

		DecimalAxisFormatter custom = new DecimalAxisFormatter(null, unit);

		YAxis leftAxis = barChart.getAxisLeft();

		// Headroom for the top of the axis. With a maximum of 10000 steps this gives (int)10500.0
		// + 2 = 10502 and an axis maximum of about 11552.2. With every day at 0 it gives 2, two
		// labels and a maximum of about 2.2.
		int yAxisUpperLimit = (int) (maxStepNum * 1.05) + 2;
		if (yAxisUpperLimit > 3) {
			leftAxis.setLabelCount(3, false);
		} else {
			leftAxis.setLabelCount(2, false);
		}
		leftAxis.setValueFormatter(custom);
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setTextColor(getResources().getColor(R.color.c3_1));
		leftAxis.setTextSize(11f);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setSpaceTop(80f);
		leftAxis.setAxisMinimum(0f);
		// Concatenating the double into a string and parsing it turns the 1.1-scaled limit into a
		// float.
		leftAxis.setAxisMaximum(Float.parseFloat("" + yAxisUpperLimit * 1.1));

		Legend l = barChart.getLegend();
		l.setEnabled(false);

		// Data is set before animateY so the animation plays over the new bars.
		updateChartData(stepDataList);

		// add a nice and smooth animation
		barChart.animateY(2400);
	}

	/**
	 * When the chart already holds data, every entry is written into the first data set and the
	 * chart is told to recompute. Otherwise each entry gets its own single-bar data set, labelled
	 * with its month-day, coloured grey with values hidden. In both branches a bar's x is its list
	 * index; an empty stepNum becomes 0, while a non-numeric one throws.
	 */
	private void updateChartData(List<StepStatisticalDiagramDataBean> stepDataList) {
		ArrayList<BarEntry> yValues1 = new ArrayList<BarEntry>();
		for (int i = 0; i < stepDataList.size(); i++) {
			String sValues = stepDataList.get(i).getStepNum();
			if (TextUtils.isEmpty(sValues)) {
				sValues = "0";
			}
			yValues1.add(new BarEntry(i, Float.parseFloat(sValues)));
		}
		if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
			BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
			set1.setValues(yValues1);
			set1.setValueFormatter(new DecimalAxisFormatter(null, unit));
			barChart.getData().notifyDataChanged();
			barChart.notifyDataSetChanged();
		} else {
			List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
			for (int i = 0; i < stepDataList.size(); i++) {
				List<BarEntry> yValues = new ArrayList<>();
				String sValue = stepDataList.get(i).getStepNum();
				if (TextUtils.isEmpty(sValue)) {
					sValue = "0";
				}
				yValues.add(new BarEntry(i, Float.parseFloat(sValue)));
				BarDataSet set1 = new BarDataSet(yValues, DateUtils2.toMonthDay(stepDataList.get(i).getCreateDate()));
				set1.setDrawValues(false);
				set1.setValueFormatter(new DecimalAxisFormatter(null, unit));
				set1.setDrawIcons(false);
				int[] colors = {Color.parseColor("#BBBCCD")};
				set1.setColors(colors);
				dataSets.add(set1);
			}

			BarData data = new BarData(dataSets);
			data.setValueTextSize(10f);
			data.setBarWidth(0.22f);
			barChart.setData(data);
			// Requests a highlight at x 0 in data set index 6, the seventh per-day set, which
			// exists only when the list has at least seven entries.
			barChart.highlightValue(0f, 6);
		}
	}

	/**
	 * Finds the first list bean whose id matches, adds one to its vote count, marks it voted and
	 * redraws the whole list. An empty count is read as 0, so "" becomes "1"; id must not be null.
	 */
	public void updateVoteInList(String id) {
		List<HomeHealthStepBean> dataList = adapter.getDataList();
		if (dataList == null) {
			return;
		}
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			HomeHealthStepBean bean = dataList.get(i);
			if (id.equals(bean.getId())) {
				int voteNum = Integer.parseInt(TextUtils.isEmpty(bean.getVoteNum()) ? "0"
						: bean.getVoteNum());
				bean.setVoteNum("" + (voteNum + 1));
				bean.setIsVoted("1");
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Applies a vote to the header only when id matches latestData. The text shows the stored
	 * count plus one and latestData is marked voted, while its stored voteNum stays unchanged.
	 */
	public void updateVoteInHeader(String id) {
		if (latestData == null) {
			return;
		}
		if (!id.equals(latestData.getId())) {
			return;
		}
		int voteNum = Integer.parseInt(TextUtils.isEmpty(latestData.getVoteNum()) ? "0" : latestData.getVoteNum());
		praiseText.setText((voteNum + 1) + "");
		latestData.setIsVoted("1");
		praiseImage.setBackgroundResource(R.drawable.my_collection_icon);
	}

	public void getData() {
		ZxxRequests.listWeekSteps(new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Any reply, even a non-200 one, reveals the list and clears the spinner and the
				// no-network image.
				mRecyclerView.setVisibility(View.VISIBLE);
				mRecyclerView.dismissSwipeRefresh();
				mNoNetWorkView.setVisibility(View.GONE);
				LogUtil.logDebug("HomeHealthStepActivity---", response.toString());
				// Any JSON or number error below lands in the empty catch, so the views keep
				// whatever was set before the failure.
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					if (jsonObject.getString("result").equals("200")) {
						JSONArray jsonArray = jsonObject.getJSONArray("model");
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<StepStatisticalDiagramDataBean>>() {
						}.getType();
						List<StepStatisticalDiagramDataBean> stepDataList = gson
								.fromJson(jsonArray.toString(), type);

						if (stepDataList == null) {
							mRecyclerView.setVisibility(View.GONE);
							mEmptyView.setVisibility(View.VISIBLE);
							return;
						}
						if (stepDataList.size() == 0) {
							mRecyclerView.setVisibility(View.GONE);
							mEmptyView.setVisibility(View.VISIBLE);
							return;
						}
						mEmptyView.setVisibility(View.GONE);

						// The chart is drawn before the header texts, so a later parse failure in
						// the header still leaves the chart in place.
						setupChart(stepDataList);

						int size = stepDataList.size();

						// 取列表最后一条数据绘制列表头部信息
						latestData = stepDataList.get(size - 1);
						// Shown as the server's string, unlike the vote handlers, which add one to
						// the parsed count.
						praiseText.setText(latestData.getVoteNum());
						// A missing rank is shown as first place.
						if (TextUtils.isEmpty(latestData.getRank())) {
							rankText.setText("1名");
						} else {
							rankText.setText(latestData.getRank() + "名");
						}
						if ("1".equals(latestData.getIsVoted())) {
							praiseImage.setBackgroundResource(R.drawable.my_collection_icon);
						} else {
							praiseImage.setBackgroundResource(R.drawable.my_collection_icon2);
						}
						// Integer.parseInt throws on an empty or non-numeric count, which skips
						// the step text, the calorie text and the avatar.
						int stepNum = Integer.parseInt(latestData.getStepNum());
						StringBuffer s = new StringBuffer();
						s.append("今日 ").append(latestData.getStepNum())
								.append("步 ").append("≈ ")
								.append(Utils.getKMFromStep(stepNum)).append("公里");

						// The span starts at index 2 (the space after 今日) and ends just past 步.
						// For "8000" the end is 4 + 4 = 8, so " 8000步" gets the larger blue text.
						int stepLenght = 4 + latestData.getStepNum().length();
						SpannableStringBuilder builder = new SpannableStringBuilder(s.toString());
						// 设置字号大小
						AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
								DensityUtils.sp2px(HomeHealthStepActivity.this, 16));
						builder.setSpan(sizeSpan, 2, stepLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_1C95F7));
						builder.setSpan(colorSpan, 2, stepLenght, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

						stepText.setText(builder);

						StringBuffer s1 = new StringBuffer();
						s1.append("消耗 ").append(latestData.getEmergency())
								.append("千卡 ").append("相当于走了")
								.append(latestData.getCircle()).append("圈");

						// The calorie line works the same way: for "320" the end is 5 + 3 = 8,
						// covering " 320千卡" after 消耗.
						int cLenght = 5 + latestData.getEmergency().length();
						SpannableStringBuilder builder1 = new SpannableStringBuilder(s1.toString());
						// 设置字号大小
						AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(
								DensityUtils.sp2px(HomeHealthStepActivity.this, 16));
						builder1.setSpan(sizeSpan1, 2, cLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_1C95F7));
						builder1.setSpan(colorSpan1, 2, cLenght, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

						calorieText.setText(builder1);

						// Loads the user's head image into the header avatar, using the
						// application context.
						ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), spt.getHeadImage(), userImage);
					} else {
						String msg = jsonObject.getString("msg");
						if (msg != null) {
							showToast(msg);
						} else {
							showToast("暂无数据");
						}
						mEmptyView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure hides both the list and the empty image, so only the
				// no-network image shows.
				mRecyclerView.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.GONE);
				mNoNetWorkView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Fetches one list page of pageSize rows at pageIndex; a refresh clears the adapter before
	 * adding, while a load-more appends.
	 */
	public void loadPage(final boolean isRefresh) {
		ZxxRequests.listTodaySteps("" + pageIndex, "" + pageSize, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				mRecyclerView.dismissSwipeRefresh();
				mNoNetWorkView.setVisibility(View.GONE);
				LogUtil.logDebug("HomeHealthStepActivity---", response.toString());
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					if (jsonObject.getString("result").equals("200")) {
						JSONObject model = jsonObject.getJSONObject("model");
						// Read on every successful reply, so the page count follows the server's
						// latest total.
						pageCount = model.getInt("pageCount");
						JSONArray jsonArray = model.getJSONArray("result");
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<HomeHealthStepBean>>() {
						}.getType();
						stepList = gson.fromJson(jsonArray.toString(), type);
						if (isRefresh) {
							adapter.clear();
						}
						// Any successful page-1 reply enables load-more; nothing in this method
						// sets the flag back to false.
						if (pageIndex == 1) {
							hasMore = true;
						}
						// An empty page leaves the adapter as it is (already cleared, if this was
						// a refresh) and returns.
						if (stepList == null || stepList.size() <= 0) {
							return;
						} else {
							adapter.addAll(stepList);
							// With pageCount 3, for example, pages 1 and 2 just append, while page
							// 3 appends and then calls UnShowNoMore.
							if (pageIndex >= pageCount) {
								mRecyclerView.UnShowNoMore();
								return;
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRecyclerView.dismissSwipeRefresh();
				// Undoes the load-more increment so the next attempt asks for the same page; page
				// 1 is never lowered.
				if (pageIndex > 1) {
					pageIndex--;
				}
				showToast("数据获取失败,请重试");
			}
		});
	}

	public void submitVote(String id) {
		// Sends the fixed arguments with the entry id. The reply handler updates latestData rather
		// than the id passed in, so latestData must be the entry being voted on.
		ZxxRequests.saveVote("106004", "1", id, "",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.logDebug("HomeHealthStepActivity---", response.toString());
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							// optString yields an empty string for a missing key, so a reply
							// without a result field is simply ignored.
							if (jsonObject.optString("result").equals("200")) {
								latestData.setIsVoted("1");
								praiseImage.setBackgroundResource(R.drawable.my_collection_icon);
								String voteNum = latestData.getVoteNum();
								if (TextUtils.isEmpty(voteNum)) {
									voteNum = "0";
								}
								// The list bean with the same id gets the same +1, keeping header
								// and list in step; an empty voteNum shows as 1.
								updateVoteInList(latestData.getId());
								int voteNumInt = Integer.parseInt(voteNum);
								praiseText.setText((voteNumInt + 1) + "");
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					// Failures are ignored, leaving the praise state unchanged.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
		if (dateLabels != null) {
			// Uses the entry's x as an index into dateLabels, which works because each bar's x is
			// its list position. It hands that label to the x-axis renderer's setLabe and then
			// redraws.
			barChart.getRendererXAxis().setLabe(dateLabels.get((int) e.getX()));
			barChart.invalidate();
		}
	}

	@Override
	public void onNothingSelected() {
		if (dateLabels != null) {
			// Clears the renderer's label with an empty string when the highlight is removed.
			barChart.getRendererXAxis().setLabe("");
			barChart.invalidate();
		}
	}
}
