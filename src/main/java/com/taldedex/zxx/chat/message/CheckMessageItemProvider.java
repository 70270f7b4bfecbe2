/*
 * Renders check follow-up messages (CheckFpMessage) as cards with a title, an optional
 * description, an optional rounded image and a status-dependent label on the left or right side.
 * Taps follow the assay provider's flow. Status "1" opens the check record screen with the
 * message's msgId. Statuses "0" and "2" ask the server through
 * YjxHttpRequestUtil.getFpRemindIdStatus, and the reply's status then opens either the check write
 * screen or the record screen with the server's testNo. Unknown statuses only show a toast.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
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

public class CheckMessageItemProvider extends BaseMessageItemProvider<CheckFpMessage> {

    private String TAG = "CheckFpMessageItemProvider--";

    public CheckMessageItemProvider() {
        // Bind sets the bubble drawable on item_layout itself, so the kit's content bubble is
        // turned off.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_fp_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CheckFpMessage msg, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> providerListener) {
        TextView item_fp_left_status_tv = holder.getView(R.id.item_fp_left_status_tv);
        TextView item_fp_right_status_tv = holder.getView(R.id.item_fp_right_status_tv);
        TextView item_fp_title = holder.getView(R.id.item_fp_title);
        TextView item_fp_content = holder.getView(R.id.item_fp_content);
        ImageView item_fp_img_msg = holder.getView(R.id.item_fp_img_msg);
        LinearLayout item_layout = holder.getView(R.id.item_layout);

        // The whole bind runs inside one try. An exception partway through leaves the views that
        // were already updated as they are and skips the rest.
        try {
            item_fp_title.setText(msg.getTitle());
            String status = msg.getStatus();
            String fp_content = msg.getContent();

            // The description is shown with a "描述：" prefix only when the content is non-empty.
            // Otherwise it is hidden and cleared, so a recycled holder does not show stale text.
            if (!TextUtils.isEmpty(fp_content)) {
                item_fp_content.setVisibility(View.VISIBLE);
                item_fp_content.setText("描述：" + fp_content);
            } else {
                item_fp_content.setVisibility(View.GONE);
                item_fp_content.setText("");
            }

            String imageUri = msg.getImageUri();
            //展示图片
            if(!TextUtils.isEmpty(imageUri)) {
                item_fp_img_msg.setVisibility(View.VISIBLE);
                // The image is loaded with rounded corners of 5 dp, which DensityUtils converts to
                // pixels for the current screen.
                ImageLoader.loadRoundedImage(holder.getContext(), imageUri, item_fp_img_msg, DensityUtils.dip2px(holder.getContext(), 5F));
            } else {
                item_fp_img_msg.setVisibility(View.GONE);
            }

            // Sent messages use the right label and the right bubble, and received ones use the
            // left label and the left bubble.
            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                item_fp_right_status_tv.setVisibility(View.VISIBLE);
                item_fp_left_status_tv.setVisibility(View.GONE);
                item_layout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
                // For "0" and "2", the "awaiting patient input" hint replaces any description text
                // set above and forces the view visible.
                if ("0".equals(status)) {
                    item_fp_right_status_tv.setText("检查(临时随访)");
                    item_fp_content.setText("待患者填写");
                    item_fp_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    item_fp_right_status_tv.setText("检查(计划随访)");
                    item_fp_content.setText("待患者填写");
                    item_fp_content.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    item_fp_right_status_tv.setText("检查(完成随访)");
                }
            } else {
                item_fp_left_status_tv.setVisibility(View.VISIBLE);
                item_fp_right_status_tv.setVisibility(View.GONE);

                item_layout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
                if ("0".equals(status)) {
                    item_fp_left_status_tv.setText("检查(临时随访)");
                    item_fp_content.setText("待患者填写");
                    item_fp_content.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    item_fp_left_status_tv.setText("检查(计划随访)");
                    item_fp_content.setText("待患者填写");
                    item_fp_content.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    item_fp_left_status_tv.setText("检查(完成随访)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, CheckFpMessage checkFpMessage) {
        // The summary is a fixed text for all check messages.
        return new SpannableString("检查消息");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct-flagged messages are excluded from this provider.
        return (messageContent instanceof CheckFpMessage) && !messageContent.isDestruct();
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, CheckFpMessage msg, UiMessage checkUiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            String status = msg.getStatus();
            String msg_id = msg.getMsgId();
            // Pending statuses return true right away. Navigation happens later inside the
            // asynchronous server callback.
            if("0".equals(status) || "2".equals(status)) {
                openByRemindStatus(viewHolder.getConvertView(), msg, checkUiMessage);
                return true;
            } else if ("1".equals(status)) {
                //执行已完成逻辑
                Intent intent_record = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                // msgId goes out as testNo together with the member id and the fixed
                // "communicateGroup" type.
                intent_record.putExtra("testNo", msg.getMsgId());
                intent_record.putExtra("type", "communicateGroup");
                intent_record.putExtra("memberId", msg.getMemberId());
                intent_record.setPackage(viewHolder.getConvertView().getContext().getPackageName());
                viewHolder.getConvertView().getContext().startActivity(intent_record);
                return true;
            } else {
                // Any other status shows a toast with the raw value and returns false.
                Toast.makeText(viewHolder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前随访是否存在
     */
    private void openByRemindStatus(View view, final CheckFpMessage content, final UiMessage fpUiMessage) {
        // This uses the same status endpoint and response shape as the assay provider, but opens
        // the check write and record actions.
        YjxHttpRequestUtil.getFpRemindIdStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // A missing "status" or "data" key throws JSONException, which is caught
                    // below, and no screen opens.
                    if (object.getString("status").equals("200")) {
                        JSONObject object_data = object.getJSONObject("data");
                        String status = object_data.getString("status");
                        if("0".equals(status)) {//未回复 跳转至检查
                            Intent intent_reply = new Intent("com.taldedex.yjxdoctor.intent.action.check.write");
                            intent_reply.putExtra("id", content.getMsgId());
                            // The reply screen gets the follow-up id, the conversation's target id
                            // and the fixed "communicateGroup" type.
                            String targetId = fpUiMessage.getTargetId();
                            intent_reply.putExtra("type", "communicateGroup");
                            intent_reply.putExtra("targetId", targetId);
                            intent_reply.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent_reply);
                        } else if("1".equals(status)) {//已回复 跳转至检查记录
                            // On the answered path, testNo comes from the server data rather than
                            // the message id.
                            String testNo = object_data.getString("testNo");
                            Intent intent_record = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                            intent_record.putExtra("testNo", testNo);
                            intent_record.putExtra("memberId", content.getMemberId());
                            intent_record.putExtra("type", "communicateGroup");
                            intent_record.setPackage(view.getContext().getPackageName());
                            view.getContext().startActivity(intent_record);
                        }
                    } else {
                        // A non-200 reply surfaces the server's "msg" text as a toast.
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
            // Network errors are ignored, with no toast and no navigation.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
