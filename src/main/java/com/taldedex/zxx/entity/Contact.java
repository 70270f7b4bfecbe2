package com.taldedex.zxx.entity;

import java.io.Serializable;

/**
 * One row of an index-sorted list: the self-diagnosis contacts and the yjx city picker both use it.
 */
public class Contact implements Serializable {
    private String citycode;
    /**
     * id is an Integer, so it can be null, and unboxing it then throws.
     */
    private Integer id;
    private String name;
    private String sortLetters;
    /**
     * pinyin can be set but has no getter here.
     */
    private String pinyin;

    public String getCitycode() {
        return citycode;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /** The index letter the list is grouped under: the first of sortLetters. */
    public char getFirstChar() {
        // Throws NullPointerException when sortLetters is null and StringIndexOutOfBoundsException
        // when it is empty.
        return sortLetters.charAt(0);
    }
}
