/*
 * Carries a live room's id, name, host id and stream address from one screen to another as a
 * Parcelable, which is written and read as four strings in a fixed order.
 */
package com.taldedex.zxx.yjx.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The live room a screen opens: its RTC and chat room id, name, publisher (host) and mixed-stream address. */
public class ChatroomInfo implements Parcelable {
    private String roomId;
    private String roomName;
    private String pubUserId;
    private String mcuUrl;

    public ChatroomInfo() {
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them (roomId, roomName,
     * pubUserId, mcuUrl). Adding or reordering a field means changing both places, or each later
     * value lands in the wrong field.
     */
    protected ChatroomInfo(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        pubUserId = in.readString();
        mcuUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. The platform calls createFromParcel to rebuild the
     * object on the receiving side.
     */
    public static final Creator<ChatroomInfo> CREATOR = new Creator<ChatroomInfo>() {
        @Override
        public ChatroomInfo createFromParcel(Parcel in) {
            return new ChatroomInfo(in);
        }

        @Override
        public ChatroomInfo[] newArray(int size) {
            return new ChatroomInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(pubUserId);
        dest.writeString(mcuUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPubUserId() {
        return pubUserId;
    }

    public void setPubUserId(String pubUserId) {
        this.pubUserId = pubUserId;
    }

    public void setMcuUrl(String mcuUrl) {
        this.mcuUrl = mcuUrl;
    }
}
