/*
 * Binds one article comment into a list row: author name, time, text, avatar, a like icon and an
 * optional nested list of child replies. Taps on the comment or a reply do not open anything here;
 * they build a CommentConfig and post a RefreshArticalCommentEvent on the default EventBus, and a
 * subscriber handles the reply. Tapping like on a comment not yet liked sends a vote through
 * ZxxRequests, and a "200" result flips both the icon and the bean's vote flag. The constructor's
 * context is cast to HealthConsultDetailActivity for toasts, so the holder must be built with that
 * activity.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthConsultDetailActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.entity.CommentChildBean;
import com.taldedex.zxx.eventbus.RefreshArticalCommentEvent;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.CommentListView;
import com.taldedex.zxx.view.comment.CommentConfig;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthConsultArticleDetailCommentHolder extends
		BaseViewHolder<CommentBean> {

	CommentListView commentList;
	LinearLayout digCommentBody;
	RelativeLayout comment_rel;
	ImageView thumbs_up_iv;
	TextView first_time_tv;
	TextView first_name_tv;
	TextView first_comment_tv;
	ImageView head_iv;
	TextView hot_new_tv;
	RelativeLayout thumbs_up_rel;

	/**
	 * One less than the adapter position, so a row at adapter position 3 stores 2. It is set on
	 * every bind and copied into each CommentConfig this holder posts.
	 */
	private int mCirclePosition;
	/**
	 * Set to 1 when the top-level comment is tapped and 2 when another user's child reply is
	 * tapped, then passed as the event's third argument. It stays 0 until the first tap.
	 */
	private int replayOrCommentFlag = 0;
	private Context mContext;

	private static final String TAG = "---http--OpenClassCommentHolder";

	public HealthConsultArticleDetailCommentHolder(ViewGroup parent,
			Context context) {
		super(parent, R.layout.item_comment);

		mContext = context;

	}

	/**
	 * 设置时间格式
	 */
	public String getFormatReleaseTime(String createTime) {
		// Parses "yyyy-MM-dd HH:mm:ss" and re-emits only the day part as "yyyy.MM.dd". Null or
		// empty input returns "". Text that does not parse is caught, printed and also returns "".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 创建日期,时间格式化对象
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");

		try {
			if (!TextUtils.isEmpty(createTime)) {
				Date date = sdf.parse(createTime);// 将给定的字符串中的日期提取出来
				return sdf2.format(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();

		comment_rel = (RelativeLayout) findViewById(R.id.comment_rel);

		thumbs_up_rel = (RelativeLayout) findViewById(R.id.thumbs_up_rel);

		digCommentBody = (LinearLayout) findViewById(R.id.digCommentBody);

		commentList = (CommentListView) findViewById(R.id.commentList);

		first_time_tv = (TextView) findViewById(R.id.first_time_tv);

		first_comment_tv = (TextView) findViewById(R.id.first_comment_tv);

		thumbs_up_iv = (ImageView) findViewById(R.id.thumbs_up_iv);

		first_name_tv = (TextView) findViewById(R.id.first_name_tv);

		head_iv = (ImageView) findViewById(R.id.head_iv);
		hot_new_tv = (TextView) findViewById(R.id.hot_new_tv);

	}

	@Override
	public void onItemViewClick(final CommentBean object) {
		super.onItemViewClick(object);

	}

	@Override
	public void setData(final CommentBean obj) {
		super.setData(obj);

		// Read later by the click listeners through the field, so it reflects the most recent bind
		// of this holder.
		mCirclePosition = this.getAdapterPosition() - 1;

		first_name_tv.setText(obj.getUserName());

		first_time_tv.setText(obj.getCreateTime());

		first_comment_tv.setText(obj.getContent());

		ImageLoader.loadUserAvatar(mContext, obj.getUserHeadPic(), head_iv);


		// Only "1" and "0" change the icon. Any other value, null included, leaves the icon that
		// the recycled view already showed.
		if ("1".equals(obj.getIsVote())) {
			thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
		} else if ("0".equals(obj.getIsVote())) {
			thumbs_up_iv.setImageResource(R.drawable.praise_icon);
		}

		// With no child replies the nested block is set to GONE, so it takes no space in the row.
		if (obj.hasComment()) {
			digCommentBody.setVisibility(View.VISIBLE);

			commentList.setDatas(obj.getChildReply());

			commentList
					.setOnItemClickListener(new CommentListView.OnItemClickListener() {

						@Override
						public void onItemClick(int commentPosition) {
							// commentPosition indexes getChildReply(), the same list given to
							// setDatas above, so the tapped row and the reply line up.
							CommentChildBean commentChildBean = obj
									.getChildReply().get(commentPosition);

							CommentConfig config = new CommentConfig();

							// Tapping one's own child reply does nothing. Only replies by other
							// users post a REPLY event, addressed to that reply's author.
							if (!ZxxApplication.getInstance().getSpUtil().getUserId().equals(commentChildBean.getUserId())) {
                                // 子评论的下标
                                replayOrCommentFlag = 2;
                                config.circlePosition = mCirclePosition;
                                config.commentPosition = commentPosition;
                                config.commentType = CommentConfig.Type.REPLY;
                                config.toUserId = commentChildBean.getUserId();
                                config.toUserName = commentChildBean.getUserName();
                                config.toUserType = commentChildBean.getUserType();

                                // The id is the parent comment's, not the child's, so the reply is
                                // filed under the top-level comment.
                                config.commentsId = obj.getId();

                                EventBus.getDefault()
                                        .post(new RefreshArticalCommentEvent("refresh", config, replayOrCommentFlag));
                            }
						}
					});

		} else {
			digCommentBody.setVisibility(View.GONE);
		}

		comment_rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A tap on the comment body posts a PUBLIC comment. The target user fields are
				// empty and commentPosition is not set.
				replayOrCommentFlag = 1;
				CommentConfig config = new CommentConfig();

				config.circlePosition = mCirclePosition;
				config.commentType = CommentConfig.Type.PUBLIC;
				config.toUserId = "";
				config.toUserName = "";
				config.toUserType = "";
				config.commentsId = obj.getId();

				EventBus.getDefault()
						.post(new RefreshArticalCommentEvent("refresh", config,
								replayOrCommentFlag));

			}
		});

		thumbs_up_rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A comment already liked ignores the tap. Only "0" sends a vote request.
				if ("1".equals(obj.getIsVote())) {

				} else if ("0".equals(obj.getIsVote())) {

					ZxxRequests.saveVote("101005", "1", obj.getId(),
							"", new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									LogUtil.logDebug(TAG, response.toString());
									try {
										// Success is a "result" of "200". getString throws if the
										// key is missing; that JSONException is caught and
										// printed, and the icon stays unchanged.
										JSONObject object = new JSONObject(response.toString());
										String result = object.getString("result");
										if (result.equals("200")) {

											thumbs_up_iv.setImageResource(R.drawable.praise_icon2);

											// Updating the bean keeps the liked state across
											// rebinds and routes later taps to the ignored "1"
											// branch.
											obj.setIsVote("1");

										} else {
											((HealthConsultDetailActivity) mContext)
													.showToast(object
															.optString("mes"));
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {

								// On a network error only the no_network toast shows. The icon and
								// the bean keep their previous state.
								@Override
								public void onErrorResponse(VolleyError error) {
									((HealthConsultDetailActivity) mContext)
											.showToast(mContext.getResources()
													.getString(
															R.string.no_network));
								}
							});

				}
			}
		});

	}

}
