package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** A member entered the live room (id: the member's user id); the others add it to the online list. */
@MessageTag(value = "RC:Chatroom:Welcome", flag = MessageTag.NONE)
public class ChatroomWelcome extends ChatroomMessage {
    private String id;

    /**
     * Set the id before sending; an unset id is left out of the encoding.
     */
    public ChatroomWelcome() {
    }

    public ChatroomWelcome(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("id", id);
    }

    @Override
    void read(JSONObject json) {
        // A missing id reads back as null.
        id = json.optString("id", null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
