/*
 * Displays MedicalInformationMessage items as a card two thirds of the screen wide, with title and
 * content text. It shows "[就诊信息]" as the conversation-list preview and, on tap, opens the
 * medical-information screen with the message's title and url. Nothing is kept between calls; each
 * method reads what it needs from the message.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.ScreenUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class MedicalInformationMessageItemProvider extends BaseMessageItemProvider<MedicalInformationMessage> {

    /**
     * Hides the kit's default bubble so the drawable picked during binding is the only background.
     */
    public MedicalInformationMessageItemProvider() {
        // 不使用默认的消息气泡，背景由布局自行设置
        mConfig.showContentBubble = false;

    }

    /**
     * Destruct-after-reading instances are refused, so this provider never renders them.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof MedicalInformationMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int type) {
        View layout = LayoutInflater.from(group.getContext())
                .inflate(R.layout.item_medical_information_message, group, false);
        return new ViewHolder(group.getContext(), layout);
    }

    /**
     * Layout params are rebuilt on every bind as RelativeLayout params, with width screen*2/3 and
     * wrap-content height; a 720px screen gives 1440/3 = 480px. The title and content are shown as
     * given, and the background switches between the right and left bubble by message direction.
     */
    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder viewHolder, final MedicalInformationMessage content, final UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        final TextView title = (TextView) holder.getView(R.id.medical_information_title);
        final TextView contentTv = (TextView) holder.getView(R.id.medical_information_content);
        final LinearLayout clinic_conclusion_layout = holder.getView(R.id.medical_information_layout);
        int maxWidth = ScreenUtils.getScreenWidth(holder.getContext())*2/3;
        clinic_conclusion_layout.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setText(content.getTitle());
        contentTv.setText(content.getContent());
        //绘制左边还是右边
        if (uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)){
            clinic_conclusion_layout.setBackgroundResource(R.drawable.rc_bubble_right);
        }else {
            clinic_conclusion_layout.setBackgroundResource(R.drawable.rc_bubble_left);
        }
    }


    @Override
    public Spannable getSummarySpannable(Context context, MedicalInformationMessage medicalInformationMessage) {
        return new SpannableString("[就诊信息]");
    }

    /**
     * Only the title and url go into the intent, under the keys "title" and "url"; the displayed
     * content is not passed. The intent is limited to this app's package, and the tap is always
     * reported as handled.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, MedicalInformationMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.medical.information");  //就诊信息
        intent.putExtra("title",content.getTitle());
        intent.putExtra("url",content.getUrl());
        intent.setPackage(holder.getConvertView().getContext().getPackageName());
        holder.getConvertView().getContext().startActivity(intent);
        return true;
    }
}
