/*
 * Carries the outcome of an operation on one message: an error code, the message UId and the
 * Message object. It travels between processes as a Parcelable. The fields are set only in the two
 * constructors and have no setters.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.IRongCoreEnum;

public class MessageResult implements Parcelable {

    private IRongCoreEnum.CoreErrorCode code;
    private String messageUId;
    private Message message;

    public MessageResult(IRongCoreEnum.CoreErrorCode code, String messageUId, Message message) {
        this.code = code;
        this.messageUId = messageUId;
        this.message = message;
    }

    public IRongCoreEnum.CoreErrorCode getCode() {
        return code;
    }

    public Message getMessage() {
        return message;
    }

    public String getMessageUId() {
        return messageUId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code travels as its integer value, so code must be non-null at this point. The
        // Parcel constructor turns the integer back into the enum with CoreErrorCode.valueOf.
        ParcelUtils.writeToParcel(dest, code.getValue());
        ParcelUtils.writeToParcel(dest, messageUId);
        ParcelUtils.writeToParcel(dest, getMessage());
    }

    protected MessageResult(Parcel in) {
        int codeValue = ParcelUtils.readIntFromParcel(in);
        this.code = IRongCoreEnum.CoreErrorCode.valueOf(codeValue);
        // The read order must mirror writeToParcel: the integer code, then the UId string, then
        // the Message.
        this.messageUId = ParcelUtils.readFromParcel(in);
        this.message = ParcelUtils.readFromParcel(in, Message.class);
    }

    public static final Creator<MessageResult> CREATOR = new Creator<MessageResult>() {
        @Override
        public MessageResult createFromParcel(Parcel in) {
            return new MessageResult(in);
        }

        @Override
        public MessageResult[] newArray(int size) {
            return new MessageResult[size];
        }
    };
}
