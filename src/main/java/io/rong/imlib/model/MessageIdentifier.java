/*
 * Pairs a conversation identifier with a message UId so that a single message can be addressed,
 * and makes the pair Parcelable. The identifier goes through ParcelUtils, while the UId is written
 * as a plain string. The Parcel constructor reads the two back in that same order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class MessageIdentifier implements Parcelable {
    private ConversationIdentifier identifier;
    private String messageUId;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public MessageIdentifier() {}

    public MessageIdentifier(ConversationIdentifier identifier, String messageUId) {
        this.identifier = identifier;
        this.messageUId = messageUId;
    }

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setIdentifier(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        return "MessageIdentifier{" + "identifier=" + identifier + ", messageUId='" + messageUId + "'" + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The identifier is written first through ParcelUtils. The matching read must therefore
        // also use ParcelUtils with ConversationIdentifier.class, and it must do so before reading
        // the string.
        ParcelUtils.writeToParcel(dest, identifier);
        dest.writeString(messageUId);
    }

    protected MessageIdentifier(Parcel in) {
        this.identifier = ParcelUtils.readFromParcel(in, ConversationIdentifier.class);
        // The UId is read last, after the identifier, mirroring the write order.
        this.messageUId = in.readString();
    }

    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        @Override
        public MessageIdentifier createFromParcel(Parcel in) {
            return new MessageIdentifier(in);
        }

        @Override
        public MessageIdentifier[] newArray(int size) {
            return new MessageIdentifier[size];
        }
    };
}
