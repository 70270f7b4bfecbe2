/*
 * Keeps one cache of group member lists, created lazily by the synchronized getInstance. clear
 * sets both lists back to null and restores the paging counters and maxSize to their starting
 * values. getOriginalFullList replaces a null list with a new empty one, so it never returns null.
 */
package com.taldedex.zxx.chat.reference;

import com.taldedex.zxx.yjx.entity.GroupMemberInfo;

import java.util.ArrayList;

public class GroupMemberCache {
    private static GroupMemberCache instance;

    private ArrayList<GroupMemberInfo> memberList;
    private ArrayList<GroupMemberInfo> originalFullList;

    private int maxSize = 3000;

    private int loadedCount = 0;
    private int pageIndex = 0;

    private GroupMemberCache() {
    }

    public synchronized static GroupMemberCache getInstance() {
        if (instance == null) {
            instance = new GroupMemberCache();
        }
        return instance;
    }

    public void clear() {
        memberList = null;
        originalFullList = null;
        pageIndex = 0;
        loadedCount = 0;
        maxSize = 3000;
    }

    public ArrayList<GroupMemberInfo> getOriginalFullList() {
        if (originalFullList == null) {
            originalFullList = new ArrayList<>();
        }
        return originalFullList;
    }

    public void setOriginalFullList(ArrayList<GroupMemberInfo> mOriginalFullList) {
        this.originalFullList = mOriginalFullList;
    }
}
