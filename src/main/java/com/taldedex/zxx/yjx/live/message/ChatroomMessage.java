package com.taldedex.zxx.yjx.live.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live room's message types on the wire: a UTF-8 JSON object of the type's fields, with the
 * sender's user info under "user" when set. Each type writes and reads its own fields.
 */
abstract class ChatroomMessage extends MessageContent {

    ChatroomMessage() {
    }

    /** Reads the encoded bytes back; malformed JSON is logged and leaves the fields unset. */
    ChatroomMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            read(json);
            // "user" is optional. A message encoded without sender info decodes with no user info.
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // If "user" is present but not an object, the fields read above are kept and only the
            // user info is missing.
            Log.e("ChatroomMessage", "decode " + getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    abstract void write(JSONObject json) throws JSONException;

    abstract void read(JSONObject json);

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
            // putOpt skips a null user info, so "user" appears only when it is set.
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            // A failure still returns whatever was written so far, and does not throw.
            Log.e("ChatroomMessage", "encode " + getClass().getSimpleName() + ": " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the same bytes encode() returns.
        dest.writeByteArray(encode());
    }
}
