/*
 * Holds one history record: paired id, item and answer fields numbered 690 and 691, a member id, a
 * record time and a test number. Identity rests on id alone, so hash-based collections treat two
 * records with the same id as one, whatever their answers or times. For example, adding a second
 * record with an existing id to a HashSet leaves the first one in place.
 */
package com.taldedex.zxx.yjx.entity;

public class BloodHistoryRecordItemBean extends BaseBean {

    private String answer690;
    private String answer691;
    private String id;
    private String id690;
    private String id691;
    private String item690;
    private String item691;
    private String memberId;
    private String recordTime;
    private String testNo;

    /**
     * A record with a null id is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        // Null and objects of any other type are never equal.
        if(this == obj){
            return true;
        }
        if(!(obj instanceof BloodHistoryRecordItemBean)){
            return false;
        }
        BloodHistoryRecordItemBean bean = (BloodHistoryRecordItemBean) obj;
        // This check runs after the type test, so a null id returns false even when the other
        // record's id is also null; only the this == obj test can make such a record equal.
        if(id == null){
            return false;
        }
        // Fields other than id, such as answer690 or recordTime, are ignored, so two records with
        // id "7" but different answers compare equal.
        return id.equals(bean.getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals, since a null-id record compares equal
        // only to itself.
        if(id == null){
            return 0;
        }
        return id.hashCode();
    }

    public String getAnswer690() {
        return answer690;
    }

    public String getAnswer691() {
        return answer691;
    }

    public String getId() {
        return id;
    }

    public String getId690() {
        return id690;
    }

    public String getId691() {
        return id691;
    }

    public String getItem690() {
        return item690;
    }

    public String getItem691() {
        return item691;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTestNo() {
        return testNo;
    }

    public void setAnswer690(String answer690) {
        this.answer690 = answer690;
    }

    public void setAnswer691(String answer691) {
        this.answer691 = answer691;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId690(String id690) {
        this.id690 = id690;
    }

    public void setId691(String id691) {
        this.id691 = id691;
    }

    public void setItem690(String item690) {
        this.item690 = item690;
    }

    public void setItem691(String item691) {
        this.item691 = item691;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }
}
