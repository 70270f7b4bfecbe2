/*
 * Defines the medication follow-up message content sent over RongCloud IM under the object name
 * "taldedex:medicine". Fields go to the network as UTF-8 JSON through encode and come back through
 * the byte[] constructor. They move between Android components through writeToParcel, the Parcel
 * constructor and CREATOR. Each pair must agree, on JSON keys and on field order respectively.
 * getSearchableWord offers title and content to message search.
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

/**
 * ISPERSISTED stores the message locally and ISCOUNTED adds it to the unread count. The tag value
 * must equal the one senders use for decoding to reach this class.
 */
@MessageTag(value = "taldedex:medicine", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class UseMedicineFpMessage extends MessageContent {
    /**
     * Neither encode nor writeToParcel writes this field, so it stays null after decoding or
     * unparceling.
     */
    private String id;
    private String msgId;
    private String title;

    private String content;
    private String status;
    /**
     * Serialized under the JSON key "imageUri", not "imgUrl". encode and the byte[] constructor
     * both use that key, so renaming it means changing both.
     */
    private String imgUrl;

    /**
     * Defaults to "" so that a freshly built message encodes an empty "extra" rather than omitting
     * the key.
     */
    private String extra = "";

    public UseMedicineFpMessage() {

    }

    /**
     * Leaves status and imgUrl null, so encode omits their keys and a decoded copy holds "" for
     * them.
     */
    public static UseMedicineFpMessage obtain(String msgId, String title, String content) {
        return new UseMedicineFpMessage(msgId, title, content);
    }

    /**
     * 将对象转为byte数组
     */
    @Override
    public byte[] encode() {
        // org.json's put removes the key for a null value. Decoding through optString then turns
        // each omitted field into "", so null does not round-trip as null.
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("msgId", getMsgId());
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            jsonObj.put("status", getStatus());
            jsonObj.put("imageUri", getImgUrl());
            jsonObj.put("extra", getExtra());

            // User info is written under "user" only when present, and the byte[] constructor
            // reads it back through parseJsonToUserInfo.
            if (getJSONUserInfo() != null) {
                try {
                    jsonObj.putOpt("user", getJSONUserInfo());
                } catch (JSONException ex) {

                }
            }
        } catch (JSONException e) {

        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 is unsupported, in which case an empty payload is returned.
        return new byte[0];
    }

    /**
     * 构造函数
     *
     */
    public UseMedicineFpMessage(byte[] data) {

        String jsonStr = new String(data);
        try {
            // Malformed JSON throws and is swallowed, leaving every field null except extra, which
            // keeps "".
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.msgId = jsonObj.optString("msgId");
            this.title = jsonObj.optString("title");
            this.content = jsonObj.optString("content");
            this.status = jsonObj.optString("status");
            this.imgUrl = jsonObj.optString("imageUri");
            this.extra = jsonObj.optString("extra");
            // A non-object "user" value throws here after the plain fields are already set, so
            // only the user info is lost.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }

    }

    /**
     * 构造函数
     */
    public UseMedicineFpMessage(String msgId, String title, String content) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }


    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public UseMedicineFpMessage(Parcel in) {
        // Must read in the exact order writeToParcel writes: six strings, then the user info.
        // Changing one method without the other shifts every later field.
        msgId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 描述了包含在Parcelable对象排列信息中的特殊对象的类型
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入接口函数，打包
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, msgId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, imgUrl);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }


    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<UseMedicineFpMessage> CREATOR = new Creator<UseMedicineFpMessage>() {

        @Override
        public UseMedicineFpMessage createFromParcel(Parcel source) {
            return new UseMedicineFpMessage(source);
        }

        @Override
        public UseMedicineFpMessage[] newArray(int size) {
            return new UseMedicineFpMessage[size];
        }

    };

    /**
     * Null title or content is skipped, but an empty string decoded from a missing key is still
     * added.
     */
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();

        if (title != null)
            wordList.add(title);
        if (content != null)
            wordList.add(content);
        return wordList;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
