/*
 * Keeps login state, account and profile fields, device data and UI flags in one private
 * SharedPreferences file, reached through a single lazily created instance. Each getter reads its
 * key straight from the preferences with a fixed default, mostly the empty string. Each setter
 * writes through one shared Editor and commits at once, so a later getter sees the new value. Most
 * values are plain strings, but the video list is packed into one '#'-joined string and the two
 * measuring-device maps are stored as Gson JSON. The login password alone stays in a field and is
 * never written to the file.
 */
package com.taldedex.zxx.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferenceUtil {
    private static final String SHARED_PATH = "zxx_shared";
    /**
     * Set by the first getInstance call that gets a non-null context, then kept for the life of
     * the process.
     */
    private static SharedPreferenceUtil instance;
    private SharedPreferences sp;
    /**
     * Created once and reused by every setter. commit writes all edits pending on this editor, and
     * every setter commits right after its own put.
     */
    private SharedPreferences.Editor editor;
    // The login password is kept in memory only: the preference file is plain text.
    private String loginPwd = "";

    private SharedPreferenceUtil(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        this.sp = context.getSharedPreferences(SHARED_PATH,
                Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }

    /**
     * Returns null while no instance exists and context is null. Once the instance is built, later
     * context arguments are ignored.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SharedPreferenceUtil(context);
        }
        return instance;
    }

    /**
     * 是否已经登录
     */
    public boolean getIsLogin() {
        // False until setIsLogin(true) has been committed.
        return sp.getBoolean("isLogin", false);
    }

    /**
     * 是否已经登录
     */
    public void setIsLogin(boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        // commit writes synchronously and returns a success flag, which this setter and the others
        // do not check.
        editor.commit();
    }

    /**
     * 获取用户头像
     *
     */
    public String getTempHeadPic() {
        return sp.getString("tempHeadPic", "");
    }

    /**
     * 获取用户身份证
     *
     */
    public String getTempIdCard() {
        // Reads "tempIdCard", a separate key from "idCard" (getIdentityCard) and "relateIdCard"
        // (getRelateTempIdCard).
        return sp.getString("tempIdCard", "");
    }

    /**
     * 获取身份证
     *
     */
    public String getIdentityCard() {
        return sp.getString("idCard", "");
    }

    /**
     * 获取用户id
     *
     */
    public String getTempUserId() {
        // The Temp getters read keys that differ from their method names: memberId,
        // healthAccountId and the Yjx-prefixed keys, each written by the matching setTemp setter.
        return sp.getString("memberId", "");
    }

    /**
     * 获取用户的healthAccountId
     *
     */
    public String getTempHealthAccountId() {
        return sp.getString("healthAccountId", "");
    }

    /**
     * 获取用户的YjxToken
     *
     */
    public String getTempToken() {
        return sp.getString("YjxToken", "");
    }

    /**
     * 获取用户YjxMemberAge
     *
     */
    public String getTempMemberAge() {
        return sp.getString("YjxMemberAge", "");
    }

    /**
     * 获取用户YjxMemberName
     *
     */
    public String getTempMemberName() {
        return sp.getString("YjxMemberName", "");
    }

    /**
     * 获取用户YjxMemberPhone
     *
     */
    public String getTempMemberPhone() {
        return sp.getString("YjxMemberPhone", "");
    }

    /**
     * 获取用户YjxMemberSex
     *
     */
    public String getTempMemberSex() {
        return sp.getString("YjxMemberSex", "");
    }

    /**
     * 获取用户身份id
     *
     */
    public String getRoleId() {
        return sp.getString("roleId", "");
    }

    /**
     * 用户类型标识
     *
     */
    public String getRoleType() {
        return sp.getString("roleType", "");
    }

    /**
     * 登录的Name
     *
     */
    public String getLoginName() {
        // Reads "loginname", which setLoginName always writes as non-null, mapping null to "".
        return sp.getString("loginname", "");
    }

    /**
     * 登录的PWD (held in memory for this run; the preference file keeps no copy)
     *
     */
    public String getLoginPWD() {
        // Returns "" until setLoginPWD runs on this instance, because the value lives only in the
        // field.
        return loginPwd;
    }

    /**
     * 获取Token
     *
     */
    public String getToken() {
        // "token", "tokenBase64" and "cloudtoken" are three independent keys, and no setter
        // derives one from another.
        return sp.getString("token", "");
    }

    /**
     * tokenbase64
     *
     */
    public String getTokenBase64() {
        return sp.getString("tokenBase64", "");
    }

    /**
     * 获取cloudtoken
     *
     */
    public String getCloudToken() {
        return sp.getString("cloudtoken", "");
    }

    /**
     * 获取salt
     *
     */
    public String getSalt() {
        return sp.getString("salt", "");
    }

    public String getTodaysHealth() {
        return sp.getString("todaysHealth", "");
    }

    public String getSex() {
        return sp.getString("sex", "");
    }

    public String getBirthday() {
        return sp.getString("birthday", "");
    }

    /**
     * 获取userId
     *
     */
    public String getUserId() {
        return sp.getString("userid", "");
    }

    /**
     * 获取userName
     *
     */
    public String getUserName() {
        return sp.getString("username", "");
    }

    /**
     * 获取昵称
     *
     */
    public String getNickName() {
        return sp.getString("nickName", "");
    }

    public String getStatus() {
        return sp.getString("status", "");
    }

    /**
     * 获取用户头像
     *
     */
    public String getHeadImage() {
        return sp.getString("headPic", "");
    }

    public String getMapCity() {
        return sp.getString("mapCity", "");
    }

    public String getAdcode() {
        return sp.getString("adcode", "");
    }

    /**
     * 获取手机号
     *
     */
    public String getPhone() {
        return sp.getString("phone", "");
    }

    /**
     * 获取邮箱
     *
     */
    public String getEmail() {
        // Stored under "emp_email", so setEmail must be used to change it.
        return sp.getString("emp_email", "");
    }

    /**
     * 年龄
     *
     */
    public String getAge() {
        return sp.getString("age", "");
    }

    /**
     * 学历
     *
     */
    public String getEduDegreeName() {
        return sp.getString("eduDegreeName", "");
    }

    /**
     * 技能特长
     *
     */
    public String getSkill() {
        return sp.getString("skill", "");
    }

    /**
     * 个人简介
     *
     */
    public String getMotto() {
        return sp.getString("motto", "");
    }

    /**
     * 是否是领导
     *
     */
    public String getIsLeader() {
        return sp.getString("isLeader", "");
    }

    /**
     * 资质
     *
     */
    public String getProfile() {
        return sp.getString("profile", "");
    }

    public String getTitle() {
        return sp.getString("title", "");
    }

    /**
     * 科室
     *
     */
    public String getDepartment() {
        return sp.getString("department", "");
    }

    /**
     * 治疗方式
     *
     */
    public String getMethodList() {
        // Reads "method", a different key from "treat" used by getTreatList and setTreatList.
        return sp.getString("method", "");
    }

    /**
     * 设备ID
     *
     */
    public String getDeviceId() {
        return sp.getString("device_id", "");
    }

    /**
     * 栏目ID
     *
     */
    public String getLanMuColumns() {
        return sp.getString("columns", "");
    }

    /**
     * 疾病栏目ID
     *
     */
    public String getDiseaseColumns() {
        return sp.getString("disease_columns", "");
    }

    /**
     * 职称栏目
     *
     */
    public String getProfessionColumns() {
        return sp.getString("profession_columns", "");
    }

    /**
     * 用户数据是否为第一次进入app
     *
     */
    public boolean getIsFirstIn() {
        // Defaults to true, so a fresh install reads as a first entry until setIsFirstIn(false) is
        // committed.
        return sp.getBoolean("isFirstIn", true);
    }

    /**
     * 用户位置信息时间戳
     *
     */
    public long getLocationLongValue() {
        // Returns 0 when no time has been stored.
        return sp.getLong("location", 0);
    }

    /**
     * The parameter is a boxed Long, so passing null throws NullPointerException when it is
     * unboxed for putLong.
     */
    public void setLocationLongValue(Long time) {
        editor.putLong("location", time);
        editor.commit();
    }

    /**
     * 用户数据是否为第一次进入app
     *
     */
    public void setIsFirstIn(boolean isfirst) {
        editor.putBoolean("isFirstIn", isfirst);
        editor.commit();
    }

    /**
     * 设置用户资料 头像
     *
     */
    public void setHeadImage(String headPic) {
        editor.putString("headPic", headPic);
        editor.commit();
    }

    public void setMapCity(String mapCity) {
        editor.putString("mapCity", mapCity);
        editor.commit();
    }

    public void setAdCode(String adcode) {
        editor.putString("adcode", adcode);
        editor.commit();
    }

    public void setTitle(String title) {
        editor.putString("title", title);
        editor.commit();
    }

    public void setBirthday(String birthday) {
        editor.putString("birthday", birthday);
        editor.commit();
    }

    /**
     * 账号来源
     *
     */
    public void setAccountSource(String accountSource) {
        editor.putString("accountSource", accountSource);
        editor.commit();
    }

    /**
     * 获取账号来源
     *
     */
    public String getAccountSource() {
        return sp.getString("accountSource", "");
    }

    public String getHistoryItem() {
        return sp.getString("historyItem", "");
    }

    public void setHistoryItem(String historyItem) {
        editor.putString("historyItem", historyItem);
        editor.commit();
    }

    public String getPushReport() {
        return sp.getString("pushReport", "");
    }

    public void setPushReport(String pushReport) {
        editor.putString("pushReport", pushReport);
        editor.commit();
    }

    /**
     * 血压计
     *
     */
    public String getBleBloodMac() {
        // Returns the JSON text written by setBleBloodMac without parsing it, or "" when nothing
        // is stored.
        return sp.getString("bpm", "");
    }

    /**
     * Gson writes the map as a JSON object. For example, a one-entry map k→v is stored as
     * {"k":"v"}, and it replaces any earlier map.
     */
    public void setBleBloodMac(Map<String, String> map) {
        String ble = new Gson().toJson(map);
        editor.putString("bpm", ble);
        editor.commit();
    }

    /**
     * 血糖仪
     */
    public String getBleSugarMac() {
        // Returns the JSON text written by setBleSugarMac, or "" when nothing is stored.
        return sp.getString("bgm", "");
    }

    public void setBleSugarMac(Map<String, String> map) {
        String ble = new Gson().toJson(map);
        editor.putString("bgm", ble);
        editor.commit();
    }

    /**
     * Rebuilds the list that setVideoList packed: element 0 is the author id and the rest are the
     * view ids, in order.
     */
    public List getVideoSList() {
        List videoList = new ArrayList();
        String aid_st = sp.getString("videoAuthor", "");
        // String.split drops trailing empty pieces but not leading ones. "7#x#y" gives [7, x, y],
        // while an empty stored value gives one empty string, so the list is never empty.
        String[] aids = aid_st.split("#");
        for (int i = 0; i < aids.length; i++) {
            videoList.add(aids[i]);
        }
        return videoList;
    }

    /**
     * Stores "" rather than removing the key, so getVideoSList afterwards returns a one-element
     * list holding "".
     */
    public void clearVideoList() {
        editor.putString("videoAuthor", "");
        editor.commit();
    }

    /**
     * Replaces the stored value entirely. Author "7" with views [x, y] is stored as "7#x#y". An id
     * that itself contains '#' would be split apart when the list is read back.
     */
    public void setVideoList(List<String> viewList, String videoAuthorId) {
        String viedoStr = videoAuthorId;
        // With an empty list, only the author id is stored, and reading it back gives [authorId].
        if (viewList.size() > 0) {
            String[] viewId = viewList.toArray(new String[viewList.size()]);
            for (String s : viewId) {
                viedoStr += "#" + s;
            }
        }
        editor.putString("videoAuthor", viedoStr);
        editor.commit();
    }

    public String getTreatList() {
        return sp.getString("treat", "");
    }

    public void setTreatList(String treatList) {
        editor.putString("treat", treatList);
        editor.commit();
    }

    /**
     * 获取调试环境
     */
    public String getDebugEnvironment() {
        // Trimmed on read, so surrounding whitespace saved by setDebugEnvironment is not returned.
        return sp.getString("debugEnvironment", "").trim();
    }

    public void setDebugEnvironment(String debugEnvironment) {
        editor.putString("debugEnvironment", debugEnvironment);
        editor.commit();
    }

    public String getUserAgent() {
        return sp.getString("userAgent", "");
    }

    public void setUserAgent(String userAgent) {
        editor.putString("userAgent", userAgent);
        editor.commit();
    }

    public void setLoginName(String loginname) {
        // Null becomes "", so getLoginName never sees a stored null. setUserName and setNickName
        // do the same.
        editor.putString("loginname", loginname == null ? "" : loginname);
        editor.commit();
    }

    public void setLoginPWD(String userpwd) {
        // Null becomes "", matching the field's initial value.
        loginPwd = userpwd == null ? "" : userpwd;
        // Removes any password left under "loginpassword", so the file holds no password under
        // that key once this commits.
        editor.remove("loginpassword");
        editor.commit();
    }

    public void setToken(String key) {
        editor.putString("token", key);
        editor.commit();
    }

    public void setTokenBase64(String key) {
        editor.putString("tokenBase64", key);
        editor.commit();
    }

    public void setCloudToken(String key) {
        editor.putString("cloudtoken", key);
        editor.commit();
    }

    public void setSalt(String key) {
        editor.putString("salt", key);
        editor.commit();
    }

    public void setSex(String sex) {
        editor.putString("sex", sex);
        editor.commit();
    }

    public void setUserId(String userId) {
        editor.putString("userid", userId);
        editor.commit();
    }

    public void setUserName(String userName) {
        editor.putString("username", userName == null ? "" : userName);
        editor.commit();
    }

    public void setNickName(String nickName) {
        editor.putString("nickName", nickName == null ? "" : nickName);
        editor.commit();
    }

    public void setTempUserId(String memberId) {
        editor.putString("memberId", memberId);
        editor.commit();
    }

    public void setTempHealthAccountId(String healthAccountId) {
        editor.putString("healthAccountId", healthAccountId);
        editor.commit();
    }

    public void setTempToken(String tempToken) {
        editor.putString("YjxToken", tempToken);
        editor.commit();
    }

    public void setTempMemberAge(String key) {
        editor.putString("YjxMemberAge", key);
        editor.commit();
    }

    public void setTempMemberName(String key) {
        editor.putString("YjxMemberName", key);
        editor.commit();
    }

    public void setTempMemberPhone(String key) {
        editor.putString("YjxMemberPhone", key);
        editor.commit();
    }

    public void setTempMemberSex(String key) {
        editor.putString("YjxMemberSex", key);
        editor.commit();
    }

    public void setTempHeadPic(String headPic) {
        editor.putString("tempHeadPic", headPic);
        editor.commit();
    }

    public void setTempImId(String ImId) {
        editor.putString("ImId", ImId);
        editor.commit();
    }

    /**
     * 获取融云ImId
     */
    public String getTempImId() {
        return sp.getString("ImId", "");
    }

    public void setRelateIdCard(String relateIdCard) {
        editor.putString("relateIdCard", relateIdCard);
        editor.commit();
    }

    public void setTempIdCard(String idCard) {
        editor.putString("tempIdCard", idCard);
        editor.commit();
    }

    public void setIdentityCard(String idCard) {
        editor.putString("idCard", idCard);
        editor.commit();
    }

    public void setTodaysHealth(String action) {
        editor.putString("todaysHealth", action);
        editor.commit();
    }

    public void setRoleId(String id) {
        editor.putString("roleId", id);
        editor.commit();
    }

    public void setRoleType(String type) {
        editor.putString("roleType", type);
        editor.commit();
    }

    public void setStatus(String status) {
        editor.putString("status", status);
        editor.commit();
    }

    public String getRelateTempIdCard() {
        return sp.getString("relateIdCard", "");
    }

    public void setEmail(String email) {
        editor.putString("emp_email", email);
        editor.commit();
    }

    public void setAge(String age) {
        editor.putString("age", age);
        editor.commit();
    }

    public void setEduDegreeName(String eduDegreeName) {
        editor.putString("eduDegreeName", eduDegreeName);
        editor.commit();
    }

    public void setSkill(String skill) {
        editor.putString("skill", skill);
        editor.commit();
    }

    public void setMotto(String motto) {
        editor.putString("motto", motto);
        editor.commit();
    }

    public void setIsLeader(String isLeader) {
        editor.putString("isLeader", isLeader);
        editor.commit();
    }

    public void setProfile(String profile) {
        editor.putString("profile", profile);
        editor.commit();
    }

    public void setDepartment(String department) {
        editor.putString("department", department);
        editor.commit();
    }

    public void setMethodList(String treat) {
        editor.putString("method", treat);
        editor.commit();
    }

    /**
     * 手机号
     *
     */
    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.commit();
    }

    public void setLanMuColumns(String columns) {
        editor.putString("columns", columns);
        editor.commit();
    }

    public void setDiseaseColumns(String columns) {
        editor.putString("disease_columns", columns);
        editor.commit();
    }

    public void setProfessionColumns(String columns) {
        editor.putString("profession_columns", columns);
        editor.commit();
    }

    public void setDeviceId(String device_id) {
        editor.putString("device_id", device_id);
        editor.commit();
    }

    public int getWeight() {
        // Returns 60 until setWeight has stored a value.
        return sp.getInt("weight", 60);
    }

    public void setWeight(int weight) {
        editor.putInt("weight", weight);
        editor.commit();
    }

    public Float getQuestionFontScaleFactor() {
        // Returns a boxed Float, 1.0 when no scale factor is stored.
        return sp.getFloat("scaleFactor", 1.0f);
    }

    public void setQuestionFontScaleFactor(float scaleFactor) {
        editor.putFloat("scaleFactor", scaleFactor);
        editor.commit();
    }

    public void setUnreadCount(int unreadcount) {
        editor.putInt("unreadcount", unreadcount);
        editor.commit();
    }

    public int getUnreadCount() {
        // Returns 0 until setUnreadCount has stored a count.
        return sp.getInt("unreadcount", 0);
    }

    public void setPushToken(String key) {
        editor.putString("pushToken", key);
        editor.commit();
    }

    public String getPushToken() {
        return sp.getString("pushToken", "");
    }

    public String getVoiceId() {
        return sp.getString("voiceId", "");
    }

    public void setVoiceId(String key) {
        editor.putString("voiceId", key);
        editor.commit();
    }

    public String getPushState() {
        return sp.getString("pushState", "");
    }

    public void setPushState(String pushState) {
        editor.putString("pushState", pushState);
        editor.commit();
    }

    /**
     * 首页
     *
     */
    public boolean getFirstHomeFrag() {
        // The first-time flags for the home, circle and mine pages and the patient info page all
        // default to true until their setters store false.
        return sp.getBoolean("firstHomeFrag", true);
    }

    public void setFirstHomeFrag(boolean firstHomeFrag) {
        editor.putBoolean("firstHomeFrag", firstHomeFrag);
        editor.commit();
    }

    /**
     * 社区
     *
     */
    public boolean getFirstCircleFrag() {
        return sp.getBoolean("firstCircleFrag", true);
    }

    public void setFirstCircleFrag(boolean firstCircleFrag) {
        editor.putBoolean("firstCircleFrag", firstCircleFrag);
        editor.commit();
    }

    /**
     * 个人中心
     *
     */
    public boolean getFirstMineFrag() {
        return sp.getBoolean("firstMineFrag", true);
    }

    public void setFirstMineFrag(boolean firstMineFrag) {
        editor.putBoolean("firstMineFrag", firstMineFrag);
        editor.commit();
    }

    /**
     * 健康订阅
     *
     */
    public String getHealthSubscription() {
        return sp.getString("healthSubscription", "");
    }

    public void setHealthSubscription(String healthSubscription) {
        editor.putString("healthSubscription", healthSubscription);
        editor.commit();
    }

    public boolean getFirstPatientInfo() {
        return sp.getBoolean("firstPatientInfo", true);
    }

    public void setFirstPatientInfo(boolean firstPatientInfo) {
        editor.putBoolean("firstPatientInfo", firstPatientInfo);
        editor.commit();
    }

    /**
     * 视频学习记录
     */
    public String getVideoStudyRecord() {
        // Defaults to "{}" and is trimmed, so a caller parsing it as JSON gets an empty object
        // when nothing is stored.
        return sp.getString("videoRecord", "{}").trim();
    }

    public void setVideoStudyRecord(String videoRecord) {
        editor.putString("videoRecord", videoRecord);
        editor.commit();
    }

    /**
     * Returns false when nothing is stored. The unboxed value is then boxed back into Boolean.
     */
    public Boolean getHisAuthorization() {
        return sp.getBoolean("hisAuthorization", false);
    }

    /**
     * 是否显示该成员的医院数据
     */
    public String getIsShowHospitalData(String memberId) {
        // Builds one key per member, e.g. member "42" uses "hospital_data_auth_42". A null
        // memberId gives "hospital_data_auth_null".
        String IS_SHOW_HOSPITAL_DATA = "hospital_data_auth_" + memberId;
        return sp.getString(IS_SHOW_HOSPITAL_DATA, "");
    }

    /**
     * 是否显示该成员的医院数据
     */
    public void setIsShowHospitalData(String memberId, String isShowHospitalData) {
        // Must build the same key as getIsShowHospitalData, so the value is read back only for the
        // same memberId.
        String IS_SHOW_HOSPITAL_DATA = "hospital_data_auth_" + memberId;
        editor.putString(IS_SHOW_HOSPITAL_DATA, isShowHospitalData);
        editor.commit();
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean. setAppPrivacy
     * behaves the same way.
     */
    public void setHisAuthorization(Boolean isShowHealth) {
        editor.putBoolean("hisAuthorization", isShowHealth);
        editor.commit();
    }

    public void setFontSizeFlag(boolean flag) {
        editor.putBoolean("fontSize", flag);
        editor.commit();
    }

    /**
     * 大字体提示
     */
    public boolean getFontSizeFlag() {
        // Defaults to true, so the large-font hint counts as pending until setFontSizeFlag(false)
        // is stored.
        return sp.getBoolean("fontSize", true);
    }

    public Boolean getAppPrivacy() {
        // Returns false until setAppPrivacy stores a value.
        return sp.getBoolean("appPrivacy", false);
    }

    public void setAppPrivacy(Boolean appPrivacy) {
        editor.putBoolean("appPrivacy", appPrivacy);
        editor.commit();
    }

    /**
     * The clinic conclusion and the diet fields that follow each use their own key and default to
     * "".
     */
    public String getClinicConclusion(){
        return sp.getString("conclusion","");
    }

    /**
     * Reads "fiber", the key written by setFiber.
     */
    public String getfFiber() {
        return sp.getString("fiber", "");
    }
    public String getGI() {
        return sp.getString("gi", "");
    }
    public String getPurine() {
        return sp.getString("purine", "");
    }
    public String getPotassium() {
        return sp.getString("potassium", "");
    }
    public String getCholesterol() {
        return sp.getString("cholesterol", "");
    }
    public String getMedicalFocus() {
        return sp.getString("medicalFocus", "");
    }

    public void setClinicConclusion(String conclusion) {
        editor.putString("conclusion", conclusion);
        editor.commit();
    }
    public void setFiber(String fiber) {
        editor.putString("fiber", fiber);
        editor.commit();
    }
    public void setGI(String gi) {
        editor.putString("gi", gi);
        editor.commit();
    }
    public void setPotassium(String potassium) {
        editor.putString("potassium", potassium);
        editor.commit();
    }
    public void setPurine(String purine) {
        editor.putString("purine", purine);
        editor.commit();
    }
    public void setCholesterol(String cholesterol) {
        editor.putString("cholesterol", cholesterol);
        editor.commit();
    }
    /**
     * Overwrites "medicalFocus" and commits, like the other diet setters above it.
     */
    public void setMedicalFocus(String medicalFocus) {
        editor.putString("medicalFocus", medicalFocus);
        editor.commit();
    }
}
