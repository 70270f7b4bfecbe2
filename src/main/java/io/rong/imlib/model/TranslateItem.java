/*
 * Reports the translation result for one item: an identifier, whether the result came from a
 * message or from custom text, an error code, and the TranslateInfo itself. It is Parcelable. The
 * two enums are written as integers, with null replaced by MESSAGE and SUCCESS. The nested
 * TranslateInfo is written with writeParcelable and read back with readParcelable, using its class
 * loader.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.IRongCoreEnum;

/** 翻译结果 */
public class TranslateItem implements Parcelable {
    private String identifier;
    private TranslateResultType from;
    private IRongCoreEnum.CoreErrorCode code;
    private TranslateInfo translateInfo;

    public TranslateItem() {}

    public IRongCoreEnum.CoreErrorCode getCode() {
        return code;
    }

    public TranslateResultType getFrom() {
        return from;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TranslateInfo getTranslateInfo() {
        return translateInfo;
    }

    public void setCode(IRongCoreEnum.CoreErrorCode code) {
        this.code = code;
    }

    public void setFrom(TranslateResultType from) {
        this.from = from;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTranslateInfo(TranslateInfo translateInfo) {
        this.translateInfo = translateInfo;
    }

    @Override
    public String toString() {
        return "TranslateItem{"
                + "identifier='"
                + identifier
                + '\''
                + ", from="
                + from
                + ", code="
                + code
                + ", translateInfo="
                + translateInfo
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        // A null from is sent as MESSAGE (0) and a null code as SUCCESS, so the reader never sees
        // null for either one.
        dest.writeInt((this.from == null ? TranslateResultType.MESSAGE : this.from).getValue());
        dest.writeInt((this.code == null ? IRongCoreEnum.CoreErrorCode.SUCCESS : this.code).getValue());
        // writeParcelable records the class name ahead of the fields. This allows a null
        // translateInfo and lets readParcelable locate TranslateInfo.CREATOR.
        dest.writeParcelable(this.translateInfo, flags);
    }

    protected TranslateItem(Parcel in) {
        this.identifier = in.readString();
        this.from = TranslateResultType.fromValue(in.readInt());
        this.code = IRongCoreEnum.CoreErrorCode.valueOf(in.readInt());
        // The class loader of TranslateInfo is passed so that the class name stored in the Parcel
        // can be resolved.
        this.translateInfo = in.readParcelable(TranslateInfo.class.getClassLoader());
    }

    public static final Creator<TranslateItem> CREATOR = new Creator<TranslateItem>() {
        @Override
        public TranslateItem createFromParcel(Parcel in) {
            return new TranslateItem(in);
        }

        @Override
        public TranslateItem[] newArray(int size) {
            return new TranslateItem[size];
        }
    };

    public enum TranslateResultType {
        /** 消息内容 */
        MESSAGE(0),
        /** 自定义文本 */
        CUSTOM_TEXT(1);

        private final int value;

        TranslateResultType(int value) {
            this.value = value;
        }

        /**
         * Returns MESSAGE for values it does not know; for example, fromValue(3) gives MESSAGE.
         */
        public static TranslateResultType fromValue(int value) {
            for (TranslateResultType type : TranslateResultType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return TranslateResultType.MESSAGE;
        }

        public int getValue() {
            return value;
        }
    }
}
