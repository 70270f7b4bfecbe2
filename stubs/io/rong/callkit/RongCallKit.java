package io.rong.callkit;

import java.util.ArrayList;

/**
 * Stand-in for RongCloud's call kit entry: holds the app's source of a group's members, whom a
 * group call rings. The calls themselves (audio and video over RTC) are not part of this build.
 */
public class RongCallKit {

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        /** The members now, or null when they arrive later through result. */
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static GroupMembersProvider groupMembersProvider;

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static GroupMembersProvider getGroupMemberProvider() {
        return groupMembersProvider;
    }
}
