package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/** Shown locally in the chat list when a banned member tries to speak; never sent. */
@MessageTag(value = "RC:Chatroom:BanWarn", flag = MessageTag.NONE)
public class BanWarnMessage extends ChatroomMessage {
    public BanWarnMessage() {
    }

    public BanWarnMessage(byte[] data) {
        super(data);
    }

    /**
     * There are no fields of its own. The body is only the "user" entry, if any.
     */
    @Override
    void write(JSONObject json) {
    }

    @Override
    void read(JSONObject json) {
    }
}
