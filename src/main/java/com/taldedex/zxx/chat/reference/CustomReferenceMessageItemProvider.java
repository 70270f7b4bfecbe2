/*
 * Renders quoted-message bubbles in the chat list. When the quoted content is one of six custom
 * message types, it draws a colored, bracketed title instead of the IM kit's default preview; any
 * other type falls back to the superclass. bindMessageContentViewHolder picks the path,
 * bindReferenceView fills in the sender name, reply text and title, and setReferenceContentAction
 * attaches the tap and long-press handlers. A tap dispatches by message type to an open* method,
 * which starts a screen through an implicit intent limited to this app's package. For
 * questionnaire, check and assay items in status "0" or "2", the server is first asked through
 * getRemindStatus, and its reply picks either the write screen or the record screen.
 */
package com.taldedex.zxx.chat.reference;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.chat.message.ActivityMessage;
import com.taldedex.zxx.yjx.chat.message.AssayFpMessage;
import com.taldedex.zxx.yjx.chat.message.CheckFpMessage;
import com.taldedex.zxx.yjx.chat.message.PhysiologyMessage;
import com.taldedex.zxx.yjx.chat.message.QuestionnaireFpMessage;
import com.taldedex.zxx.yjx.chat.message.UseMedicineFpMessage;
import com.taldedex.zxx.yjx.chat.message.WorkRecordMessage;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.utils.StringUtils;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ReferenceMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持快速回复 【问卷】【检查】【化验】【生理信息】【活动】【用药】 的快速回复引用，其他消息则使用融云默认的引用逻辑。
 */
public class CustomReferenceMessageItemProvider extends ReferenceMessageItemProvider {

    /**
     * Looks up the quoted sender in the kit's user-info cache and returns the name when it is
     * non-empty. It returns an empty string when the quote has no user id, when the lookup finds
     * no user or only an empty name, or when the lookup throws (the exception is swallowed).
     * Callers therefore always get a non-null string.
     */
    private String getDisplayName(UiMessage uiMessage, final ReferenceMessage content) {
        if (content.getUserId() == null) {
            return "";
        }
        String displayName = "";

        try {
            UserInfo userInfo =
                    RongUserInfoManager.getInstance()
                            .getUserInfo(content.getUserId());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                displayName = userInfo.getName();
            }
        } catch (Exception e) {
        }

