/*
 * Serializable holder for one user bound to an account, made of six String fields that only plain
 * getters and setters touch. Nothing is checked, so any field stays null until it is set. As a
 * Serializable object it can travel in a Bundle or Intent extra, and renaming or retyping a field
 * changes its serialized form.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class YJXAccountBean implements Serializable {

	private String id;// 易鉴享账号所绑定用户的id
	private String refHeadPic;// 易鉴享账号所绑定用户的头像
	private String refUserId;// 关联用户的userId
	private String refUserIdNo;// 易鉴享账号所绑定用户的身份证号
	private String refUserName;// 易鉴享账号所绑定用户的姓名
	private String refUserTag;// 易鉴享账号所绑定用户的标签

	public String getId() {
		return id;
	}

	public String getRefHeadPic() {
		return refHeadPic;
	}

	public String getRefUserId() {
		return refUserId;
	}

	public String getRefUserIdNo() {
		return refUserIdNo;
	}

	public String getRefUserName() {
		return refUserName;
	}

	public String getRefUserTag() {
		return refUserTag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRefHeadPic(String refHeadPic) {
		this.refHeadPic = refHeadPic;
	}

	public void setRefUserId(String refUserId) {
		this.refUserId = refUserId;
	}

	public void setRefUserIdNo(String refUserIdNo) {
		this.refUserIdNo = refUserIdNo;
	}

	public void setRefUserName(String refUserName) {
		this.refUserName = refUserName;
	}

	public void setRefUserTag(String refUserTag) {
		this.refUserTag = refUserTag;
	}

}
