package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for RongCloud's ReferenceMessage: a reply that quotes another message. It carries the
 * reply text, the quoted sender's id and the quoted content, which travels encoded under its own
 * type name and is decoded through the registered message types.
 */
@MessageTag(value = "rc:reference", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ReferenceMessage extends MessageContent {
    private String userId;
    private String editSendText;
    private MessageContent referenceContent;

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel in) {
            return new ReferenceMessage(in.createByteArray());
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };

    public static ReferenceMessage obtain(String userId, String editSendText, MessageContent referenceContent) {
        ReferenceMessage message = new ReferenceMessage();
        message.userId = userId;
        message.editSendText = editSendText;
        message.referenceContent = referenceContent;
        return message;
    }

    private ReferenceMessage() {
    }

    public ReferenceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            userId = json.has("userId") ? json.getString("userId") : null;
            editSendText = json.has("content") ? json.getString("content") : null;
            if (json.has("objName") && json.has("referMsg")) {
                referenceContent = RongIMClient.decodeContent(json.getString("objName"),
                        json.getString("referMsg").getBytes(StandardCharsets.UTF_8));
            }
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException ignored) {
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getEditSendText() {
        return editSendText;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    /**
     * Only the reply text, the quoted sender, the quoted content and the sender's info are
     * written. The extra string set on this content is not encoded, so it is lost after encoding
     * and decoding, unlike RongCloud's ReferenceMessage, which writes it.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", userId);
            json.putOpt("content", editSendText);
            if (referenceContent != null) {
                json.put("objName", RongIMClient.objectNameOf(referenceContent.getClass()));
                json.put("referMsg", new String(referenceContent.encode(), StandardCharsets.UTF_8));
            }
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
