package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/** Carries the sender's user info (under "user") to the room; no chat line is shown for it. */
@MessageTag(value = "RC:Chatroom:SyncUserInfo", flag = MessageTag.NONE)
public class ChatroomSyncUserInfo extends ChatroomMessage {
    public ChatroomSyncUserInfo(byte[] data) {
        super(data);
    }

    /**
     * Nothing of its own to write. The base class adds the user info.
     */
    @Override
    void write(JSONObject json) {
    }

    @Override
    void read(JSONObject json) {
    }
}
