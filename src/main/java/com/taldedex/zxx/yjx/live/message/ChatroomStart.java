package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/** The live has started: the viewers stop showing the no-live notice. */
@MessageTag(value = "RC:Chatroom:Start", flag = MessageTag.NONE)
public class ChatroomStart extends ChatroomMessage {
    public ChatroomStart(byte[] data) {
        super(data);
    }

    /**
     * Carries no fields. The message type alone is the signal.
     */
    @Override
    void write(JSONObject json) {
    }

    @Override
    void read(JSONObject json) {
    }
}