        return displayName;
    }

    /**
     * Asks the server for the reminder state of this assay item, then routes inside the Volley
     * success callback. Since the request is asynchronous, any screen starts only after this
     * method has returned. A data.status of "0" opens the assay write screen, keyed by the message
     * id and the conversation's target id. A data.status of "1" opens the assay record screen,
     * keyed by the server's testNo and the message's memberId.
     */
    private void openAssayFpFromReference(final View v, final AssayFpMessage content, final UiMessage uiMessage) {
        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("CustomReferenceMessageItemProvider", response.toString());
                try {
                    // The reply is re-parsed from its text into a fresh JSONObject. Android's
                    // org.json getString coerces a numeric value to its text form, so a reply
                    // whose status is the number 200 still matches "200".
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A missing status, data or data.status key throws JSONException. That
                    // exception is caught below and only printed, so the tap then produces nothing
                    // on screen.
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String statusVal = dataObject.getString("status");
                        // Values of data.status other than "0" and "1" match neither branch, so no
                        // screen is started.
                        if ("0".equals(statusVal)) {
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.write");
                            intent.putExtra("id", content.getMsgId());
                            String targetId = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", targetId);
                            // setPackage limits the implicit action to activities inside this app,
                            // so another app declaring the same action name cannot receive these
                            // extras.
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        } else if ("1".equals(statusVal)) {
                            // In the record branch, the record is identified by the testNo the
                            // server returned, not by the message id.
                            String testNo = dataObject.getString("testNo");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                            intent.putExtra("testNo", testNo);
                            intent.putExtra("memberId", content.getMemberId());
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        // A non-200 reply shows the server's msg text as a short toast. A reply
                        // without a msg key throws JSONException and ends in the catch instead.
                        String msg = jsonObject.getString("msg");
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
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Makes the same server round trip as the assay variant but routes to the check write and
     * check record screens. It uses the same extras and the same rules for status "0", status "1"
     * and any other value.
     */
    private void openCheckFpFromReference(final View v, final CheckFpMessage content, final UiMessage uiMessage) {
        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("CustomReferenceMessageItemProvider", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String statusVal = dataObject.getString("status");
                        if ("0".equals(statusVal)) {
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.write");
                            intent.putExtra("id", content.getMsgId());
                            String targetId = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", targetId);
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        } else if ("1".equals(statusVal)) {
                            String testNo = dataObject.getString("testNo");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                            intent.putExtra("testNo", testNo);
                            intent.putExtra("memberId", content.getMemberId());
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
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
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Makes the same server round trip for questionnaires, and status "0" opens the questionnaire
     * write screen. Status "1" instead reads the result id from data.id and passes it as resultId
     * to the record screen, with no memberId or targetId.
     */
    private void openQuestionnaireFpFromReference(final View v, final QuestionnaireFpMessage content, final UiMessage uiMessage) {
        ApiRequests.getRemindStatus(content.getMsgId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("CustomReferenceMessageItemProvider", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String statusVal = dataObject.getString("status");
                        if ("0".equals(statusVal)) {
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.write");
                            intent.putExtra("id", content.getMsgId());
                            String targetId = uiMessage.getTargetId();
                            intent.putExtra("type", "communicateGroup");
                            intent.putExtra("targetId", targetId);
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        } else if ("1".equals(statusVal)) {
                            String questionnaireId = dataObject.getString("id");
                            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
                            intent.putExtra("resultId", questionnaireId);
                            intent.putExtra("type", "communicateGroup");
                            intent.setPackage(v.getContext().getPackageName());
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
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
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Opens the activity record screen directly from the quoted activity's id, with no server
     * call. A null or empty id only shows a toast. Any exception from startActivity, such as no
     * activity being registered for the action, is printed and swallowed.
     */
    private void openActivityFromReference(final View view, final ActivityMessage content, final UiMessage uiMessage) {
        try {
            String id = content.getId();
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.activity.record");
                intent.putExtra("id", id);
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } else {
                Toast.makeText(view.getContext(), "活动id为空", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on a quoted assay item, driven by the status stored in the message itself.
     * Status "0" or "2" defers to the server lookup in openAssayFpFromReference. Status "1" opens
     * the record screen directly, passing the message id as testNo. Any other status, including
     * null, shows a toast with the raw status appended, so a status of "5" ends the toast text
     * with 5 and a null status ends it with null.
     */
    private void openAssayRecord(final View v, final AssayFpMessage content, final UiMessage uiMessage) {
        try {
            String status = content.getStatus();
            String msgId = content.getMsgId();
            if ("0".equals(status) || "2".equals(status)) {
                openAssayFpFromReference(v, content, uiMessage);
            } else if ("1".equals(status)) {
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.assay.record");
                intent.putExtra("testNo", content.getMsgId());
                intent.putExtra("memberId", content.getMemberId());
                intent.putExtra("type", "communicateGroup");
                intent.setPackage(v.getContext().getPackageName());
                v.getContext().startActivity(intent);
            } else {
                Toast.makeText(v.getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors openAssayRecord for check items. Status "0" or "2" goes through the server lookup,
     * and status "1" opens the check record screen with the message id as testNo plus the member
     * id. Any other status shows the status toast.
     */
    private void openCheckRecord(final View v, final CheckFpMessage content, final UiMessage uiMessage) {
        try {
            String status = content.getStatus();
            String msgId = content.getMsgId();
            if ("0".equals(status) || "2".equals(status)) {
                openCheckFpFromReference(v, content, uiMessage);
            } else if ("1".equals(status)) {
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.check.record");
                intent.putExtra("testNo", content.getMsgId());
                intent.putExtra("type", "communicateGroup");
                intent.putExtra("memberId", content.getMemberId());
                intent.setPackage(v.getContext().getPackageName());
                v.getContext().startActivity(intent);
            } else {
                Toast.makeText(v.getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For physiology items, only status "1" starts a screen: the physiology record screen, with
     * the message id passed as testNo. Statuses other than "0", "1" and "2" show the status toast.
     */
    private void openPhysiologyRecord(final View v, final PhysiologyMessage content, final UiMessage uiMessage) {
        try {
            String status = content.getStatus();
            String msgId = content.getMsgId();
            if ("0".equals(status) || "2".equals(status)) {
            } else if ("1".equals(status)) {
                Intent intent = new Intent("com.taldedex.zxx.intent.action.physiology.info.record");
                intent.putExtra("testNo", content.getMsgId());
                intent.setPackage(v.getContext().getPackageName());
                v.getContext().startActivity(intent);
            } else {
                Toast.makeText(v.getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Questionnaire counterpart of openAssayRecord. Status "0" or "2" queries the server, and
     * status "1" opens the record screen directly, passing the message id as resultId rather than
     * testNo.
     */
    private void openQuestionnaireRecord(final View v, final QuestionnaireFpMessage content, final UiMessage uiMessage) {
        try {
            String status = content.getStatus();
            String msgId = content.getMsgId();
            if ("0".equals(status) || "2".equals(status)) {
                openQuestionnaireFpFromReference(v, content, uiMessage);
            } else if ("1".equals(status)) {
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.question.record");
                intent.putExtra("resultId", content.getMsgId());
                intent.putExtra("type", "communicateGroup");
                intent.setPackage(v.getContext().getPackageName());
                v.getContext().startActivity(intent);
            } else {
                Toast.makeText(v.getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the medication edit screen for the quoted item without checking any status. It passes
     * the message id, the conversation's target id and type "modify"; exceptions from building or
     * starting the intent are printed and swallowed.
     */
    private void openUseMedicineEdit(final View v, final UseMedicineFpMessage content, UiMessage uiMessage) {
        try {
            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.usedrug.edit");
            intent.putExtra("id", content.getMsgId());
            intent.putExtra("targetId", uiMessage.getTargetId());
            intent.putExtra("type", "modify");
            intent.setPackage(v.getContext().getPackageName());
            v.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the work record screen when the record id is non-empty. It passes the quoted message's
     * unique id, the conversation target, the record id, the member id and type "msg". An empty id
     * only shows a toast.
     */
    private void openWorkRecord(final View view, final WorkRecordMessage content, final UiMessage uiMessage) {
        try {
            String id = content.getId();
            String memberId = content.getMemberId();
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent("com.taldedex.zxx.intent.action.work.record");
                String messageUId = uiMessage.getMessage().getUId();
                String targetId = uiMessage.getTargetId();
                intent.putExtra("messageUId", messageUId);
                intent.putExtra("targetId", targetId);
                intent.putExtra("id", id);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", "msg");
                intent.setPackage(view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } else {
                Toast.makeText(view.getContext(), "工作记录id为空", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    private void setMovementMethod(final UiMessage uiMessage, final TextView textView) {
        textView.setMovementMethod(
                new LinkTextViewMovementMethod(
                        new ILinkClickListener() {
                            @Override
                            public boolean onLinkClick(String link) {
                                boolean isDealt = false;
                                if (RongConfigCenter.conversationConfig().getConversationClickListener()
                                        != null) {
                                    isDealt =
                                            RongConfigCenter.conversationConfig()
                                                    .getConversationClickListener()
                                                    .onMessageLinkClick(textView.getContext(), link, uiMessage.getMessage());
                                }
                                if (isDealt) {
                                    return true;
                                }

                                String lowerCase = link.toLowerCase();
                                if (lowerCase.startsWith("http") || lowerCase.startsWith("https")) {
                                    RouteUtils.routeToWebActivity(textView.getContext(), link);
                                    return true;
                                }

                                return false;
                            }
                        }));
    }

    /**
     * Binds either the user's own reply text (isSendContent true) or a reference preview, and only
     * the preview has its blanks stripped through getStringNoBlank. The spannable is built on the
     * first bind of a UiMessage and cached on it, as the content spannable or the reference
     * content spannable. Later binds of the same message reuse that cached span instead of parsing
     * the text again.
     */
    private void bindReferenceText(
            final TextView textView,
            final UiMessage data,
            String content,
            ViewHolder cacheHolder,
            boolean isSendContent) {
        textView.setTag(data.getMessageId());

        content = isSendContent ? content : StringUtils.getStringNoBlank(content);

        if (isSendContent) {
            if (data.getContentSpannable() == null) {
                SpannableStringBuilder spannable = TextViewUtils.getSpannable(content, false, null);
                data.setContentSpannable(spannable);
                if (textView.getTag().equals(data.getMessageId())) {
                    setTextMessageContent(textView, data, data.getContentSpannable());
                }
            } else {
                setTextMessageContent(textView, data, data.getContentSpannable());
            }
        } else {
            if (data.getReferenceContentSpannable() == null) {
                SpannableStringBuilder spannable = TextViewUtils.getSpannable(content, false, null);
                data.setReferenceContentSpannable(spannable);
                if (textView.getTag().equals(data.getMessageId())) {
                    setReferenceMessageContent(textView, data, data.getReferenceContentSpannable());
                }
            } else {
                setReferenceMessageContent(textView, data, data.getReferenceContentSpannable());
            }
        }
    }

    /**
     * Decides whether this provider draws the quoted content itself. It returns true for exactly
     * six types (questionnaire, check, assay, physiology, activity and medication) and false for
     * null or any other type. A false result sends the bind to the superclass.
     */
    public boolean isSupportedReferenceContent(final MessageContent messageContent) {

        if (messageContent == null) {
            return false;
        }

        return messageContent instanceof QuestionnaireFpMessage
                || messageContent instanceof CheckFpMessage || messageContent instanceof AssayFpMessage
                || messageContent instanceof PhysiologyMessage || messageContent instanceof ActivityMessage
                || messageContent instanceof UseMedicineFpMessage;
    }

    /**
     * Fills a reference bubble for a supported quoted type. It shows the sender name followed by "
     * : " when the quote has a user id, the user's own reply text with clickable links, and a
     * title made of a bracketed type tag plus the item's title. For example, a check item titled
     * Blood panel shows "[检查] Blood panel".
     */
    private void bindReferenceView(
            final ViewHolder holder,
            final ViewHolder parentHolder,
            final ReferenceMessage content,
            final UiMessage data) {

        if (content.getUserId()!=null) {
            holder.setText(R.id.rc_msg_tv_reference_name, getDisplayName(data, content) + " : ");
        }

        TextView tvRef = holder.getView(R.id.rc_msg_tv_reference_send_content);
        // The reply text is bound only when the layout has the send-content view and the reference
        // carries edited send text.
        if (tvRef != null && content.getEditSendText() != null) {
            bindReferenceText(tvRef, data, content.getEditSendText(), holder, true);
            setMovementMethod(data, tvRef);
        }

        MessageContent referenceContent = content.getReferenceContent();
        // title would stay empty only for a type outside the six. That cannot happen through
        // bindMessageContentViewHolder, which calls this method only after
        // isSupportedReferenceContent returns true.
        String title = "";
        if (referenceContent instanceof QuestionnaireFpMessage) {  //【问卷】
            title = "[问卷] " + ((QuestionnaireFpMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "QuestionnaireFpMessage--title==" + title);


        } else if (referenceContent instanceof CheckFpMessage) {   //【检查】
            title = "[检查] " + ((CheckFpMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "CheckFpMessage--title==" + title);

        } else if (referenceContent instanceof AssayFpMessage) {   //【化验】
            title = "[化验] " + ((AssayFpMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "AssayFpMessage--title==" + title);

        } else if (referenceContent instanceof PhysiologyMessage) {   //【生理信息】
            title = "[生理信息] " + ((PhysiologyMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "PhysiologyMessage)--title==" + title);

        } else if (referenceContent instanceof ActivityMessage) {   //【活动】
            title = "[活动] " + ((ActivityMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "ActivityMessage--title==" + title);

        } else if (referenceContent instanceof UseMedicineFpMessage) {
            //用药
            title = "[用药] " + ((UseMedicineFpMessage) referenceContent).getTitle();

            LogUtil.logDebug("CustomReferenceMessageItemProvider", "UseMedicineFpMessage--title==" + title);

        }

        // The text preview is shown and the image and file-name views are hidden, so the quote
        // area displays only the colored title.
        holder.setVisible(R.id.rc_msg_tv_reference_content, true);
        holder.setVisible(R.id.rc_msg_iv_reference, false);
        holder.setVisible(R.id.rc_msg_tv_reference_file_name, false);

        TextView tvReferenceTitle = holder.getView(R.id.rc_msg_tv_reference_content);
        if (tvReferenceTitle != null) {
            // The whole title, from index 0 to its length, gets the kit's reference link color.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge uncolored.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
            ForegroundColorSpan itemColorSpan =
                    new ForegroundColorSpan(
                            holder.getContext().getResources().getColor(R.color.rc_reference_text_link_color));
            spannableString.setSpan(itemColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReferenceTitle.setText(spannableString);
        }

        // The handlers are set again on every bind, replacing whatever listeners a recycled holder
        // carried from an earlier message.
        setReferenceContentAction(holder.getConvertView(), holder, parentHolder, 0, content, data);
    }


    /**
     * A tap on the quoted title dispatches on the runtime type of the quoted content to the
     * matching open method. Null content and unsupported types get their own toasts. A long press
     * on the reply text is forwarded to the parent bubble's rc_content view, so the bubble's
     * normal long-press actions also fire from the reply text.
     */
    private void setReferenceContentAction(
            final View view,
            final ViewHolder holder,
            final ViewHolder parentHolder,
            final int position,
            final ReferenceMessage referenceMessage,
            final UiMessage uiMessage) {
        holder.setOnClickListener(
                R.id.rc_msg_tv_reference_content,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quoted content is read when the tap happens, not when the view is
                        // bound, so the handler sees whatever the ReferenceMessage holds at that
                        // moment.
                        MessageContent referenceContent = referenceMessage.getReferenceContent();
                        if (referenceContent == null) {
                            Toast.makeText(v.getContext(), "消息内容为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (referenceContent instanceof QuestionnaireFpMessage) {  //【问卷】
                            openQuestionnaireRecord(v, (QuestionnaireFpMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof CheckFpMessage) {   //【检查】
                            openCheckRecord(v, (CheckFpMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof AssayFpMessage) {   //【化验】
                            openAssayRecord(v, (AssayFpMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof PhysiologyMessage) {   //【生理信息】
                            openPhysiologyRecord(v, (PhysiologyMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof ActivityMessage) {   //【活动】
                            openActivityFromReference(v, (ActivityMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof UseMedicineFpMessage) {   //【用药】
                            openUseMedicineEdit(v, (UseMedicineFpMessage) referenceContent, uiMessage);
                        } else if (referenceContent instanceof WorkRecordMessage) {
                            openWorkRecord(v, (WorkRecordMessage) referenceContent, uiMessage);
                        } else {
                            Toast.makeText(v.getContext(), "暂不支持此类型消息点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        holder.setOnLongClickListener(
                R.id.rc_msg_tv_reference_send_content,
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return parentHolder.getView(R.id.rc_content).performLongClick();
                    }
                });
    }


    /**
     * Chooses the renderer on each bind. A reference with no quoted content returns without
     * binding anything, a supported quoted type goes to bindReferenceView, and every other type
     * gets the superclass's default rendering with all original arguments.
     */
    @Override
    protected void bindMessageContentViewHolder(
            ViewHolder holder,
            ViewHolder parentHolder,
            ReferenceMessage content,
            UiMessage data,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {

        if (content.getReferenceContent() == null) {
            return;
        }

        if (isSupportedReferenceContent(content.getReferenceContent())) {
            bindReferenceView(holder, parentHolder, content, data);
        } else {
            super.bindMessageContentViewHolder(
                    holder, parentHolder, content, data, position, list, listener);
        }
    }

}
