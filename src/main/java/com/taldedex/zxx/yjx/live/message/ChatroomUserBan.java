package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** The member with this id may not speak in the live room's chat for duration minutes. */
@MessageTag(value = "RC:Chatroom:UserBan", flag = MessageTag.NONE)
public class ChatroomUserBan extends ChatroomMessage {
    private String id;
    /** minutes */
    private long duration;

    public ChatroomUserBan(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        // putOpt leaves out a null id.
        json.putOpt("id", id);
        json.put("duration", duration);
    }

    @Override
    void read(JSONObject json) {
        // A missing id reads as null, not as an empty string.
        id = json.optString("id", null);
        // A missing duration reads as 0 minutes.
        duration = json.optLong("duration");
    }

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }
}
