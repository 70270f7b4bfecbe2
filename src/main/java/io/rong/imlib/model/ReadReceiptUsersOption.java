/*
 * Describes one page request for the users behind a read receipt: a page token, a page size, a
 * sort order and which read status to list. Order and status are kept as their integer values and
 * default to DESCEND and READ. The setters take the enums and store getValue(). The Parcel form
 * writes the four values through ParcelUtils in a fixed order, and the Parcel constructor maps the
 * two integers back to enums.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/** 已读回执详情查询参数 */
public class ReadReceiptUsersOption implements Parcelable {

    private String pageToken;
    private int pageCount;
    /**
     * These defaults apply only to the no-argument constructor. The four-argument constructor
     * overwrites them by calling getValue() on the given enums, so those arguments must be
     * non-null.
     */
    private int order = Order.DESCEND.getValue();
    private int readStatus = ReadStatus.READ.getValue();

    public ReadReceiptUsersOption(String pageToken, int pageCount, Order order, ReadStatus readStatus) {
        this.pageToken = pageToken;
        this.pageCount = pageCount;
        this.order = order.getValue();
        this.readStatus = readStatus.getValue();
    }

    public ReadReceiptUsersOption() {}

    public int getOrder() {
        return order;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPageToken() {
        return pageToken;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setOrder(Order order) {
        this.order = order.getValue();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setReadStatus(ReadStatus readStatus) {
        this.readStatus = readStatus.getValue();
    }

    @Override
    public String toString() {
        return "ReadReceiptUsersOption{"
                + "pageToken='"
                + pageToken
                + '\''
                + ", pageCount="
                + pageCount
                + ", order="
                + order
                + ", readStatus="
                + readStatus
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getPageToken());
        ParcelUtils.writeToParcel(dest, this.getPageCount());
        ParcelUtils.writeToParcel(dest, this.getOrder());
        ParcelUtils.writeToParcel(dest, this.getReadStatus());
    }

    public ReadReceiptUsersOption(Parcel in) {
        this.setPageToken(ParcelUtils.readFromParcel(in));
        this.setPageCount(ParcelUtils.readIntFromParcel(in));
        // Only the DESCEND value 0 maps to DESCEND, and any other integer, for example 1 or 7,
        // becomes ASCEND. This differs from Order.fromValue, which falls back to DESCEND.
        this.setOrder(ParcelUtils.readIntFromParcel(in) == Order.DESCEND.getValue() ? Order.DESCEND : Order.ASCEND);
        // Status uses the same two-way mapping: 0 gives READ, and every other value gives UNREAD.
        this.setReadStatus(ParcelUtils.readIntFromParcel(in) == ReadStatus.READ.getValue()
                ? ReadStatus.READ
                : ReadStatus.UNREAD);
    }

    public static final Creator<ReadReceiptUsersOption> CREATOR = new Creator<ReadReceiptUsersOption>() {
        @Override
        public ReadReceiptUsersOption createFromParcel(Parcel source) {
            return new ReadReceiptUsersOption(source);
        }

        @Override
        public ReadReceiptUsersOption[] newArray(int size) {
            return new ReadReceiptUsersOption[size];
        }
    };

    /** 排列顺序 */
    public enum Order {
        /** 降序 */
        DESCEND(0),
        /** 升序 */
        ASCEND(1);

        private final int value;

        Order(int value) {
            this.value = value;
        }

        /**
         * Scans the constants for a matching value and returns DESCEND when none matches, so
         * fromValue(5) yields DESCEND.
         */
        public static Order fromValue(int value) {
            for (Order order : Order.values()) {
                if (order.getValue() == value) {
                    return order;
                }
            }
            return Order.DESCEND;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ReadStatus {
        /** 已读 */
        READ(0),
        /** 未读 */
        UNREAD(1);

        private final int value;

        ReadStatus(int value) {
            this.value = value;
        }

        /**
         * Returns READ for an unknown value; for example, fromValue(-1) gives READ.
         */
        public static ReadStatus fromValue(int value) {
            for (ReadStatus status : ReadStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return ReadStatus.READ;
        }

        public int getValue() {
            return value;
        }
    }
}
