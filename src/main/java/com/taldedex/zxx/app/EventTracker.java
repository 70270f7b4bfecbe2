/*
 * Logs each analytics event with its description and then reports it through MobclickAgent, using
 * the application instance as context. One eagerly created instance is shared by all callers.
 */
package com.taldedex.zxx.app;

import com.taldedex.zxx.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务埋点：事件编码见 TrackDescUtil.TrackCategory，经友盟统计上报
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    private EventTracker() {
    }

    public void trackEvent(String eventId) {
        LogUtil.logDebug(TAG, eventId + " " + TrackDescUtil.getCategoryDesc(eventId));
        MobclickAgent.onEvent(ZxxApplication.getInstance(), eventId);
    }

    /**
     * 带属性的事件（如生理信息的类型）
     */
    public void trackEvent(String eventId, Map<String, ?> attributes) {
        // attributes must not be null, because the HashMap copy constructor throws on null. The
        // copy also widens the value type to Object, which onEventObject takes.
        LogUtil.logDebug(TAG, eventId + " " + TrackDescUtil.getCategoryDesc(eventId) + " " + attributes);
        MobclickAgent.onEventObject(ZxxApplication.getInstance(), eventId, new HashMap<String, Object>(attributes));
    }
}
