/*
 * A process-wide record of the one open SwipeLayout. Rows register in open(), unregister in
 * close(), and call isOtherOpen while intercepting touches.
 */
package com.taldedex.zxx.view.swipelayout;

/**
 * 记录当前侧滑打开的条目，保证同时只有一个条目处于打开状态
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    private SwipeLayout openInstance;

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    private SwipeLayoutManager() {
    }

    void setOpenInstance(SwipeLayout layout) {
        openInstance = layout;
    }

    void clearOpenInstance(SwipeLayout layout) {
        // A row that is not the recorded one cannot clear the record.
        if (openInstance == layout) {
            openInstance = null;
        }
    }

    /** 有别的条目打开着时为 true */
    boolean isOtherOpen(SwipeLayout layout) {
        return openInstance != null && openInstance != layout;
    }

    /** 关闭当前打开的条目 */
    public void closeOpenInstance() {
        if (openInstance != null) {
            // close() already clears the record through clearOpenInstance.
            openInstance.close();
            openInstance = null;
        }
    }
}
