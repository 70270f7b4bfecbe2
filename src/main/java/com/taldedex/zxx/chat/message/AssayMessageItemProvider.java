/*
 * Renders assay follow-up messages (AssayFpMessage) as cards. Each card shows a title and a list
 * of name/value rows parsed from a JSON object in the message content, plus a label and hint that
 * depend on a status code of "0", "1" or "2". On tap, status "1" opens the assay record screen
 * directly. Statuses "0" and "2" first ask the server through
 * YjxHttpRequestUtil.getFpRemindIdStatus, and the reply's status then chooses between the assay
 * write screen and the record screen. The static getMap helper flattens the content JSON for
 * bindMessageContentViewHolder.
 */
package com.taldedex.zxx.chat.message;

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
import com.taldedex.zxx.http.YjxHttpRequestUtil;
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

    private String TAG = "AssayFpMessageItemProvider--";

    public AssayMessageItemProvider() {
        // Bind applies its own bubble drawable to item_layout, so the kit's default content bubble
        // is disabled.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // The card layout contains an empty container that bind fills with one inflated row per
        // assay item.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_assay_fp_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, AssayFpMessage msg, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> providerListener) {
        TextView item_fp_left_status_tv = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView item_fp_right_status_tv = holder.getView(R.id.item_fp_right_status_tv);
        TextView item_fp_title = holder.getView(R.id.item_fp_title);
        TextView item_fp_content = holder.getView(R.id.item_fp_content);
        LinearLayout item_assay_item_fp_content = holder.getView(R.id.item_assay_item_fp_content);
        LinearLayout item_layout = holder.getView(R.id.item_layout);

        item_fp_title.setText(msg.getTitle());
        String status = msg.getStatus();
        String fp_content = msg.getContent();

        // Rows are rebuilt on every bind. Clearing first keeps rows from an earlier message in a
        // recycled holder from piling up under the new ones.
        item_assay_item_fp_content.removeAllViews();
        try {
            if(!TextUtils.isEmpty(fp_content)) {
                // getMap returns null for content that is not a JSON object, and then no rows are
                // added. Rows follow HashMap iteration order, not the key order in the JSON text.
                Map<String, Object> map = getMap(fp_content);
                if(map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        // Numbers and booleans are shown as text; a JSON null counts as empty.
                        Object raw = entry.getValue();
                        String value = (raw == null || JSONObject.NULL.equals(raw)) ? null : String.valueOf(raw);
                        if (!TextUtils.isEmpty(value)) {
                            // The container is passed as parent only for layout params with attach
                            // set to false, and the row is then added explicitly.
                            View temp_view = LayoutInflater.from(holder.getConvertView().getContext()).inflate(R.layout.item_assay_item_fp_message_layout, item_assay_item_fp_content, false);
                            TextView item_assay_item_title = temp_view.findViewById(R.id.item_assay_item_title);
                            TextView item_assay_item_value = temp_view.findViewById(R.id.item_assay_item_value);
                            item_assay_item_title.setText(entry.getKey());
                            item_assay_item_value.setText(value);
                            item_assay_item_fp_content.addView(temp_view);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent messages use the right-hand label and the right bubble. The label text and hint
        // then come from the status code.
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            item_fp_right_status_tv.setVisibility(View.VISIBLE);
            item_fp_left_status_tv.setVisibility(View.GONE);
            item_layout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);

            // Statuses "0" (temporary follow-up) and "2" (planned follow-up) differ only in the
            // label. Both show the "awaiting patient input" hint.
            if ("0".equals(status)) {
                item_fp_right_status_tv.setText("化验(临时随访)");
                item_fp_content.setText("待患者填写");
                item_fp_content.setVisibility(View.VISIBLE);
            } else if ("2".equals(status)) {
                item_fp_right_status_tv.setText("化验(计划随访)");
                item_fp_content.setText("待患者填写");
                item_fp_content.setVisibility(View.VISIBLE);
            }

            // Status "1" (completed) hides the hint. Any other status leaves the label text and
            // the hint's text and visibility as they were.
            if ("1".equals(status)) {
                item_fp_right_status_tv.setText("化验(完成随访)");
                item_fp_content.setVisibility(View.GONE);
            }
        } else {
            // Received messages show the left label with the same status-to-text mapping. The
            // bubble background is not set in this branch.
            item_fp_left_status_tv.setVisibility(View.VISIBLE);
            item_fp_right_status_tv.setVisibility(View.GONE);
            if ("0".equals(status)) {
                item_fp_left_status_tv.setText("化验(临时随访)");
                item_fp_content.setText("待患者填写");
                item_fp_content.setVisibility(View.VISIBLE);
            } else if ("2".equals(status)) {
                item_fp_left_status_tv.setText("化验(计划随访)");
                item_fp_content.setText("待患者填写");
                item_fp_content.setVisibility(View.VISIBLE);
            } else if ("1".equals(status)) {
                item_fp_left_status_tv.setText("化验(完成随访)");
                item_fp_content.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, AssayFpMessage assayFpMessage) {
        // Every assay message has the same fixed summary text in the conversation list.
        return new SpannableString("化验消息");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct-flagged messages are not claimed, even when they are AssayFpMessage instances.
        return (messageContent instanceof AssayFpMessage) && !messageContent.isDestruct();
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, AssayFpMessage msg, UiMessage fpUiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            String status = msg.getStatus();
            String msg_id = msg.getMsgId();
            // Pending statuses are checked against the server first, because the reply can say the
            // follow-up has already been answered. True is returned at once while the request runs
            // asynchronously.
            if("0".equals(status) || "2".equals(status)) {
                openByRemindStatus(viewHolder.getConvertView(), msg, fpUiMessage);
                return true;
            } else if ("1".equals(status)) {
                // For a completed message, the message's own msgId is sent as testNo. On the
                // server path, testNo comes from the response data instead.
                Intent intent_assay_record = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                intent_assay_record.putExtra("testNo", msg.getMsgId());
                intent_assay_record.putExtra("memberId", msg.getMemberId());
                intent_assay_record.putExtra("type", "communicateGroup");
                String senderId = fpUiMessage.getSenderUserId();
                intent_assay_record.setPackage(viewHolder.getConvertView().getContext().getPackageName());
                viewHolder.getConvertView().getContext().startActivity(intent_assay_record);
                return true;
            } else {
                // Unknown statuses show a toast with the raw status value and report the click as
                // not handled.
                Toast.makeText(viewHolder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            // Any exception while building or starting an intent falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前随访是否存在
     */
    private void openByRemindStatus(View view, final AssayFpMessage content, final UiMessage fpUiMessage) {
        // The listener runs after the request completes and uses the captured view's context to
        // start screens. It reads "status" (the string "200" on success), then "data.status" and
        // "data.testNo", or "msg" on failure.
        YjxHttpRequestUtil.getFpRemindIdStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // A missing "status" key makes getString throw JSONException, which is caught
                    // below, so nothing is shown.
                    if (object.getString("status").equals("200")) {
                        JSONObject object_data = object.getJSONObject("data");
                        String status = object_data.getString("status");
                        if("0".equals(status)) {//未回复 跳转至化验回复页面
                            Intent intent_reply_assay = new Intent("com.taldedex.yjxdoctor.intent.action.assay.write");
                            intent_reply_assay.putExtra("id", content.getMsgId());
                            // The write screen receives the follow-up id, the conversation's
                            // target id and a fixed "communicateGroup" type.
                            String targetId = fpUiMessage.getTargetId();
                            intent_reply_assay.putExtra("type", "communicateGroup");
                            intent_reply_assay.putExtra("targetId", targetId);
                            intent_reply_assay.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent_reply_assay);
                        } else if("1".equals(status)) {//已回复 跳转至化验记录回复页面
                            // On this path, testNo comes from the server data rather than from the
                            // message's msgId.
                            String testNo = object_data.getString("testNo");
                            Intent intent_assay_record = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                            intent_assay_record.putExtra("testNo", testNo);
                            intent_assay_record.putExtra("memberId", content.getMemberId());
                            intent_assay_record.putExtra("type", "communicateGroup");
                            intent_assay_record.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent_assay_record);
                        }
                    } else {
                        // For a non-200 reply, the server's "msg" text is shown as a toast.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Request errors produce no toast and no navigation.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Copies the top-level keys of a JSON object into a HashMap. Nested objects and arrays stay as
     * JSONObject or JSONArray values, and JSON null stays as JSONObject.NULL. Text that is not an
     * object, such as "[1]", returns null rather than an empty map, while "{}" returns an empty
     * map. Example: {"ALT":35,"AST":null} gives ALT=35 and AST=JSONObject.NULL, and bind then
     * draws only an "ALT" row with the text "35".
     */
    public static Map<String, Object> getMap(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator it = jsonObject.keys();
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
