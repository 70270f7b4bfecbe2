/*
 * Encodes the blocked member's id as the JSON field "id". write leaves the field out when the id
 * is null, and read turns a missing field back into null rather than an empty string.
 */
package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** The member with this id is blocked from the live room. */
@MessageTag(value = "RC:Chatroom:UserBlock", flag = MessageTag.NONE)
public class ChatroomUserBlock extends ChatroomMessage {
    private String id;

    public ChatroomUserBlock(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("id", id);
    }

    @Override
    void read(JSONObject json) {
        id = json.optString("id", null);
    }

    public String getId() {
        return id;
    }
}
