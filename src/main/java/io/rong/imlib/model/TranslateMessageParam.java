/*
 * Carries the request to translate one message: a fixed message UId plus source and target
 * languages, with the source defaulting to "auto". It is Parcelable. The UId and both languages
 * are written as strings in one order and read back in that same order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 消息翻译参数 */
public class TranslateMessageParam implements Parcelable {
    /**
     * Exposes the message UId under the name identifier, returning the same value that was passed
     * to the constructor.
     */
    public final String getIdentifier() {
        return messageUId;
    }

    /**
     * Final, so it is set once by the public constructor or the Parcel constructor and never
     * changed afterwards.
     */
    private final String messageUId;

    /**
     * This default applies only to the public constructor. The Parcel constructor replaces it with
     * whatever was written, including null.
     */
    private String sourceLanguage = "auto";
    private String targetLanguage;

    public TranslateMessageParam(String messageUId) {
        this.messageUId = messageUId;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public String toString() {
        return "TranslateMessageParam{"
                + "messageUId='"
                + messageUId
                + '\''
                + ", sourceLanguage='"
                + sourceLanguage
                + '\''
                + ", targetLanguage='"
                + targetLanguage
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageUId);
        dest.writeString(this.sourceLanguage);
        dest.writeString(this.targetLanguage);
    }

    protected TranslateMessageParam(Parcel in) {
        // The read order must match writeToParcel: UId first, then the source language, then the
        // target language.
        this.messageUId = in.readString();
        this.sourceLanguage = in.readString();
        this.targetLanguage = in.readString();
    }

    public static final Creator<TranslateMessageParam> CREATOR = new Creator<TranslateMessageParam>() {
        @Override
        public TranslateMessageParam createFromParcel(Parcel in) {
            return new TranslateMessageParam(in);
        }

        @Override
        public TranslateMessageParam[] newArray(int size) {
            return new TranslateMessageParam[size];
        }
    };
}
