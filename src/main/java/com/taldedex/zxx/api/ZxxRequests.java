/*
 * Wraps each backend call in a static method that collects its arguments into a HashMap, turns the
 * map into a JSON body and queues a POST through AuthJsonObjectRequest on one shared Volley queue.
 * Every method here uses Request.Method.POST and returns void. The server's answer reaches the
 * caller later, through the Response.Listener or Response.ErrorListener it passed in. Most bodies
 * come straight from JSONObject(Map). A few methods whose maps hold nested arrays first serialize
 * the map with Gson and reparse the text, and saveDietaryRecord takes a ready-made JSON string.
 * The only shared state is the static request queue, taken from the application when the class is
 * first initialized.
 */
package com.taldedex.zxx.api;

import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. Each method builds its own fresh map and request, so calls from
 * different screens share nothing except the queue below, and they can be made in any order.
 */
public class ZxxRequests {

    /**
     * Read once during class initialization. Every method adds its request to this same queue, so
     * all calls share whatever dispatching the application configured for it.
     */
    static RequestQueue requestQueue = ZxxApplication.getRequestQueueInstance();

    /**
     * Reports where the user logged in from. location must be non-null because its getters are
     * called directly. Longitude and latitude go out as JSON numbers, city and address as the
     * strings the location object holds, and Build.MODEL is the device model string reported by
     * Android.
     */
    public static void uploadLoginLocation(AMapLocation location, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginLng",location.getLongitude());
        params.put("loginLat",location.getLatitude());
        params.put("deviceModel", Build.MODEL);
        params.put("loginCity",location.getCity());
        params.put("loginAddress",location.getAddress());

        // JSONObject(Map) copies the five entries into the body. HashMap keeps no key order, which
        // does not matter for a JSON object.
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.loginCheck, json, listener, error);

