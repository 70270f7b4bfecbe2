/*
 * Wraps each backend call the app makes as a static method that packs its arguments into a request
 * body map, turns that map into a JSONObject and adds an authenticated POST request for a fixed
 * ApiPaths endpoint to one shared Volley queue. The only shared state is that queue, which
 * ZxxApplication hands out once when this class loads, so the application must be able to supply
 * it before any method here runs. Each method returns at once; the server's JSON reply or a
 * failure arrives later through the Response.Listener and Response.ErrorListener the caller passes
 * in. Bodies that hold arrays or nested maps are first written to JSON text with Gson and parsed
 * back, while flat bodies go straight into the JSONObject constructor.
 */
package com.taldedex.zxx.api;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口调用集合，所有请求都以 POST 方式加入应用的请求队列
 */
@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public class ApiRequests {
    // 使用应用单例的请求队列
    static RequestQueue requestQueue = ZxxApplication.getRequestQueueInstance();

    // Sends the single key memberId and hands the reply to listener unparsed. getMemberAccounts
    // sends the same one-key body to memberAccounts, and getMemberAccountDetail adds accountId for
    // memberAccountDetail, so the three calls differ only in endpoint and in whether accountId is
    // present.
    public static void getMemberAccountInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberAccountInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Sport records per day of the month that recordTime falls in. */
    public static void listSportEveryDay(String recordTime, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // recordTime is passed through exactly as given, with no date parsing or formatting here,
        // so the caller must already hold the text form the endpoint reads.
        // getExerciseRecordsByTime builds the same one-key body for the single-day sport endpoint.
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportEveryDayList, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** The member's allergy history. */
    public static void listAllergyHistory(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only memberId goes in the body. listFamilyDiseases builds the same one-key body for the
        // family disease endpoint, so a caller can reuse one member id for both histories.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.allergyListNew, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Sets the member's allergy history status ("1": no allergy). */
    public static void updateAllergyStatus(String memberId, String status, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both values are strings, so the body is, for example, {"memberId":"m1","status":"1"},
        // with status as a JSON string and not a number.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("status", status);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.allergyUpdateStatus, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** The member's symptoms recorded with one questionnaire record. */
    public static void getMemberSymptomsRecord(String id, String memberId, String createId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // All three identifiers are put into the map even when null or empty. The save methods
        // further down test createId with TextUtils.isEmpty and leave it out when empty; this read
        // does no such check.
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("memberId", memberId);
        map.put("createId", createId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberSymptomsRecord, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Posts memberId alone to the medicineRefOne endpoint. getMedicineRefIndex asks a related
    // endpoint by medicineId, and listMedicineRefs pages by disease title, so the three reference
    // calls are keyed differently.
    public static void getMedicineRef(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRefOne, object, listener, errorListener);
        requestQueue.add(request);
    }

    // rows is fixed at 100 and stored as an Integer, so it reaches the server as the JSON number
    // 100, while keyword and memberId stay JSON strings. No page number is sent, so this call
    // cannot ask for anything past the first result set.
    public static void searchMedicines(String keyword, String memberId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("memberId", memberId);
        map.put("rows", 100);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineQuery, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The reminder id is sent under the plain key id. getRemindQuestionnaire and getRemindStatus
    // also send one id under that key, each to its own endpoint, so the same id value can be
    // passed to all three.
    public static void getRemindById(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.remindById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Shares the activityOut endpoint with quitActivity, but this body names its identifier
    // recordId while quitActivity sends id, so the two calls are not interchangeable even though
    // they post to one path.
    public static void cancelRecord(String recordId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordId", recordId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityOut, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The catId argument is sent under the key fpType; nothing else is in the body.
    public static void listFpByType(String catId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("fpType", catId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.questionnaireClassify, object, listener, errorListener);
        requestQueue.add(request);
    }

    // fpId goes out under the generic key id, so the body is {"id":fpId}.
    public static void getFpById(String fpId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", fpId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.questionnaireAssayByFpId, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageNum and pageSize are Strings here, so they reach the server as JSON strings such as "1"
    // and "10", unlike the int-based list methods that send JSON numbers. payStatus and status are
    // put in the map even when null or empty.
    public static void listOutpatientRecords(String memberId, String pageNum, String pageSize, String payStatus, String status,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum);
        map.put("payStatus", payStatus);
        map.put("pageSize", pageSize);
        map.put("status", status);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.outpatientListByMember, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Writes a comment on the item named by beCommentedId. The category key here is type, while
    // listComments reads comments back with beCommentedType, so a caller pairing the two must pass
    // the same value under two different keys.
    public static void addComment(String beCommentedId, String type, String content, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("beCommentedId", beCommentedId);
        map.put("type", type);
        map.put("content", content);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainCommentsSave, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Takes no filter from the caller: the parent code is a fixed literal and paging is fixed at
    // page "1" with size "1000", both sent as strings. Only the first 1000 entries the server
    // returns for that code can come back from one call.
    public static void listCommonDiseases(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parentCode", "10050010030000000");
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.commonDiseasesList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Fetches by recordTime alone; no member id is in the body. getExerciseRecordsByTime and
    // listSportEveryDay send the same one-key body to their own endpoints.
    public static void getLifeRecordsByTime(String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.lifeEveryDayOne, object, listener, errorListener);
        requestQueue.add(request);
    }

    // bookId is the only key; listBooksByStatus pages the member's books, and this call fetches
    // one of them.
    public static void getBookDetail(String bookId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("bookId", bookId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bookDetail, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The memberId argument is sent under the key userId. listCciScoreInfo and updateCciHitScore
    // use the same renaming, so all CCI calls expect userId on the wire.
    public static void getCciScore(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cciScore, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same one-key recordTime body as getLifeRecordsByTime and listSportEveryDay, aimed at the
    // single-day sport endpoint rather than the per-day list.
    public static void getExerciseRecordsByTime(String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportEveryDayOne, object, listener, errorListener);
        requestQueue.add(request);
    }

    // voteId and voteType both go out as JSON strings; nothing here checks voteType against a set
    // of allowed values.
    public static void submitVote(String voteId, String voteType, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("voteId", voteId);
        map.put("voteType", voteType);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainVoteVote, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is the only key sent to the record attachments endpoint.
    public static void getRecordAttachments(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.recordAttachments, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageNum and pageSize are ints and so JSON numbers. No member id or filter is in the body,
    // unlike listMemberActivities, which adds a query key and pages another activity endpoint.
    public static void listActivities(int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityListMemberMine, object, listener, errorListener);
        requestQueue.add(request);
    }

    // status is always the literal "1", whatever screen calls this; the caller cannot choose it.
    // updateFamilyDiseaseStatus sends the same three keys with the same fixed value.
    public static void getMemberNewUiById(String memberId, String accountId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("accountId", accountId);
        map.put("status", "1");
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberNewUiById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Mixes value types: pageNum is an int and goes out as a number while pageSize is a String and
    // goes out as a string, e.g. {"userId":"u","itemId":"i","pageNum":1,"pageSize":"10"}.
    // listBloodRecords and listSugarRecords page the same way.
    public static void listItemRecords(String userId, String itemId, int pageNum, String pageSize,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("itemId", itemId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.physiologicalPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Builds exactly the same body for the same V3 endpoint as listSubCategories, so either can be
    // called. listCategoryByParent and listDictionaryByType send the same parentCode key to the V1
    // and V2 endpoints.
    public static void listChildDictionary(String parentCode, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parentCode", parentCode);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.menumListParentV3, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Edits one physiological history entry by id. answer is always sent, even when null.
    public static void editPhysiologicalHistory(String id, String answer, String optionTitle, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("answer", answer);
        // TextUtils.isEmpty is true for both null and "", so either value leaves optionTitle out
        // of the body instead of sending an empty title.
        if (!TextUtils.isEmpty(optionTitle)) {
            map.put("optionTitle", optionTitle);
        }
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.physiologicalHistoryEdit, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId goes out as userId, while getHealthSummaryFpDepressed and getHealthSummaryFpAnxious
    // keep the key memberId, so the health summary calls do not share one key name.
    public static void getHealthSummaryFpInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummaryFpInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends both identifiers; compare getMemberAccountInfo and getMemberAccounts, which send
    // memberId alone to their own endpoints.
    public static void getMemberAccountDetail(String memberId, String accountId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("accountId", accountId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberAccountDetail, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Builds the same three keys as getMemberNewUiById, with only the endpoint differing; the
    // caller supplies the two identifiers and nothing else.
    public static void updateFamilyDiseaseStatus(String memberId, String accountId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("accountId", accountId);
        // Same fixed status "1" as getMemberNewUiById.
        map.put("status", "1");
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.familyDiseaseStatusUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent as userId, the same renaming getItemCurveByBasic uses on this endpoint,
    // whereas getItemCurve keeps the key memberId and posts to solrItemCurve.
    public static void getItemBasicInfo(String memberId, String itemId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        map.put("itemId", itemId);
        // These two flags are sent as JSON booleans. getItemCurveByBasic calls the same endpoint
        // without them, so the two methods differ only in these keys.
        map.put("isNeedRecord", Boolean.FALSE);
        map.put("isBasic", Boolean.TRUE);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.solrItemCurveByBasic, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Builds its body from an empty map, so the request carries the empty JSON object {}.
    // saveHuaweirenjiCode posts a code key to a related endpoint.
    public static void getHuaweirenjiCode(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        HashMap map = new HashMap<>();
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.huaweirenjiCode, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Updates an existing life record identified by id; addLifeRecord builds the same body without
    // id and posts it to lifeSave. map is an array of HashMaps placed under
    // lifeRecordContactArrayList and imageUrls a String array, and the Gson round trip below turns
    // both into JSON arrays.
    public static void saveLifeRecord(String id, String startTimeString, String endTimeString, String typeTitle, String typeCode,
            String startSite, String site, HashMap[] map, String[] imageUrls, String remark,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map1 = new HashMap<>();
        map1.put("id", id);
        map1.put("startTimeString", startTimeString);
        map1.put("endTimeString", endTimeString);
        map1.put("typeCode", typeCode);
        map1.put("typeTitle", typeTitle);
        // startSite is optional: null or "" leaves the key out. site, remark and both arrays are
        // always put into the map.
        if (!TextUtils.isEmpty(startSite)) {
            map1.put("startSite", startSite);
        }
        map1.put("site", site);
        map1.put("remark", remark);
        map1.put("imageUrls", imageUrls);
        map1.put("lifeRecordContactArrayList", map);
        // Gson writes the whole map, nested maps and arrays included, as JSON text. By default
        // Gson drops map entries whose value is null, so a null remark, site or imageUrls simply
        // does not appear in the body.
        String json = new Gson().toJson(map1);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        new JSONObject(map1);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.lifeUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageNum is a String, so it goes out as a JSON string. No pageSize is sent, which leaves the
    // page size entirely to the server, and bookStatus is sent even when null.
    public static void listBooksByStatus(String memberId, String pageNum, String bookStatus, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum);
        map.put("bookStatus", bookStatus);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberBookPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Only memberId is sent to the medicine status endpoint; the body names no particular status
    // or record.
    public static void updateMedicineStatus(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineStatusUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Edits an existing contact by its own id. addFamilyContact sends memberId in place of id with
    // the same three family fields, and deleteFamilyContact sends only the id, so the contact id,
    // not the member id, identifies a contact here.
    public static void updateFamilyContact(String id, String familyName, String familyPhone, String familyRelation,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("familyName", familyName);
        map.put("familyPhone", familyPhone);
        map.put("familyRelation", familyRelation);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMinderUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // mac is sent exactly as given; no change of case or separators happens here, so the caller
    // must use the form the server stored.
    public static void getDeviceByMac(String mac, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("mac", mac);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bluetoothDeviceFind, object, listener, errorListener);
        requestQueue.add(request);
    }

    // hisId is the only key sent to the usage dictionary endpoint; getHisInpatientRecord sends the
    // same one-key body elsewhere.
    public static void getHisDictUsage(String hisId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("hisId", hisId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.hisDictUsage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends the member's old and new passwords as the JSON string fields oldPassword and
    // newPassword. changeUserPassword does the same job for a user id, using the keys oldPwd and
    // pwd on updatePwdByOldPwd.
    public static void changePassword(String memberId, String oldPassword, String newPassword,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.passwordUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same two keys, userId and dateTime, as getBloodSugarByDate; only the endpoint differs, so
    // one date string can drive both charts.
    public static void getBloodPressureByDate(String userId, String dateTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("dateTime", dateTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodPressureList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // hisId is the only key; the reply comes from the inpatient record endpoint.
    public static void getHisInpatientRecord(String hisId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("hisId", hisId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.hisInpatientRecord, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The externalId argument is sent under the key code, not under its own name.
    public static void getHisDictFrequency(String externalId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("code", externalId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.hisDictFrequency, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Like listItemRecords and listSugarRecords, pageNum is an int sent as a JSON number while
    // pageSize is a String sent as a JSON string.
    public static void listBloodRecords(String userId, int pageNum, String pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodRecordPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent under the key userId to findMemberInfo.
    public static void getMemberInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.findMemberInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Updates one member field named at run time: the param string itself becomes the JSON key, so
    // updateMemberParam("m1", "height", "170") sends {"memberId":"m1","height":"170"}. Passing
    // "memberId" as param overwrites the id placed just before it. updateMainPayWay and
    // updateSocialSecurity post to the same memberUpdate endpoint with two fixed keys each.
    public static void updateMemberParam(String memberId, String param, String value, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put(param, value);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same paging types as listBloodRecords: an int pageNum sent as a number and a String pageSize
    // sent as a string.
    public static void listSugarRecords(String userId, int pageNum, String pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sugarRecordPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends one id to yitijiOne; listByIdCard pages records of the same endpoint family by idCard
    // instead.
    public static void getYitijiOne(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.yitijiOne, object, listener, errorListener);
        requestQueue.add(request);
    }

    // value becomes mainPayWayTitle and code becomes mainPayWayCode, so the display title and its
    // code are sent together in one memberUpdate call. updateSocialSecurity takes its arguments in
    // the same value, code order.
    public static void updateMainPayWay(String memberId, String value, String code, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("mainPayWayTitle", value);
        map.put("mainPayWayCode", code);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId goes out as userId, matching getCciScore.
    public static void listCciScoreInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cciScoreInfoList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The empty braces after the constructor create an anonymous subclass that overrides nothing,
    // so this request behaves the same as a plain AuthJsonObjectRequest.
    public static void getRemindQuestionnaire(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.remindQuestionnaire, object, listener, errorListener) {};
        requestQueue.add(request);
    }

    // Posts to the same memberUpdate endpoint as updateMainPayWay and updateMemberParam, with code
    // as socialSecurityTypeCode and value as socialSecurityTypeTitle.
    public static void updateSocialSecurity(String memberId, String value, String code, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("socialSecurityTypeCode", code);
        map.put("socialSecurityTypeTitle", value);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent under the key userId to the fishbone list endpoint.
    public static void listFishboneDiagrams(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fishboneList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is the only key; updateFamilyDiseaseStatus changes the status for the same member
    // on another endpoint.
    public static void listFamilyDiseases(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.familyDiseaseNew, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Updates a medication record by id. medicineId is an int and goes out as a JSON number, while
    // every other field is a string.
    public static void saveMedicineUsage(String id, int medicineId, String useMethod, String singleDose, String unit, String frequency,
            String medication, String startTime, String endTime, String medicineName, String creator,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("medicineId", medicineId);
        map.put("singleDose", singleDose);
        map.put("useMethod", useMethod);
        map.put("unit", unit);
        map.put("frequency", frequency);
        map.put("medication", medication);
        map.put("startTime", startTime);
        // endTime is left out of the body when null or empty; saveMedicineRecord, by contrast,
        // always puts endTime into its map.
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("medicineName", medicineName);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMedicineRecordUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Keyed by recordId, as listHerbalPrescriptions and listPrescriptions are, so one record id
    // fetches all three kinds of detail.
    public static void listExaminationApplications(String recordId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordId", recordId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.examinationApplicationList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id and level are both sent as JSON strings; level is not checked against any range here.
    public static void updateMemberLevel(String id, String level, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("level", level);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberLevelUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId only; listMedicineRecords pages the member's records with a status filter on a
    // different endpoint.
    public static void getMemberMedicineRecords(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRecordByMemberId, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is the only key sent to recordDetail.
    public static void getRecordDetail(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.recordDetail, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends parentCode to the V1 menu endpoint; listDictionaryByType and listChildDictionary use
    // V2 and V3 with the same key.
    public static void listCategoryByParent(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parentCode", code);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.menumListParentV1, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageNum and pageSize are ints and go out as numbers; status is put in the map as given, even
    // when null.
    public static void listMedicineRecords(String memberId, int pageNum, int pageSize, String status,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("status", status);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMedicineRecordList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Unlike listPrescriptions, this also sends a status filter. listHerbalRecipes then fetches
    // the recipes of one prescription by its herbalPrescriptionId.
    public static void listHerbalPrescriptions(String recordId, String status, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("status", status);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.herbalPrescriptionList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // status is a fixed literal code rather than a parameter, so every page returned covers
    // records with that one status only; pageNum and pageSize are ints sent as numbers.
    public static void listMemberSigns(String memberId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum);
        map.put("status", "10050040020000002");
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.orderSignPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // videoId only. increaseVideoViews and getVideoPlayInfo send the same key, so one video id
    // serves all three calls.
    public static void getVideoStatistics(String videoId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("videoId", videoId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.videoStatistics, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Keyed by herbalPrescriptionId, the id of one entry in the list listHerbalPrescriptions
    // fetches.
    public static void listHerbalRecipes(String herbalPrescriptionId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("herbalPrescriptionId", herbalPrescriptionId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.herbalRecipeList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The accountId argument is sent under the key memberId; paging ints go out as numbers.
    public static void listMemberBills(String accountId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", accountId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberBills, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The pageNo argument is sent under pageNum, the key most list calls here use.
    public static void listComments(String beCommentedId, String beCommentedType, int pageNo, int pageSize,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("beCommentedId", beCommentedId);
        map.put("beCommentedType", beCommentedType);
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainCommentsList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Unlike most list calls, this one sends the page as pageNo; listDialysisDays does the same.
    // It shares serverEvaluatedList with getUserEvaluations, which sends userId and no paging.
    public static void listMemberEvaluations(String memberId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.serverEvaluatedList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id and type go out as resId and resType, a different key pair from the beCommentedId and
    // beCommentedType that listComments uses.
    public static void listActivityComments(String id, String type, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("resId", id);
        map.put("resType", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityCommentsList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends itemId; the empty braces again make an anonymous subclass with no overrides.
    public static void getRemindAssay(String itemId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("itemId", itemId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.remindAssay, object, listener, errorListener) {};
        requestQueue.add(request);
    }

    // Keeps memberId as the key, as getHealthSummaryFpAnxious and getEconomicHistory do, while
    // getHealthSummaryFpInfo renames it to userId.
    public static void getHealthSummaryFpDepressed(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummaryFpDepressed, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent as userId to the life history endpoint.
    public static void getLifeHistory(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummaryLifeHistory, object, listener, errorListener);
        requestQueue.add(request);
    }

    // groupId only; getGroupInfo sends the same key to the consult endpoint, and joinGroup adds a
    // userId.
    public static void getGroupMembers(String groupId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("groupId", groupId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.groupChatUserList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends areaId to the memberAddress endpoint; saveAreaInfo is where the chosen areas are
    // written back.
    public static void listAreaChildren(String areaId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("areaId", areaId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberAddress, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same recordTime-only body as listSportEveryDay, for reports; listReports sends the same key
    // to the report page endpoint.
    public static void listReportEveryDay(String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.reportEveryDayList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Shares accountNewUiById with getAccountNewUiById, which sends accountId instead; the body
    // built here holds only userId.
    public static void getAccountNewUiByUserId(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.accountNewUiById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // recordTime is the only key; no paging keys are sent to reportPage.
    public static void listReports(String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.reportPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same body as getBloodPressureByDate, two string keys userId and dateTime, sent to
    // bloodSugarList.
    public static void getBloodSugarByDate(String userId, String dateTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("dateTime", dateTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodSugarList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id goes out as activityId, as in submitActivityFeedback, submitActivityRegistration and
    // listActivityMembers; getActivityById and quitActivity use the key id instead.
    public static void signActivity(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("activityId", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activitySign, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent as userId; getBloodSugarCurve takes a userId directly for the matching
    // sugar chart.
    public static void getBloodPressureCurve(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodPressureCurve, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The id argument goes out as userId together with recordTime; the trailing braces make an
    // anonymous subclass that overrides nothing.
    public static void listAllDialysis(String id, String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", id);
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dialysisAll, object, listener, errorListener) {};
        requestQueue.add(request);
    }

    // The feedback text is sent as a string with the activity id under activityId; no length check
    // is made here.
    public static void submitActivityFeedback(String id, String feedback, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("activityId", id);
        map.put("feedback", feedback);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityFeedback, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Paging ints go out as JSON numbers with the userId.
    public static void listMemberQuestionnaires(String userId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberQuestionnaires, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Pages training videos by classificationCode; pageNum and pageSize go out as numbers.
    public static void listTrainVideos(String classificationCode, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("classificationCode", classificationCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainVideoList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Writes one body-info answer for a member. memberId, itemId, flag, answer and itemTitle are
    // always in the map, even when null.
    public static void updateMemberBodyInfo(String memberId, String itemId, String flag, String answer, String recordTime,
            String optionTitle, String itemTitle, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("itemId", itemId);
        map.put("flag", flag);
        map.put("answer", answer);
        map.put("itemTitle", itemTitle);
        // optionTitle and recordTime each go in only when non-empty, so with both empty the body
        // has exactly five keys.
        if (!TextUtils.isEmpty(optionTitle)) {
            map.put("optionTitle", optionTitle);
        }
        if (!TextUtils.isEmpty(recordTime)) {
            map.put("recordTime", recordTime);
        }
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberBodyInfoUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageSize comes before pageNum in the parameters, so a call with (m, t, 10, 1) asks for page
    // 1 of size 10; both go out as numbers.
    public static void listMedicineRefs(String memberId, String diseaseTitle, int pageSize, int pageNum,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("diseaseTitle", diseaseTitle);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRefPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // medicineId is a String here, so it goes out as a JSON string, while saveMedicineUsage and
    // saveMedicineRecord send it as a number.
    public static void getMedicineInfoById(String medicineId, String memberId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("medicineId", medicineId);
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineInfoById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Deletes the records of one measurement by ids plus testNo; deleteMeasurementRecords builds
    // the identical body for the same endpoint.
    public static void deleteBloodRecords(String[] ids, String testNo, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("ids", ids);
        map.put("testNo", testNo);
        // Gson writes ids as a JSON array, e.g. {"ids":["1","2"],"testNo":"t"}, which JSONObject
        // then parses back into a JSONArray value.
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodRecordDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    // medicineId is the only key sent to medicineRefIndex.
    public static void getMedicineRefIndex(String medicineId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("medicineId", medicineId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRefIndex, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is an int and so reaches the server as a number; deleteMedicineRecordById posts the same
    // key to the same endpoint as a string.
    public static void deleteMedicineRecord(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRecordDeleteById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is the only key sent to fpRecordDetail.
    public static void getFpRecordDetail(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordDetail, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent under the key userId to groupChatWithMember.
    public static void getMemberGroupChat(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.groupChatWithMember, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The page goes out as pageNo, not pageNum, matching listMemberEvaluations; both paging values
    // are numbers.
    public static void listDialysisDays(String memberId, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.dialysisDayList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Posts only id and stopTime to the medicine record update-by-id endpoint; no other field of
    // the record is sent.
    public static void stopReminder(String id, String stopTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("stopTime", stopTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRecordUpdateById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The type argument is sent as parentCode to the V2 menu endpoint.
    public static void listDictionaryByType(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parentCode", type);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.menumListParentV2, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Builds its body from an empty map, so the request body is {}.
    public static void getSportWeight(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        HashMap map = new HashMap<>();
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportWeight, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId goes out as userId and time as recordTime; the items array of maps is turned into a
    // JSON array of objects by the Gson round trip below.
    public static void updateBloodRecord(String memberId, String time, HashMap[] map, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map1 = new HashMap<>();
        map1.put("userId", memberId);
        map1.put("recordTime", time);
        map1.put("items", map);
        String json = new Gson().toJson(map1);
        JSONObject object;
        try {
            // A parse failure leaves object null, and the request still goes to the queue.
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodRecordUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is the only key sent to fpRecordGetOldExamine.
    public static void getOldExamineRecord(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordGetOldExamine, object, listener, errorListener);
        requestQueue.add(request);
    }

    // recordId is the only key; listHerbalPrescriptions adds a status filter for the herbal
    // variant.
    public static void listPrescriptions(String recordId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("recordId", recordId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.prescriptionList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Updates a sport record by id. Every value, typeMet and weight included, is a String and goes
    // out as a JSON string; saveSportRecord sends the same keys without id to sportSave.
    public static void saveExerciseRecord(String id, String startTimeString, String endTimeString, String typeCode, String typeTitle,
            String typeMet, String weight, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("startTimeString", startTimeString);
        map.put("endTimeString", endTimeString);
        map.put("typeCode", typeCode);
        map.put("typeTitle", typeTitle);
        map.put("typeMet", typeMet);
        map.put("weight", weight);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Pages records by idCard; pageNum and pageSize go out as numbers.
    public static void listByIdCard(String idCard, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.yitijiPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends both id and memberId to workRecordOne.
    public static void getWorkRecord(String id, String memberId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.workRecordOne, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId goes out as userId and time as recordTime, the same as in updateBloodRecord.
    public static void addBloodRecord(String memberId, String time, String itemTitle, HashMap[] map,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map1 = new HashMap<>();
        map1.put("userId", memberId);
        map1.put("recordTime", time);
        map1.put("items", map);
        // Same Gson round trip as updateBloodRecord, but sent to a different endpoint. The
        // itemTitle parameter is not written into the body.
        String json = new Gson().toJson(map1);
        JSONObject object;
        try {
            // A parse failure leaves object null and the request is queued anyway.
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodRecordAdd, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Without the isNeedRecord and isBasic flags that getItemBasicInfo adds, the body is just
    // userId and itemId.
    public static void getItemCurveByBasic(String memberId, String itemId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        map.put("itemId", itemId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.solrItemCurveByBasic, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId goes out as userId; saveDiseaseInfo writes disease entries under the same userId
    // key.
    public static void getUserDiseaseList(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.userDiseaseList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Every field is a String and goes out as a JSON string, isAnonymous included, so it is never
    // a JSON boolean here.
    public static void submitServiceEvaluation(String isAnonymous, String signDetailId, String remark, String memberId, String memberName,
            String memberHeadPic, String conscientiousness, String level, String attitude,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("isAnonymous", isAnonymous);
        map.put("signDetailId", signDetailId);
        map.put("memberId", memberId);
        map.put("memberName", memberName);
        map.put("memberHeadPic", memberHeadPic);
        map.put("remark", remark);
        map.put("conscientiousness", conscientiousness);
        map.put("level", level);
        map.put("attitude", attitude);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.serverEvaluateAdd, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent as userId to memberBaseBodyInfo.
    public static void getMemberBodyInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberBaseBodyInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The userId argument is sent under the plain key id.
    public static void getUserInfoById(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.userInfoById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Creates a sport record with the same keys as saveExerciseRecord minus id, all as strings.
    public static void saveSportRecord(String startTimeString, String endTimeString, String typeCode, String typeTitle,
            String typeMet, String weight, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("startTimeString", startTimeString);
        map.put("endTimeString", endTimeString);
        map.put("typeCode", typeCode);
        map.put("typeTitle", typeTitle);
        map.put("typeMet", typeMet);
        map.put("weight", weight);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportSave, object, listener, errorListener);
        requestQueue.add(request);
    }

    // userId only, with no paging keys, on the same endpoint that listMemberEvaluations pages by
    // memberId and pageNo.
    public static void getUserEvaluations(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.serverEvaluatedList, object, listener, errorListener);
        requestQueue.add(request);
    }

    // userNum and phone go out as strings alongside activityId.
    public static void submitActivityRegistration(String id, String userNum, String phone, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("activityId", id);
        map.put("userNum", userNum);
        map.put("phone", phone);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityIn, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same body as saveLifeRecord but without id, posted to lifeSave; the arrays under imageUrls
    // and lifeRecordContactArrayList need the Gson pass below to become JSON arrays.
    public static void addLifeRecord(String startTimeString, String endTimeString, String typeTitle, String typeCode,
            String startSite, String site, HashMap[] map, String[] imageUrls, String remark,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map1 = new HashMap<>();
        map1.put("startTimeString", startTimeString);
        map1.put("endTimeString", endTimeString);
        map1.put("typeCode", typeCode);
        map1.put("typeTitle", typeTitle);
        // null or "" leaves startSite out, exactly as in saveLifeRecord.
        if (!TextUtils.isEmpty(startSite)) {
            map1.put("startSite", startSite);
        }
        map1.put("site", site);
        map1.put("imageUrls", imageUrls);
        map1.put("remark", remark);
        map1.put("lifeRecordContactArrayList", map);
        // Gson leaves out map entries whose value is null before the text is parsed back.
        String json = new Gson().toJson(map1);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        new JSONObject(map1);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.lifeSave, object, listener, errorListener);
        requestQueue.add(request);
    }

    // fpId is sent as qId, and both it and descn are optional: with both null or empty the body is
    // only {"userId":memberId}.
    public static void getQuestionnaireInfo(String fpId, String descn, String memberId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        if (!TextUtils.isEmpty(fpId)) {
            map.put("qId", fpId);
        }
        if (!TextUtils.isEmpty(descn)) {
            map.put("descn", descn);
        }
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        // The empty braces make an anonymous subclass with no overrides.
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.questionnaireInfo, object, listener, errorListener) {};
        requestQueue.add(request);
    }

    // One Gson instance serialises twice: first the area array on its own, then the outer map.
    public static void saveAreaInfo(String memberId, HashMap[] areaInfo, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Gson gson = new Gson();
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        // 地区信息以 JSON 字符串形式提交
        map.put("areaInfo", gson.toJson(areaInfo));
        // The outer pass treats the already-built JSON text as an ordinary string and escapes its
        // quotes, so after parsing, areaInfo in the body is a String value rather than a
        // JSONArray.
        String json = gson.toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberSetArea, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Creates a contact for memberId with the same three family fields that updateFamilyContact
    // edits by contact id.
    public static void addFamilyContact(String memberId, String familyName, String familyPhone, String familyRelation,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("familyName", familyName);
        map.put("familyPhone", familyPhone);
        map.put("familyRelation", familyRelation);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMinderAdd, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Pages a member's records by type; pageNum and pageSize go out as numbers.
    public static void listMemberRecordsByType(String memberId, String type, int pageNum, int pageSize,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordListMember, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Keys differ from changePassword: userId replaces memberId, oldPassword becomes oldPwd and
    // newPassword becomes pwd.
    public static void changeUserPassword(String userId, String oldPassword, String newPassword, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("oldPwd", oldPassword);
        map.put("pwd", newPassword);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.updatePwdByOldPwd, object, listener, errorListener);
        requestQueue.add(request);
    }

    // phone, code and userId all go out as JSON strings to phoneCodeVerify.
    public static void verifyPhoneCode(String phone, String code, String userId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.phoneCodeVerify, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The fpRemindId argument is sent as id.
    public static void getRemindStatus(String fpRemindId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", fpRemindId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.remindFindStatus, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id goes out as activityId, like the other activity calls that act on one activity's members.
    public static void listActivityMembers(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("activityId", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityMembers, object, listener, errorListener);
        requestQueue.add(request);
    }

    // isMainDis and beginDate are strings, so they reach the server as JSON strings; no date
    // formatting happens here.
    public static void saveDiseaseInfo(String userId, String diseaseId, String beginDate, String isMainDis,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("diseaseId", diseaseId);
        map.put("beginDate", beginDate);
        map.put("isMainDis", isMainDis);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.diseaseHistorySave, object, listener, errorListener);
        requestQueue.add(request);
    }

    // videoId is the only key sent to trainVideoDetail.
    public static void getVideoPlayInfo(String videoId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("videoId", videoId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainVideoDetail, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends groupId and userId to groupJoin.
    public static void joinGroup(String groupId, String userId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.groupJoin, object, listener, errorListener);
        requestQueue.add(request);
    }

    // delete is the JSON boolean true. markRecordDeleted posts to the same lifeDelete endpoint
    // with isDelete as the string "1", so the two bodies differ in both key and type.
    public static void deleteLifeRecord(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("delete", Boolean.TRUE);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.lifeDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    // videoId only; each call asks the endpoint for one more view.
    public static void increaseVideoViews(String videoId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("videoId", videoId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.trainVideoIncreaseView, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Saves assay items for a record. items is an array of maps and imageUrls an array of strings,
    // so the body goes through Gson.
    public static void saveAssayReport(String sourceType, String memberId, String createId, String id, String recordTime,
            Map[] items, String[] imageUrls, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        // createId is added only when non-empty.
        if (!TextUtils.isEmpty(createId)) {
            map.put("createId", createId);
        }
        // 该来源类型按问卷提交，id 作为 qId 传递
        if ("100101300000003".equals(sourceType)) {
            map.put("sourceType", "100101300000003");
            map.put("userId", memberId);
            map.put("qId", id);
        } else {
            // Any other sourceType, null included since equals is called on the literal, takes
            // this branch: the body keeps id and carries no sourceType, userId or qId.
            map.put("id", id);
        }
        // recordTime, items and imageUrls are put in unconditionally; if any of them is null, Gson
        // leaves its key out of the text.
        map.put("recordTime", recordTime);
        map.put("items", items);
        map.put("imageUrls", imageUrls);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            // On a parse failure object is null, but the JSON text is still logged and the request
            // still queued.
            e.printStackTrace();
            object = null;
        }
        // The exact JSON text built by Gson is passed to LogUtil.logDebug with the label
        // saveAssayWriteDetail before the request is queued.
        LogUtil.logDebug("saveAssayWriteDetail", json);
        Request<JSONObject> request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordAddOldAssay, object, listener, errorListener);
        // 超时 15 秒，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        requestQueue.add(request);
    }

    // isDelete is the string "1", sent to the same lifeDelete endpoint as deleteLifeRecord's
    // boolean delete flag.
    public static void markRecordDeleted(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("isDelete", "1");
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.lifeDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is the only key sent to healthSummary.
    public static void getMemberBasicInfo(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummary, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Uploads one blood pressure reading from a Bioland device: the device mac and snCode, the
    // time, and the values in items. ssTitle is a fixed Unicode-escaped literal and type is fixed
    // at Bioland-BPM.
    public static void uploadBiolandBpm(String mac, String snCode, String userId, String recordTime, HashMap[] items,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("mac", mac);
        map.put("snCode", snCode);
        map.put("recordTime", recordTime);
        map.put("ssTitle", "\u7231\u5965\u4e50");
        map.put("type", "Bioland-BPM");
        map.put("userId", userId);
        // items is an array, so Gson makes it a JSON array; uploadBiolandBgm takes a single Map
        // and sends an object under the same key.
        map.put("items", items);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            // A parse failure leaves object null and the upload is queued anyway.
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bluetoothAddBloodPressure, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is the contact's own id, as in updateFamilyContact.
    public static void deleteFamilyContact(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMinderDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is the only key sent to memberAccounts.
    public static void getMemberAccounts(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberAccounts, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Sends the old and new category code arrays as the JSON arrays oldCategoryCodes and
    // newCategoryCodes via Gson, with memberId as userId; a null array drops its key.
    public static void updateCciHitScore(String memberId, String[] icdOldCode, String[] icdCode,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Gson gson = new Gson();
        Map map = new HashMap<>();
        map.put("userId", memberId);
        map.put("oldCategoryCodes", icdOldCode);
        map.put("newCategoryCodes", icdCode);
        String json = gson.toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            // A parse failure leaves object null, and the request is still queued.
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.cciHitScoreUpdate, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id is the only key sent to reminderDelete.
    public static void deleteReminder(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.reminderDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    // memberId is sent as userId to recipesAndStep.
    public static void getRecipesAndStep(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.recipesAndStep, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Follows the same sourceType branching as saveAssayReport, but with remark and images and no
    // items. In this signature id comes before createId, the reverse of saveAssayReport and
    // saveQuestionnaireAnswers.
    public static void saveReportRecord(String sourceType, String memberId, String id, String createId, String recordTime,
            String remark, String[] imageUrls, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        if (!TextUtils.isEmpty(createId)) {
            map.put("createId", createId);
        }
        // 该来源类型按问卷提交，id 作为 qId 传递
        if ("100101300000003".equals(sourceType)) {
            map.put("sourceType", "100101300000003");
            map.put("userId", memberId);
            map.put("qId", id);
        } else {
            map.put("id", id);
        }
        // remark, recordTime and imageUrls are always put in; Gson drops any that are null.
        map.put("remark", remark);
        map.put("recordTime", recordTime);
        map.put("imageUrls", imageUrls);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        Request<JSONObject> request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordAddOldExamine, object, listener, errorListener);
        // 15000 ms timeout with zero retries; the 1.0 backoff multiplier has no effect when
        // nothing is retried.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        requestQueue.add(request);
    }

    // isShowHospitalData is added only when non-null and non-empty, the same test
    // TextUtils.isEmpty makes elsewhere; listHospitalVisits builds the identical body for
    // solrExaminePage.
    public static void listHospitalData(String userId, String isShowHospitalData, int pageNum, int pageSize,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (isShowHospitalData != null && !isShowHospitalData.isEmpty()) {
            map.put("isShowHospitalData", isShowHospitalData);
        }
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.solrAssayPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // pageSize precedes pageNum in the parameters; isMy and typeCode go out as strings.
    public static void listVideosByType(String isMy, String typeCode, int pageSize, int pageNum,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("isMy", isMy);
        map.put("typeCode", typeCode);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.videoPageByType, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Posts to the same endpoint as saveReportRecord, but always sends id and never sourceType,
    // userId, qId or createId.
    public static void updateRecordWithImages(String memberId, String id, String recordTime, String remark, String[] imageUrls,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("id", id);
        map.put("remark", remark);
        map.put("recordTime", recordTime);
        map.put("imageUrls", imageUrls);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        Request<JSONObject> request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordAddOldExamine, object, listener, errorListener);
        // Same 15000 ms timeout and zero retries as the other examine and assay saves.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        requestQueue.add(request);
    }

    // sourceTableSid goes out as testNo; getTestHistory sends the same two keys to testHistory.
    public static void getTestResult(String sourceTableSid, String userId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("testNo", sourceTableSid);
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.testResult, object, listener, errorListener);
        requestQueue.add(request);
    }

    // roomId is the only key sent to videoMicRoomQuery.
    public static void getChatRoomInfo(String roomId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("roomId", roomId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.videoMicRoomQuery, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Saves several medication records in one call. Each bean becomes one map in list, where getId
    // fills medicineId, getMinPackUnit fills unit and getName fills medicineName.
    public static void saveUseDrugRecords(String memberId, List<UseDrugRecordMedicineNameBean> drugList,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        List list = new ArrayList<>();
        // A null drugList throws NullPointerException here; an empty list sends "list" with no
        // entries.
        for (UseDrugRecordMedicineNameBean bean : drugList) {
            Map map1 = new HashMap<>();
            map1.put("medicineId", bean.getId());
            map1.put("singleDose", bean.getSingleDose());
            map1.put("useMethod", bean.getUseMethod());
            map1.put("unit", bean.getMinPackUnit());
            map1.put("frequency", bean.getFrequency());
            map1.put("medication", bean.getMedication());
            map1.put("startTime", bean.getStartTime());
            map1.put("endTime", bean.getEndTime());
            map1.put("medicineName", bean.getName());
            list.add(map1);
        }
        map.put("list", list);
        // Unlike the other bodies with nested values, this one is passed straight to the
        // JSONObject constructor without a Gson round trip.
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMedicineRecordSaveBatch, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Same body as listHospitalData, with the same optional isShowHospitalData key, posted to
    // solrExaminePage.
    public static void listHospitalVisits(String userId, String isShowHospitalData, int pageNum, int pageSize,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (isShowHospitalData != null && !isShowHospitalData.isEmpty()) {
            map.put("isShowHospitalData", isShowHospitalData);
        }
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.solrExaminePage, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The pwd argument goes out under the key password.
    public static void getVideoUrl(String id, String pwd, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("password", pwd);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.videoOneUrl, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Saves questionnaire answers. ids and answers go out as two separate JSON arrays; nothing
    // here checks that they have the same length.
    public static void saveQuestionnaireAnswers(String sourceType, String memberId, String createId, String id, String[] ids,
            String[] answers, String recordTime, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        if (!TextUtils.isEmpty(createId)) {
            map.put("createId", createId);
        }
        // 该来源类型按问卷提交，id 作为 qId 传递
        if ("100101300000003".equals(sourceType)) {
            map.put("sourceType", "100101300000003");
            map.put("userId", memberId);
            map.put("qId", id);
        } else {
            map.put("id", id);
        }
        map.put("ids", ids);
        map.put("answers", answers);
        // recordTime is optional here, whereas saveAssayReport and saveReportRecord always put it
        // in.
        if (!TextUtils.isEmpty(recordTime)) {
            map.put("recordTime", recordTime);
        }
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        // The JSON text is passed to LogUtil.logDebug with the label saveQuestionnaireWriteDetail
        // before the request is queued.
        LogUtil.logDebug("saveQuestionnaireWriteDetail", json);
        Request<JSONObject> request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpRecordAddOld, object, listener, errorListener);
        // 15000 ms timeout, zero retries.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        requestQueue.add(request);
    }

    // testNo and userId, the same pair getTestResult sends.
    public static void getTestHistory(String testNo, String userId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("testNo", testNo);
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.testHistory, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Shares accountNewUiById with getAccountNewUiByUserId; this body holds only accountId.
    public static void getAccountNewUiById(String accountId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("accountId", accountId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.accountNewUiById, object, listener, errorListener);
        requestQueue.add(request);
    }

    // All seven fields are strings and are put in the map even when null.
    public static void submitFeedbackMessage(String memberId, String memberName, String userId, String userPhone, String code,
            String title, String content, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("memberName", memberName);
        map.put("userId", userId);
        map.put("userPhone", userPhone);
        map.put("code", code);
        map.put("title", title);
        map.put("content", content);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.feedbackSave, object, listener, errorListener);
        requestQueue.add(request);
    }

    // testNo is the only key sent to bloodPhysiologyItemInfo.
    public static void getPhysiologyItemInfo(String testNo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("testNo", testNo);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodPhysiologyItemInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    // groupId only, sent to the consult endpoint rather than the group chat one.
    public static void getGroupInfo(String groupId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("groupId", groupId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.consultByGroupId, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Blood sugar counterpart of uploadBiolandBpm, with the same fixed ssTitle and the type
    // Bioland-BGM.
    public static void uploadBiolandBgm(String mac, String snCode, String userId, String recordTime, Map items,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("mac", mac);
        map.put("snCode", snCode);
        map.put("recordTime", recordTime);
        map.put("ssTitle", "\u7231\u5965\u4e50");
        map.put("type", "Bioland-BGM");
        map.put("userId", userId);
        // items is a single Map here, so Gson writes a JSON object under items, not an array.
        map.put("items", items);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bluetoothAddBloodSugar, object, listener, errorListener);
        requestQueue.add(request);
    }

    // The mTypeFlag argument is sent under the key query; paging goes out as numbers.
    public static void listMemberActivities(String mTypeFlag, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("query", mTypeFlag);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityListMember, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Builds exactly the same body for the same V3 endpoint as listChildDictionary.
    public static void listSubCategories(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parentCode", code);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.menumListParentV3, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Creates a record for memberId. Unlike saveMedicineUsage it always puts endTime in, even when
    // empty, and also sends creator; medicineId goes out as a number.
    public static void saveMedicineRecord(String memberId, int medicineId, String useMethod, String singleDose, String unit,
            String frequency, String medication, String startTime, String endTime, String medicineName, String creator,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("medicineId", medicineId);
        map.put("singleDose", singleDose);
        map.put("useMethod", useMethod);
        map.put("unit", unit);
        map.put("frequency", frequency);
        map.put("medication", medication);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("medicineName", medicineName);
        map.put("creator", creator);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMedicineRecordSave, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Cancels the user's registration for the activity. */
    public static void quitActivity(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends id, whereas cancelRecord posts recordId to the same activityOut endpoint.
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityOut, object, listener, errorListener);
        requestQueue.add(request);
    }

    // id goes out under the key id, not activityId as in signActivity.
    public static void getActivityById(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.activityOneMember, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Fetches several dictionary lists in one call: the key array goes out as parents, a JSON
    // array, via Gson.
    public static void getOptionsByKeys(String[] key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("parents", key);
        String json = new Gson().toJson(map);
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.menumListParents, object, listener, errorListener);
        requestQueue.add(request);
    }

    // Only pageNum, as a number, and keyword are put in the body.
    public static void listBaseDiseases(String source, String hisId, int pageNum, String keyword,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("keyword", keyword);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.baseDiseaseByPage, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Deletes one physiological (basic body item) history record. */
    public static void deletePhysiologicalHistory(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // id is sent as a JSON string to physiologicalHistoryDelete.
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.physiologicalHistoryDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Deletes one sport record. */
    public static void deleteSportRecord(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // id is sent as a JSON string to sportDelete.
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.sportDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Deletes one medication record. */
    public static void deleteMedicineRecordById(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // id is a String and goes out as a JSON string; deleteMedicineRecord posts the same key to
        // this endpoint as a number.
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.medicineRecordDeleteById, object, listener, errorListener);
        requestQueue.add(request);
    }

    /** Deletes the blood pressure or sugar records of one measurement (testNo). */
    public static void deleteMeasurementRecords(String[] ids, String testNo, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Same body and endpoint as deleteBloodRecords.
        Map map = new HashMap<>();
        map.put("ids", ids);
        map.put("testNo", testNo);
        JSONObject object;
        try {
            // Through Gson, as in deleteBloodRecords, so the ids go out as a JSON array of strings.
            object = new JSONObject(new Gson().toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodRecordDelete, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Saves the member's Huawei research number (code).
     */
    public static void saveHuaweirenjiCode(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // code is the only key; getHuaweirenjiCode reads from a related endpoint with an empty
        // body.
        Map map = new HashMap<>();
        map.put("code", code);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.huaweirenjiSaveOrUpdateCode, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * One assay item's values over time for the member (the curve chart).
     */
    public static void getItemCurve(String memberId, String itemId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Keeps the key memberId, unlike getItemCurveByBasic, which renames it to userId on
        // another endpoint.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("itemId", itemId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.solrItemCurve, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The options of one body-info item.
     */
    public static void getQuestionnaireItemOptions(String itemId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // itemId is the only key sent to questionnaireItemOptions.
        Map map = new HashMap<>();
        map.put("itemId", itemId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.questionnaireItemOptions, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's economic history (the Engel coefficient chart).
     */
    public static void getEconomicHistory(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // memberId is kept under its own name, as in the other health summary chart calls.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummaryEconomicHistory, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's take-care persons.
     */
    public static void listFamilyContacts(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // memberId only; each contact in the reply carries the id that updateFamilyContact and
        // deleteFamilyContact need.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMinderList, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's abnormal assay indicators.
     */
    public static void getOutliersRecord(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // memberId is the only key sent to outliersRecord.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.outliersRecord, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * One medicine use record.
     */
    public static void getMedicineRecordInfo(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // id is an int, so it reaches the server as a JSON number.
        Map map = new HashMap<>();
        map.put("id", id);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberMedicineRecordInfo, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The special clinics that can be booked on a date.
     */
    public static void getMemberSignBook(String recordTime, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // recordTime is the only key; no member id is in the body.
        Map map = new HashMap<>();
        map.put("recordTime", recordTime);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.memberSignBook, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The user's blood sugar curve: the series the blood sugar history chart draws.
     */
    public static void getBloodSugarCurve(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // userId is sent under its own name, while getBloodPressureCurve renames a memberId to
        // userId.
        Map map = new HashMap<>();
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.bloodSugarCurve, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's special indicators.
     */
    public static void getSpecificIndicator(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // memberId is the only key sent to specificIndicator.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.specificIndicator, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's anxiety assessments (the anxiety chart).
     */
    public static void getHealthSummaryFpAnxious(String memberId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // memberId stays under its own name, as in getHealthSummaryFpDepressed.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.healthSummaryFpAnxious, object, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * The member's signed follow-up plans, a page at a time.
     */
    public static void listSignedPlans(String memberId, int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // pageNum and pageSize are ints and go out as JSON numbers with memberId.
        Map map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        JSONObject object = new JSONObject(map);
        AuthJsonObjectRequest request = new AuthJsonObjectRequest(Request.Method.POST, ApiPaths.fpPlanSignedList, object, listener, errorListener);
        requestQueue.add(request);
    }
}
