/*
 * Wraps a list of account beans. The setter stores the list reference and the getter returns it as
 * is, with no copy, so the list may be null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class YJXAccountDataBean implements Serializable {
	private List<YJXAccountBean> list;

	public List<YJXAccountBean> getList() {
		return list;
	}

	public void setList(List<YJXAccountBean> list) {
		this.list = list;
	}

}
