/*
 * Sends the follow-up, check, assay, ward-group, medication and blood-pressure requests as
 * authenticated JSON POSTs on the shared Volley queue, with results reaching only the listener or
 * the error listener. Each public method packs its arguments into a map, usually started by the
 * one helper, and post serialises the map through Gson into the request body. Key names are set
 * per endpoint ("id", "recordId", "groupId", "memberId"), so the Java parameter name does not
 * always match the key sent. A new endpoint needs only its ApiPaths constant and its keys.
 */
package com.taldedex.zxx.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.taldedex.zxx.api.ApiPaths;
import com.taldedex.zxx.api.AuthJsonObjectRequest;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 医健行（yjx）随访、检查化验、护理群、用药与血压记录的接口：POST JSON，结果只经回调
 */
public class YjxHttpRequestUtil {

    static RequestQueue requestQueue = ZxxApplication.getRequestQueueInstance();

    private static void post(String url, Map<String, Object> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener error) {
        // Built before the request is created, so one of the two conversions below always supplies
        // the body.
        JSONObject body;
        try {
            // Gson turns arrays into JSON arrays, which new JSONObject(Map) does not.
            body = new JSONObject(new Gson().toJson(params));
        } catch (JSONException e) {
            // If Gson's text cannot be parsed back, the map is wrapped directly so the request is
            // still sent rather than dropped.
            body = new JSONObject(params);
        }
        requestQueue.add(new AuthJsonObjectRequest(Request.Method.POST, url, body, listener, error));
    }

    /**
     * Returns a fresh mutable HashMap holding only key to value; callers with more parameters add
     * them before posting.
     */
    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** 群聊对应的咨询单 */
    public static void getConsultationInfoByGroupId(String groupId, Response.Listener<JSONObject> listener,
                                                    Response.ErrorListener error) {
        post(ApiPaths.consultByGroupId, one("groupId", groupId), listener, error);
    }

    /** 随访提醒的完成状态（聊天消息里的问卷、检查、化验卡片） */
    public static void getFpRemindIdStatus(String remindId, Response.Listener<JSONObject> listener,
                                           Response.ErrorListener error) {
        post(ApiPaths.remindFindStatus, one("id", remindId), listener, error);
    }

    /** 检查记录详情 */
    public static void getCheckDetailsLook(String resultId, Response.Listener<JSONObject> listener,
                                           Response.ErrorListener error) {
        post(ApiPaths.fpRecordDetail, one("id", resultId), listener, error);
    }

    /** 医护对随访记录的批注 */
    public static void getFollowUpComment(String resultId, Response.Listener<JSONObject> listener,
                                          Response.ErrorListener error) {
        // The record id goes under the key "recordId", not "id" as in the detail call above.
        post(ApiPaths.recordFeedbackComment, one("recordId", resultId), listener, error);
    }

    /** 化验项目及其指标 */
    public static void getAssayCheckItemById(String id, Response.Listener<JSONObject> listener,
                                             Response.ErrorListener error) {
        post(ApiPaths.solrAssayItem, one("id", id), listener, error);
    }

    /** 检查项目 */
    public static void getCheckItemById(String id, Response.Listener<JSONObject> listener,
                                        Response.ErrorListener error) {
        post(ApiPaths.solrExamineItem, one("id", id), listener, error);
    }

    /** 已签约的随访计划分页 */
    public static void getSignFpPlanList(String userId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener error) {
        // pageNum and pageSize are ints here and go out as JSON numbers.
        Map<String, Object> params = one("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        post(ApiPaths.fpPlanSignedList, params, listener, error);
    }

    /** 血压记录分页 */
    public static void getBloodPressureRecordList(String memberId, int pageNum, String pageSize,
                                                  Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = one("memberId", memberId);
        params.put("pageNum", pageNum);
        // pageSize arrives as a String, so it is sent as a JSON string while pageNum stays a
        // number, e.g. {"memberId":"m","pageNum":1,"pageSize":"10"}.
        params.put("pageSize", pageSize);
        post(ApiPaths.bloodRecordPage, params, listener, error);
    }

    /** 退出护理群 */
    public static void quitWardGroup(String groupId, String userId, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener error) {
        Map<String, Object> params = one("groupId", groupId);
        params.put("userId", userId);
        post(ApiPaths.groupChatWardQuit, params, listener, error);
    }

    /** 一条用药记录的详情 */
    public static void getUseDrugRecordDetails(int id, Response.Listener<JSONObject> listener,
                                               Response.ErrorListener error) {
        // id is an int here, so the body carries a numeric id, unlike the string ids of the other
        // detail calls.
        post(ApiPaths.medicineInfoById, one("id", id), listener, error);
    }

    /** 删除一次测量的血压记录（ids 为该次的各条记录，testNo 为测量编号） */
    public static void DeleteBaseBodyBloodInfo(String[] ids, String testNo, Response.Listener<JSONObject> listener,
                                               Response.ErrorListener error) {
        // ids is a String[] and leaves as a JSON array through the Gson step in post, e.g.
        // {"ids":["a","b"],"testNo":"t"}.
        Map<String, Object> params = one("ids", ids);
        params.put("testNo", testNo);
        post(ApiPaths.bloodRecordDelete, params, listener, error);
    }
}
