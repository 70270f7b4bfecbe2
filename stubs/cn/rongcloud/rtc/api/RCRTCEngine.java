/*
 * Keeps one process-wide engine whose maps stand for the media server. rooms maps a room id to the
 * RCRTCRoom of each member. joined maps an IM user id to the one room that user is in. liveStreams
 * holds a room's mixed video and audio from the first publish until no member there still
 * publishes. Join, leave and publish change these maps under the engine's lock, then post events
 * to the listeners of the room's other members; only LIVE_AUDIO_VIDEO members announce their
 * joining and leaving.
 */
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongCloud RTC's engine, which needs a media server and a device (camera,
 * microphone, speaker, renderer). The media server is kept in this process: live rooms with
 * their anchors and audience, what each anchor publishes, and each room's mixed live stream,
 * which exists while an anchor publishes. A member joins as the connected IM user (the RTC
 * service signs in through the IM connection); several IM users may be in rooms at once, and
 * each hears the others' events. Results and events come later, as the service's do: posted to
 * the main thread. No media flows: a subscribed video reports its frame size to its listener
 * once it has a view.
 */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();

    private final Map<String, List<RCRTCRoom>> rooms = new HashMap<>();
    private final Map<String, List<RCRTCInputStream>> liveStreams = new HashMap<>();
    private final Map<String, RCRTCLiveInfo.MixLayoutMode> mixLayouts = new HashMap<>();
    private final Map<String, RCRTCRoom> joined = new HashMap<>();
    private final RCRTCCameraOutputStream camera = new RCRTCCameraOutputStream();
    private final RCRTCMicOutputStream mic = new RCRTCMicOutputStream();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean speakerEnabled;

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Leaves the connected user's room and releases the devices. */
    public void unInit() {
        RCRTCRoom room;
        synchronized (this) {
            room = joined.remove(RongIMClient.getInstance().getCurrentUserId());
            context = null;
            camera.setStarted(false);
        }
        if (room != null) {
            leave(room);
        }
    }

    /** Joins a live room as an anchor (LIVE_AUDIO_VIDEO) or as audience, leaving the user's room before. */
    public void joinRoom(String roomId, RCRTCRoomType type, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        RCRTCRoom room;
        RCRTCRoom previous;
        synchronized (this) {
            if (context == null) {
                post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeEngineNotInit));
                return;
            }
            if (userId == null) {
                post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeIMError));
                return;
            }
            if (roomId == null || roomId.isEmpty() || type == null) {
                post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeParameterError));
                return;
            }
            previous = joined.remove(userId);
        }
        if (previous != null) {
            leave(previous);
        }
        synchronized (this) {
            room = new RCRTCRoom(this, roomId, type, userId);
            List<RCRTCRoom> members = rooms.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(roomId, members);
            }
            members.add(room);
            joined.put(userId, room);
        }
        if (type == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
            RCRTCRemoteUser user = new RCRTCRemoteUser(userId, Collections.<RCRTCInputStream>emptyList());
            for (IRCRTCRoomEventsListener listener : listenersOfOthers(room)) {
                post(() -> listener.onUserJoined(user));
            }
        }
        post(() -> callback.onSuccess(room));
    }

    /** Leaves the connected user's room. */
    public void leaveRoom(IRCRTCResultCallback callback) {
        RCRTCRoom room;
        synchronized (this) {
            room = joined.remove(RongIMClient.getInstance().getCurrentUserId());
        }
        if (room == null) {
            if (callback != null) post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        leave(room);
        if (callback != null) post(() -> callback.onSuccess());
    }

    /**
     * This only records the choice: nothing in this stub reads speakerEnabled, so no audio route
     * changes. The RongCloud engine instead switches playback between the loudspeaker and the
     * earpiece.
     */
    public synchronized void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return camera;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return mic;
    }

    private void leave(RCRTCRoom room) {
        if (room.getLocalUser().isPublished()) {
            unpublish(room);
        }
        synchronized (this) {
            rooms.get(room.getRoomId()).remove(room);
        }
        if (room.type == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
            RCRTCRemoteUser user = new RCRTCRemoteUser(room.getLocalUser().getUserId(), Collections.<RCRTCInputStream>emptyList());
            for (IRCRTCRoomEventsListener listener : listenersOfOthers(room)) {
                post(() -> listener.onUserLeft(user));
            }
        }
    }

    void post(Runnable callback) {
        mainHandler.post(callback);
    }

    synchronized boolean isJoined(RCRTCRoom room) {
        return joined.get(room.getLocalUser().getUserId()) == room;
    }

    void publish(RCRTCRoom room) {
        List<RCRTCInputStream> mix = null;
        synchronized (this) {
            room.getLocalUser().setPublished(true);
            camera.setStarted(true);
            if (!liveStreams.containsKey(room.getRoomId())) {
                mix = Arrays.asList(new RCRTCVideoInputStream(room.getRoomId(), RCRTCCameraOutputStream.WIDTH, RCRTCCameraOutputStream.HEIGHT),
                        new RCRTCInputStream(room.getRoomId(), RCRTCMediaType.AUDIO));
                liveStreams.put(room.getRoomId(), mix);
            }
        }
        RCRTCRemoteUser user = new RCRTCRemoteUser(room.getLocalUser().getUserId(), room.getLocalUser().publishedStreams);
        for (RCRTCRoom other : others(room)) {
            for (IRCRTCRoomEventsListener listener : other.listeners) {
                if (other.type == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
                    post(() -> listener.onRemoteUserPublishResource(user, user.getStreams()));
                } else if (mix != null) {
                    final List<RCRTCInputStream> published = mix;
                    post(() -> listener.onPublishLiveStreams(published));
                }
            }
        }
    }

    private void unpublish(RCRTCRoom room) {
        List<RCRTCInputStream> ended = null;
        synchronized (this) {
            room.getLocalUser().setPublished(false);
            camera.setStarted(false);
            for (RCRTCInputStream stream : room.getLocalUser().publishedStreams) {
                stream.setSubscribed(false);
            }
            boolean anyPublishing = false;
            for (RCRTCRoom member : rooms.get(room.getRoomId())) {
                anyPublishing |= member.getLocalUser().isPublished();
            }
            if (!anyPublishing) {
                ended = liveStreams.remove(room.getRoomId());
                mixLayouts.remove(room.getRoomId());
            }
        }
        if (ended != null) {
            for (RCRTCInputStream stream : ended) {
                stream.setSubscribed(false);
            }
        }
        RCRTCRemoteUser user = new RCRTCRemoteUser(room.getLocalUser().getUserId(), room.getLocalUser().publishedStreams);
        for (RCRTCRoom other : others(room)) {
            if (other.type == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
                for (IRCRTCRoomEventsListener listener : other.listeners) {
                    post(() -> listener.onRemoteUserUnpublishResource(user, user.getStreams()));
                }
            }
        }
    }

    synchronized boolean isPublished(String roomId, RCRTCInputStream stream) {
        List<RCRTCInputStream> mix = liveStreams.get(roomId);
        if (mix != null && mix.contains(stream)) {
            return true;
        }
        for (RCRTCRoom member : rooms.get(roomId)) {
            if (member.getLocalUser().isPublished() && member.getLocalUser().publishedStreams.contains(stream)) {
                return true;
            }
        }
        return false;
    }

    synchronized List<RCRTCRemoteUser> remoteUsersOf(RCRTCRoom room) {
        List<RCRTCRemoteUser> users = new ArrayList<>();
        for (RCRTCRoom member : others(room)) {
            if (member.type == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
                RCRTCLocalUser user = member.getLocalUser();
                users.add(new RCRTCRemoteUser(user.getUserId(),
                        user.isPublished() ? user.publishedStreams : Collections.<RCRTCInputStream>emptyList()));
            }
        }
        return users;
    }

    synchronized List<RCRTCInputStream> liveStreamsOf(String roomId) {
        List<RCRTCInputStream> mix = liveStreams.get(roomId);
        return mix == null ? new ArrayList<RCRTCInputStream>() : new ArrayList<>(mix);
    }

    synchronized void setMixLayoutMode(String roomId, RCRTCLiveInfo.MixLayoutMode mode) {
        mixLayouts.put(roomId, mode);
    }

    private synchronized List<RCRTCRoom> others(RCRTCRoom room) {
        List<RCRTCRoom> others = new ArrayList<>();
        List<RCRTCRoom> members = rooms.get(room.getRoomId());
        if (members != null) {
            for (RCRTCRoom member : members) {
                if (member != room) others.add(member);
            }
        }
        return others;
    }

    private List<IRCRTCRoomEventsListener> listenersOfOthers(RCRTCRoom room) {
        List<IRCRTCRoomEventsListener> listeners = new ArrayList<>();
        for (RCRTCRoom other : others(room)) {
            listeners.addAll(other.listeners);
        }
        return listeners;
    }
}
