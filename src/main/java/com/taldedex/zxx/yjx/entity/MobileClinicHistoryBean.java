/*
 * Read-only history entry with id, creation time, account name, hisName and hisAccountDeptName
 * strings, plus a list of DiagnosisBean.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class MobileClinicHistoryBean implements Serializable {
    private String accountName;
    private String createTime;
    /**
     * Each DiagnosisBean carries only a name, so showing the diagnoses means reading getName from
     * each list element.
     */
    private List<DiagnosisBean> diagnosis;
    private String hisAccountDeptName;
    private String hisName;
    private String id;

    public String getAccountName() {
        return accountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DiagnosisBean> getDiagnosis() {
        return diagnosis;
    }

    public String getHisAccountDeptName() {
        return hisAccountDeptName;
    }

    public String getHisName() {
        return hisName;
    }

    public String getId() {
        return id;
    }
}
