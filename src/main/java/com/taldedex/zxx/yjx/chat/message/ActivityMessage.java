/*
 * Defines a custom chat message that carries an activity notice: id, title, start time, end time,
 * place, an extra string and optional sender user info. It serializes in two ways. encode turns
 * the fields into a UTF-8 JSON object for sending, and the byte array constructor reads that JSON
 * back. writeToParcel and the Parcel constructor carry the same fields within the app and must
 * read and write them in the same order. getSearchableWord exposes the title for message search.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "taldedex:activity", flag = 3)
public class ActivityMessage extends MessageContent {
    private String id;
    private String title;
    private String startTime;
    private String endTime;
    private String place;
    /**
     * Starts as "" rather than null, so an object built by the field constructor still has a
     * defined extra value.
     */
    private String extra = "";

    public ActivityMessage(){}

    public ActivityMessage(String id,String title,String startTime,String endTime,String place){
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.place = place;
    }

    /**
     * 从收到的JSON字节数据解析消息对象
     * @param msg 消息的JSON字节数据
     */
    public ActivityMessage(byte[] msg) {
        // Android's default charset is UTF-8, which matches the UTF-8 bytes that encode produces.
        String jsonStr = new String(msg);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns "" for a missing key, so a decoded message has empty strings, not
            // nulls, for absent fields.
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            startTime = jsonObject.optString("startTime");
            endTime = jsonObject.optString("endTime");
            place = jsonObject.optString("place");
            extra = jsonObject.optString("extra");

            if (jsonObject.has("user")){
                // The user object is attached only if the JSON carries one; otherwise the user
                // info keeps its default.
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }
    }

    public static ActivityMessage obtain(String id,String title,String startTime,String endTime,String place){
        return new ActivityMessage(id, title, startTime, endTime, place);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * 将消息的属性封装为JSON字串，以UTF-8字节数据在网络上传输
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so null fields are simply left out
            // of the JSON, and decoding then reads them back as "".
            jsonObj.put("id", getId());
            jsonObj.put("title", getTitle());
            jsonObj.put("startTime", getStartTime());
            jsonObj.put("endTime", getEndTime());
            jsonObj.put("place", getPlace());
            jsonObj.put("extra",getExtra());
            // User info is written only when present, which mirrors the has("user") check when
            // decoding.
            if(getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {

        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned only if UTF-8 encoding fails; the JSON is then lost.
        return new byte[0];
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * Reads in exactly the order writeToParcel writes: id, title, start, end, place, extra, user.
     * Changing one side without the other mixes up the fields.
     */
    public ActivityMessage(Parcel in) {
        setId(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setStartTime(ParcelUtils.readFromParcel(in));
        setEndTime(ParcelUtils.readFromParcel(in));
        setPlace(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, startTime);
        ParcelUtils.writeToParcel(dest, endTime);
        ParcelUtils.writeToParcel(dest, place);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<ActivityMessage> CREATOR = new Parcelable.Creator<ActivityMessage>() {

        @Override
        public ActivityMessage createFromParcel(Parcel source) {
            return new ActivityMessage(source);
        }

        @Override
        public ActivityMessage[] newArray(int size) {
            return new ActivityMessage[size];
        }
    };

    @Override
    public List<String> getSearchableWord() {
        List<String> searchWords = new ArrayList<>();

        if (this.title != null) {
            searchWords.add(title);
        }

        return searchWords;
    }
}
