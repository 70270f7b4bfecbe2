/*
 * Attachment entry with an id and path plus int index, isSelect and position; every field except
 * attachmentId can be changed through a setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class FishBonePhotoBean implements Serializable {
    private String attachmentId;
    private String attachmentPath;
    private int index;
    /**
     * isSelect is an int, not a boolean, and setIsSelect accepts any value; when unset it reads 0.
     */
    private int isSelect;
    private int position;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public int getIndex() {
        return index;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getPosition() {
        return position;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    /**
     * The index and position setters store the value unchecked, so negative numbers are kept as
     * given.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
