/*
 * Renders questionnaire follow-up messages in the RongCloud conversation list and routes taps to
 * the fill-in or result screens. The kit claims QuestionnaireFpMessage items through
 * isMessageViewType, inflates the layout for each holder, and rebinds it for each message. The
 * status string picks the label: "0" temporary, "2" planned, "1" completed. On tap, status "1"
 * opens the record screen at once. Statuses "0" and "2" first query the server through
 * ApiRequests.getRemindStatus, so their navigation happens asynchronously, after onItemClick has
 * already returned true.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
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

public class QuestionnaireFpMessageItemProvider extends BaseMessageItemProvider<QuestionnaireFpMessage> {
   private String TAG =  "QuestionnaireFpMessageItemProvider--";
    /**
     * Turns off the kit's content bubble, because bind sets rc_bubble_right or rc_bubble_left on
     * item_layout itself.
     */
    public QuestionnaireFpMessageItemProvider() {
        this.mConfig.showContentBubble = false;
    }

    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct-flagged messages are excluded, so this provider never renders them.
        return messageContent instanceof QuestionnaireFpMessage && !messageContent.isDestruct();
    }

    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_questionnaire_fp_message, group, false);
        return new ViewHolder(group.getContext(), view);

    }

    /**
     * Sent messages show the right-hand label and hide the left one; received messages do the
     * reverse. Statuses "0" and "2" show "待患者填写" on the content line, while "1" hides that line. A
     * status outside these three sets neither the label text nor the content line.
     */
    protected void bindMessageContentViewHolder(final ViewHolder convertView, ViewHolder parentHolder, final QuestionnaireFpMessage content, final UiMessage uiMessage, int position, List<UiMessage> group, IViewProviderListener<UiMessage> listener) {

        TextView tvLeftStatus = convertView.getView(R.id.item_fp_left_status_tv);
        TextView tvRightStatus = convertView.getView(R.id.item_fp_right_status_tv);
        TextView tvTitle = convertView.getView(R.id.item_fp_title);
        TextView tvContent = convertView.getView(R.id.item_fp_content);
        LinearLayout layout = convertView.getView(R.id.item_layout);


        // Exceptions while binding are printed and swallowed rather than stopping the list.
        try {
            tvTitle.setText(content.getTitle());
            String status = content.getStatus();
            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND){
                tvRightStatus.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                if ("0".equals(status)){
                    tvRightStatus.setText("问卷(临时随访)");
                    tvContent.setText("待患者填写");
                    tvContent.setVisibility(View.VISIBLE);
                }else if ("2".equals(status)){
                    tvRightStatus.setText("问卷(计划随访)");
                    tvContent.setText("待患者填写");
                    tvContent.setVisibility(View.VISIBLE);
                }else if ("1".equals(status)){
                    tvRightStatus.setText("问卷(完成随访)");
                    tvContent.setVisibility(View.GONE);
                }
            }else {
                tvLeftStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setVisibility(View.GONE);
                if ("0".equals(status)){
                    tvLeftStatus.setText("问卷(临时随访)");
                    tvContent.setText("待患者填写");
                    tvContent.setVisibility(View.VISIBLE);
                }else if ("2".equals(status)){
                    tvLeftStatus.setText("问卷(计划随访)");
                    tvContent.setText("待患者填写");
                    tvContent.setVisibility(View.VISIBLE);
                }else if ("1".equals(status)){
                    tvLeftStatus.setText("问卷(完成随访)");
                    tvContent.setVisibility(View.GONE);
                }
            }

            // Direction also picks the bubble drawable: SEND gets rc_bubble_right and anything
            // else gets rc_bubble_left.
            layout.setBackgroundResource(uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND) ? R.drawable.rc_bubble_right : R.drawable.rc_bubble_left);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Spannable getSummarySpannable(Context context, QuestionnaireFpMessage q) {
        String title = q.getTitle();
        if (!TextUtils.isEmpty(title)){
            // Splitting on the regex "\\(" keeps only the text before the first ASCII parenthesis,
            // so "Sleep survey(week 2)" becomes "[问卷] Sleep survey". A title with no "(" is kept
            // whole. A title starting with "(" leaves an empty first piece, giving "[问卷] ".
            // Full-width parentheses are not matched.
            String arr[] = title.split("\\(");
            title = arr[0];
            return new SpannableString("[问卷] " + title);
        }
        return new SpannableString("[问卷]");
    }

    /**
     * Returns true once the tap is handled or the server lookup has started. Returns false for an
     * unknown status or a thrown exception.
     */
    protected boolean onItemClick(ViewHolder holder, QuestionnaireFpMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> mItemClickListener) {
        try {
        String status = content.getStatus();
        String id = content.getMsgId();
        if ("0".equals(status) || "2".equals(status)){
            // Pending items do not trust the status stored in the message; the server's current
            // remind status decides which screen opens.
            openByRemindStatus(holder.getConvertView(),content,uiMessage);
        }else if("1".equals(status)){
            // The record screen gets the message's own msgId as "resultId" and type
            // "communicateGroup". setPackage keeps intent resolution inside this app.
            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
            intent.putExtra("resultId", content.getMsgId());
            intent.putExtra("type", "communicateGroup");
            String senderId = uiMessage.getSenderUserId();
            intent.setPackage(holder.getConvertView().getContext().getPackageName());
            holder.getConvertView().getContext().startActivity(intent);
        }else {
            // Shows the unexpected status in a short toast and reports the tap as not consumed.
            Toast.makeText(holder.getConvertView().getContext(),"消息状态异常"+status, Toast.LENGTH_SHORT).show();
            return false;
        }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Requests the remind status for the message's msgId. The captured convertView supplies the
     * Context for the toasts and the activity launches once the response arrives.
     */
    private void openByRemindStatus(final View convertView, final QuestionnaireFpMessage content, final UiMessage uiMessage){

        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(TAG,jsonObject.toString());
                try {
                    // Reads from a fresh object parsed from the response's text rather than from
                    // the response object itself.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    // getString coerces a numeric 200 to "200" as well. A missing "status" key
                    // throws, lands in the catch below, and no screen opens.
                    String statusCode = jsonObject1.getString("status");
                    if (statusCode.equals("200")){
                        JSONObject resultObject = jsonObject1.getJSONObject("data");
                        String status = resultObject.getString("status");
                        // Server status "0" opens the write screen, passing the msgId as "id" and
                        // the conversation's target id as "targetId".
                        if ("0".equals(status)){
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.write");
                            intent.putExtra("id", content.getMsgId());
                            String userId = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", userId);
                            intent.setPackage(convertView.getContext().getPackageName());
                            convertView.getContext().startActivity(intent);
                        }else if ("1".equals(status)) {
                            // Server status "1" opens the record screen with the server-supplied
                            // "id" as resultId, unlike the direct path in onItemClick, which
                            // passes msgId. Any other server status opens nothing.
                            String responseId = resultObject.getString("id");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
                            intent.putExtra("resultId", responseId);
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(convertView.getContext().getPackageName());
                            convertView.getContext().startActivity(intent);
                        }
                    }else {
                        // A non-200 response shows the server's "msg" text as a short toast.
                        String msg = jsonObject1.getString("msg");
                        if (msg != null)
                            Toast.makeText(convertView.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Parse failures are only printed, and no screen opens.
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
