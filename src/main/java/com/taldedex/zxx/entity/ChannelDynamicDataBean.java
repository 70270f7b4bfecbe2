/*
 * Groups a list of ChannelDynamicItemBean and a list of ChannelDynamicConsultBean behind setters
 * that store the passed list references as given.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelDynamicDataBean implements Serializable {

    /**
     * Serializing this object also writes both lists, so their implementations and elements must
     * be serializable too.
     */
    private List<ChannelDynamicItemBean> listChannelVo;
    private List<ChannelDynamicConsultBean> listReturnVo;


    public List<ChannelDynamicItemBean> getListChannelVo() {
        return listChannelVo;
    }

    public List<ChannelDynamicConsultBean> getListReturnVo() {
        return listReturnVo;
    }

    public void setListChannelVo(List<ChannelDynamicItemBean> listChannelVo) {
        this.listChannelVo = listChannelVo;
    }

    public void setListReturnVo(List<ChannelDynamicConsultBean> listReturnVo) {
        this.listReturnVo = listReturnVo;
    }
}
