/*
 * Renders a questionnaire follow-up chat message and routes taps to questionnaire screens inside
 * this app. Binding shows a direction-dependent status label and bubble, with a pending line for
 * statuses "0" and "2". Clicks on a completed message ("1") open its record directly, while
 * pending ones first ask the server for the current reminder status through openByRemindStatus.
 * The asynchronous reply to that request, not the status stored in the message, then decides
 * between the fill-in screen and the record screen.
 */
package com.taldedex.zxx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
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

    private String TAG = "QuestionnaireFpMessageItemProvider--";
    public QuestionnaireFpMessageItemProvider() {
        // Default bubble off; the bind step applies the bubble images itself.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire_fp_message, parent, false);
        return new ViewHolder(parent.getContext(), view);


    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, QuestionnaireFpMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // 渲染已经解析好的MessageContent对象
        TextView left_str = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView right_str = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView fp_title = (TextView) holder.getView(R.id.item_fp_title);
        TextView fp_content = (TextView) holder.getView(R.id.item_fp_content);
        LinearLayout mLayout = (LinearLayout) holder.getView(R.id.item_layout);

        // Exceptions while binding are printed and swallowed.
        try {
            fp_title.setText(content.getTitle());
            String status  = content.getStatus();
            // Statuses "0" and "2" differ only in the label text and both show the pending line;
            // status "1" hides the content line. Any other status, null included, sets neither
            // label text nor content text, so those views keep whatever they last held.
            if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                right_str.setVisibility(View.VISIBLE);
                left_str.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);//这里是发出去的消息设置背景
                //发送消息状态显示
                if ("0".equals(status)) {
                    right_str.setText("问卷(临时随访)");
                    fp_content.setText("待患者填写");
                    fp_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    right_str.setText("问卷(计划随访)");
                    fp_content.setText("待患者填写");
                    fp_content.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    right_str.setText("问卷(完成随访)");
                    fp_content.setVisibility(View.GONE);
                }
            } else {
                left_str.setVisibility(View.VISIBLE);
                right_str.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);//这里是接收到的消息设置背景
                //接收消息状态显示
                if ("0".equals(status)) {
                    left_str.setText("问卷(临时随访)");
                    fp_content.setText("待患者填写");
                    fp_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    left_str.setText("问卷(计划随访)");
                    fp_content.setText("待患者填写");
                    fp_content.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    left_str.setText("问卷(完成随访)");
                    fp_content.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public  Spannable getSummarySpannable(Context context, QuestionnaireFpMessage content) {
        return new SpannableString("问卷消息");
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Destruct messages of this type are not claimed by this provider.
        if (content instanceof QuestionnaireFpMessage && !content.isDestruct()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, QuestionnaireFpMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String msgId = "";
        try {
            msgId = content.getMsgId();
            String status = content.getStatus();
            //消息点击时，先查询资源状态
            if ("0".equals(status) || "2".equals(status)) {
                openByRemindStatus(holder.getConvertView(), content, message);
                return true;
            } else if ("1".equals(status)) {
                // Completed messages open the record with the message id as resultId and
                // "communicateGroup" as type.
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
                intent.putExtra("resultId", content.getMsgId());
                intent.putExtra("type", "communicateGroup");
                String senderId = message.getSenderUserId();
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                holder.getConvertView().getContext().startActivity(intent);
                return true;
            } else {
                // Unknown or null status shows a toast with the status appended, e.g. status "3"
                // gives "消息状态异常3", and the click is not handled.
                Toast.makeText(holder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Starts a Volley request for the reminder status of this message's id. Volley delivers the
     * callbacks on the main thread, so they can start activities and show toasts, using the view
     * and message captured here for the context and the conversation target.
     */
    private void openByRemindStatus(View view, QuestionnaireFpMessage content, UiMessage message) {
        YjxHttpRequestUtil.getFpRemindIdStatus(content.getMsgId(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            // Reparses the response text into a separate object; getString throws
                            // JSONException for a missing key, which the catch below prints.
                            JSONObject responseJson = new JSONObject(response.toString());
                            // Android's getString converts non-string values to text, so a numeric
                            // 200 also matches. Any other top-level status shows the server's msg
                            // as a toast.
                            if (responseJson.getString("status").equals("200")) {
                                JSONObject remindObject = responseJson.getJSONObject("data");
                                String status  = remindObject.getString("status");
                                // Server status "0" opens the fill-in screen with the message id,
                                // the conversation target id and "communicateGroup" as type.
                                if ("0".equals(status)) {
                                    Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.write");
                                    intent.putExtra("id", content.getMsgId());
                                    String targetId = message.getTargetId();
                                    intent.putExtra("type", "communicateGroup");
                                    intent.putExtra("targetId", targetId);
                                    intent.setPackage(view.getContext().getPackageName());
                                    view.getContext().startActivity(intent);
                                } else if ("1".equals(status)) {
                                    String id = remindObject.getString("id");
                                    Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
                                    intent.putExtra("resultId", id);
                                    intent.putExtra("type", "communicateGroup");
                                    intent.setPackage(view.getContext().getPackageName());
                                    view.getContext().startActivity(intent);
                                }
                            } else {
                                String msg = responseJson.getString("msg");
                                if (msg != null) {
                                    Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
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
