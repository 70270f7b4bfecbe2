package com.taldedex.zxx.yjx.live.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A seat command sent privately between the host and a viewer of the live room roomId: the host
 * invites a viewer on the mic or takes it off (DEMOTION); the viewer accepts or hangs up.
 */
@MessageTag(value = "RC:LiveCmd", flag = MessageTag.NONE)
public class LiveCmdMessage extends ChatroomMessage {
    public enum LiveCmd {
        INVITE, ACCEPT, HANGUP, DEMOTION
    }

    private LiveCmd cmdType;
    private String roomId;

    public LiveCmdMessage(LiveCmd cmdType, String roomId) {
        this.cmdType = cmdType;
        this.roomId = roomId;
    }

    public LiveCmdMessage(byte[] data) {
        super(data);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        // Sent by enum name. If a constant is renamed, a peer still sending the old name decodes
        // cmdType as null.
        json.putOpt("cmd", cmdType == null ? null : cmdType.name());
        json.putOpt("roomId", roomId);
    }

    /** An unknown command leaves cmdType null. */
    @Override
    void read(JSONObject json) {
        for (LiveCmd cmd : LiveCmd.values()) {
            // A missing "cmd" yields an empty string, which matches no constant.
            if (cmd.name().equals(json.optString("cmd"))) {
                cmdType = cmd;
            }
        }
        // A missing roomId reads as null.
        roomId = json.optString("roomId", null);
    }

    public LiveCmd getCmdType() {
        return cmdType;
    }

    public String getRoomId() {
        return roomId;
    }
}
