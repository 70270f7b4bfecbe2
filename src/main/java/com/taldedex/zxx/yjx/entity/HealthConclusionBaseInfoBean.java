/*
 * Holds one set of basic body readings, each kept as a String: breathe, buttocks, diastolic and
 * systolic pressure, heart rate, height, temperature, urine, waist and weight. It extends BaseBean
 * and adds only accessors. It records no units or ranges and validates nothing, so callers parse
 * and check each value themselves.
 */
package com.taldedex.zxx.yjx.entity;

/**
 * 良医良方，结论
 * 基础信息，对象
 */

public class HealthConclusionBaseInfoBean extends BaseBean {

    /**
     * itemValueBreathe : 56 （脉搏）
     * itemValueButtocks : 45 （臀围）
     * itemValueDiastolicPressure : 148
     * itemValueHeartRate : 69（心率）
     * itemValueHeight : 165（身高）
     * itemValueSystolicPressure :85
     * itemValueTemperature : 12 （体温）
     * itemValueUrine : 36 （尿量）
     * itemValueWaist : 123  （腰围）
     * itemValueWeight : 69 （体重）
     */
    private String itemValueBreathe;
    /**
     * Buttocks and waist are separate fields. Any ratio is computed by callers after parsing; for
     * example, waist 80 and buttocks 100 give 0.8.
     */
    private String itemValueButtocks;
    /**
     * Diastolic and systolic are stored in separate fields with no check that one is below the
     * other, so read each by its own getter.
     */
    private String itemValueDiastolicPressure;
    private String itemValueHeartRate;
    private String itemValueHeight;
    private String itemValueSystolicPressure;
    /**
     * May hold a decimal, so parse it with Double.parseDouble. Integer.parseInt throws on a value
     * like "36.5".
     */
    private String itemValueTemperature;
    private String itemValueUrine;
    private String itemValueWaist;
    private String itemValueWeight;

    public String getItemValueBreathe() {
        return itemValueBreathe;
    }

    public String getItemValueButtocks() {
        return itemValueButtocks;
    }

    public String getItemValueDiastolicPressure() {
        return itemValueDiastolicPressure;
    }

    public String getItemValueHeartRate() {
        return itemValueHeartRate;
    }

    public String getItemValueHeight() {
        return itemValueHeight;
    }

    public String getItemValueSystolicPressure() {
        return itemValueSystolicPressure;
    }

    public String getItemValueTemperature() {
        return itemValueTemperature;
    }

    public String getItemValueUrine() {
        return itemValueUrine;
    }

    public String getItemValueWaist() {
        return itemValueWaist;
    }

    public String getItemValueWeight() {
        return itemValueWeight;
    }

    public void setItemValueBreathe(String itemValueBreathe) {
        this.itemValueBreathe = itemValueBreathe;
    }

    public void setItemValueButtocks(String itemValueButtocks) {
        this.itemValueButtocks = itemValueButtocks;
    }

    public void setItemValueDiastolicPressure(String itemValueDiastolicPressure) {
        this.itemValueDiastolicPressure = itemValueDiastolicPressure;
    }

    public void setItemValueHeartRate(String itemValueHeartRate) {
        this.itemValueHeartRate = itemValueHeartRate;
    }

    public void setItemValueHeight(String itemValueHeight) {
        this.itemValueHeight = itemValueHeight;
    }

    public void setItemValueSystolicPressure(String itemValueSystolicPressure) {
        this.itemValueSystolicPressure = itemValueSystolicPressure;
    }

    public void setItemValueTemperature(String itemValueTemperature) {
        this.itemValueTemperature = itemValueTemperature;
    }

    public void setItemValueUrine(String itemValueUrine) {
        this.itemValueUrine = itemValueUrine;
    }

    public void setItemValueWaist(String itemValueWaist) {
        this.itemValueWaist = itemValueWaist;
    }

    public void setItemValueWeight(String itemValueWeight) {
        this.itemValueWeight = itemValueWeight;
    }
}
