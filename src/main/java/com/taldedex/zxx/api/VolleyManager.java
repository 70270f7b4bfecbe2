/*
 * Lazily creates one process-wide Volley RequestQueue whose network layer is a LoggingHttpStack.
 * The first getInstance call fixes the context, and later calls ignore their argument, so whatever
 * context is passed first is held for the life of the process.
 */
package com.taldedex.zxx.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.LoggingHttpStack;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private Context context;

    // 私有化构造函数，确保只能通过单例方式实例化
    private VolleyManager(Context context) {
        this.context = context;
        // requestQueue is still null at this point, so the queue is created when the instance is
        // built.
        requestQueue = getRequestQueue();
    }

    /**
     * 获取 VolleyManager 的单例实例，线程安全
     *
     * @param context 上下文
     * @return VolleyManager 单例实例
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    /**
     * 获取请求队列，并使用自定义的 HttpStack 拦截请求
     *
     * @return RequestQueue 实例
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // 创建请求队列，并传入自定义的 LoggingHttpStack
            requestQueue = Volley.newRequestQueue(context, new LoggingHttpStack());
        }
        return requestQueue;
    }
}
