package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** A member left the live room (id: the member's user id); the host's leaving ends the live. */
@MessageTag(value = "RC:Chatroom:UserQuit", flag = MessageTag.NONE)
public class ChatroomUserQuit extends ChatroomMessage {
    private String id;

    /**
     * Set the id before sending; an unset id is left out of the encoding.
     */
    public ChatroomUserQuit() {
    }

    public ChatroomUserQuit(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("id", id);
    }

    @Override
    void read(JSONObject json) {
        // A missing id reads as null.
        id = json.optString("id", null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
