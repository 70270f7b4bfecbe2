/*
 * Binds one CommentBean2 to a comment row in a list and handles taps and like toggling for that
 * row. The base holder calls onInitializeView first to look up the child views, then setData to
 * fill them, and the listeners that setData installs reuse those same views. The first row, when
 * it also has the top flag, shows a large bottom like button, while every other row shows the
 * inline like and comment counters. Tapping the row posts a SecondCommentPopEvent chosen by
 * beCommentedType. A like tap calls ApiRequests.submitVote and writes the server's answer back
 * into the bean's vote status and count.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.TextFormatUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.activity.StudyVideoDetailActivity;
import com.taldedex.zxx.yjx.adapter.OpenClassCommentAdapter2;
import com.taldedex.zxx.yjx.entity.CommentBean2;
import com.taldedex.zxx.yjx.eventbus.RefreshCommentZanCountEvent;
import com.taldedex.zxx.yjx.eventbus.SecondCommentPopEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassCommentHolder2 extends BaseViewHolder<CommentBean2> {
	private OpenClassCommentAdapter2 mAapter;
	private Context mContext;
	RelativeLayout comment_rel, thumbs_up_rel;
	/**
	 * thumbs_up_iv and bottom_thumbs_up_iv are TextViews despite the suffix: each shows its icon
	 * as a compound drawable and the vote count as its text.
	 */
	TextView first_time_tv, thumbs_up_iv, bottom_thumbs_up_iv, first_comment_tv,
			commentCountTv, first_name_tv;
	ImageView head_iv;
	private static final String TAG = "---http--OpenClassCommentHolder";
	private View commentBottomLayout;

	public OpenClassCommentHolder2(ViewGroup parent, Context context,
			OpenClassCommentAdapter2 adapter) {
		super(parent, R.layout.item_comment2);
		mContext = context;
		mAapter = adapter;
	}

	/*
	 * 评论设置可点击部分
	 */
	private SpannableString setClickableSpan(final String textStr,
			final String id) {
		SpannableString string = new SpannableString(textStr);
		SpannableClickable clickable = new SpannableClickable(
				Color.parseColor("#59c8d3")) {
			@Override
			public void onClick(View widget) {
			}
		};
		// The span covers the whole text, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
		// text that setData appends after it in the builder from taking on the span's color.
		string.setSpan(clickable, 0, string.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		// These lookups must run before setData, because setData and its listeners use every field
		// directly.
		comment_rel = findViewById(R.id.comment_rel);
		thumbs_up_rel = findViewById(R.id.thumbs_up_rel);
		first_time_tv = findViewById(R.id.first_time_tv);
		first_comment_tv = findViewById(R.id.first_comment_tv);
		thumbs_up_iv = findViewById(R.id.item_thumbs_up_count_tv);
		bottom_thumbs_up_iv = findViewById(R.id.item_thumbs_up_bottom_count_tv);
		first_name_tv = findViewById(R.id.first_name_tv);
		commentCountTv = findViewById(R.id.item_comment_count_tv);
		commentBottomLayout = findViewById(R.id.comment_bottom_layout);

		head_iv = findViewById(R.id.head_iv);
	}

	@Override
	public void onItemViewClick(CommentBean2 object) {
		super.onItemViewClick(object);
		String beCommentedType = object.getBeCommentedType();
		// beCommentedType "1" posts the event with action "show" and "2" posts it with action
		// "input". Any other value, including null, posts nothing. comment_rel repeats the same
		// mapping in setData.
		if ("1".equals(beCommentedType)) {
			EventBus.getDefault().post(new SecondCommentPopEvent("show", object));
		} else if ("2".equals(beCommentedType)) {
			EventBus.getDefault().post(new SecondCommentPopEvent("input", object));
		}
	}

	@Override
	public void setData(final CommentBean2 obj) {
		super.setData(obj);
		int adapterPosition = getAdapterPosition();
		// Only position 0 with the top flag gets the large bottom button. thumbs_up_rel is hidden
		// with INVISIBLE rather than GONE, so it still takes its layout space. Holders are
		// recycled, so both branches set the visibility of both views.
		if (obj.getTopFlag() && adapterPosition == 0) {
			thumbs_up_rel.setVisibility(View.INVISIBLE);
			bottom_thumbs_up_iv.setVisibility(View.VISIBLE);
			// voteStatus "1" picks the selected icon and #f27029 text. Any other value, including
			// null, picks the unselected icon and #9A9A9A text.
			if ("1".equals(obj.getVoteStatus())) {
				Drawable like_drawable = mContext.getResources()
						.getDrawable(R.drawable.zan_big_selected_icon);
				// setCompoundDrawables uses the drawable's own bounds, so each icon is given its
				// minimum width and height first; with empty bounds nothing would be drawn.
				like_drawable.setBounds(0, 0,
						like_drawable.getMinimumWidth(),
						like_drawable.getMinimumHeight());
				bottom_thumbs_up_iv.setCompoundDrawables(null, like_drawable,
						null, null);
				bottom_thumbs_up_iv.setTextColor(Color.parseColor("#f27029"));
				bottom_thumbs_up_iv.setText(obj.getVoteNum());
			} else {
				Drawable like_drawable = mContext.getResources()
						.getDrawable(R.drawable.zan_big_unselected_icon);
				like_drawable.setBounds(0, 0,
						like_drawable.getMinimumWidth(),
						like_drawable.getMinimumHeight());
				bottom_thumbs_up_iv.setCompoundDrawables(null, like_drawable,
						null, null);
				bottom_thumbs_up_iv.setTextColor(Color.parseColor("#9A9A9A"));
				bottom_thumbs_up_iv.setText(obj.getVoteNum());
			}
			// This replaces the text set just above. An empty or "0" count shows the fixed
			// placeholder label, and any other value shows as is: voteNum "0" gives the label,
			// "12" gives 12.
			if(!TextUtils.isEmpty(obj.getVoteNum())) {
				if("0".equals(obj.getVoteNum())) {
					bottom_thumbs_up_iv.setText("赞");
				} else {
					bottom_thumbs_up_iv.setText(obj.getVoteNum());
				}
			} else {
				bottom_thumbs_up_iv.setText("赞");
			}
		} else {
			thumbs_up_rel.setVisibility(View.VISIBLE);
			bottom_thumbs_up_iv.setVisibility(View.GONE);
			if ("1".equals(obj.getVoteStatus())) {
				Drawable like_drawable = mContext.getResources()
						.getDrawable(R.drawable.zan_oriange_icon);
				like_drawable.setBounds(0, 0,
						like_drawable.getMinimumWidth(),
						like_drawable.getMinimumHeight());
				thumbs_up_iv.setCompoundDrawables(like_drawable, null, null,
						null);
			} else {
				Drawable like_drawable = mContext.getResources()
						.getDrawable(R.drawable.zan_white_icon);
				like_drawable.setBounds(0, 0,
						like_drawable.getMinimumWidth(),
						like_drawable.getMinimumHeight());
				thumbs_up_iv.setCompoundDrawables(like_drawable, null, null,
						null);
			}
			if(!TextUtils.isEmpty(obj.getVoteNum())) {
				if("0".equals(obj.getVoteNum())) {
					thumbs_up_iv.setText("赞");
				} else {
					thumbs_up_iv.setText(obj.getVoteNum());
				}
			} else {
				thumbs_up_iv.setText("赞");
			}
			// The comment count follows the same rule. Only this branch sets commentCountTv, so
			// the top row leaves it as it was.
			if(!TextUtils.isEmpty(obj.getCommentsNum())) {
				if("0".equals(obj.getCommentsNum())) {
					commentCountTv.setText("评论");
				}else {
					commentCountTv.setText(obj.getCommentsNum());
				}
			} else {
				commentCountTv.setText("评论");
			}
		}
		first_name_tv.setText(obj.getCommentsUserName());
		// createTime is read as epoch milliseconds in a string. An empty value skips formatting,
		// and a non-numeric one is caught and logged; in both cases first_time_tv is left
		// unchanged.
		String createTime = obj.getCreateTime();
		Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(createTime)) {
			try {
				long time = Long.parseLong(createTime);
				// The Calendar round trip gives back the same millisecond value, which
				// DateUtils.formatRelativeTime turns into the displayed time text.
				calendar.setTime(new Date(time));
				String formatTime = DateUtils
						.formatRelativeTime(calendar.getTimeInMillis());
				first_time_tv.setText(formatTime);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		ImageLoader.loadUserAvatar(ZxxApplication.getInstance(),
				obj.getCommentsUserHeadPic(), head_iv);
		String toUserName = obj.getToUserName();
		obj.getCommentsUserName();
		// A reply is built from four parts: the content, then a colored "  //@name" span, then two
		// spaces, then the quoted comment. For example, content "ok", toUserName "u1" and quoted
		// text "hi" give "ok  //@u1  hi".
		if (!TextUtils.isEmpty(toUserName)) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(TextFormatUtils.formatText(obj.getContent()));
			builder.append(setClickableSpan("  //@" + toUserName,
					obj.getToUserId()));
			builder.append("  ");
			builder.append(TextFormatUtils.formatText(obj
					.getToCommentsContent()));
			first_comment_tv.setText(builder);
		} else {
			first_comment_tv.setText(TextFormatUtils.formatText(obj
					.getContent()));
		}
		// Listeners are created anew on each bind and capture obj, so a recycled row acts on the
		// bean it currently shows.
		comment_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String beCommentedType = obj.getBeCommentedType();
				if ("1".equals(beCommentedType)) {
					EventBus.getDefault().post(
							new SecondCommentPopEvent("show", obj));
				} else if ("2".equals(beCommentedType)) {
					EventBus.getDefault().post(
							new SecondCommentPopEvent("input", obj));
				}
			}
		});
		thumbs_up_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String beCommentedType = obj.getBeCommentedType();
				// formulaType is the value sent with the vote. beCommentedType "1" sends "2", "2"
				// sends "3", and anything else keeps the default "1".
				String formulaType = "1";
				if ("1".equals(beCommentedType)) {
					formulaType = "2";
				} else if ("2".equals(beCommentedType)) {
					formulaType = "3";
				}
				// The response is JSON with a status field and a data field. Only status "200"
				// applies data, which is the new vote status.
				ApiRequests.submitVote(obj.getId(), formulaType,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								LogUtil.logDebug(TAG, response.toString());
								try {
									JSONObject mJSONObject = new JSONObject(
											response.toString());
									String status = mJSONObject
											.getString("status");
									// getString throws JSONException when a key is missing; that
									// exception is caught below and logged, and the views are left
									// untouched.
									if (status.equals("200")) {
										String data = mJSONObject
												.getString("data");
										Drawable like_drawable = null;
										// data "1" shows the orange icon, and any other value
										// shows the white one.
										if ("1".equals(data)) {
											like_drawable = mContext
													.getResources()
													.getDrawable(
															R.drawable.zan_oriange_icon);
											like_drawable
													.setBounds(
															0,
															0,
															like_drawable
																	.getMinimumWidth(),
															like_drawable
																	.getMinimumHeight());
											thumbs_up_iv
													.setCompoundDrawables(
															like_drawable,
															null, null, null);
										} else {
											like_drawable = mContext
													.getResources()
													.getDrawable(
															R.drawable.zan_white_icon);
											like_drawable
													.setBounds(
															0,
															0,
															like_drawable
																	.getMinimumWidth(),
															like_drawable
																	.getMinimumHeight());
											thumbs_up_iv
													.setCompoundDrawables(
															like_drawable,
															null, null, null);
										}
										// Storing the status and count in the bean means a later
										// setData for this position shows the new state without a
										// reload.
										obj.setVoteStatus(data);
										Integer voteNumInt;
										String voteNum = obj.getVoteNum();
										try {
											// The count changes by one locally instead of being
											// fetched again. For example, "5" becomes 6 on data
											// "1" and 4 otherwise. A result of 0 or below shows
											// the placeholder label but is still stored, so "1"
											// stores "0" after an unvote. An empty count is left
											// alone, and a non-numeric one is caught and logged.
											if (!TextUtils.isEmpty(voteNum)) {
												Integer voteNumIntDefault = Integer
														.valueOf(voteNum);
												if ("1".equals(data)) {
													voteNumInt = voteNumIntDefault + 1;
													thumbs_up_iv
															.setText(""
																	+ voteNumInt);
												} else {
													voteNumInt = voteNumIntDefault - 1;
													if (voteNumInt <= 0) {
														thumbs_up_iv
																.setText("赞");
													} else {
														thumbs_up_iv
																.setText(""
																		+ voteNumInt);
													}
												}
												obj.setVoteNum(voteNumInt + "");
											}
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
									} else {
										((StudyVideoDetailActivity) mContext)
												.showToast(mJSONObject
														.optString("mes"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							// On a network failure the no_network string is toasted through the
							// same cast, so mContext must be a StudyVideoDetailActivity; the vote
							// state is left as it was.
							@Override
							public void onErrorResponse(VolleyError error) {
								((StudyVideoDetailActivity)mContext).showToast(mContext.getResources().getString(R.string.no_network));
							}
						});

			}
		});
		// The bottom button always sends formulaType "2", whatever beCommentedType holds, and uses
		// the large icons and text colors from the top-row branch of setData.
		bottom_thumbs_up_iv.setOnClickListener(new View.OnClickListener() { // 点赞
					@Override
					public void onClick(View v) {
						ApiRequests.submitVote(obj.getId(), "2",
								new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response) {
										LogUtil.logDebug(TAG, response.toString());
										try {
											JSONObject mJSONObject = new JSONObject(response.toString());
											String status = mJSONObject.getString("status");
											if (status.equals("200")) {
												String data = mJSONObject.getString("data");
												Drawable like_drawable = null;
												if ("1".equals(data)) {
													like_drawable = mContext.getResources().getDrawable(R.drawable.zan_big_selected_icon);
													like_drawable.setBounds(0,0,like_drawable.getMinimumWidth(),like_drawable.getMinimumHeight());
                                                    bottom_thumbs_up_iv.setCompoundDrawables(null, like_drawable, null, null);
                                                    bottom_thumbs_up_iv.setTextColor(Color.parseColor("#f27029"));
												} else {
													like_drawable = mContext.getResources().getDrawable(R.drawable.zan_big_unselected_icon);
													like_drawable.setBounds(0,0,like_drawable.getMinimumWidth(),like_drawable.getMinimumHeight());
                                                    bottom_thumbs_up_iv.setCompoundDrawables(null, like_drawable, null, null);
                                                    bottom_thumbs_up_iv.setTextColor(Color.parseColor("#9A9A9A"));
												}
												obj.setVoteStatus(data);
												Integer voteNumInt;
												String voteNum = obj.getVoteNum();
												try {
													if (!TextUtils.isEmpty(voteNum)) {
														Integer voteNumIntDefault = Integer
																.valueOf(voteNum);
														// This is the same one-step adjustment as the inline
														// button: "0" becomes 1 on data "1", and anything
														// that ends at 0 or below shows the placeholder
														// label.
														if ("1".equals(data)) {
															voteNumInt = voteNumIntDefault + 1;
                                                            bottom_thumbs_up_iv.setText("" + voteNumInt);
														} else {
															voteNumInt = voteNumIntDefault - 1;
															if (voteNumInt <= 0) {
                                                                bottom_thumbs_up_iv.setText("赞");
															} else {
                                                                bottom_thumbs_up_iv.setText("" + voteNumInt);
															}
														}
														obj.setVoteNum(voteNumInt + "");
													}
												} catch (NumberFormatException e) {
													e.printStackTrace();
												}
												// Only this button posts
												// RefreshCommentZanCountEvent, carrying the comment
												// id, the updated count and the new status; it is
												// posted only after status "200".
												EventBus.getDefault().post(new RefreshCommentZanCountEvent("refresh", obj.getId(),obj.getVoteNum(), data));
											} else {
												((StudyVideoDetailActivity) mContext).showToast(mJSONObject.optString("mes"));
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										((StudyVideoDetailActivity)mContext).showToast(mContext.getResources().getString(R.string.no_network));
									}
								});
					}
				});
	}
}
