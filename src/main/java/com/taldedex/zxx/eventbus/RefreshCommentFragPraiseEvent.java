/*
 * Event that carries a message and a praise count. The count is kept as a String, so any
 * arithmetic on it requires parsing first, and null or non-numeric text must be handled there.
 */
package com.taldedex.zxx.eventbus;

public class RefreshCommentFragPraiseEvent {
	private String msg;
	private String praiseNum;

	public RefreshCommentFragPraiseEvent(String msg, String praiseNum) {
		this.msg = msg;
		this.praiseNum = praiseNum;
	}

	public String getMsg() {
		return msg;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

}
