package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** The member with this id may speak in the live room's chat again. */
@MessageTag(value = "RC:Chatroom:UserUnBan", flag = MessageTag.NONE)
public class ChatroomUserUnBan extends ChatroomMessage {
    private String id;

    public ChatroomUserUnBan(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("id", id);
    }

    @Override
    void read(JSONObject json) {
        // A missing id reads as null rather than an empty string, because write leaves a null id
        // out.
        id = json.optString("id", null);
    }

    public String getId() {
        return id;
    }
}
