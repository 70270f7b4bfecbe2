/*
 * Read-only questionnaire record: code, id, name, description, remark, creation time, fpName,
 * member and user identifiers, user name, age and sex, idenidentityCard, and an ArrayList of
 * QuestionFormBean.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionnaireDetailsBean implements Serializable {
    private String code;
    private String createTime;
    private String descn;
    private String fpName;
    private String id;
    private String idenidentityCard;
    private String memberId;
    private String name;
    /**
     * getQuestionBean returns this list itself, and each QuestionFormBean has setAnswer, so
     * answers are filled by editing the elements in place while this bean's own fields stay
     * unchanged.
     */
    private ArrayList<QuestionFormBean> questionBean;
    private String remark;
    /**
     * userAge and userSex are Strings; nothing here validates them.
     */
    private String userAge;
    private String userId;
    private String userName;
    private String userSex;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescn() {
        return descn;
    }

    public String getFpName() {
        return fpName;
    }

    public String getId() {
        return id;
    }

    public String getIdenidentityCard() {
        return idenidentityCard;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<QuestionFormBean> getQuestionBean() {
        return questionBean;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }
}
