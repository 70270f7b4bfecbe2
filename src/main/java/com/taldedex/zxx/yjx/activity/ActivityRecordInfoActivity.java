/*
 * Shows the detail page for one activity, identified by the "id" intent extra. It loads the
 * activity record and its comments from the server and binds them into the views. From there the
 * user can register or cancel, start QR sign-in, rate the activity and expand the extra-info
 * section. initView reads the id and starts loadActivityDetail and loadComments.
 * loadActivityDetail stores activityBean and the joinStatus, signStatus and activityStatus
 * strings, which onClick later reads to choose between registering and cancelling. Registering or
 * cancelling reloads the details and posts RefreshMyActivityRecordEvent, and EventBus events
 * posted elsewhere reload the details or the comments while the activity is registered between
 * onCreate and onDestroy.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.QRActivitySignActivity;
import com.taldedex.zxx.adapter.ActivityCommentListAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.eventbus.RefreshHistoryCommentRecordListEvent;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SignOutDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.rating.BaseRatingBar;
import com.taldedex.zxx.view.rating.ScaleRatingBar;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;
import com.taldedex.zxx.yjx.entity.CenterHospitalMedicalTeamMemberBean;
import com.taldedex.zxx.yjx.entity.HistoryCommentRecordListDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshActivityRecordInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshMyActivityRecordEvent;
import com.google.android.material.card.MaterialCardView;
import com.zzhoujay.richtext.RichText;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRecordInfoActivity extends BaseActivity {
	/**
	 * Join button whose label and background loadActivityDetail sets from the activity and join
	 * status; taps go to onClick.
	 */
	@BindView(R.id.activity_record_info_join_tv)
	TextView activityRecordJoinTv;

	@BindView(R.id.activity_info_title_tv)
	TextView activityTitleNameTv;

	@BindView(R.id.activity_info_time_tv)
	TextView activityTimeTv;

	@BindView(R.id.activity_info_place_tv)
	TextView activityPlaceTv;

	@BindView(R.id.activity_info_content_tv)
	TextView activityContentTv;

	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout mSwipeLayout;

	@BindView(R.id.activity_evaluation_new_recycleView)
	RecyclerView myRecycleView;

	/**
	 * Created once in initView; loadComments replaces its data only when a non-empty comment list
	 * arrives.
	 */
	private ActivityCommentListAdapter commentAdapter;

	@BindView(R.id.evaluation_list_layout)
	LinearLayout evaluationListLayout;

	/**
	 * Read from the "id" extra in initView; while it is empty, neither the first load nor
	 * pull-to-refresh sends any request.
	 */
	private String activityId;

	/**
	 * Choosing a non-zero rating opens the feedback dialog, and the bar is reset to 0 when that
	 * dialog closes.
	 */
	@BindView(R.id.activity_info_ratingBar)
	ScaleRatingBar ratingBar;

	@BindView(R.id.qr_sign_code_btn)
	TextView qrSignTv;

	@BindView(R.id.activity_sign_layout)
	LinearLayout signBtnLayout;

	@BindView(R.id.more_comments_tv)
	TextView moreCommentTv;

	@BindView(R.id.activity_sign_status_tv)
	TextView activitySignStatusTv;

	/**
	 * Feedback card, shown only for a registered user when the server allows sign-out and no
	 * feedback has been recorded yet; submitFeedback hides it on success.
	 */
	@BindView(R.id.activity_sign_out_layout)
	MaterialCardView signOutLayout;

	private String logTag = "ActivityRecordInfoActivity==";

	@BindView(R.id.more_act_info_tv)
	TextView actMoreInfoTv;//收起字段
	@BindView(R.id.more_act_info_content_ly)
	LinearLayout actMoreInfoLayout;//更多信息的父布局
	@BindView(R.id.more_act_info_item_ly)
	LinearLayout actMoreInfoItemLayout;//动态添加布局内容
	@BindView(R.id.more_act_info_join_medical_worker_ly)
	LinearLayout actMoreInfoMedicalWorkerLayout;//参与医务人员布局
	@BindView(R.id.more_act_info_btn_ly)
	LinearLayout actMoreInfoBtnLayout;//收缩布局

	private boolean moreInfoCollapsed = true;//为true时点击展开
	@BindView(R.id.top_cover_img)
	ImageView actConverImg;

	/**
	 * Null until the first successful detail load; onClick checks it before reading the title for
	 * the comment list screen.
	 */
	private ActivityRecordItemBean activityBean;

	/**
	 * Holds "1" once registered; null until the details load, and reset on every reload.
	 */
	private String joinStatus;//报名状态
	/**
	 * Holds "1" once signed in; onClick reads it to block cancelling after sign-in.
	 */
	private String signStatus;//签到状态
	/**
	 * "1", "2" and "3" map to not started, in progress and ended in loadActivityDetail; onClick
	 * allows registering or cancelling only for "1" and "2".
	 */
	private String activityStatus;//活动状态

	/**
	 * 设置在dialog显示时的宽度
	 * 此处为屏幕宽度的0.78倍
	 */    private void setDialogWidth(AlertDialog dialog) {
		// Called from showJoinDialog only after dialog.show(), when the dialog's window is in
		// place. Example: a 1080 px wide display gives 1080 * 0.78 = 842.4, cast down to 842 px.
		Window dialogWindow=dialog.getWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width=(int)(display.getWidth()*0.78);
		dialogWindow.setAttributes(params);
	}

	/**
	 * Fills the cover, title, place, time range, rich-text content and the extra-info rows from
	 * one bean. loadActivityDetail calls it after every successful load, so the dynamic rows are
	 * removed and rebuilt each time rather than appended again.
	 */
	private void bindActivityInfo(ActivityRecordItemBean bean) {
		String coverUrlPath = bean.getCoverUrl();
		if (!TextUtils.isEmpty(coverUrlPath)) {
			// A value containing "http" is loaded as a full URL; any other value is treated as a
			// relative path and prefixed with the fixed file host.
			if (coverUrlPath.contains("http")) {
				ImageLoader.loadImageWithPlaceholder(this, coverUrlPath, actConverImg, R.drawable.act_top_cover_default);
			} else {
				ImageLoader.loadImageWithPlaceholder(this, "https://files.example/" + coverUrlPath, actConverImg, R.drawable.act_top_cover_default);
			}
		} else {
			// With no cover path, the default cover is set directly, so no image request is made.
			actConverImg.setImageDrawable(getResources().getDrawable(R.drawable.act_top_cover_default));
		}

		String title = bean.getTitle();
		activityTitleNameTv.setText(title);

		String activityUserId = bean.getCreatorId();
		String place = bean.getActivityPlace();
		activityPlaceTv.setText(place);

		String startTime = bean.getActivityTime();
		String endTime = bean.getEndTime();

		String format = "yyyy-MM-dd HH:mm";
		String format1 = "MM/dd HH:mm";
		String format2 = "HH:mm";
		// Both times arrive as "yyyy-MM-dd HH:mm"; formatter1 and formatter2 only produce the
		// shorter display forms.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		SimpleDateFormat formatter1 = new SimpleDateFormat(format1);
		SimpleDateFormat formatter2 = new SimpleDateFormat(format2);
		// If either time is missing, the time text keeps whatever it showed before.
		if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
			try {
				Date startDate = formatter.parse(startTime);
				Date toDate = formatter.parse(endTime);
				boolean isSameDay = isSameDay(startDate, toDate, "yyyy-MM-dd");//是否同一天

				String startTimeStr = formatter1.format(startDate);//MM/dd HH:mm
				String endTimeStr = formatter1.format(toDate);//MM/dd HH:mm

				// On one day, the end shows only its clock time, e.g. 09:00 to 11:30 becomes
				// "MM/dd 09:00-11:30"; across days both sides keep the month and day.
				if (isSameDay) {
					Date toDate1 = formatter.parse(endTime);
					Calendar date = Calendar.getInstance();
					date.setTime(toDate1);
					String endTimeStr1 = formatter2.format(toDate1);//HH:mm
					activityTimeTv.setText(startTimeStr + "-" + endTimeStr1);
				} else {
					activityTimeTv.setText(startTimeStr + "-" + endTimeStr);
				}

				String timeToDisPlay = activityTimeTv.getText().toString();
				// Only the same-day form can contain this text: a start and end both at 00:00
				// gives "MM/dd 00:00-00:00", which is trimmed to "MM/dd ". Two different days at
				// 00:00 give "MM/dd 00:00-MM/dd 00:00", which does not match.
				if (!TextUtils.isEmpty(timeToDisPlay) && timeToDisPlay.contains("00:00-00:00")) {//删除其中的00:00-00:00字符
					String afterDelTime = timeToDisPlay.replace("00:00-00:00", "");
					activityTimeTv.setText(afterDelTime);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		String activityContent = bean.getActivityContent();
		// Empty content leaves the previous text in place rather than clearing it.
		if (!TextUtils.isEmpty(activityContent)) {
			RichText.from(activityContent).clickable(false).into(activityContentTv);
		}

		String activityOrganizer = bean.getActivityOrganizer();//主办方
		String activitySpeaker = bean.getActivitySpeaker();//主讲人
		String responsibleName = bean.getResponsibleName();//负责人
		List<CenterHospitalMedicalTeamMemberBean> accountList = bean.getAccountList();//参与医务人员

		//先移除已添加的item,再动态添加
		actMoreInfoItemLayout.removeAllViews();
		// Each of the organizer, speaker and responsible-person rows is added only when its value
		// is non-empty. Any row that is added makes the expand toggle visible.
		if (!TextUtils.isEmpty(activityOrganizer)) {
			actMoreInfoBtnLayout.setVisibility(View.VISIBLE);
			View view = LayoutInflater.from(this).inflate(R.layout.item_act_more_item_layout, actMoreInfoItemLayout, false);
			TextView titleTv = view.findViewById(R.id.act_more_item_title_tv);
			TextView contentTv = view.findViewById(R.id.act_more_item_content_tv);
			titleTv.setText("主办方:");
			contentTv.setText(activityOrganizer);
			//设置Item布局的宽高
			ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 将Item布局添加到父布局
			view.setLayoutParams(itemParams);
			actMoreInfoItemLayout.addView(view);
		}
		if (!TextUtils.isEmpty(activitySpeaker)) {
			actMoreInfoBtnLayout.setVisibility(View.VISIBLE);
			View view = LayoutInflater.from(this).inflate(R.layout.item_act_more_item_layout, actMoreInfoItemLayout, false);
			TextView titleTv = view.findViewById(R.id.act_more_item_title_tv);
			TextView contentTv = view.findViewById(R.id.act_more_item_content_tv);
			titleTv.setText("主讲人:");
			contentTv.setText(activitySpeaker);
			//设置Item布局的宽高
			ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 将Item布局添加到父布局
			view.setLayoutParams(itemParams);
			actMoreInfoItemLayout.addView(view);
		}
		if (!TextUtils.isEmpty(responsibleName)) {
			actMoreInfoBtnLayout.setVisibility(View.VISIBLE);
			View view = LayoutInflater.from(this).inflate(R.layout.item_act_more_item_layout, actMoreInfoItemLayout, false);
			TextView titleTv = view.findViewById(R.id.act_more_item_title_tv);
			TextView contentTv = view.findViewById(R.id.act_more_item_content_tv);
			titleTv.setText("负责人:");
			contentTv.setText(responsibleName);
			//设置Item布局的宽高
			ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 将Item布局添加到父布局
			view.setLayoutParams(itemParams);
			actMoreInfoItemLayout.addView(view);
		}

		//加入成员布局layout
		actMoreInfoMedicalWorkerLayout.removeAllViews();
		// The member header goes into actMoreInfoItemLayout after the text rows, while the member
		// rows themselves go into actMoreInfoMedicalWorkerLayout.
		if (accountList != null && accountList.size() > 0) {
			actMoreInfoBtnLayout.setVisibility(View.VISIBLE);
			View titleView = LayoutInflater.from(this).inflate(R.layout.item_act_join_account_member_title, actMoreInfoMedicalWorkerLayout, false);
			// 将Item布局添加到父布局
			actMoreInfoItemLayout.addView(titleView);

			for (CenterHospitalMedicalTeamMemberBean bean1 : accountList) {
				View itemView = LayoutInflater.from(this).inflate(R.layout.item_act_join_account_person_layout,
						actMoreInfoMedicalWorkerLayout, false);
				ImageView headImg = itemView.findViewById(R.id.item_join_account_person_headpic_img);
				TextView nameTv = itemView.findViewById(R.id.item_join_account_person_name_tv);//用户名字

				nameTv.setText(bean1.getAccountName());
				String medicalTeamMemberId = bean1.getAccountId();
				// Members without an account id are not added at all. An avatar is loaded only
				// when a picture URL exists; otherwise the layout's own image stays.
				if (!TextUtils.isEmpty(medicalTeamMemberId)) {
					if (!TextUtils.isEmpty(bean1.getPicUrl())) {
						ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(bean1.getPicUrl()), headImg);
					}

					actMoreInfoMedicalWorkerLayout.addView(itemView);
				}

			}

		}

	}

	/**
	 * Builds the registration dialog, pre-filled with the signed-in member's name and phone from
	 * spt. Confirm checks the input and then calls joinActivity.
	 */
	private  void showJoinDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 获取 LayoutInflater 实例
		LayoutInflater inflater = getLayoutInflater();
		// 加载弹窗布局
		View dialogView = inflater.inflate(R.layout.activity_join_dialog_layout, null);
		// 获取关闭按钮和内容控件
		TextView nameTextView = dialogView.findViewById(R.id.activity_join_form_nameTv);
		// 获取引用
		EditText phoneEditText = dialogView.findViewById(R.id.phoneEditText);
		EditText accompanyEditText = dialogView.findViewById(R.id.accompanyEditText);

		// 获取按钮引用
		Button cancelButton = dialogView.findViewById(R.id.cancelButton);
		Button confirmButton = dialogView.findViewById(R.id.confirmButton);
		ImageView closeButton = dialogView.findViewById(R.id.closeDialogButton);

		//获取登录用户信息
		nameTextView.setText(spt.getTempMemberName());
		phoneEditText.setText(spt.getTempMemberPhone());

		builder.setView(dialogView);

		// 创建并显示弹窗
		final AlertDialog dialog = builder.create();
		dialog.show();
		// The width is applied after show(), as setDialogWidth expects.
		setDialogWidth(dialog);

		// 关闭按钮点击事件
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 在这里处理确认事件
				String phone = phoneEditText.getText().toString().trim();
				String accompanyNum = accompanyEditText.getText().toString().trim();
				// An empty phone keeps the dialog open with a prompt, and nothing is sent.
				if (phone.isEmpty()) {
					// 手机号为空时提示输入
					Toast.makeText(ActivityRecordInfoActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// An empty companion count is sent as "0", which also skips the limit check below.
				if(accompanyNum.isEmpty()){
					accompanyNum = "0";//默认是0
				}

				if (!TextUtils.isEmpty(accompanyNum)){
					// Only counts above 10 are refused: "12" shows the limit toast and keeps the
					// dialog open, while "3" passes. Text that Integer.valueOf cannot parse skips
					// the check and is sent as typed.
					if(!"0".equals(accompanyNum)){//等于0就不要判断
						try {
							int comAccNum = Integer.valueOf(accompanyNum);
							if(comAccNum>10){
								Toast.makeText(ActivityRecordInfoActivity.this, "陪同人数最多10人", Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

				}

				// The dialog closes as soon as the request is queued; the result shows up later
				// through joinActivity's callbacks.
				joinActivity(accompanyNum, phone);
				dialog.dismiss();
			}
		});
	}


	/**
	 * Sizes the cover image, sets up the comment list and pull-to-refresh, reads the activity id,
	 * starts the first loads and wires the rating bar. onCreate calls it once, after binding.
	 */
	private void initView() {
		ViewGroup.LayoutParams layoutParams = actConverImg.getLayoutParams();
		// The height is 100/160 of the screen width, e.g. 1080 px wide gives 1080 * 100 / 160 =
		// 675 px. The multiplication comes first so the integer division does not lose precision.
		layoutParams.height = 100 * ScreenUtils.getScreenWidth(this) / 160;//图片要在设计稿基础上调整
		layoutParams.width = ScreenUtils.getScreenWidth(this);
		actConverImg.setLayoutParams(layoutParams);
		actConverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

		showView(main_left_icon);
		main_title.setText("活动详情");

		LinearLayoutManager linearLayout = new LinearLayoutManager(this);
		myRecycleView.setLayoutManager(linearLayout);
		myRecycleView.setNestedScrollingEnabled(false);
		commentAdapter = new ActivityCommentListAdapter(this);
		myRecycleView.setAdapter(commentAdapter);


		mSwipeLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21); //	设置加载进度条颜色，是个可变参
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 刷新数据加载
				if (!TextUtils.isEmpty(activityId)) {
					loadActivityDetail();
					loadComments();
				}
			}
		});
		//设置默认偏移量
		mSwipeLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(this, 24f));

		Intent intent = getIntent();
		activityId = intent.getStringExtra("id"); // 活动id

		if (!TextUtils.isEmpty(activityId)) {
			// The spinner is shown by hand for the first load; only loadActivityDetail's callbacks
			// turn it off again.
			mSwipeLayout.setRefreshing(true);
			loadActivityDetail();
			loadComments();
		}

		ratingBar.setClearRatingEnabled(false);

		ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
				LogUtil.logDebug(logTag, "rating--" + rating);
				// The dismiss listener resets the bar to 0, which calls this listener again;
				// returning on 0 keeps that reset from opening a second dialog.
				if (rating == 0) { //不能拉到0
					return;
				}

				SignOutDialog signOutDialog = new SignOutDialog(ActivityRecordInfoActivity.this);
				signOutDialog.show();
				signOutDialog.setRatingValue(rating);
				signOutDialog.setClickListener(new SignOutDialog.ClickListenerInterface() {
					@Override
					public void doConfirm(String currentRatingStr) {
						// 当中间的确认按钮被点击的时候，回调当前的评分
						LogUtil.logDebug(logTag, "currentRatingStr==" + currentRatingStr);
						// The rating string chosen in the dialog is sent as the feedback for this
						// activity.
						submitFeedback(activityId, currentRatingStr);
						signOutDialog.dismiss();
					}
				});
				signOutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// 界面消失还原rating为0
						ratingBar.setRating(0);
					}
				});

			}
		});
	}


	/**
	 * Fetches the activity's comments and shows the comment section only when the list has
	 * entries. RefreshHistoryCommentRecordListEvent and pull-to-refresh call it again.
	 */
	private void loadComments() {
		ApiRequests.listActivityComments(activityId, "103001", 1, 3, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.logDebug(logTag, response.toString());
				try {
					// A missing "status" or "data" key throws JSONException, which is caught and
					// only logged.
					JSONObject status = new JSONObject(response.toString());
					if (status.getString("status").equals("200")) {
						String data = status.getJSONObject("data").toString();

						HistoryCommentRecordListDataBean dataBean = JsonUtil.fromJson(data, HistoryCommentRecordListDataBean.class);
						if (dataBean != null) {
							List<CommentBean> lists = dataBean.getList();
							// A null or empty list hides the whole section, but the adapter keeps
							// its earlier rows.
							if (lists != null && lists.size() > 0) {
								evaluationListLayout.setVisibility(View.VISIBLE);
								commentAdapter.setData(lists);
							} else {
								evaluationListLayout.setVisibility(View.GONE);
							}

							return;
						}
						return;
					}
					// A non-200 status shows the server's "msg"; getString throws here when the
					// key is missing, and that is caught below.
					String msg = status.getString("msg");
					if (msg != null) {
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("获取评论失败,请重试");
			}
		});
	}

	//判断两个时间是否在同一天
	public static boolean isSameDay(Date day1, Date day2, String format) {
		// Two null dates count as the same day and exactly one null counts as different. Otherwise
		// both dates are formatted with the given pattern, using the default time zone, and the
		// strings are compared. With "yyyy-MM-dd", 23:59 and 00:01 on the next day give false.
		if (day1 == null && day2 == null) {
			return true;
		}
		if (day1 == null || day2 == null) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String ds1 = sdf.format(day1);
		String ds2 = sdf.format(day2);
		if (ds1.equals(ds2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 活动报名
	 *
	 * @param companions 随行人数
	 */
	public void joinActivity(String companions, String phoneStr) {
		// Sends the registration with the companion count and phone. On status "200" it reloads
		// the details, so the button changes to its registered label, and posts
		// RefreshMyActivityRecordEvent so the user's activity list refreshes.
		ApiRequests.submitActivityRegistration(activityId, companions, phoneStr, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissLoading();
				LogUtil.logDebug(logTag, response.toString());
				try {
					JSONObject status = new JSONObject(response.toString());
					if (status.getString("status").equals("200")) {
						loadActivityDetail();
						//刷新我参与的活动列表
						EventBus.getDefault().post(new RefreshMyActivityRecordEvent("refresh"));
					} else {
						// A non-200 status shows the server's message and leaves the page as it
						// was.
						String msg = status.optString("msg");
						if (msg != null) {
							showToast(msg);
						} else {
							showToast("活动报名失败");
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoading();
				showToast("活动报名失败");
			}
		});
	}

	/**
	 * 取消报名
	 */
	public void cancelJoin() {
		// Cancels the registration. On status "200" it posts RefreshMyActivityRecordEvent first
		// and then reloads the details, which resets the button label and hides the sign-in row.
		ApiRequests.cancelRecord(activityId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissLoading();
				LogUtil.logDebug(logTag, response.toString());
				try {
					JSONObject status = new JSONObject(response.toString());
					if (status.getString("status").equals("200")) {
						//刷新我参与的活动列表
						EventBus.getDefault().post(new RefreshMyActivityRecordEvent("refresh"));

						loadActivityDetail();
					} else {
						String msg = status.optString("msg");
						if (msg != null) {
							showToast(msg);
						} else {
							showToast("取消报名失败");
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoading();
				showToast("取消报名失败");
			}
		});
	}

	@OnClick({R.id.more_comments_tv, R.id.qr_sign_code_btn, R.id.activity_record_info_join_tv, R.id.more_act_info_btn_ly})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_record_info_join_tv: {//报名，取消报名
				if ("1".equals(activityStatus) || ("2".equals(activityStatus))) {
					if ("1".equals(joinStatus)) {
						// A user who has already signed in cannot cancel; otherwise cancelling
						// still needs the confirm dialog.
						if (signStatus.equals("1")) {//已签到就不能取消报名
							showToast("该活动已签到,无法取消报名");
							return;
						}

						final SimpleSelectDialog selectDialog = new SimpleSelectDialog(ActivityRecordInfoActivity.this, "确定取消报名吗?", "确定", "取消");
						selectDialog.show();
						selectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
							@Override
							public void doCancel() {
								selectDialog.dismiss();
							}

							@Override
							public void doConfirm() {
								cancelJoin();
								selectDialog.dismiss();
							}
						});

					} else {//未报名
						// Not registered, so the registration form opens instead.
						showJoinDialog();
					}
				}
				break;
			}
			case R.id.qr_sign_code_btn: {
				startQrSign();//跳转到扫描二维码
				break;
			}
			case R.id.more_act_info_btn_ly: {
				// A tap while collapsed expands the section; the flag is flipped after every tap
				// to keep the text, arrow and visibility in step.
				if (moreInfoCollapsed) {
					// Expanding switches the label to the collapse text with an up arrow. Bounds
					// are set by hand because setCompoundDrawables draws nothing without them.
					actMoreInfoTv.setText("收起");
					Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_up_icon);
					drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
					actMoreInfoTv.setCompoundDrawables(null, null, drawableRight, null);
					actMoreInfoLayout.setVisibility(View.VISIBLE);
				} else {
					actMoreInfoTv.setText("查看更多");
					Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_down_icon);
					drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
					actMoreInfoTv.setCompoundDrawables(null, null, drawableRight, null);
					actMoreInfoLayout.setVisibility(View.GONE);
				}
				moreInfoCollapsed = !moreInfoCollapsed;

				break;
			}

			case R.id.more_comments_tv: {
				Intent intent = new Intent(ActivityRecordInfoActivity.this, ActivityCommentListActivity.class);
				intent.putExtra("id", activityId);
				// The title comes from activityBean, so it is only sent once the details have
				// loaded.
				if (activityBean != null) {
					intent.putExtra("title", activityBean.getTitle());
				}
				startActivity(intent);
			}
			default:

				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_info_acitivity);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		// 单独初始化缓存文件夹
		RichText.initCacheDir(this);
		// 关闭 RichText 调试模式
		RichText.debugMode = false;

		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the subscription that onCreate added, so events no longer reach a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * With this EventBus, a method named onEventMainThread runs on the main thread, so it can
	 * touch views. A "refresh" message reloads the details.
	 */
	public void onEventMainThread(RefreshActivityRecordInfoEvent event) {
		if ("refresh".equals(event.getMsg())) {
			loadActivityDetail();
		}
	}

	/**
	 * Sends the chosen rating as feedback. On status "200" it thanks the user and hides the
	 * feedback card, so it cannot be sent again from this screen until the details reload.
	 */
	public void submitFeedback(String activityId, String feedback) {
		showLoading();
		ApiRequests.submitActivityFeedback(activityId, feedback, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissLoading();
				LogUtil.logDebug(logTag, response.toString());
				try {
					JSONObject status = new JSONObject(response.toString());
					if (status.getString("status").equals("200")) {
						showToast("感谢你的反馈");
						signOutLayout.setVisibility(View.GONE);
					} else {
						String msg = status.optString("msg");
						if (msg != null) {
							showToast(msg);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoading();
				showToast("签到失败");
			}
		});
	}

	/**
	 * 开始二维码签到
	 */
	public void startQrSign() {
		// Asks for camera permission with request code 3. Only when it is granted does the QR
		// scanner open, for a result with code 111; a denial does nothing.
		requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA}, "", new PermissionCallback() {
			@Override
			public void onAllGranted() {
				// 调用二维码扫一扫
				Intent openCameraIntent = new Intent(getApplication(),
						QRActivitySignActivity.class);
				startActivityForResult(openCameraIntent, 111);
			}

			@Override
			public void onAllDenied(List<String> deniedPermissions) {

			}

			@Override
			public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {

			}
		});
	}

	public void loadActivityDetail() {
		// Loads one activity by id. Both callbacks stop the refresh spinner and the loading
		// indicator. On status "200" it stores the bean and status strings, binds the views and
		// sets the sign-in row, join button and feedback card for the activity's state.
		ApiRequests.getActivityById(activityId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				mSwipeLayout.setRefreshing(false);
				dismissLoading();
				LogUtil.logDebug(logTag, response.toString());
				try {
					JSONObject status = new JSONObject(response.toString());
					if (status.getString("status").equals("200")) {
						String data = status.getJSONObject("data").toString();

						activityBean = JsonUtil.fromJson(data, ActivityRecordItemBean.class);
						if (activityBean != null) {
							String creatorId = activityBean.getCreatorId();

							bindActivityInfo(activityBean);

							String creatorName = activityBean.getCreatorName();

							String activityforms = activityBean.getActivityForm();
							String peoplenum = activityBean.getActivityPeopleNum();


							String peoplType = activityBean.getActivityPeopleType();
							String actdata = activityBean.getActivityData();
							String creattime = activityBean.getCreateTime();
							String evaluate = activityBean.getActivityEvaluate();
							Boolean update = activityBean.getUpdate();
							String authType = activityBean.getAuthType();
							String addType = activityBean.getAddType();
							// These three strings are kept in fields so onClick can decide between
							// the join and cancel flows without another request.
							joinStatus = activityBean.getIsIn();//1已参与
							signStatus = activityBean.getIsSign();//1已签到
							String canSign = activityBean.getCanSign();//1可以签到
							activityStatus = activityBean.getActivityStatus();

							// Not started: a registered user sees the sign-in row only when
							// canSign is "1", with a signed or unsigned label and icon; a user who
							// is not registered sees the register label.
							if ("1".equals(activityStatus)) {//未开始
								if ("1".equals(joinStatus)) {//已参与
									signBtnLayout.setVisibility(View.VISIBLE);
									if ("1".equals(canSign)) {
										if ("1".equals(signStatus)) {
											activitySignStatusTv.setText("活动已签到");
											activitySignStatusTv.setTextColor(getResources().getColor(R.color.background_color));
											Drawable signedIcon = getResources().getDrawable(R.drawable.qiandao);
											activitySignStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, signedIcon, null);
										} else {
											activitySignStatusTv.setText("活动未签到");
											activitySignStatusTv.setTextColor(getResources().getColor(R.color.c4));
											Drawable unsignedIcon = getResources().getDrawable(R.drawable.unqiandao);
											activitySignStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, unsignedIcon, null);
										}
									} else {
										signBtnLayout.setVisibility(View.GONE);
									}
									activityRecordJoinTv.setText("已报名");
								} else {//未参与
									signBtnLayout.setVisibility(View.GONE);
									activityRecordJoinTv.setText("立即报名");
								}
								activityRecordJoinTv.setBackground(getResources().getDrawable(R.drawable.shape_blue_semicirecle_radius_selector));

							} else if ("2".equals(activityStatus)) {//进行中

								if ("1".equals(joinStatus)) {//已参与
									signBtnLayout.setVisibility(View.VISIBLE);

									if ("1".equals(canSign)) {
										if ("1".equals(signStatus)) {
											activitySignStatusTv.setText("活动已签到");
											activitySignStatusTv.setTextColor(getResources().getColor(R.color.background_color));
											Drawable signedIcon = getResources().getDrawable(R.drawable.qiandao);
											activitySignStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, signedIcon, null);
										} else {
											activitySignStatusTv.setText("活动未签到");
											activitySignStatusTv.setTextColor(getResources().getColor(R.color.c4));
											Drawable unsignedIcon = getResources().getDrawable(R.drawable.unqiandao);
											activitySignStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, unsignedIcon, null);
										}
									} else {
										signBtnLayout.setVisibility(View.GONE);
									}

									activityRecordJoinTv.setText("活动进行中(已报名)");
								} else { //未参与
									activityRecordJoinTv.setText("立即报名");
									signBtnLayout.setVisibility(View.GONE);
								}

								activityRecordJoinTv.setBackground(getResources().getDrawable(R.drawable.shape_blue_semicirecle_radius_bg));

								// The card is visible only when canSignOut is "1" and isSignOut is
								// not "1". For example, canSignOut "1" with isSignOut "1" hides
								// it. For users who are not registered, its visibility is left
								// untouched.
								if ("1".equals(joinStatus)) {//已报名
									if ("1".equals(activityBean.getCanSignOut())) {
										signOutLayout.setVisibility(View.VISIBLE);

										if ("1".equals(activityBean.getIsSignOut())) {//已反馈
											signOutLayout.setVisibility(View.GONE);
										} else {
											signOutLayout.setVisibility(View.VISIBLE);
										}
									} else {

										signOutLayout.setVisibility(View.GONE);
									}
								}
							} else if ("3".equals(activityStatus)) {//已结束
								signBtnLayout.setVisibility(View.GONE);
								activityRecordJoinTv.setText("已结束");
								activityRecordJoinTv.setBackground(getResources().getDrawable(R.drawable.shape_dark_gray_semicircle_radius_bg));
								if ("1".equals(joinStatus)) {//已报名
									showView(up_info);
									up_info.setText("评价");
									up_info.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											Intent intent = new Intent(ActivityRecordInfoActivity.this, AddCommentActivity.class);
											intent.putExtra("id", activityId);
											intent.putExtra("title", activityBean.getTitle());
											startActivity(intent);
										}
									});

									if ("1".equals(activityBean.getCanSignOut())) {
										signOutLayout.setVisibility(View.VISIBLE);
										if ("1".equals(activityBean.getIsSignOut())) {//已反馈
											signOutLayout.setVisibility(View.GONE);
										} else {
											signOutLayout.setVisibility(View.VISIBLE);
										}
									} else {
										signOutLayout.setVisibility(View.GONE);
									}

								}
							}

						}
						// Also reached when the JSON did not map to a bean, in which case the
						// views keep their previous content.
						return;
					}
					// A non-200 status shows the server's message.
					String msg = status.optString("msg");
					if (msg != null) {
						showToast(msg);
					} else {
						showToast("活动详情加载失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mSwipeLayout.setRefreshing(false);
				dismissLoading();
				showToast("活动详情加载失败");
			}
		});
	}

	/**
	 * Reloads the comment list when another screen posts a "refresh" message, for example after a
	 * comment has been added.
	 */
	public void onEventMainThread(RefreshHistoryCommentRecordListEvent event) {
		LogUtil.logDebug(logTag, "RefreshHistoryCommentRecordListEvent--");
		if (event.getMsg().equals("refresh")) {
			loadComments();
		}
	}

}
