/*
 * Renders a medical-information chat message as a card with title and content, sized to two thirds
 * of the screen width and backed by a left or right bubble image depending on the message
 * direction. Tapping the card opens a screen inside this app through an implicit intent carrying
 * the message's title and url. The conversation list shows a fixed label for it instead of the
 * content.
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

    public MedicalInformationMessageItemProvider() {
        // The framework's own bubble is turned off because the bind step sets a bubble background
        // on the card layout itself.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_information_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, MedicalInformationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView mTitle = (TextView) holder.getView(R.id.medical_information_title);
        TextView mContent = (TextView) holder.getView(R.id.medical_information_content);
        LinearLayout medical_information_layout = (LinearLayout) holder.getView(R.id.medical_information_layout);
        int screenWidth = ScreenUtils.getScreenWidth(holder.getContext());
        // Multiplying before dividing keeps the integer rounding to one step: a 1080 px wide
        // screen gives 2 * 1080 / 3 = 720 px.
        int width = 2 * screenWidth / 3;
        // New RelativeLayout params replace the layout's params on every bind; the width is fixed
        // to the computed value and the height wraps the text.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        medical_information_layout.setLayoutParams(params);

        mTitle.setText(content.getTitle());
        mContent.setText(content.getContent());

        if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            //这里是发出去的消息设置背景
            medical_information_layout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            //这里是接收到的消息设置背景
            medical_information_layout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }

    }

    @Override
    public Spannable getSummarySpannable(Context context, MedicalInformationMessage content) {
        // Fixed summary text, independent of the message's title or content.
        return new SpannableString("就诊信息消息");
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, MedicalInformationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.medical.information");
        intent.putExtra("title", content.getTitle());
        intent.putExtra("url", content.getUrl());
        // Restricting the implicit intent to this app's package means only an activity of this app
        // registered for the action can receive it; returning true marks the click as handled.
        intent.setPackage(holder.getConvertView().getContext().getPackageName());
        holder.getConvertView().getContext().startActivity(intent);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Destruct messages of this type are not claimed by this provider.
        if (content instanceof MedicalInformationMessage && !content.isDestruct()) {
            return true;
        }
        return false;
    }
}
