/*
 * Defines a persisted, counted chat message that carries a title and a content string under the
 * tag "taldedex:consultationSummary". The two fields, plus optional sender user info, travel by
 * three routes: encode and the byte[] constructor use JSON, writeToParcel and the Parcel
 * constructor use a fixed field order, and getSearchableWord exposes the fields for search.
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

@MessageTag(value = "taldedex:consultationSummary", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ClinicConclusionMessage extends MessageContent {

    private String title;

    private String content;

    public ClinicConclusionMessage() {

    }

    public static ClinicConclusionMessage obtain(String title, String content) {
        return new ClinicConclusionMessage(title, content);
    }

    /**
     * Produces UTF-8 JSON such as {"title":"A","content":"B"}. JSONObject.put drops a key whose
     * value is null, and the user object is added only when sender info exists. The empty array is
     * returned only if UTF-8 encoding is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", this.getTitle());
            json.put("content", this.getContent());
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
     * Only non-null fields are indexed, so the list holds zero to two entries.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        if (title != null) wordList.add(title);
        if (content != null) wordList.add(content);
        return wordList;
    }

    public String getTitle() {
        return title;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of title, content and user info must match the read order in the Parcel
     * constructor, or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ClinicConclusionMessage(String title,String content){
        this.title = title;
        this.content = content;
    }

    public ClinicConclusionMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<ClinicConclusionMessage> CREATOR = new Parcelable.Creator<ClinicConclusionMessage>() {
        @Override
        public ClinicConclusionMessage createFromParcel(Parcel source) {
            return new ClinicConclusionMessage(source);
        }

        @Override
        public ClinicConclusionMessage[] newArray(int size) {
            return new ClinicConclusionMessage[size];
        }
    };

    /**
     * Missing title or content keys decode to empty strings through optString, so a round trip
     * through encode turns a null field into an empty one. Malformed JSON is swallowed and leaves
     * both fields null.
     */
    public ClinicConclusionMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.title = jsonObj.optString("title");
            this.content = jsonObj.optString("content");
            if(jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
        }
    }
}
