/*
 * A like message whose JSON body holds a single integer, counts, next to the sender info that the
 * base class adds.
 */
package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/** A batch of likes (counts hearts) a member sent to the live room. */
@MessageTag(value = "RC:Chatroom:Like", flag = MessageTag.NONE)
public class ChatroomLike extends ChatroomMessage {
    private int counts;

    public ChatroomLike() {
    }

    public ChatroomLike(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("counts", counts);
    }

    @Override
    void read(JSONObject json) {
        // optInt gives 0 when counts is missing or not a number, so a malformed body reads as zero
        // likes.
        counts = json.optInt("counts");
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
