/*
 * Defines a chat message that carries a work record: id, member id, title, record time, work type
 * and remark, plus an extra string and optional sender user info. It has two forms. encode and the
 * byte[] constructor convert it to and from a UTF-8 JSON object for sending, while writeToParcel,
 * the Parcel constructor and CREATOR move it between Android components. The two paths list the
 * fields separately, so a field added to only one of them is lost whenever the other path is used.
 * The item provider in this package reads the getters to draw the card and to open the record.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name sent with each message. Both ends must register the same string
 * for a received payload to be decoded by this class.
 */
@MessageTag(value = "taldedex:workRecord", flag = 3)
public class WorkRecordMessage extends MessageContent {
    private String id;
    private String memberId;
    private String title;
    private String recordTime;
    private String workType;//类型
    private String remark;
    /**
     * Starts as an empty string, while the other fields stay null until they are set.
     */
    private String extra = "";

    public static Parcelable.Creator<WorkRecordMessage> getCREATOR() {
        return CREATOR;
    }

    public static WorkRecordMessage obtain(String id, String memberId, String title, String workType, String recordTime, String remark) {
        return new WorkRecordMessage(id, memberId, title, workType, recordTime, remark);
    }

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value removes the key, so unset fields are left out of the
        // payload. The byte[] constructor then reads those missing keys back as empty strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("memberId", getMemberId());
            jsonObject.put("title", getTitle());
            jsonObject.put("recordTime", getRecordTime());
            jsonObject.put("remark", getRemark());
            jsonObject.put("workType", getWorkType());
            jsonObject.put("extra", getExtra());
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // If a put fails, the keys already added are still encoded below.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The empty array is returned only when UTF-8 is reported as unsupported.
        return new byte[0];
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public List<String> getSearchableWord() {
        // Only the title feeds message search. A null title adds no words.
        List<String> wordList = new ArrayList<>();
        if (title != null) {
            wordList.add(title);
        }
        return wordList;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkType() {
        return workType;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels are read by position, so this write order must match the read order in the
        // Parcel constructor exactly. If two lines were swapped, a value such as the record time
        // would land in workType.
        ParcelUtils.writeToParcel(dest, this.id);
        ParcelUtils.writeToParcel(dest, this.memberId);
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.recordTime);
        ParcelUtils.writeToParcel(dest, this.workType);
        ParcelUtils.writeToParcel(dest, this.remark);
        ParcelUtils.writeToParcel(dest, this.extra);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public WorkRecordMessage() {
    }

    /**
     * Parameters come in the order id, memberId, title, workType, recordTime, remark, so work type
     * precedes record time, unlike the field and parcel order. obtain passes its arguments through
     * in this same order.
     */
    public WorkRecordMessage(String id, String memberId, String title, String workType, String recordTime, String remark) {
        this.id = id;
        this.memberId = memberId;
        this.title = title;
        this.remark = remark;
        this.recordTime = recordTime;
        this.workType = workType;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, ending with the user info.
     */
    public WorkRecordMessage(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        this.memberId = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
        this.recordTime = ParcelUtils.readFromParcel(in);
        this.workType = ParcelUtils.readFromParcel(in);
        this.remark = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public WorkRecordMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns an empty string for a missing key, so these fields end up empty
            // rather than null. If the whole string fails to parse, they all stay null and extra
            // keeps its empty default.
            id = jsonObject.optString("id");
            memberId = jsonObject.optString("memberId");
            title = jsonObject.optString("title");
            recordTime = jsonObject.optString("recordTime");
            remark = jsonObject.optString("remark");
            workType = jsonObject.optString("workType");
            extra = jsonObject.optString("extra");

            // User info is restored only when the payload has a user object, which encode adds
            // only when one is available.
            if (jsonObject.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Android uses this creator to rebuild the message from a parcel, and newArray to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<WorkRecordMessage> CREATOR = new Parcelable.Creator<WorkRecordMessage>() {
        @Override
        public WorkRecordMessage createFromParcel(Parcel source) {
            return new WorkRecordMessage(source);
        }

        @Override
        public WorkRecordMessage[] newArray(int size) {
            return new WorkRecordMessage[size];
        }
    };
}
