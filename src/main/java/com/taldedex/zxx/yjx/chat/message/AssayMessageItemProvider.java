/*
 * Draws and handles taps on assay messages in a RongCloud conversation list. The SDK asks
 * isMessageViewType() which messages this provider owns, inflates a holder with
 * onCreateMessageContentViewHolder(), fills it in bindMessageContentViewHolder() and calls
 * onItemClick() on tap. getSummarySpannable() supplies the one-line preview. Binding turns the
 * message's JSON content into key/value rows through getMap(), and maps the status code and
 * direction to a label and a left or right bubble. Tapping routes by status: completed messages
 * open the assay record screen directly, while pending ones first ask the server through
 * openByRemindStatus() which screen to open.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssayMessageItemProvider extends BaseMessageItemProvider<AssayFpMessage> {

    /**
     * Log tag for the server response printed in openByRemindStatus().
     */
    private String TAG="AssayFpMessageItemProvider--";

    public AssayMessageItemProvider() {
        // The SDK bubble is off because bindMessageContentViewHolder() sets its own left or right
        // bubble background on item_layout.
        mConfig.showContentBubble = false;

    }

    /**
     * Runs asynchronously: the request is sent now and the screen is chosen later in the Volley
     * callback, which uses the View only for its Context. On a top-level status of "200",
     * data.status "0" opens the write-assay screen and "1" opens the record screen with the
     * server's testNo; other values do nothing. Any other top-level status shows the server's msg
     * as a toast.
     */
    private void openByRemindStatus(final View v, final AssayFpMessage content, final UiMessage uiMessage) {

        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jsonObject) {
                LogUtil.logDebug(TAG, jsonObject.toString());
                try {
                    // Parses a copy of the response from its text form. A missing status, data or
                    // testNo key throws JSONException, which ends the handler without opening a
                    // screen.
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    if (obj.getString("status").equals("200")) {//成功
                        JSONObject data = obj.getJSONObject("data");
                        String status = data.getString("status");
                        if ("0".equals(status)) {
                            //跳到写化验
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.write");
                            intent.putExtra("id", content.getMsgId());
                            String targetId = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", targetId);
                            // setPackage limits this implicit action to activities in this app.
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        } else if ("1".equals(status)) {
                            //跳到化验记录
                            String testNo = data.getString("testNo");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                            intent.putExtra("testNo", testNo);
                            intent.putExtra("memberId", content.getMemberId());//患者Id
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        }
                    } else {//失败
                        String msg = obj.getString("msg");
                        if (msg != null) {
                            Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Flattens only the top level of a JSON object into a HashMap. Nested objects and arrays stay
     * as JSONObject or JSONArray values, and a JSON null becomes JSONObject.NULL. Returns null if
     * the text is not a JSON object, and an empty map for "{}". For example, {"a":"1","b":null}
     * gives a→"1" and b→JSONObject.NULL.
     */
    public static Map<String, Object> getMap(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            // HashMap does not keep the JSON key order, so the rows drawn from it can appear in a
            // different order from the sender's text.
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Claims every AssayFpMessage except those whose isDestruct() is true.
        return messageContent instanceof AssayFpMessage && !messageContent.isDestruct();
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the view itself; the parent is passed only
        // so the layout parameters are resolved.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assay_fp_message, parent, false);
        return new ViewHolder(
                parent.getContext(),
                view
        );
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, final AssayFpMessage content, final UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView leftStatus = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView rightStatus = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView title = holder.getView(R.id.item_fp_title);
        TextView status_content = holder.getView(R.id.item_fp_content);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.item_assay_item_fp_content);
        LinearLayout item_layout = (LinearLayout) holder.getView(R.id.item_layout);
        title.setText(content.getTitle());
        String status = content.getStatus();
          String contentStr = content.getContent();
        // Holders are reused across messages, so the rows of the previously bound message must be
        // cleared before new ones are added.
        layout.removeAllViews();
        try {
            // Content that is null, empty or not a JSON object draws no rows. With the getMap()
            // example, only row a with value 1 is drawn.
            if (!TextUtils.isEmpty(contentStr)) {
                // content 是一个 JSON 对象，每个键值对显示为一行
                Map<String, Object> map = getMap(contentStr);
                if (map!=null){
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        Object value = entry.getValue();
                        // JSONObject.NULL becomes null and is then skipped as empty. Numbers and
                        // booleans are shown as text.
                        String s = value == JSONObject.NULL ? null : String.valueOf(value);
                        if (TextUtils.isEmpty(s)) {
                            //为空就什么都不做
                        } else {
                            View inflate = LayoutInflater.from(holder.getConvertView().getContext()).inflate(R.layout.item_assay_item_fp_message_layout, layout, false);
                            TextView item_key = inflate.findViewById(R.id.item_assay_item_title);
                            TextView item_value = inflate.findViewById(R.id.item_assay_item_value);
                            item_key.setText(entry.getKey());
                            item_value.setText(s);
                            layout.addView(inflate);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sent messages use the right-hand label and bubble, received ones the left. The other
            // label is hidden so a reused holder never shows both.
            if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {//发送
                rightStatus.setVisibility(View.VISIBLE);
                leftStatus.setVisibility(View.GONE);
                /**
                 * 0   临时随访，待患者填写
                 * 1   完成随访
                 * 2   计划随访，待患者填写
                 */
                if ("0".equals(status)) {
                    rightStatus.setText("化验(临时随访)");
                    status_content.setText("待患者填写");
                    status_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    rightStatus.setText("化验(计划随访)");
                    status_content.setText("待患者填写");
                    status_content.setVisibility(View.VISIBLE);
                }
                if ("1".equals(status)) {
                    rightStatus.setText("化验(完成随访)");
                    status_content.setVisibility(View.GONE);
                }
            } else {
                leftStatus.setVisibility(View.VISIBLE);
                rightStatus.setVisibility(View.GONE);
                if ("0".equals(status)) {
                    leftStatus.setText("化验(临时随访)");
                    status_content.setText("待患者填写");
                    status_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    leftStatus.setText("化验(计划随访)");
                    status_content.setText("待患者填写");
                    status_content.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    leftStatus.setText("化验(完成随访)");
                    status_content.setVisibility(View.GONE);
                }
            }
            //消息气泡
            item_layout.setBackgroundResource(message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND) ? R.drawable.rc_bubble_right : R.drawable.rc_bubble_left);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public Spannable getSummarySpannable(Context context, AssayFpMessage data) {
        // Preview text for the conversation list: "[化验] " plus the title, or just "[化验]" when the
        // title is null or empty.
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return new SpannableString("[化验] " + title);
        }
        return new SpannableString("[化验]");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, AssayFpMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returns true when the tap is handled. It returns false for an unknown status or when
        // anything throws.
        try {
            String status = content.getStatus();
            String id = content.getMsgId();

            // Codes "0" and "2" wait on the patient, so the server decides which screen opens.
            // Code "1" opens the record screen at once and passes msgId as testNo, while the
            // server path passes the testNo from its response.
            if ("0".equals(status)) {
                openByRemindStatus(holder.getConvertView(), content, message);
                return true;
            } else if ("2".equals(status)) {

                openByRemindStatus(holder.getConvertView(), content, message);
                return true;
            } else if ("1".equals(status)) {
                //跳到化验记录
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                intent.putExtra("testNo", content.getMsgId());
                intent.putExtra("memberId", content.getMemberId());//患者Id
                intent.putExtra("type", "communicateGroup");
                String senderId = message.getSenderUserId();
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                holder.getConvertView().getContext().startActivity(intent);
                return true;
            } else {
                // Any other code, including null or "", is appended to the toast text; a null
                // status shows "消息状态异常null".
                Toast.makeText(holder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
