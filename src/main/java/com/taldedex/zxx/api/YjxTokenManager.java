/*
 * Holds requests that failed because the yjx temp token expired, fetches a new temp token once,
 * and sends the held requests again. BaseJsonRequest calls addPendingRequest on a status -1
 * response. The first call starts fetchTempToken, and later calls only join the list while
 * tokenRefreshing is set. On success the token is stored and flushPendingRequests re-adds every
 * waiting request, whose headers are rebuilt with the new token. On any failure the list is
 * cleared, the status is set to -1, and a failure_token_valid event is posted.
 */
package com.taldedex.zxx.api;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.YjxMemberInfoBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YjxTokenManager {
    private static YjxTokenManager instance;
    /**
     * Read once when the class is initialised, so the manager keeps whatever queue the application
     * returned at that time.
     */
    static RequestQueue requestQueue = ZxxApplication.getRequestQueueInstance();
    private boolean tokenRefreshing = false;
    /**
     * Every access goes through synchronized on this list.
     */
    private final List<Request<?>> pendingRequests = new ArrayList<>();
    String logTag = "YjxTokenManager---";
    private volatile long tokenStatus = 1; // 使用 volatile 关键字确保多线程可见性
    private final SharedPreferenceUtil spUtil = ZxxApplication.getInstance().getSpUtil();

    private YjxTokenManager() {
    }

    /**
     * 获取单例实例
     */
    public static synchronized YjxTokenManager getInstance() {
        if (instance == null) {
            instance = new YjxTokenManager();
        }
        return instance;
    }

    /**
     * 获取临时 token
     */
    private String getTempToken() {
        return ZxxApplication.getInstance().getSpUtil().getTempToken();
    }

     // 获取当前 token 状态
    private long getTokenStatus() {
        return tokenStatus;
    }

    // 请求获取临时访问令牌
    private void fetchTempToken() {
        Map<String, String> params = new HashMap<>();
        // Only the temp user id is sent. The request is an AuthJsonObjectRequest, so it is signed
        // by the URL-based scheme choice made there.
        params.put("refUserId", spUtil.getTempUserId()); // 临时用户ID从本地存储中获取
        JSONObject jsonObject = new JSONObject(params);

        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST,
                ApiPaths.cdmsAccountToken,jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(logTag,response.toString());
                        try {
                            JSONObject jsonObject2 = new JSONObject(response.toString());
                            // Only result 200 counts as success. The new token is stored and the
                            // status reset before the replay, so replayed requests are signed with
                            // the new token.
                            if(jsonObject2.optString("result").equals("200")){
                                String model = jsonObject2.getJSONObject("model").toString();
                                YjxMemberInfoBean memberInfo = JsonUtil.fromJson(model,YjxMemberInfoBean.class);
                                String yjxToken = memberInfo.getToken();
                                // 存储新的临时访问令牌
                                spUtil.setTempToken(yjxToken);
                                // 重置 token 状态
                                setTokenStatus(1);
                                // 重新执行所有等待的请求
                                flushPendingRequests();
                            }else {
                                // Any other result drops the waiting requests, so their listeners
                                // are never called.
                                Toast.makeText(ZxxApplication.getInstance(),"当前患者登录已经过期，请重新选择患者", Toast.LENGTH_SHORT).show();
                                clearPendingRequests();
                                EventBus.getDefault().post(new HealthCenterMsgEvent("failure_token_valid"));
                                setTokenStatus(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 请求失败，清空等待列表
                            clearPendingRequests();
                            EventBus.getDefault().post(new HealthCenterMsgEvent("failure_token_valid"));
                            setTokenStatus(-1);
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setTokenStatus(-1);
                        clearPendingRequests();
                        Toast.makeText(ZxxApplication.getInstance(),"当前患者登录已经过期，请重新选择患者", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new HealthCenterMsgEvent("failure_token_valid"));
                    }
                });

        requestQueue.add(request);
    }

    // 添加待处理的请求
    public void addPendingRequest(Request<?> request) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
            LogUtil.logDebug(logTag,"等待的请求request=="+ request.getUrl());
        }
        // 触发 token 刷新
        if (!tokenRefreshing) {
            tokenRefreshing = true;
            fetchTempToken();
        }
    }
// 检查 token 是否失效
    public boolean isTokenInvalid() {
        String token = getTempToken();
        long status = getTokenStatus();
        // With no temp token stored the result is false whatever the status; otherwise only status
        // -1 is invalid.
        if (TextUtils.isEmpty(token)) {
           return false;
        } else {
           return status == -1;
        }
    }
    // 清空待处理的请求
    public void clearPendingRequests() {
        // Resetting the flag lets the next expiry start a new fetch.
        tokenRefreshing = false;
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
    }

    // 重新执行所有待处理的请求
    public void flushPendingRequests() {
        tokenRefreshing = false;
        // The list is copied and cleared under the lock and the requests re-added outside it, so
        // requests that arrive during the replay go into the emptied list and are not sent twice.
        List<Request<?>> requestsToFlush = new ArrayList<>();
        synchronized (pendingRequests) {
            requestsToFlush.addAll(pendingRequests);
            pendingRequests.clear();
        }
        for (Request<?> request : requestsToFlush) {
            // The same Request objects are re-added, so their headers and deliverResponse run
            // again on the new attempt.
            requestQueue.add(request);
        }
    }
    // 设置 token 状态
    public void setTokenStatus(long status) {
        tokenStatus = status;
   }
}