        // add only enqueues the request. The method returns at once, and the outcome arrives later
        // through listener or error. Every method in this class ends the same way.
        requestQueue.add(request);
    }



    /**
     * Saves a diagnosis record for one symptom. questionList is an array of raw Maps whose keys
     * are passed through untouched, so the caller decides the shape of each element. symptomId is
     * an int and is sent as a JSON number.
     */
    public static void submitSymptomAnswers(String userId, int symptomId, Map[] questionList, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("symptomId", symptomId);
        params.put("userId", userId);
        params.put("questionList", questionList);

        // Gson writes the whole map, nested Map array included, as JSON text with the array as a
        // JSON array of objects. The text is then parsed back only to get the JSONObject type the
        // request constructor takes.
        String json = new Gson().toJson(params);
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // If parsing fails, the trace is printed and jsonObject stays null. The request below
            // is still built and queued with that null body, and nothing is reported to listener
            // or error from this point.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.diagnosisRecordSave, jsonObject, listener, error);

        requestQueue.add(request);
    }



    /**
     * Pages one user's collections. pageNo and pageSize are ints, so they go out as JSON numbers.
     * listCollections posts the same paging to collectListAlt without any userId.
     */
    public static void listUserCollections(String userId, int pageNo, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",userId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.collectList, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Searches users filtered by role. Unlike most paging calls here, the page index is sent under
     * "pageNum" rather than "pageNo"; listTrainVideos uses the same key.
     */
    public static void searchUsersByRole(String userId, String keyword,String role,int pageNum,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",userId);
        params.put("keyword",keyword);
        params.put("role",role);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.searchQuery, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Takes no arguments. The three codes are fixed to the string "1" each, so every call sends an
     * identical body and the server alone decides what comes back.
     */
    public static void fetchAdvertisingInfo(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("moduleCode","1");
        params.put("pageCode","1");
        params.put("sectionCode","1");

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.advertisingInfo, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * The title argument travels under "keyword" and the pageNum argument under "pageNo", so the
     * parameter names do not match the body keys. For example, title "soup", pageNum 1 and
     * pageSize 20 give {"keyword":"soup","categoryCode":...,"pageNo":1,"pageSize":20}.
     */
    public static void searchContentByTitle(String title, String categoryCode, int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword",title);
        params.put("categoryCode",categoryCode);
        params.put("pageNo",pageNum);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.recipesCategoryList, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Pages the comments attached to one resource, which is named by the pair resType and resId.
     * Both are sent as strings, and the two paging values as numbers.
     */
    public static void listResourceComments(String resType,String resId,int pageNo,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resType",resType);
        params.put("resId",resId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.commentsList, json, listener, error);

        requestQueue.add(request);



    }


    /**
     * Posts a comment with pictures to activityCommentsSave, not to commentsSave, which
     * saveComment uses. The picture URLs travel under the key "pics". Removal of these posts goes
     * through deleteComment on activityCommentsDelete.
     */
    public static void publishResourcePost(String resType,String type,String resId,String resTitle,String content,String[] picUrlList,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resType", resType);
        params.put("type", type);
        params.put("resId", resId);
        params.put("resTitle", resTitle);
        params.put("content", content);
        params.put("pics", picUrlList);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.activityCommentsSave, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Fetches one conference by id. flag is passed through exactly as given, and no conversion or
     * check happens here.
     */
    public static void fetchConferenceInfo(String id,String flag,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);
        params.put("flag",flag);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.conferenceInfo, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Posts a top-level comment. resType, type, resId and resTitle describe what is being
     * commented on, and content is the text. replyToComment posts to the same commentsSave
     * endpoint with three more fields.
     */
    public static void saveComment(String resType,String type,String resId,String resTitle,String content,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resType", resType);
        params.put("type", type);
        params.put("resId", resId);
        params.put("resTitle", resTitle);
        params.put("content", content);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.commentsSave, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Pages the conference list. Only the two paging numbers are sent, with no filter fields.
     */
    public static void listConferences(int pageNo,int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.conferenceList, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Uses the same endpoint as saveComment. The added commentsId, toUserId and toUserType
     * fields are what make this request a reply.
     */
    public static void replyToComment(String resType,String type, String resId, String resTitle,String commentsId,String toUserId,String toUserType, String content,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Every argument is a String, so the plain JSONObject(Map) path is enough and no Gson step
        // is needed. The five fields shared with saveComment use the same keys.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resType", resType);
        params.put("type", type);
        params.put("resId", resId);
        params.put("resTitle", resTitle);
        params.put("commentsId", commentsId);
        params.put("toUserId", toUserId);
        params.put("toUserType", toUserType);
        params.put("content", content);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.commentsSave, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * The body is the empty object {}: nothing in it names the user whose daily list is returned.
     */
    public static void listDailyByUserId(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dailyListByUserId, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Asks for an SMS code for phoneNum. The number is sent exactly as given, with no formatting
     * or validation in this method. registerThirdPartyUser and verifySmsCode use the same
     * "phoneNum" key, while resetPassword sends "phone".
     */
    public static void sendCode(String phoneNum, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNum",phoneNum);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.sendCodeUrl, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Posts an empty {} body to deleteSelf. Nothing in the body names the account, and this method
     * touches no local state.
     */
    public static void deleteSelf(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.deleteSelf, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Sends only the userId, as a string, to emergencyCallCenter.
     */
    public static void callEmergencyCenter(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",userId);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.emergencyCallCenter, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Deletes one food entry from a dietary record. The food is named by
     * dietitianFoodBean.getId(), sent as "recipesId", together with typeCode and the date string
     * as given. The bean must be non-null because getId is called on it directly.
     * fetchDietaryRecord uses the same "recordDate" key.
     */
    public static void deleteDietaryRecord(DietitianFoodBean dietitianFoodBean, String typeCode, String date, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recordDate", date);
        params.put("recipesId", dietitianFoodBean.getId());
        params.put("typeCode", typeCode);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.dietaryRecordDelete, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Posts the identity pair to thirdPartyLoginFirst. registerThirdPartyUser sends the same two
     * keys plus phone, code and profile fields to thirdPartyLogin.
     */
    public static void loginWithIdentity(String identity,String identityType, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("identity",identity);
        params.put("identityType",identityType);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.thirdPartyLoginFirst, json, listener, error);

        requestQueue.add(request);
    }




    /**
     * Requests the disease list with an empty {} body.
     */
    public static void listDiseases(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.diseaseList, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Posts optType, type, resId and resTitle unchanged to voteSave. All four are strings, and
     * none is checked here.
     */
    public static void saveVote(String optType, String type, String resId, String resTitle,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("optType",optType);
        params.put("type",type);
        params.put("resId",resId);
        params.put("resTitle",resTitle);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.voteSave, json, listener, error);

        requestQueue.add(request);
    }
    /**
     * Fetches one channel, identified by id.
     */
    public static void fetchChannelInfo(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.channelInfo, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Sends the given id under "id" to cdmsRemoveBinding. bindCdmsAccount creates a binding from
     * userId, tag, idNo and password instead.
     */
    public static void removeCdmsBinding(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.cdmsRemoveBinding, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Pages a channel's articles within one category. channelId and categoryCode are strings, and
     * the paging values are numbers.
     */
    public static void listChannelContent(String channelId,String categoryCode, int pageNo,int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelId",channelId);
        params.put("categoryCode",categoryCode);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.articleListApi, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Updates an existing fishbone entry named by historyId. treatMethodList (a Map array) and
     * imageUrls (a String array) go through the Gson round trip below. deleteFiles is a single
     * string, not an array, so any list in it must already be encoded by the caller.
     */
    public static void updateFishboneDiagram(String userId, String createId,String deleteFiles, String historyId, String diseaseId, String beginDate, int isMainDis,
                                         Map[] treatMethodList, String[] imageUrls, String treatEffect,String treatEffectCode,String remark, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("historyId", historyId);
        params.put("diseaseId", diseaseId);
        params.put("beginDate", beginDate);
        params.put("isMainDis", isMainDis);

        params.put("createId", createId);
        // createUserType is the same literal string in every call, here and in addFishboneDiagram.
        // It does not come from any argument.
        params.put("createUserType", "100100900000002");

        params.put("treatMethodList", treatMethodList);
        params.put("imageUrls", imageUrls);
        // The treatEffect argument travels under "treatEffectTitle", next to its code in
        // "treatEffectCode".
        params.put("treatEffectTitle", treatEffect);
        params.put("treatEffectCode", treatEffectCode);

        params.put("remark", remark);
        params.put("remark", remark);
        params.put("deleteFiles", deleteFiles);

        // As in submitSymptomAnswers, Gson turns both arrays into nested JSON arrays in the text
        // before it is parsed back into a JSONObject.
        String json = new Gson().toJson(params);
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // If parsing fails, the request is still queued, with a null body.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.fishboneUpdate, jsonObject, listener, error);

        requestQueue.add(request);
    }


    /**
     * Pages the evaluations of one conference: confId plus numeric paging.
     */
    public static void listEvaluations(String confId,int pageNo,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("confId",confId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.evaluateList, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Saves one step record. stepNum, circle and emergency are Strings, so they are sent as JSON
     * strings, not numbers. date must be non-null because replace is called on it.
     */
    public static void saveStepRecord(String date,String stepNum,String circle,String emergency, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // 把“年”“月”换成“-”，去掉“日”
        date = date.replace("年", "-").replace("月", "-").replace("日", "");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("createDate",date);
        params.put("stepNum",stepNum);
        params.put("circle",circle);
        params.put("emergency",emergency);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.stepSave, json, listener, error);

        requestQueue.add(request);
    }
    /**
     * Searches within one category (catId) for a user by keyword. pageNo and pageSize are sent as
     * numbers.
     */
    public static void searchCategoryItems(String catId,String userId,String keyword, int pageNo,int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("catId",catId);
        params.put("userId",userId);
        params.put("keyword",keyword);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.searchManualList, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Version check with an empty {} body. The reply comes through listener.
     */
    public static void fetchVersion(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.version, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Requests new-member information with an empty {} body.
     */
    public static void fetchNewMemberInfo(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.memberInfoNew, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Generic one-field update. param becomes the JSON key and filed its value, next to id. For
     * example, param "nickName" with filed "x" sends {"id":...,"nickName":"x"} to userInfoSave. If
     * param is "id", the second put replaces the first id value.
     */
    public static void updateFieldById(String id, String param,String filed, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put(param, filed);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.userInfoSave, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Fetches one course, identified by id.
     */
    public static void fetchCourseInfo(String id,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.coursesInfo, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Sends resId and password to cipherDataVerify as plain body fields.
     */
    public static void verifyResourcePassword(String resId,String optType,String password,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resId",resId);
        params.put("optType","110001");
        params.put("password",password);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.cipherDataVerify, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Pages the courses of one channel, with numeric paging.
     */
    public static void listCourses(String channelId, int pageNo,int pageSize,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelId",channelId);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.coursesListApi, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * 用户测试结果记录列表
     */
    public static void listTestResultRecords(String pageNo, String pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // pageNo and pageSize are Strings here, so they arrive as JSON strings such as "1" rather
        // than the number 1 that listIndexNews sends.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.testResultRecordList, json, listener, error);
        requestQueue.add(request);
    }
    /**
     * Pages the index news with int paging, sent as JSON numbers.
     */
    public static void listIndexNews(int pageNo, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.indexNews, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * The id argument is sent under the key "userId". fetchUserInfoByUserId sends no id at all.
     */
    public static void fetchUserInfo(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.userFindById, json, listener, error);

        requestQueue.add(request);

    }
    /**
     * Fetches one test result record, identified by id.
     */
    public static void fetchTestResultRecord(String id,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.testResultRecordInfo, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Posts an empty {} body to userIntegral.
     */
    public static void fetchUserIntegral(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.userIntegral, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Posts an empty {} body to logout. This method changes no local state; it only queues the
     * request.
     */
    public static void logout(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.logout, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Lists health recipes for one date. The date is sent under "createDate" exactly as given,
     * without the character replacement done in saveStepRecord. listHealthRecipes sends only the
     * flag, to healthRecipesList.
     */
    public static void listHealthRecipesByDate(String date, String flag, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("createDate", date);
        params.put("flag", flag);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.healthRecipesListAlt, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Pages collections without a userId, posting to collectListAlt. listUserCollections sends a
     * userId to collectList.
     */
    public static void listCollections(int pageNo, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.collectListAlt, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Requests the symptom list with an empty {} body. listSymptomQuestions and
     * submitSymptomAnswers both name a symptom under the key "symptomId".
     */
    public static void listSymptoms(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.symptomList, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * The username goes under "loginName" and the password under "loginPwd", both as plain string
     * fields of the JSON body.
     */
    public static void loginByPassword(String username, String password, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", username);
        params.put("loginPwd",password);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.userByLoginName, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Child categories of the parent code, from the V4 endpoint. fetchCategoryOptions sends the
     * same {"parentCode":...} body to menumListParent.
     */
    public static void fetchCategoryChildren(String code,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentCode", code);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.menumListParentV4, json, listener, error);

        requestQueue.add(request);

    }

    /**
     * Adds recipes to a category. recipesList is a String array, so the map goes through Gson and
     * the array arrives as a JSON array of strings. deleteCategoryRecipes sends the same kind of
     * array under "ids".
     */
    public static void saveRecipesToCategory(String categoryCode,String[] recipesList,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("categoryCode",categoryCode);
        params.put("recipesList",recipesList);

        // The Gson text is parsed back only to obtain a JSONObject for the request constructor.
        String json = new Gson().toJson(params);
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // If parsing fails, the request is still queued, with a null body.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.dailySave, jsonObject, listener, error);

        requestQueue.add(request);
    }


    /**
     * Same body as fetchCategoryChildren, but sent to menumListParent instead of the V4 path.
     */
    public static void fetchCategoryOptions(String code,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentCode", code);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.menumListParent, json, listener, error);

        requestQueue.add(request);

    }



    /**
     * Same shape as updateFishboneDiagram, but it sends diseaseTitle and has no historyId or
     * deleteFiles. Putting isMainDis a second time just writes the same value again.
     */
    public static void addFishboneDiagram(String userId, String createId, String diseaseId, String diseaseTitle, String beginDate,int isMainDis,
                                          Map[] treatMethodList, String[] imageUrls, String treatEffect,String treatEffectCode,String remark, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("diseaseId", diseaseId);
        params.put("diseaseTitle", diseaseTitle);
        params.put("beginDate", beginDate);
        // isMainDis is an int, so it is sent as a JSON number. diseaseTitle is sent here, whereas
        // the update call identifies the entry by historyId.
        params.put("isMainDis", isMainDis);

        params.put("createId", createId);
        params.put("createUserType", "100100900000002");

        params.put("isMainDis", isMainDis);

        params.put("treatMethodList", treatMethodList);
        params.put("imageUrls", imageUrls);
        params.put("treatEffectTitle", treatEffect);
        params.put("treatEffectCode", treatEffectCode);
        params.put("remark", remark);

        // Gson turns the Map array and the String array into nested JSON arrays, and the text is
        // then parsed into the JSONObject body.
        String json = new Gson().toJson(params);
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // If parsing fails, the add request is still queued, with a null body.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.fishboneAdd, jsonObject, listener, error);

        requestQueue.add(request);
    }

    /**
     * Detail of one search result: id, userId and type are sent as given.
     */
    public static void fetchSearchDetail(String id,String userId,String type,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("type", type);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.searchDetail, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Follows a channel: the id argument is sent under "channelId". cancelCareChannel sends its id
     * under "id" to careChannelCancel instead.
     */
    public static void saveCareChannel(String id,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelId",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.careChannelSave, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Fetches the question data of one conference, identified by id.
     */
    public static void fetchConferenceQuestion(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.conferenceQuestion, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Binds a CDMS account. The redUserTag parameter is sent under the key "refUserTag", and idNo
     * and password travel as plain string fields of the body.
     */
    public static void bindCdmsAccount(String userId,String redUserTag, String idNo,String password, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",userId);
        params.put("refUserTag",redUserTag);
        params.put("idNo",idNo);
        params.put("password",password);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.cdmsBindAccount, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Reads the dietary record for one date, sent under "recordDate". saveDietaryRecord takes a
     * caller-built JSON body, and deleteDietaryRecord uses the same date key.
     */
    public static void fetchDietaryRecord(String date, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recordDate", date);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.dietaryRecordInfo, json, listener, error);

        requestQueue.add(request);

    }



    /**
     * Cancels a collection by its id, for the given userId.
     */
    public static void cancelCollect(String id, String userId,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("userId", userId);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.collectCancel, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Fetches the recipe search index for one typeCode.
     */
    public static void fetchRecipesSearchIndex(String typeCode, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("typeCode", typeCode);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.recipesSearchIndex, json, listener, error);

        requestQueue.add(request);

    }



    /**
     * Unfollows a channel. The id goes under "id", while saveCareChannel sends "channelId".
     */
    public static void cancelCareChannel(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.careChannelCancel, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Searches recipes by keyword. The paging values are Strings, so they are sent as JSON
     * strings.
     */
    public static void searchRecipes(String key, String pageNo, String pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", key);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.recipesListApi, json, listener, error);

        requestQueue.add(request);

    }

    /**
     * 校验账号，判断是否注册过
     */
    public static void checkAccountExists(String AccountStr,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // A login name or a phone number both go under the single key "loginNameOrPhone", so the
        // caller does not need to tell them apart.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginNameOrPhone", AccountStr);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.checkLoginName, json, listener, error);

        requestQueue.add(request);

    }

    /**
     * Today's steps. The paging values are Strings and are sent as JSON strings.
     */
    public static void listTodaySteps(String pageNo,String pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.stepTodayAllInfo, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Records a view of a resource. Seven strings are sent as given: resId, resTitle and resType
     * describe the item; userId, userName and userType describe the viewer; type is passed
     * through.
     */
    public static void saveBrowseRecord(String resId, String resTitle, String resType, String userId,String userName, String userType, String type, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("resId",resId);
        params.put("resTitle",resTitle);
        params.put("resType",resType);
        params.put("userId",userId);
        params.put("userName",userName);
        params.put("userType",userType);
        params.put("type",type);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.browseRecordSave, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Pages the step history, with paging sent as strings. listWeekSteps sends no paging at all.
     */
    public static void listSteps(String pageNo,String pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.stepListApi, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Records entering a conference: the id argument is sent as "confId" and title as "confTitle".
     */
    public static void saveConferenceEnter(String id, String title,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("confId", id);
        params.put("confTitle", title);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.conferenceEnterSave, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Week step list, with an empty {} body.
     */
    public static void listWeekSteps(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.stepListWeek, json, listener, error);
        requestQueue.add(request);
    }
    /**
     * Posts an empty {} body to healthRecipesCopyRecord. Nothing in the body says which record is
     * copied.
     */
    public static void copyHealthRecipesRecord(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthRecipesCopyRecord, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Pages articles in one category for the given user type, with numeric paging.
     */
    public static void listArticles(String categoryCode,String theUserType,int pageNo,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("categoryCode",categoryCode);
        params.put("theUserType",theUserType);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.articleList, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Saves a conference evaluation. evaluateItms is one String, not an array, so any list of
     * items must already be encoded by the caller.
     */
    public static void submitConferenceEvaluation(String confId,String confTitle,String qId,String evaluate,String evaluateItms,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("confId", confId);
        params.put("confTitle", confTitle);
        params.put("qId", qId);
        params.put("evaluate", evaluate);
        params.put("evaluateItms", evaluateItms);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.evaluateSave, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Questions for one symptom. The id argument is sent as "symptomId", the key that
     * submitSymptomAnswers also uses.
     */
    public static void listSymptomQuestions(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("symptomId", id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.symptomQuestionList, json, listener, error);

        requestQueue.add(request);

    }

    /**
     * Removes recipes from a category. The array goes under "ids" and passes through the same Gson
     * round trip as saveRecipesToCategory.
     */
    public static void deleteCategoryRecipes(String categoryCode, String[] recipesList,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("ids",recipesList);
        params.put("categoryCode",categoryCode);

        // Gson writes the String array as a JSON array of strings before the text is parsed back.
        String json = new Gson().toJson(params);
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            // If parsing fails, the delete request is still queued, with a null body.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dailyDelete, jsonObject, listener, error);

        requestQueue.add(request);

    }

    /**
     * Pages training videos by classification. Like searchUsersByRole, it names the page index
     * "pageNum".
     */
    public static void listTrainVideos(String classificationCode, int pageNum, int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("classificationCode", classificationCode);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainVideoList, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Deletes one comment by id on activityCommentsDelete, the counterpart of
     * publishResourcePost's activityCommentsSave.
     */
    public static void deleteComment(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityCommentsDelete, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Looks up one entry on dicInfo, using the given key.
     */
    public static void fetchDicInfo(String key, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dicInfo, json, listener, error);

        requestQueue.add(request);

    }


    /**
     * Deletes a fishbone entry. The id argument is sent as "historyId", the key
     * updateFishboneDiagram uses to name the entry.
     */
    public static void deleteFishboneDiagram(String userId, String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("historyId", id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fishboneDelete, json, listener, error);

        requestQueue.add(request);

    }






    /**
     * Pages integral records. Besides the paging numbers, "type" is the fixed string "1" in every
     * call.
     */
    public static void listIntegralRecords(int pageNo,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", "1");


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.integralRecordList, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Changes the avatar URL. updateProfileField and verifyIdentityCard post to the same
     * updateUserInfo endpoint, and each sends id plus only the fields it changes.
     */
    public static void updateHeadPic(String id, String picUrl, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("headPic", picUrl);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.updateUserInfo, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Posts an empty {} body to userInfoByUserId. fetchUserInfo instead names the user explicitly.
     */
    public static void fetchUserInfoByUserId(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.userInfoByUserId, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Updates one profile field chosen by type. For example, type "homeAddress" with field "X"
     * sends {"id":...,"areaInfo":"X"}; type "name" becomes the key "realName" and "idCard" becomes
     * "idcard", while the other listed types keep their own names.
     */
    public static void updateProfileField(String id, String field,String type, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // 把界面上的字段类型换成接口参数名
        String filedCN="";
        // equals is called on the literal, so a null type matches no branch instead of throwing.
        if ("name".equals(type)) {
            filedCN = "realName";
        } else if ("nickName".equals(type)) {
            filedCN = "nickName";
        } else if ("userName".equals(type)) {
            filedCN = "userName";
        } else if ("sex".equals(type)) {
            filedCN = "sex";
        } else if("birthday".equals(type)){
            filedCN = "birthday";
        }else if("idCard".equals(type)){
            filedCN = "idcard";
        }else if("email".equals(type)){
            filedCN = "email";
        }else if("homeTel".equals(type)){
            filedCN = "homeTel";
        }else if("homeAddress".equals(type)){
            filedCN = "areaInfo";
        }
        // The value goes under the mapped key, next to id, in a two-entry body.
        params.put(filedCN, field);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.updateUserInfo, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Weather for one area code, sent under "adCode".
     */
    public static void fetchWeather(String code,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("adCode", code);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.weather, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Submits the real name and the ID card number to updateUserInfo. The idCard argument goes
     * under the lower-case key "idcard", the same key updateProfileField maps to.
     */
    public static void verifyIdentityCard(String id,String realName,String idCard,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("realName", realName);
        params.put("idcard", idCard);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.updateUserInfo, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * 查询 用户的CDMS患者标识
     */
    public static void listCdmsAccounts(String userId,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Sends only the userId to cdmsListByUserId.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cdmsListByUserId, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Both strings are put into the body unchanged; nothing is encoded or checked here.
     */
    public static void uploadBase64(String bf,String ext,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bf", bf);
        params.put("ext", ext);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.uploadBase64, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * The userId argument is sent under the key "refUserId".
     */
    public static void fetchCdmsAccountToken(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("refUserId", userId);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cdmsAccountToken, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Registers a third-party user. identity and identityType use the same keys as
     * loginWithIdentity, and phoneNum uses the key sendCode uses. type, nickName and headPic are
     * passed through as given.
     */
    public static void registerThirdPartyUser(String identity, String identityType, String phoneNum,String code, String type, String nickName, String headPic, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("identity", identity);
        params.put("identityType", identityType);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        params.put("type", type);
        params.put("nickName", nickName);
        params.put("headPic", headPic);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.thirdPartyLogin, json, listener, error);
        requestQueue.add(request);

    }

    /**
     * The userId argument is sent under the key "id".
     */
    public static void identifyUser(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", userId);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.identifyUser, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Resets the password. The phone goes under "phone", not the "phoneNum" used by sendCode and
     * verifySmsCode, and the new password goes under "pwd".
     */
    public static void resetPassword(String phone ,String code,String password,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", password);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.resetPwd, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Verifies an SMS code by posting to ApiPaths.login. phoneNum, code and type are sent as
     * given.
     */
    public static void verifySmsCode(String phoneNum, String code, String type,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        params.put("type", type);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.login, json, listener, error);
        requestQueue.add(request);
    }


    public static void saveDietaryRecord(String jsonString,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // The caller supplies the whole body as JSON text, so no map is built here.
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // If the text is not valid JSON, the trace is printed and the request is still queued,
            // with a null body.
            e.printStackTrace();
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dietaryRecordSave, jsonObject, listener, error);
        requestQueue.add(request);
    }
    /**
     * The userId argument is sent under "id", next to refUserTag, to cdmsUpdateTag.
     */
    public static void updateCdmsTag(String userId,String refUserTag,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", userId);
        params.put("refUserTag", refUserTag);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cdmsUpdateTag, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * Pages the channel list, with numeric paging.
     */
    public static void listChannels(int pageNo,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo",pageNo);
        params.put("pageSize", pageSize);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.channelListApi, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Phone quick login. The loginToken argument travels under "opToken", and operator and token
     * are sent as given.
     */
    public static void verifyOperatorToken(String loginToken, String operator, String token,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("opToken",loginToken);
        params.put("operator", operator);
        params.put("token", token);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.phoneQuickLogin, json, listener, error);
        requestQueue.add(request);
    }


    /**
     * The thirdPartyId argument is sent under the key "deviceId".
     */
    public static void fetchAnalyzer(String thirdPartyId,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceId",thirdPartyId);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.analyzerGet, json, listener, error);
        requestQueue.add(request);
    }



    /**
     * 健康食谱
     */
    public static void listHealthRecipes(String flag, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Only the flag is sent. listHealthRecipesByDate adds a date and posts to
        // healthRecipesListAlt.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("flag", flag);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthRecipesList, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Fetches one article, identified by id.
     */
    public static void fetchArticleInfo(String id,Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.articleInfo, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * Saves a collection from optCode, resId, userType and userId. cancelCollect later takes an id
     * and a userId.
     */
    public static void saveCollect(String optCode,String resId,String userType,String userId, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("optCode", optCode);
        params.put("resId", resId);
        params.put("userType", userType);
        params.put("userId", userId);


        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.collectSave, json, listener, error);

        requestQueue.add(request);
    }


    /**
     * Channel index, with an empty {} body.
     */
    public static void fetchChannelIndex(Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(
                Request.Method.POST, ApiPaths.channelIndex, json, listener, error);

        requestQueue.add(request);
    }

    /**
     * optCode and subscribeInfo are passed through as given. subscribeInfo is one string, so any
     * structured value must already be encoded by the caller.
     */
    public static void subscribeNotification(String optCode, String subscribeInfo, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("optCode",optCode);
        params.put("subscribeInfo", subscribeInfo);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.subscribeSave, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * One health service station (hospital) by its id.
     */
    public static void fetchHospitalInfo(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Sends only the id, to hospitalInfo.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.hospitalInfo, json, listener, error);
        requestQueue.add(request);
    }

    /**
     * Applies for the station's chronic disease management (joins the hospital).
     */
    public static void joinHospital(String id, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Same {"id":...} body as fetchHospitalInfo, but sent to hospitalJoin.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        JSONObject json = new JSONObject(params);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.hospitalJoin, json, listener, error);
        requestQueue.add(request);
    }
}
