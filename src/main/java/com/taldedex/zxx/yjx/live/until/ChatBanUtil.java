package com.taldedex.zxx.yjx.live.until;

import io.rong.imlib.RongIMClient;

/** The live room chat's speaking state: whether this member is banned, and who is signed in to the chat. */
public class ChatBanUtil {
    /**
     * Volatile so that a change is seen from any thread. It is process-wide, not per room.
     */
    private static volatile boolean banned;

    public static boolean isBanned() {
        return banned;
    }

    public static void setBanned(boolean banned) {
        ChatBanUtil.banned = banned;
    }

    /** The chat's signed-in (IM) user, or null. */
    public static String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** Whether a user is signed in to the chat, so that likes and the ban messages apply to someone. */
    public static boolean isLoggedIn() {
        return getCurrentUserId() != null;
    }
}
