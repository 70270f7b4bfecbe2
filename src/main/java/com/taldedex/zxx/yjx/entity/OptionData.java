package com.taldedex.zxx.yjx.entity;

/**
 * Holds one option's text values and two state flags; a new instance starts enabled and
 * unselected.
 */
public class OptionData {//选项数据
    private String type;
    private String id;
    private String content;
    private String name;
    private String frequency;
    /**
     * The flags are boxed Booleans, so a setter may store null; the getters then return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isEnableFlag=true;//可用标记
    private Boolean isSelectFlag=false;//被选中标记

    public String getType() {
        return this.type;
    }
    public String getId() {
        return this.id;
    }
    public String getContent() {
        return this.content;
    }
    public String getName() {
        return this.name;
    }
    /**
     * The flag getters and setters drop the "is" prefix of their fields, so getEnableFlag reads
     * isEnableFlag and setSelectFlag writes isSelectFlag.
     */
    public Boolean getEnableFlag() {
        return this.isEnableFlag;
    }
    public Boolean getSelectFlag() {
        return this.isSelectFlag;
    }
    public String getFrequency() {
        return this.frequency;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setEnableFlag(Boolean enableFlag) {
        this.isEnableFlag = enableFlag;
    }
    public void setSelectFlag(Boolean selectFlag) {
        this.isSelectFlag = selectFlag;
    }
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
