/*
 * Serializable tag record whose equality and hash depend only on its code value, so two beans with
 * the same code but different names or flags count as equal.
 */
package com.taldedex.zxx.view.drag.model;

import java.io.Serializable;

public class ChannelItemBean implements Serializable {

	/** 标签码 */
	private String codeValue;
	/** 标签名 */
	private String codeMeaning;
	/** 是否是医生自定义标签 */
	private boolean isDoctorTagFlag;

	/**
	 * Compares by code value alone, so codeValue must be set and the argument must be a
	 * ChannelItemBean.
	 */
	@Override
	public boolean equals(Object o) {
		ChannelItemBean channelItemBean = (ChannelItemBean) o;
		return codeValue.equals(channelItemBean.getCodeValue());
	}

	public String getCodeMeaning() {
		return codeMeaning;
	}

	public String getCodeValue() {
		return codeValue;
	}

	@Override
	public int hashCode() {
		return this.codeValue.hashCode();
	}

	public boolean isDoctorTagFlag() {
		return isDoctorTagFlag;
	}

	public void setCodeMeaning(String codeMeaning) {
		this.codeMeaning = codeMeaning;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public void setDoctorTagFlag(boolean doctorTagFlag) {
		isDoctorTagFlag = doctorTagFlag;
	}

	@Override
	public String toString() {
		// Leaves out the doctor tag flag.
		return "ChannelItemBean{" +
				"codeValue='" + codeValue + '\'' +
				", codeMeaning='" + codeMeaning + '\'' +
				'}';
	}
}
