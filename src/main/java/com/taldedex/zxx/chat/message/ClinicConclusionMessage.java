/*
 * Carries a clinical conclusion as a chat message with a title and a body text, registered under a
 * custom message tag. It moves between three forms: a JSON byte array through encode and the
 * byte[] constructor, a Parcel through writeToParcel and the Parcel constructor reached via
 * CREATOR, and plain fields read by the getters. Both the JSON and the Parcel paths also carry the
 * sender's user info when one is set.
 */
package com.taldedex.zxx.chat.message;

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
 * 临证结论消息
 */

@MessageTag(value = "taldedex:consultationSummary", flag = 3)
public class ClinicConclusionMessage extends MessageContent {
    private String title;
    private String content;


    public ClinicConclusionMessage() {

    }

    public ClinicConclusionMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public static ClinicConclusionMessage obtain(String title, String content) {
        return new ClinicConclusionMessage(title, content);
    }

    /**
     * Reads title, then content, then user info; this must stay in the same order as
     * writeToParcel, or values land in the wrong fields.
     */
    public ClinicConclusionMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * optString yields an empty string for a missing key, so a payload without a title decodes to
     * "" rather than null; on malformed JSON the exception is only logged and every field stays
     * null.
     */
    public ClinicConclusionMessage(byte[] data) {
        String jsonStr = null;
        JSONObject jsonObject;
        try {
            jsonStr = new String(data);
            jsonObject = new JSONObject(jsonStr);

            setTitle(jsonObject.optString("title"));
            setContent(jsonObject.optString("content"));

            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, put with a null value drops the key, so a null title or content is
            // simply absent from the payload and decodes back as an empty string.
            jsonObject.put("title", getTitle());
            jsonObject.put("content", getContent());

            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // If UTF-8 encoding fails, the stack trace is printed and the method falls through to
            // an empty byte array.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);

        ParcelUtils.writeToParcel(dest, this.getUserInfo());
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
     * Returns 0 because the Parcel holds only strings and user info, with no file descriptors.
     */
    public int describeContents() {
        return 0;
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

    /**
     * Returns title then content for search, skipping null ones; a message decoded from JSON has
     * "" instead of null, so both entries are present, possibly empty.
     */
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<String>();

        if (title != null) {
            wordList.add(title);
        }

        if (content != null) {
            wordList.add(content);
        }

        return wordList;
    }


}
