/*
 * Chat message content carrying a title, a text and a url. It travels as UTF-8 JSON through encode
 * and the byte[] constructor, and through a Parcel in a fixed field order. The sender's user info
 * rides along when it is set.
 */
package com.taldedex.zxx.yjx.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊信息消息: a title, a short text and the url of the page that shows the visit.
 */
@MessageTag(value = "taldedex:medicalInformation", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MedicalInformationMessage extends MessageContent {

    private String title;

    private String content;

    private String url;

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<MedicalInformationMessage> CREATOR = new Parcelable.Creator<MedicalInformationMessage>() {
        @Override
        public MedicalInformationMessage createFromParcel(Parcel source) {
            return new MedicalInformationMessage(source);
        }

        @Override
        public MedicalInformationMessage[] newArray(int size) {
            return new MedicalInformationMessage[size];
        }
    };

    public MedicalInformationMessage(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public static MedicalInformationMessage obtain(String title, String content, String url) {
        return new MedicalInformationMessage(title, content, url);
    }

    /**
     * Reads title, content, url and then user info, the same order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    public MedicalInformationMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        url = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Builds the message from received bytes. optString returns an empty string for a missing key.
     * Bytes that are not valid JSON are swallowed by the empty catch, which leaves all three
     * fields null.
     */
    public MedicalInformationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title");
            content = json.optString("content");
            url = json.optString("url");
            // User info is read only when a "user" object is present, so messages sent without it
            // still decode.
            if (json.has("user"))
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("url", url);
            // The "user" key is written only when user info is set, matching the has("user") check
            // on decode.
            if (getJSONUserInfo() != null)
                json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        if (title != null) words.add(title);
        if (content != null) words.add(content);
        return words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay title, content, url, user info to match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
