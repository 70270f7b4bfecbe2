/*
 * Holds the translation of a message: the target language, the translated text and a status, all
 * set through setters after the no-argument constructor. It is Parcelable. writeToParcel writes
 * the two strings and then the status as an integer, and the Parcel constructor reads them in the
 * same order, turning the integer back into a status with fromValue.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 翻译信息 */
public class TranslateInfo implements Parcelable {

    private String targetLanguage;
    private String translatedText;
    /**
     * Starts as null. A null status is parcelled as NONE, so after a round trip it reads as NONE
     * rather than null.
     */
    private TranslateStatus status;

    public TranslateInfo() {}

    public TranslateStatus getStatus() {
        return status;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setStatus(TranslateStatus status) {
        this.status = status;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    @Override
    public String toString() {
        return "TranslateInfo{"
                + "language='"
                + targetLanguage
                + '\''
                + ", translatedText='"
                + translatedText
                + '\''
                + ", status="
                + status
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetLanguage);
        dest.writeString(this.translatedText);
        dest.writeInt((this.status == null ? TranslateStatus.NONE : this.status).getValue());
    }

    protected TranslateInfo(Parcel in) {
        this.targetLanguage = in.readString();
        this.translatedText = in.readString();
        // fromValue returns NONE for any integer outside 0 to 3, so a status always exists after
        // unparcelling.
        this.status = TranslateStatus.fromValue(in.readInt());
    }

    public static final Creator<TranslateInfo> CREATOR = new Creator<TranslateInfo>() {
        @Override
        public TranslateInfo createFromParcel(Parcel in) {
            return new TranslateInfo(in);
        }

        @Override
        public TranslateInfo[] newArray(int size) {
            return new TranslateInfo[size];
        }
    };

    public enum TranslateStatus {
        /** 未翻译 */
        NONE(0),
        /** 翻译中 */
        TRANSLATING(1),
        /** 翻译成功 */
        SUCCESS(2),
        /** 翻译失败 */
        FAILED(3);

        private final int value;

        TranslateStatus(int value) {
            this.value = value;
        }

        /**
         * Matches value against each constant in declaration order. A value of 2 returns SUCCESS,
         * and a value of 4 returns NONE.
         */
        public static TranslateStatus fromValue(int value) {
            for (TranslateStatus status : TranslateStatus.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return TranslateStatus.NONE;
        }

        public int getValue() {
            return value;
        }
    }
}
