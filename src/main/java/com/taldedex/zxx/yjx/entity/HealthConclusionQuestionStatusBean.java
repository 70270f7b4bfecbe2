/*
 * Holds six independent status strings (jiaolv, jingji, muqian, shenghuo, yiyu, zhengzhuang), and
 * the questionnaire conclusion bean keeps an instance of it as writeStatus.
 */
package com.taldedex.zxx.yjx.entity;

public class HealthConclusionQuestionStatusBean extends BaseBean{

    /**
     * All six default to null and accept any text; no set of allowed values is enforced, so
     * readers must deal with unknown or missing values themselves.
     */
    private String jiaolv;
    private String jingji;
    private String muqian;
    private String shenghuo;
    private String yiyu;
    private String zhengzhuang;

    public String getJiaolv() {
        return jiaolv;
    }

    public void setJiaolv(String jiaolv) {
        this.jiaolv = jiaolv;
    }

    public String getJingji() {
        return jingji;
    }

    public void setJingji(String jingji) {
        this.jingji = jingji;
    }

    public String getMuqian() {
        return muqian;
    }

    public void setMuqian(String muqian) {
        this.muqian = muqian;
    }

    public String getShenghuo() {
        return shenghuo;
    }

    public void setShenghuo(String shenghuo) {
        this.shenghuo = shenghuo;
    }

    public String getYiyu() {
        return yiyu;
    }

    public void setYiyu(String yiyu) {
        this.yiyu = yiyu;
    }

    public String getZhengzhuang() {
        return zhengzhuang;
    }

    public void setZhengzhuang(String zhengzhuang) {
        this.zhengzhuang = zhengzhuang;
    }
}
