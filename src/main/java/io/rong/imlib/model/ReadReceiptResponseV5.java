/*
 * Holds a read-receipt response for one message: the conversation, the message UId, the list of
 * users, and the read, unread and total counts. All of these are filled through setters after the
 * no-argument constructor, and the fields are protected so subclasses can reach them.
 * writeToParcel and the Parcel constructor share one field order: identifier, UId, user list, then
 * the three counts. Any new field must be added to both in the same position.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.List;

/** 消息已读回执响应 */
public class ReadReceiptResponseV5 implements Parcelable {
    protected ConversationIdentifier identifier;
    protected String messageUId;
    protected List<ReadReceiptUser> users;
    protected int readCount;
    protected int unreadCount;

    public ReadReceiptResponseV5() {}

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Returns totalCount, which is declared further down the class. It is set separately from
     * readCount and unreadCount, and nothing here derives it from them.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<ReadReceiptUser> getUsers() {
        return users;
    }

    public void setIdentifier(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUsers(List<ReadReceiptUser> users) {
        this.users = users;
    }

    /**
     * Stored on its own. With readCount 3 and unreadCount 2, totalCount stays at whatever
     * setTotalCount last gave it, or 0 if it was never set.
     */
    protected int totalCount;

    @Override
    public String toString() {
        return "ReadReceiptResponseV5{"
                + "identifier="
                + identifier
                + ", messageUId='"
                + messageUId
                + '\''
                + ", users="
                + users
                + ", readCount="
                + readCount
                + ", unreadCount="
                + unreadCount
                + ", totalCount="
                + totalCount
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.identifier);
        dest.writeString(this.messageUId);
        // writeTypedList writes the list length and then each ReadReceiptUser. A null list is
        // written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.users);
        dest.writeInt(this.readCount);
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.totalCount);
    }

    protected ReadReceiptResponseV5(Parcel in) {
        this.identifier = ParcelUtils.readFromParcel(in, ConversationIdentifier.class);
        this.messageUId = in.readString();
        // createTypedArrayList rebuilds each user with ReadReceiptUser.CREATOR into a new
        // ArrayList.
        this.users = in.createTypedArrayList(ReadReceiptUser.CREATOR);
        this.readCount = in.readInt();
        this.unreadCount = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<ReadReceiptResponseV5> CREATOR =
            new Creator<ReadReceiptResponseV5>() {
                @Override
                public ReadReceiptResponseV5 createFromParcel(Parcel source) {
                    return new ReadReceiptResponseV5(source);
                }

                @Override
                public ReadReceiptResponseV5[] newArray(int size) {
                    return new ReadReceiptResponseV5[size];
                }
            };
}
