/*
 * Holds two flags that tune how pinning a conversation behaves: whether pinning also refreshes the
 * conversation's update time, and whether pinning a conversation that does not exist creates it.
 * The class carries both flags across process boundaries as a Parcelable. The flags are set
 * through the constructor or the setters. writeToParcel stores them as one byte each, and the
 * Parcel constructor reads them back in that same fixed order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 置顶会话时的控制参数
 */
public class ConversationTopOption implements Parcelable {

    /**
     * 是否更新会话的置顶时间（用来控制会话排序）。true，设置置顶会话后同时会将会话更新时间置为当前时间，所以会更新会话在列表中的排序。false，置顶会话后不修改会话更新时间。
     */
    private boolean needUpdateTime;
    /**
     * 置顶一个不存在的会话时，是否要创建会话还是直接忽略。true，创建会话，若存在则忽略。false，忽略。
     */
    private boolean needCreateConversation;

    public ConversationTopOption(boolean needUpdateTime, boolean needCreateConversation) {
        this.needUpdateTime = needUpdateTime;
        this.needCreateConversation = needCreateConversation;
    }

    public boolean isNeedCreateConversation() {
        return needCreateConversation;
    }

    public boolean isNeedUpdateTime() {
        return needUpdateTime;
    }

    public void setNeedCreateConversation(boolean needCreateConversation) {
        this.needCreateConversation = needCreateConversation;
    }

    public void setNeedUpdateTime(boolean needUpdateTime) {
        this.needUpdateTime = needUpdateTime;
    }

    @Override
    public String toString() {
        return "ConversationTopOption{"
                + "needUpdateTime="
                + needUpdateTime
                + ", needCreateConversation="
                + needCreateConversation
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte, 1 for true and 0 for false. needUpdateTime must stay
        // first, because the Parcel constructor reads in exactly this order.
        dest.writeByte(this.needUpdateTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needCreateConversation ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ConversationTopOption> CREATOR =
            new Creator<ConversationTopOption>() {
                @Override
                public ConversationTopOption createFromParcel(Parcel source) {
                    return new ConversationTopOption(source);
                }

                @Override
                public ConversationTopOption[] newArray(int size) {
                    return new ConversationTopOption[size];
                }
            };

    protected ConversationTopOption(Parcel in) {
        // Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.needUpdateTime = in.readByte() != 0;
        this.needCreateConversation = in.readByte() != 0;
    }
}
