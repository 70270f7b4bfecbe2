/*
 * Offers two connectivity checks: a synchronous look at whether the active network is connected,
 * and an asynchronous probe that sends a HEAD request to the API base URL from ServerUrls on a new
 * thread and passes the outcome to a callback.
 */
package com.taldedex.zxx.utils.voiceutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldedex.zxx.api.ServerUrls;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络检查：本机是否连网（isConnected），以及应用服务器能否访问（checkNetwork，后台线程探测）
 */
public class NetworkChecker {

    private static final int TIMEOUT_MS = 3000;

    public interface NetworkCallback {
        /** 在探测线程上回调 */
        void onResult(boolean isAvailable);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 向应用服务器发一次 HEAD 请求，有任何 HTTP 响应即为可用
     */
    public static void checkNetwork(final NetworkCallback callback) {
        // Each call starts its own thread and the callback runs on it, so any UI work inside the
        // callback has to be posted to the main thread.
        new Thread(() -> callback.onResult(probe(ServerUrls.apiBaseUrl()))).start();
    }

    static boolean probe(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any response code counts as reachable, including 4xx and 5xx; timeouts and all other
            // exceptions give false.
            return connection.getResponseCode() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
