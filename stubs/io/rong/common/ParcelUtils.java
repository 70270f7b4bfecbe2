package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for RongCloud's ParcelUtils: writes nullable strings, numbers and Parcelables to a
 * Parcel with a presence flag first, and reads them back in the same order.
 */
public class ParcelUtils {
    private static final int EXISTS = 1;
    private static final int NULL = 0;

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? NULL : EXISTS);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? NULL : EXISTS);
        if (value != null) out.writeInt(value);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        out.writeInt(value == null ? NULL : EXISTS);
        if (value != null) out.writeParcelable(value, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readInt() : 0;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == EXISTS ? in.readParcelable(type.getClassLoader()) : null;
    }
}
