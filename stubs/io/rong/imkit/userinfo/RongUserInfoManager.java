package io.rong.imkit.userinfo;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for RongCloud's RongUserInfoManager: the in-memory caches of user, group and group
 * member info. A lookup that misses the cache asks the app's provider (UserDataProvider) and
 * keeps what it returns; refreshing an entry stores it and tells the observers.
 */
public class RongUserInfoManager {

    /** Told when a cached user, group or group member entry changes. */
    public interface UserDataObserver {
        /**
         * One callback with no arguments serves every kind of change here. RongCloud's
         * UserDataObserver has separate callbacks for user, group and group member updates, each
         * passed the changed entry.
         */
        void onUserDataChanged();
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    /**
     * These caches live only in memory. RongCloud's manager can also keep user info in a local
     * database, so it survives a restart.
     */
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;
    private UserDataProvider.GroupUserInfoProvider groupUserInfoProvider;
    private UserInfo currentUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * This takes only the provider. RongCloud's version also takes a flag that says whether
     * fetched user info is cached.
     */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider) {
        groupUserInfoProvider = provider;
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) users.put(userId, info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) groups.put(groupId, group);
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        GroupUserInfo info = groupUsers.get(groupId + "/" + userId);
        if (info == null && groupUserInfoProvider != null) {
            info = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null) groupUsers.put(groupId + "/" + userId, info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        users.put(info.getUserId(), info);
        notifyObservers();
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || group.getId() == null) {
            return;
        }
        groups.put(group.getId(), group);
        notifyObservers();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info == null || info.getGroupId() == null || info.getUserId() == null) {
            return;
        }
        groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        notifyObservers();
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        refreshUserInfoCache(info);
    }

    private void notifyObservers() {
        for (UserDataObserver observer : observers) {
            observer.onUserDataChanged();
        }
    }
}
