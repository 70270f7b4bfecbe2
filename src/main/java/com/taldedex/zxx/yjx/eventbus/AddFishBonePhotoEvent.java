/*
 * Event object carrying a message string and, when built with the two-argument constructor, a list
 * of FishBonePhotoBean items; with only the message given, getList returns null until setList is
 * called.
 */
package com.taldedex.zxx.yjx.eventbus;

import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.util.List;

public class AddFishBonePhotoEvent {
    private String msg;
    private List<FishBonePhotoBean> list;

    public AddFishBonePhotoEvent(String msg) {
        this.msg = msg;
    }

    public AddFishBonePhotoEvent(String msg, List<FishBonePhotoBean> list) {
        this.list = list;
        this.msg = msg;
    }

    public List<FishBonePhotoBean> getList() {
        return list;
    }

    public void setList(List<FishBonePhotoBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
