/*
 * Base class for the app's JSON requests: it sends a UTF-8 body and checks every response before
 * the caller sees it. deliverResponse looks in the JSON for two expiry markers. If result is -1,
 * it clears the stored session and hands off to LoginRouter, with TokenLock letting only the first
 * such response navigate. If status is -1, it parks the request with YjxTokenManager, which
 * refreshes the temp token and re-adds the request. Only a response with neither marker reaches
 * the success listener. Errors show a toast before the caller's error listener runs.
 */
package com.taldedex.zxx.api;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.TokenLock;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRequest<T> extends Request<T> {

    /**
     * Uses the same charset that getBody encodes with.
     */
    private static final String jsonContentType =
            String.format("application/json; charset=%s", "utf-8");
    private final String requestBody;
    private final Response.Listener<T> successListener;
    /**
     * deliverError is overridden, so the caller's error listener is called from this class rather
     * than by Request.
     */
    private final Response.ErrorListener errorCallback;
    private String logTag = "JsonRequest===";
    private long startTime = 0;

    public BaseJsonRequest(int method, String url, String requestBody,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.successListener = listener;
        this.errorCallback = errorListener;
        this.requestBody = requestBody;
    }

    // 提取公共的 Toast 提示逻辑
    private void showErrorToast(VolleyError error) {
        String errorMessage;
        if (error instanceof NetworkError) {
            errorMessage = "网络不可用，请检查网络连接";
        } else if (error instanceof TimeoutError) {
            errorMessage = "请求超时，请重试";
        } else if (error.networkResponse != null && error.networkResponse.data != null) {
            // For an HTTP error status, the raw response body is shown as the message, decoded
            // with the default charset.
            errorMessage = new String(error.networkResponse.data);
        } else {
            errorMessage = "网络请求失败，请稍后重试";
        }

        // 显示 Toast
        Toast.makeText(ZxxApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deliverError(VolleyError error) {
        // 调用公共的错误提示方法
        showErrorToast(error);

        // 调用外部传入的 errorCallback 回调
        if (errorCallback != null) {
            errorCallback.onErrorResponse(error);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // 使用 TokenLock 来确保只有一个线程处理 token 失效的重定向
        try {
            // response.toString() must give JSON text. If it does not, the catch below only prints
            // the trace and neither listener is called.
            JSONObject jsonObject = new JSONObject(response.toString());
            final String token = jsonObject.optString("token");
            LogUtil.logDebug(logTag, "返回的token===" + (TextUtils.isEmpty(token) ? "" : "******"));
            // The session state is cleared on every result -1 response, including duplicates,
            // before the lock is checked.
            if (jsonObject.optString("result").equals("-1")) {
                String msg = jsonObject.optString("mes");
                SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
                sp.setIsLogin(false);
                RongIM.getInstance().logout();
                sp.setTempToken("");
                sp.setTempUserId("");
                sp.setTempHealthAccountId("");
                sp.setTempImId("");
                sp.clearVideoList();
                MobclickAgent.onProfileSignOff();
                // 停止播放服务
                PlayService playService = PlayServiceManager.getInstance();
                if (playService != null) {
                    playService.release();
                    playService.stopSelf();
                }

                // Responses that fail to take the lock stop here after clearing state, so the
                // routing and the toast happen once per lock hold.
                if (!TokenLock.acquireLock()){
                    LogUtil.logDebug(logTag, "已有登录跳转进行中，跳过重复处理");
                    return;
                }
                // 到这里才说明“第一次”进入 -1 分支
                LogUtil.logDebug(logTag, "token失效--当前锁的状态" + TokenLock.isLocked() );
                // Waiting yjx requests are dropped with the session. Token status -1 then makes
                // LoginRouter.isTokenExpired true, so checkLoginAndRoute restarts MainActivity
                // before it opens a login screen.
                YjxTokenManager.getInstance().clearPendingRequests();
                LoginRouter.getInstance().setTokenStatus(-1);
                LoginRouter.getInstance().checkLoginAndRoute(ZxxApplication.getInstance());
                Toast.makeText(ZxxApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            } else if (jsonObject.optString("status").equals("-1")){
                // The request is handed over instead of delivered; its success listener runs only
                // when it is sent again and returns neither marker.
                YjxTokenManager.getInstance().setTokenStatus(-1);
                YjxTokenManager.getInstance().addPendingRequest(this);
            } else {
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return jsonContentType;
    }

    /**
     * The legacy post-body hooks delegate here, so both code paths send the same bytes and content
     * type.
     */
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }
}
