/*
 * Keeps one process-wide map from a type key to a list of photo beans. The instance is created
 * lazily on the first getInstance call and shared by every caller afterwards.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 图片选择结果单例
 */
public class PhotoGroupSingleton {
    private PhotoGroupSingleton() {
    }

    private static PhotoGroupSingleton instance;

    public static PhotoGroupSingleton getInstance() {
        if (instance == null) {
            synchronized (PhotoGroupSingleton.class) {
                if (instance == null) {
                    instance = new PhotoGroupSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * The map lives as long as the instance, so groups persist until clearGroupMap or setGroupMap
     * is called.
     */
    private HashMap<String, List<FishBonePhotoBean>> mGroupMap = new HashMap<>();

    /**
     * 添加一个组
     */
    public void addGroup(String kType, List<FishBonePhotoBean> vlist) {
        // Replaces any list already stored under the same key. The caller's list object itself is
        // stored.
        mGroupMap.put(kType, vlist);
    }

    /**
     * 清空组合
     */
    public void clearGroupMap() {
        mGroupMap.clear();
    }

    /**
     * 获取一组
     */
    public List<FishBonePhotoBean> getGroup(String type) {
        // Returns null for a key that was never added.
        return mGroupMap.get(type);
    }


    public HashMap<String, List<FishBonePhotoBean>> getGroupMap() {
        return mGroupMap;
    }

    public void setGroupMap(HashMap<String, List<FishBonePhotoBean>> groupMap) {
        mGroupMap = groupMap;
    }
}
