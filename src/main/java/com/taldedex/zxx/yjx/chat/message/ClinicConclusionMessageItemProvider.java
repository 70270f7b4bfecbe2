/*
 * Displays ClinicConclusionMessage items as a fixed-width card showing the title and content. It
 * uses a fixed "[会诊总结]" preview in the conversation list and opens the consultation-summary screen
 * on tap. Binding and click handling each read what they need straight from the message object.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class ClinicConclusionMessageItemProvider extends BaseMessageItemProvider<ClinicConclusionMessage> {






    /**
     * The bubble comes from the card's own background, which bindMessageContentViewHolder chooses.
     */
    public ClinicConclusionMessageItemProvider() {
        // 不使用默认的消息气泡，背景由布局自行设置
        mConfig.showContentBubble = false;

    }

    /**
     * Destruct-after-reading instances are refused, so this provider never renders them.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof ClinicConclusionMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int type) {
        View layout = LayoutInflater.from(group.getContext())
                .inflate(R.layout.item_clinic_conclusion_message, group, false);
        return new ViewHolder(group.getContext(), layout);
    }

    /**
     * Width is fixed at two thirds of the screen, multiplying before dividing: a 1080px screen
     * gives 2160/3 = 720px. The layout params are replaced on each bind, and the bubble drawable
     * follows the message direction, right for sent and left for received.
     */
    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder viewHolder, final ClinicConclusionMessage content, final UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        final TextView title = (TextView) holder.getView(R.id.clinic_conclusion_title);
        final TextView contentTv = holder.getView(R.id.clinic_conclusion_content);
        final RelativeLayout clinic_conclusion_layout = holder.getView(R.id.clinic_conclusion_layout);
        int maxWidth = ScreenUtils.getScreenWidth(holder.getContext())*2/3;
        clinic_conclusion_layout.setLayoutParams(new FrameLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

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
    public Spannable getSummarySpannable(Context context, ClinicConclusionMessage clinicConclusionMessage) {
        return new SpannableString("[会诊总结]");
    }

    /**
     * Passes the title as "name" and the content as "content" to the consultation-summary action,
     * restricted to this app's package, and always reports the tap as handled.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, ClinicConclusionMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Intent intent = new Intent("com.taldedex.zxx.intent.action.clinic.conclusion");  //会诊信息
        intent.putExtra("name",content.getTitle());
        intent.putExtra("content",content.getContent());
        intent.setPackage(holder.getConvertView().getContext().getPackageName());
        holder.getConvertView().getContext().startActivity(intent);
        return true;
    }




}
