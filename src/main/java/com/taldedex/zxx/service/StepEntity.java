/*
 * Serializable record of one day's steps. The step count is stored as a string, next to the last
 * raw step-sensor reading used for increments and a submit-state flag.
 */
package com.taldedex.zxx.service;

import java.io.Serializable;

/**
 * 一天的步数记录（LiteOrm 表，每个 curDate 一行）
 */
public class StepEntity implements Serializable {

    /**
     * Row id; this class has no accessor for it.
     */
    private long id;
    /** 日期 yyyy-MM-dd */
    private String curDate;
    /** 当天步数 */
    private String steps;
    /** 计步传感器的上次读数，用于算增量 */
    private int tempStep;
    /** "1" 未上传，"2" 已上传 */
    private String isSubmit;

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    /**
     * tempStep is an int while steps is a string, so callers must convert between them when
     * applying an increment.
     */
    public int getTempStep() {
        return tempStep;
    }

    public void setTempStep(int tempStep) {
        this.tempStep = tempStep;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }
}
