/*
 * Binds one top-level comment from a CommentBean into an item_comment row: author name, time,
 * text, avatar, like icon and any nested replies in a CommentListView. Tapping the comment area or
 * someone else's nested reply submits nothing here. Instead it fills a CommentConfig and posts a
 * RefreshCommentEvent on the default EventBus, with flag 1 for a comment on the whole row and 2
 * for a reply, for a subscriber elsewhere to act on. Tapping the like area sends saveVote only
 * while isVote is "0". On result "200" it swaps the icon and writes "1" back into the bean, so a
 * rebind keeps the filled icon and a second tap returns early. Error toasts go through the context
 * cast to HealthClassroomDetailActivity, so the holder must be created with that activity.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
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
import com.taldedex.zxx.activity.HealthClassroomDetailActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.entity.CommentChildBean;
import com.taldedex.zxx.eventbus.RefreshCommentEvent;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.CommentListView;
import com.taldedex.zxx.view.comment.CommentConfig;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassCommentHolder extends BaseViewHolder<CommentBean> {

    /**
     * Log tag used only when the vote response is logged.
     */
    private static final String TAG = "---http--OpenClassCommentHolder";
    RelativeLayout comment_rel;

    RelativeLayout thumbs_up_rel;

    LinearLayout digCommentBody;

    CommentListView commentList;

    LinearLayout titile_ll;
    TextView first_time_tv;
    TextView first_comment_tv;
    ImageView thumbs_up_iv;

    private Context mContext;


    TextView first_name_tv;
    ImageView head_iv;
    /**
     * Kind of the last tap that posted an event: 1 for a comment on the whole row, 2 for a reply
     * to a nested reply. It is 0 until the first tap and is shared by both click listeners.
     */
    private int replayOrCommentFlag = 0;
    /**
     * Adapter position captured in setData and copied into CommentConfig.circlePosition, so the
     * event subscriber knows which row was tapped.
     */
    private int mCirclePosition;

    /**
     * The base class inflates item_comment into parent. The context is kept for toasts and string
     * lookups in the vote callbacks.
     */
    public OpenClassCommentHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_comment);
        mContext = context;
    }

    /**
     * Looks up every child view once. setData and its listeners use these fields without null
     * checks.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        comment_rel = findViewById(R.id.comment_rel);
        thumbs_up_rel = findViewById(R.id.thumbs_up_rel);
        digCommentBody = findViewById(R.id.digCommentBody);
        commentList = findViewById(R.id.commentList);
        titile_ll = findViewById(R.id.titile_ll);
        first_time_tv = findViewById(R.id.first_time_tv);
        first_comment_tv = findViewById(R.id.first_comment_tv);
        thumbs_up_iv = findViewById(R.id.thumbs_up_iv);
        first_name_tv = findViewById(R.id.first_name_tv);
        head_iv = findViewById(R.id.head_iv);
    }

    @Override
    public void onItemViewClick(CommentBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final CommentBean obj) {
        super.setData(obj);
        // The position is read at bind time, not at tap time, and the click listeners below reuse
        // this value.
        mCirclePosition = getAdapterPosition();
        first_name_tv.setText(obj.getUserName());
        first_time_tv.setText(obj.getCreateTime());
        first_comment_tv.setText(obj.getContent());
        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), obj.getUserHeadPic(),
                head_iv);
        // Any isVote value other than "1" or "0" leaves the icon as it was, which on a recycled
        // row is whatever the previous bind set.
        if ("1".equals(obj.getIsVote())) {
            thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
        } else if ("0".equals(obj.getIsVote())) {
            thumbs_up_iv.setImageResource(R.drawable.praise_icon);
        }

        // The reply block is hidden when there are no replies, so a recycled row does not keep
        // showing another comment's replies.
        if (obj.hasComment()) {
            digCommentBody.setVisibility(View.VISIBLE);
            commentList.setDatas(obj.getChildReply());
            // A new listener replaces the old one on every bind and captures this obj. Tapping
            // reply n therefore reads obj.getChildReply().get(n).
            commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    CommentChildBean commentBean = obj.getChildReply().get(commentPosition);
                    CommentConfig config = new CommentConfig();
                    // No event is posted when the tapped reply was written by the logged-in user,
                    // so tapping your own reply does nothing.
                    if (!ZxxApplication.getInstance().getSpUtil().getUserId().equals(commentBean.getUserId())) {
                        replayOrCommentFlag = 2;
                        config.circlePosition = mCirclePosition;
                        config.commentPosition = commentPosition;
                        config.commentType = CommentConfig.Type.REPLY;
                        config.toUserId = commentBean.getUserId();
                        config.toUserName = commentBean.getUserName();
                        config.toUserType = commentBean.getUserType();
                        // commentsId is the id of this top-level comment, not of the tapped reply,
                        // so the reply goes into this thread.
                        config.commentsId = obj.getId();
                        EventBus.getDefault().post(new RefreshCommentEvent("refresh", config, replayOrCommentFlag));
                    }
                }
            });
        } else {
            digCommentBody.setVisibility(View.GONE);
        }

        // A public comment has no target user, so all three toUser fields are set to empty strings
        // rather than left null.
        comment_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayOrCommentFlag = 1;
                CommentConfig config = new CommentConfig();
                config.circlePosition = mCirclePosition;
                config.commentType = CommentConfig.Type.PUBLIC;
                config.toUserId = "";
                config.toUserName = "";
                config.toUserType = "";
                config.commentsId = obj.getId();
                EventBus.getDefault().post(new RefreshCommentEvent("refresh", config, replayOrCommentFlag));
            }
        });

        thumbs_up_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked comment does nothing on tap. Values other than "0" and "1" also
                // fall through without a request.
                if ("1".equals(obj.getIsVote())) {
                    return;
                } else if ("0".equals(obj.getIsVote())) {
                    ZxxRequests.saveVote("101005", "1", obj.getId(), "", new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtil.logDebug(TAG, response.toString());
                            try {
                                // The response is reparsed from its text, and "result" is read
                                // with getString. A missing key throws JSONException, which is
                                // only printed, so neither the icon nor the bean changes.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String result = jsonObject.getString("result");
                                // On "200" both the view and the bean are updated, so the state
                                // survives recycling. Any other result shows the server's "mes"
                                // text, and optString gives an empty toast when "mes" is missing.
                                if (result.equals("200")) {
                                    thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
                                    obj.setIsVote("1");
                                } else {
                                    ((HealthClassroomDetailActivity) mContext).showToast(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Any Volley error, such as a timeout or no connection, shows the generic
                        // no_network string instead of a server message.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ((HealthClassroomDetailActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
                        }
                    });
                }
            }
        });
    }
}
