/*
 * Sends the circle and college-message requests as authenticated JSON POSTs on the application's
 * shared Volley queue. Each public method fills a map with its own keys and hands it to post with
 * an ApiPaths constant. Nothing is returned: the caller's listener gets the response JSON, and the
 * error listener gets any failure. Adding an endpoint means choosing its path and key names and
 * calling post the same way.
 */
package com.taldedex.zxx.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.taldedex.zxx.api.ApiPaths;
import com.taldedex.zxx.api.AuthJsonObjectRequest;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 知信行（zxx）圈子与学院消息的接口：POST JSON，结果只经 listener / error 回调
 */
public class HttpRequestUtil {

    /**
     * Fetched once when the class is first used; every later call reuses that same queue.
     */
    static RequestQueue requestQueue = ZxxApplication.getRequestQueueInstance();

    private static void post(String url, Map<String, Object> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener error) {
        // The body is built straight from the map, so int arguments such as deleteFlag, pageNo and
        // pageSize go out as JSON numbers and the rest as strings.
        requestQueue.add(new AuthJsonObjectRequest(Request.Method.POST, url, new JSONObject(params), listener, error));
    }

    /** 圈子详情（成员、公告、免打扰等） */
    public static void circleDetail(String userId, String circleId, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("circleId", circleId);
        post(ApiPaths.circleInfo, params, listener, error);
    }

    /**
     * 退出圈子（deleteFlag 0）或圈主把成员移出（deleteFlag 1），userId 为退出/被移出的人
     */
    public static void circleDeleteOrQiut(String userId, String circleId, int deleteFlag,
                                          Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("circleId", circleId);
        params.put("deleteFlag", deleteFlag);
        post(ApiPaths.circleUserQuit, params, listener, error);
    }

    /** 修改圈子公告 */
    public static void changeCircleNotice(String userId, String circleId, String content,
                                          Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("circleId", circleId);
        params.put("content", content);
        post(ApiPaths.circleUpdateContent, params, listener, error);
    }

    /** 学院分类下的课程消息分页，memberId 未登录时为空 */
    public static void getMsgList(String catId, String memberId, int pageNo, int pageSize,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("catId", catId);
        params.put("memberId", memberId);
        // Paging values are ints here, e.g. {"pageNo":1,"pageSize":20} rather than quoted strings.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        post(ApiPaths.coursesItemsList, params, listener, error);
    }
}
