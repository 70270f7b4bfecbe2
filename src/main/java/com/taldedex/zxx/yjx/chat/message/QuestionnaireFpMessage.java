/*
 * Defines the questionnaire follow-up message content exchanged over RongCloud IM under the object
 * name "taldedex:questionnaire". The same fields travel two ways. encode and the byte[]
 * constructor turn them into and out of UTF-8 JSON for the network. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move them between Android components. Each pair must
 * agree, on JSON keys and on write order respectively. getSearchableWord offers title and content
 * to message search, and the item provider reads status and msgId to choose display and
 * navigation.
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
 * ISPERSISTED keeps the message in local storage and ISCOUNTED adds it to the unread count. The
 * tag value must equal the one senders use, or incoming bytes are not decoded into this class.
 */
@MessageTag(value = "taldedex:questionnaire" ,flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class QuestionnaireFpMessage extends MessageContent {
    /**
     * Neither encode nor writeToParcel writes this field, so it stays null after decoding or
     * unparceling.
     */
    private String id;
    private String msgId;
    private String memberId;
    private String title;
    private String content;
    private String status;
    private String imageUri;
    /**
     * Starts as "" rather than null. Decoding overwrites it with optString, which also yields ""
     * when the key is absent.
     */
    private String extra = "";

    public QuestionnaireFpMessage() {

    }

    /**
     * Goes through the four-argument constructor, so content and imageUri stay null until they are
     * set.
     */
    public static QuestionnaireFpMessage obtain(String msgId,String memberId, String title,String status) {

        return new QuestionnaireFpMessage(msgId, memberId, title,status);
    }

    /**
     * 将对象转为byte数组
     */
    @Override
    public byte[] encode() {
        // org.json's put removes the key when the value is null, so null fields are left out of
        // the JSON. The decoder's optString then turns them into "". For example, a null status
        // encodes with no "status" key and decodes as "".
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("msgId", getMsgId());
            jsonObj.put("memberId", getMemberId());
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            jsonObj.put("status", getStatus());
            jsonObj.put("imageUri", getImageUri());
            jsonObj.put("extra", getExtra());

        // User info is added under "user" only when it is present; the byte[] constructor reads it
        // back through parseJsonToUserInfo.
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

        // Reached only if UTF-8 encoding is unsupported, in which case the caller receives an
        // empty payload.
        return new byte[0];
    }

    /**
     * 构造函数
     *
     */
    public QuestionnaireFpMessage(byte[] data) {

        String jsonStr = new String(data);
        // A malformed payload throws JSONException, which is swallowed. All fields then stay null
        // except extra, which keeps its "" default.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.msgId = jsonObj.optString("msgId");
            this.memberId = jsonObj.optString("memberId");
            this.title = jsonObj.optString("title");
            this.content = jsonObj.optString("content");
            this.status = jsonObj.optString("status");
            this.imageUri = jsonObj.optString("imageUri");
            this.extra = jsonObj.optString("extra");
            // getJSONObject throws if "user" holds something other than an object. By that point
            // the plain fields above are already assigned, so only the user info is skipped.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }

    }

    /**
     * 构造函数
     */
    public QuestionnaireFpMessage(String msgId, String title, String content) {
        // memberId and status stay null here, and a null status matches none of the status
        // branches in the item provider.
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }

    public QuestionnaireFpMessage(String msgId,String memberId, String title, String status) {
        this.msgId = msgId;
        this.memberId = memberId;
        this.title = title;
        this.status = status;
    }


    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public QuestionnaireFpMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: the seven strings first and the user
        // info last. Adding or reordering a field means changing both methods together, or every
        // later field is read shifted.
        msgId = ParcelUtils.readFromParcel(in);
        memberId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readFromParcel(in);
        imageUri = ParcelUtils.readFromParcel(in);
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
        ParcelUtils.writeToParcel(dest, memberId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, imageUri);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }


    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<QuestionnaireFpMessage> CREATOR = new Creator<QuestionnaireFpMessage>() {

        @Override
        public QuestionnaireFpMessage createFromParcel(Parcel source) {
            return new QuestionnaireFpMessage(source);
        }

        @Override
        public QuestionnaireFpMessage[] newArray(int size) {
            return new QuestionnaireFpMessage[size];
        }

    };

    /**
     * Null title or content is skipped. An empty string, as decoded from a missing key, is still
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

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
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
