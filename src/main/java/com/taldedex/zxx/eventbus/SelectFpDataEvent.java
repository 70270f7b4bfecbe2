/*
 * Event that pairs a type string with an ArrayList of selected plan beans. The list reference is
 * stored and returned unchanged, so anyone holding the same list sees changes made by a receiver.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;

import java.util.ArrayList;

public class SelectFpDataEvent {
	private String type;// 判断当前是从哪个页面跳转过来的
	private ArrayList<SelectFollowUpPlanBean> list;

	public SelectFpDataEvent(String type, ArrayList<SelectFollowUpPlanBean> list) {
		this.list = list;
		this.type = type;
	}

	public ArrayList<SelectFollowUpPlanBean> getList() {
		return list;
	}

	public String getType() {
		return type;
	}

	public void setList(ArrayList<SelectFollowUpPlanBean> list) {
		this.list = list;
	}

	public void setType(String type) {
		this.type = type;
	}

}
