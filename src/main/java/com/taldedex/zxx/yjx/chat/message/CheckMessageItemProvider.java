/*
 * Renders CheckFpMessage chat items in the conversation list and routes taps on them. Binding
 * fills the title, the description, an optional rounded image and a side-specific status label
 * from the message's string status, then picks the left or right bubble by message direction. A
 * tap uses the same status: "1" opens the record screen directly, while "0" and "2" first ask the
 * server for the current state through openByRemindStatus, whose reply chooses between the write
 * screen and the record screen. Calls share no state beyond the log tag.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息的显示
 */
public class CheckMessageItemProvider extends BaseMessageItemProvider<CheckFpMessage> {
    /**
     * Used only as the log tag for the raw server reply in openByRemindStatus.
     */
    private String TAG = "CheckFpMessageItemProvider--";

    /**
     * Turning off the kit's bubble means the background set in bindMessageContentViewHolder is the
     * only bubble the item shows.
     */
    public CheckMessageItemProvider() {
        // 不使用默认的消息气泡，背景由布局自行设置
        mConfig.showContentBubble = false;

    }

    /**
     * Claims every CheckFpMessage except ones marked for destruct-after-reading; returning false
     * for those means this provider never renders them.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof CheckFpMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int type) {
        // Inflating with attachToRoot false lets the list attach the view itself while still
        // applying the parent's layout params.
        View layout = LayoutInflater.from(group.getContext())
                .inflate(R.layout.item_check_fp_message, group, false);
        return new ViewHolder(group.getContext(), layout);
    }

    /**
     * Only holder is used; viewHolder is ignored. Status "0" and "2" replace the description with
     * the pending-for-patient text and force it visible, so a message with content "abc" and
     * status "0" shows the pending text rather than the description; status "1" keeps the
     * description. Any exception while binding is printed and leaves the item partly filled.
     */
    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder viewHolder, final CheckFpMessage content, final UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView m_statustv = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView m_chat_frame_layouttv = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView m_msgtitle = (TextView) holder.getView(R.id.item_fp_title);
        TextView m_msgcontent = (TextView) holder.getView(R.id.item_fp_content);
        ImageView m_msgimg = (ImageView) holder.getView(R.id.item_fp_img_msg);
        LinearLayout m_content_detail = (LinearLayout) holder.getView(R.id.item_layout);

        try {
            String title = content.getTitle();
            m_msgtitle.setText(title);
            String status = content.getStatus();
            String con = content.getContent();
            // A null or empty description hides the text view and also clears it, so a recycled
            // view does not keep text from an earlier message.
            if (!TextUtils.isEmpty(con)) {
                m_msgcontent.setVisibility(View.VISIBLE);
                m_msgcontent.setText("描述：" + con);
            } else {
                m_msgcontent.setVisibility(View.GONE);
                m_msgcontent.setText("");
            }
            String imgPath = content.getImageUri();
            if (!TextUtils.isEmpty(imgPath)) {
                m_msgimg.setVisibility(View.VISIBLE);
                // The corner radius is 5dp converted to pixels by DensityUtils for the current
                // context, so the rounding scales with screen density.
                ImageLoader.loadRoundedImage(holder.getContext(), imgPath, m_msgimg, DensityUtils.dip2px(holder.getContext(), 5.0F));
            } else {
                m_msgimg.setVisibility(View.GONE);
            }

            // Sent messages show the right-hand status label and hide the left one, and received
            // messages do the reverse, so exactly one label is visible.
            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                //消息来自自己
                m_chat_frame_layouttv.setVisibility(View.VISIBLE);
                m_statustv.setVisibility(View.GONE);
                // Statuses "0" and "2" are the two open follow-up kinds, temporary and planned by
                // their labels, and both show the pending text; "1" is the completed kind.
                if ("0".equals(status)) {
                    m_chat_frame_layouttv.setText("检查(临时随访)");
                    m_msgcontent.setText("待患者填写");
                    m_msgcontent.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    m_chat_frame_layouttv.setText("检查(计划随访)");
                    m_msgcontent.setText("待患者填写");
                    m_msgcontent.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    m_chat_frame_layouttv.setText("检查(完成随访)");
                }

            } else {
                //消息来自好友
                m_statustv.setVisibility(View.VISIBLE);
                m_chat_frame_layouttv.setVisibility(View.GONE);
                if ("0".equals(status)) {
                    m_statustv.setText("检查(临时随访)");
                    m_msgcontent.setText("待患者填写");
                    m_msgcontent.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    m_statustv.setText("检查(计划随访)");
                    m_msgcontent.setText("待患者填写");
                    m_msgcontent.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    m_statustv.setText("检查(完成随访)");
                }
            }
            // The bubble side follows the same direction test: the right drawable for sent
            // messages, the left one for received messages.
            if (uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
                m_content_detail.setBackgroundResource(R.drawable.rc_bubble_right);
            } else {
                m_content_detail.setBackgroundResource(R.drawable.rc_bubble_left);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Conversation-list preview: a title "X" gives "[检查] X", and a null or empty title gives the
     * bare tag.
     */
    @Override
    public Spannable getSummarySpannable(Context context, CheckFpMessage checkFpMessage) {
        String title = checkFpMessage.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return new SpannableString("[检查] " + title);
        } else {
            return new SpannableString("[检查]");
        }
    }

    /**
     * Returns true when the tap led to a launch or a server request, and false when the status is
     * unknown or an exception is thrown. With status "1" the message's own msgId is passed as
     * testNo, whereas openByRemindStatus takes testNo from the server reply.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, CheckFpMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        try {
            String status = content.getStatus();
            content.getMsgId();
            if ("0".equals(status) || "2".equals(status)) {
                //通知 id ，向服务端请求，以获取目前随访的状态
                openByRemindStatus(holder.getConvertView(), content, uiMessage);
            } else if ("1".equals(status)) {
                //进入随访记录界面
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                intent.putExtra("testNo", content.getMsgId());
                intent.putExtra("type", "communicateGroup");
                intent.putExtra("memberId", content.getMemberId());
                // setPackage limits the implicit action to activities in this app's own package,
                // so the intent resolves only within the app.
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                holder.getConvertView().getContext().startActivity(intent);
            } else {
                // Any other status, including null, lands here, and the raw value is appended to
                // the toast.
                Toast.makeText(holder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the server for the follow-up state of the message's msgId. On a reply status of "200`
     * it reads data.status: "0" opens the write screen with the message id and the conversation's
     * target id, "1" opens the record screen with the server's testNo, and any other value does
     * nothing. A non-200 reply shows the server's msg as a toast. A missing key makes getString
     * throw, and that exception is printed and ignored.
     */
    private void openByRemindStatus(final View view, final CheckFpMessage content, final UiMessage uiMessage) {
        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    // The reply is re-parsed from its string form, so result holds the same fields
                    // as response.
                    JSONObject result = new JSONObject(response.toString());
                    String code = result.getString("status");
                    if (code.equals("200")) {
                        JSONObject zhuti = result.getJSONObject("data");
                        String status = zhuti.getString("status");

                        if ("0".equals(status)) {
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.write");
                            intent.putExtra("id", content.getMsgId());
                            String tagid = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", tagid);
                            intent.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent);
                            return;
                        } else if ("1".equals(status)) {
                            String testNo = zhuti.getString("testNo");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                            intent.putExtra("testNo", testNo);
                            intent.putExtra("memberId", content.getMemberId());
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent);
                            return;
                        }

                    } else {
                        String msg = result.getString("msg");
                        if (msg != null) {
                            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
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
            }
        });
    }

}
