/*
 * Holds one page of read-receipt users: a page token, a total count and the users on this page.
 * Its constructors take all three, the users alone, or nothing. It is Parcelable: token, count and
 * list are written in that order and read back in the same order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 已读回执详情查询响应 */
public class ReadReceiptUsersResult implements Parcelable {
    private String pageToken;
    private int totalCount;
    private List<ReadReceiptUser> users;

    public ReadReceiptUsersResult(String pageToken, int totalCount, List<ReadReceiptUser> users) {
        this.pageToken = pageToken;
        this.totalCount = totalCount;
        this.users = users;
    }

    /**
     * Sets only the user list, leaving pageToken null and totalCount 0.
     */
    public ReadReceiptUsersResult(List<ReadReceiptUser> users) {
        this.users = users;
    }

    public ReadReceiptUsersResult() {}

    public String getPageToken() {
        return pageToken;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ReadReceiptUser> getUsers() {
        return users;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsers(List<ReadReceiptUser> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "ReadReceiptUsersResult{"
                + "pageToken='"
                + pageToken
                + '\''
                + ", totalCount="
                + totalCount
                + ", users="
                + users
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageToken);
        dest.writeInt(this.totalCount);
        // A null users list round-trips as null through writeTypedList and createTypedArrayList.
        // An empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.users);
    }

    protected ReadReceiptUsersResult(Parcel in) {
        this.pageToken = in.readString();
        this.totalCount = in.readInt();
        // Each element is rebuilt with ReadReceiptUser.CREATOR into a freshly created ArrayList.
        this.users = in.createTypedArrayList(ReadReceiptUser.CREATOR);
    }

    public static final Creator<ReadReceiptUsersResult> CREATOR = new Creator<ReadReceiptUsersResult>() {
        @Override
        public ReadReceiptUsersResult createFromParcel(Parcel source) {
            return new ReadReceiptUsersResult(source);
        }

        @Override
        public ReadReceiptUsersResult[] newArray(int size) {
            return new ReadReceiptUsersResult[size];
        }
    };
}
