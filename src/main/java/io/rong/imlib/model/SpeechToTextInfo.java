/*
 * Records the state of a speech-to-text conversion: a status, the converted text and a visibility
 * flag. It starts as NOT_CONVERTED with empty text and the flag false. The status is parcelled as
 * its integer value and rebuilt with fromValue, the text as a string, and the flag as a byte.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 语音转文字信息 */
public class SpeechToTextInfo implements Parcelable {

    private SpeechToTextStatus status = SpeechToTextStatus.NOT_CONVERTED;
    private String text = "";
    private boolean isVisible;

    public SpeechToTextInfo() {}

    /**
     * Unlike the field defaults, this constructor stores whatever it is given, including a null
     * status or null text.
     */
    public SpeechToTextInfo(SpeechToTextStatus status, String text, boolean isVisible) {
        this.status = status;
        this.text = text;
        this.isVisible = isVisible;
    }

    public SpeechToTextStatus getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setStatus(SpeechToTextStatus status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "SoundToTextInfo{"
                + "status="
                + status
                + ", text='"
                + text
                + '\''
                + ", visible="
                + isVisible
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null status is written as NOT_CONVERTED's value 0, so it comes back as NOT_CONVERTED
        // rather than null.
        dest.writeInt((this.status == null ? SpeechToTextStatus.NOT_CONVERTED : status).getValue());
        dest.writeString(this.text);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
    }

    protected SpeechToTextInfo(Parcel in) {
        // fromValue maps unknown integers to NOT_CONVERTED, so a value such as 9 still yields a
        // valid status.
        this.status = SpeechToTextStatus.fromValue(in.readInt());
        this.text = in.readString();
        // Any nonzero byte restores true, matching the 1 or 0 written above.
        this.isVisible = in.readByte() != 0;
    }

    public static final Creator<SpeechToTextInfo> CREATOR = new Creator<SpeechToTextInfo>() {
        @Override
        public SpeechToTextInfo createFromParcel(Parcel in) {
            return new SpeechToTextInfo(in);
        }

        @Override
        public SpeechToTextInfo[] newArray(int size) {
            return new SpeechToTextInfo[size];
        }
    };

    public enum SpeechToTextStatus {
        /** 未转换 */
        NOT_CONVERTED(0),
        /** 转换中 */
        CONVERTING(1),
        /** 转换成功 */
        SUCCESS(2),
        /** 转换失败 */
        FAILED(3);

        private final int value;

        SpeechToTextStatus(int value) {
            this.value = value;
        }

        /**
         * Performs a linear scan over the four constants, matching on value, and returns
         * NOT_CONVERTED when nothing matches.
         */
        public static SpeechToTextStatus fromValue(int value) {
            for (SpeechToTextStatus status : SpeechToTextStatus.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return NOT_CONVERTED;
        }

        public int getValue() {
            return value;
        }
    }
}
