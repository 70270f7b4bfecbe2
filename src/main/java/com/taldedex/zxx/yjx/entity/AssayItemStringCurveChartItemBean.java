/*
 * Holds one point of a text-valued curve chart, with the same fields as the numeric point bean
 * plus a pinyin string. Equality and hashing go by yValue alone, while natural ordering goes by
 * pinyin. Sorting a list therefore arranges points by pinyin, while hash-based collections merge
 * points whose yValue text matches.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayItemStringCurveChartItemBean implements Serializable, Comparable<AssayItemStringCurveChartItemBean> {

    private String consultValue;
    private String id;
    private String pinyin;
    private AssayItemCurveChartSourceItemBean record;
    private String units;
    private String xValue;
    private String yAccuracy;
    private String yValue;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of another type, and null, are never equal.
        if (!(obj instanceof AssayItemStringCurveChartItemBean)) {
            return false;
        }
        // Only yValue is compared, so two points with different id, xValue or record are still
        // equal when both carry the same yValue text, for example "neg".
        AssayItemStringCurveChartItemBean bean = (AssayItemStringCurveChartItemBean) obj;
        // A bean whose yValue is null equals only itself.
        return yValue != null && yValue.equals(bean.getyValue());
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals; a null yValue hashes to 0.
        return yValue == null ? 0 : yValue.hashCode();
    }


    public String getConsultValue() {
        return consultValue;
    }

    public String getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public AssayItemCurveChartSourceItemBean getRecord() {
        return record;
    }

    public String getUnits() {
        return units;
    }

    public String getxValue() {
        return xValue;
    }

    public String getyAccuracy() {
        return yAccuracy;
    }

    public String getyValue() {
        return yValue;
    }

    public void setConsultValue(String consultValue) {
        this.consultValue = consultValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRecord(AssayItemCurveChartSourceItemBean record) {
        this.record = record;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }

    public void setyAccuracy(String yAccuracy) {
        this.yAccuracy = yAccuracy;
    }

    public void setyValue(String yValue) {
        this.yValue = yValue;
    }

    @Override
    public int compareTo(AssayItemStringCurveChartItemBean another) {
        // Both this and another need a non-null pinyin, or String.compareTo throws
        // NullPointerException. Ordering is by UTF-16 code units, so "a" sorts before "b" but
        // every upper-case Latin letter sorts before every lower-case one. A result of 0 here does
        // not mean equals returns true, since equals looks at yValue instead.
        return pinyin.compareTo(another.getPinyin());
    }
}
