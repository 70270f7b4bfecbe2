/*
 * Maps tracking category codes to readable descriptions. Each TrackCategory constant pairs a code
 * string with a description, and getCategoryDesc scans those constants to translate a code passed
 * in by a caller.
 */
package com.taldedex.zxx.app;

import android.text.TextUtils;

public class TrackDescUtil {

    public enum TrackCategory {
        OPEN("open", "打开知信行"),

        PHYSIOLOGICAL("physiological", "生理信息"),
        PHYSIOLOGICAL_DEL("physiologicalDelete", "生理信息删除"),
        QUESTIONNAIRE("questionnaire", "问卷"),
        ASSAY("assay", "化验"),
        EXAMINE("examine", "检查"),
        MEDICATION("medication", "药物记录"),
        PATIENT_TO_HCP("patientToHCP", "患者给医护发消息"),

        ACTIVITY_SIGN("activitySign", "活动签到"),

        VIDEO_PLAY("videoPlay", "看视频"),
        ARTICLE_READ("articleRead", "看文章"),
        AI("ai", "使用人工智能"),

        SELF_DIAGNOSIS("selfDiagnosis", "自诊"),
        TCM("tcm", "中医体质测试"),
        NUTRITION_ASSISTANT("nutritionAssistant", "营养助手"),
        IM_LOGIN("im", "融云登录");

        private final String code;
        private final String description;
        TrackCategory(String categoryEn, String categoryCn){
            this.code = categoryEn;
            this.description = categoryCn;
        }
        public String getDescription() {
            return this.description;
        }
        public String getCode(){
            return this.code;
        }
    }

    /**
     * Codes match without regard to case, so "VIDEOPLAY" resolves like "videoPlay". Null or empty
     * input returns the plain unknown-category text, while a non-empty code that matches nothing
     * is echoed inside that text so it can still be traced.
     */
    public static String getCategoryDesc(String categoryEn){
        if (TextUtils.isEmpty(categoryEn)){
            return "未知业务分类";
        }
        for (TrackCategory trackCategory : TrackCategory.values()){
            if (trackCategory.getCode().equalsIgnoreCase(categoryEn)){
                return trackCategory.getDescription();
            }
        }
        return "未知业务分类（传入分类：" + categoryEn + "）";
    }
}
