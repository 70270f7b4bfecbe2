/*
 * Check chat message payload for the RongCloud IM SDK, registered as "taldedex:check" with the
 * counted and persisted flags. It holds the same fields as the assay message, and obtain() and the
 * six-argument constructor also take imageUri. encode() and the byte[] constructor convert the
 * fields to and from UTF-8 JSON for sending and storage. writeToParcel() and the Parcel
 * constructor, reached through CREATOR, move them between Android components. Each reader depends
 * on the keys or the order its writer uses.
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
 * 检验
 */

@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "taldedex:check")
public class CheckFpMessage extends MessageContent {
    private String msgId;//消息ID

    private String memberId;//患者ID

    private String title;//标题

    private String imageUri;//图片Url

    private String content;//信息内容

    /**
     * Neither encode() nor writeToParcel() writes this field, so a decoded or unparcelled instance
     * has it null until setId() is called.
     */
    private String id;

    /**
     * Starts as "" so getExtra() is non-null when no setter runs. This happens with the plain
     * constructors, or when the byte[] constructor's JSON fails to parse.
     */
    private String extra="";

    private String status;


    public static final Parcelable.Creator<CheckFpMessage> CREATOR = new Parcelable.Creator<CheckFpMessage>() {

        @Override
        public CheckFpMessage createFromParcel(Parcel source) {
            return new CheckFpMessage(source);
        }

        @Override
        public CheckFpMessage[] newArray(int size) {
            return new CheckFpMessage[size];
        }
    };


    public CheckFpMessage() {
    }


    /**
     * Static factory over the six-argument constructor; any argument passed as null is left out of
     * the encoded JSON.
     */
    public static CheckFpMessage obtain(String msgId, String memberId, String title, String content, String imageUri,String status) {
        return new CheckFpMessage(msgId, memberId, title, content, imageUri,status);
    }

    /**
     * Leaves memberId, imageUri and status null.
     */
    public CheckFpMessage(String msgId, String title, String content) {
        super();
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }

    public CheckFpMessage(String msgId, String memberId, String title, String content, String imageUri, String status) {
        super();
        this.msgId = msgId;
        this.memberId = memberId;
        this.title = title;
        this.content = content;
        this.imageUri = imageUri;
        this.status = status;
    }

    /**
     * Reads in exactly the order writeToParcel() writes: msgId, memberId, title, content, status,
     * imageUri, extra, then UserInfo. Reordering either side shifts every later value into the
     * wrong property.
     */
    public CheckFpMessage(Parcel in) {
        setMsgId(ParcelUtils.readFromParcel(in));
        setMemberId(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setStatus(ParcelUtils.readFromParcel(in));
        setImageUri(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    /**
     * JSONObject.put with a null value removes the key, so null fields are absent from the JSON.
     * optString in the decoder then returns "" for them; for example, a null memberId comes back
     * as "". The user key is written only when the base class returns JSON user info.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgId", getMsgId());
            jsonObject.put("memberId", getMemberId());
            jsonObject.put("title", getTitle());
            jsonObject.put("content", getContent());
            jsonObject.put("status", getStatus());
            jsonObject.put("imageUri", getImageUri());
            jsonObject.put("extra", getExtra());
            if (getJSONUserInfo() != null)
                jsonObject.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {

        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the UTF-8 lookup above throws, which does not happen on Android.
        return new byte[0];
    }



    /**
     * Decodes the JSON made by encode() using the platform default charset, which is UTF-8 on
     * Android. Text that is not a JSON object leaves every field at its default. A "user" value
     * that is not an object skips only UserInfo, because the other setters have already run.
     */
    public CheckFpMessage(byte[] data) {
        String jsonStr = null;

        jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setMsgId(jsonObject.optString("msgId"));
            setMemberId(jsonObject.optString("memberId"));
            setTitle(jsonObject.optString("title"));
            setContent(jsonObject.optString("content"));
            setStatus(jsonObject.optString("status"));
            setImageUri(jsonObject.optString("imageUri"));
            setExtra(jsonObject.optString("extra"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMsgId());
        ParcelUtils.writeToParcel(dest, getMemberId());
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getStatus());
        ParcelUtils.writeToParcel(dest, getImageUri());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public  String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Offers title and content to the SDK as search words, skipping null ones, so the list may be
     * empty.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        if (title != null)
            words.add(title);
        if (content != null)
            words.add(content);
        return words;
    }
}
