/*
 * Defines a persisted, counted follow-up chat message under the tag "taldedex:physiology". It
 * holds msgId, memberId, title, content, status and extra strings, plus optional sender info.
 * encode and the byte[] constructor carry these as UTF-8 JSON, writeToParcel and the Parcel
 * constructor carry them in a fixed order, and getSearchableWord exposes the title and content for
 * search. The id field is set only through setId and is carried by neither route, so it does not
 * survive sending or parceling.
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

@MessageTag(value = "taldedex:physiology", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PhysiologyMessage extends MessageContent {

    // 规范随访消息的统一内容
    private String id;
    private String msgId;
    private String memberId;
    private String title;
    private String content;
    private String status;
    /**
     * Starts as an empty string, so encode writes an "extra" key even when setExtra was never
     * called.
     */
    private String extra = "";

    public PhysiologyMessage() {

    }

    public static PhysiologyMessage obtain(String msgId, String memberId, String title, String content, String status) {
        return new PhysiologyMessage(msgId, memberId, title, content, status);
    }

    /**
     * Builds UTF-8 JSON from the getters. JSONObject.put drops a key whose value is null, so a
     * message built with the three-argument constructor encodes without memberId or status. The
     * user object is added only when sender info is present.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgId", this.getMsgId());
            json.put("memberId", this.getMemberId());
            json.put("title", this.getTitle());
            json.put("content", this.getContent());
            json.put("status", this.getStatus());
            json.put("extra", this.getExtra());
            if(this.getJSONUserInfo() != null)
                json.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }


    public String getContent() {
        return content;
    }

    /**
     * Overrides the base class accessor with this class's own field, which is the value encode and
     * the parcel read.
     */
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

    public String getMsgId() {
        return msgId;
    }

    /**
     * Indexes only a non-null title and content; ids and status are not searchable.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        if (title != null) wordList.add(title);
        if (content != null) wordList.add(content);
        return wordList;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order msgId, memberId, title, content, status, extra, user info must match the Parcel
     * constructor exactly. Adding a field means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, msgId);
        ParcelUtils.writeToParcel(dest, memberId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }



    /**
     * Leaves memberId, status and id null, and extra as an empty string.
     */
    public PhysiologyMessage(String msgId, String title, String content) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }

    /**
     * This leaves id null.
     */
    public PhysiologyMessage(String msgId,String memberId,String title,String content, String status) {
        this.msgId = msgId;
        this.memberId = memberId;
        this.title = title;
        this.content = content;
        this.status = status;
    }


    public PhysiologyMessage(Parcel in) {
        this.msgId = ParcelUtils.readFromParcel(in);
        this.memberId = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.status = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<PhysiologyMessage> CREATOR = new Parcelable.Creator<PhysiologyMessage>() {
        @Override
        public PhysiologyMessage createFromParcel(Parcel source) {
            return new PhysiologyMessage(source);
        }

        @Override
        public PhysiologyMessage[] newArray(int size) {
            return new PhysiologyMessage[size];
        }
    };

    /**
     * optString turns each absent key into an empty string. A field that was null when encoded,
     * such as status from the three-argument constructor, therefore comes back as "" rather than
     * null. Malformed JSON is swallowed, leaving each field as its initializer set it.
     */
    public PhysiologyMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.msgId = jsonObj.optString("msgId");
            this.memberId = jsonObj.optString("memberId");
            this.title = jsonObj.optString("title");
            this.content = jsonObj.optString("content");
            this.status = jsonObj.optString("status");
            this.extra = jsonObj.optString("extra");
            if(jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
        }
    }
}
