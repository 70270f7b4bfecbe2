package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for RongCloud RTC's joined room, as one local user sees it. */
public class RCRTCRoom {
    final RCRTCEngine engine;
    final RCRTCRoomType type;
    private final String roomId;
    private final RCRTCLocalUser localUser;
    final List<IRCRTCRoomEventsListener> listeners = new CopyOnWriteArrayList<>();

    RCRTCRoom(RCRTCEngine engine, String roomId, RCRTCRoomType type, String userId) {
        this.engine = engine;
        this.roomId = roomId;
        this.type = type;
        this.localUser = new RCRTCLocalUser(this, userId);
    }

    public String getRoomId() {
        return roomId;
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    /** The other anchors in the room (audience members are no users of the room). */
    public List<RCRTCRemoteUser> getRemoteUsers() {
        return engine.remoteUsersOf(this);
    }

    /** The room's mixed live streams; empty while no anchor publishes. */
    public List<RCRTCInputStream> getLiveStreams() {
        return engine.liveStreamsOf(roomId);
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        listeners.add(listener);
    }

    public void unregisterRoomListener(IRCRTCRoomEventsListener listener) {
        listeners.remove(listener);
    }
}
