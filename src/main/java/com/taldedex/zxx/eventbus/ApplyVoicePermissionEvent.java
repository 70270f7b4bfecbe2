/*
 * Event that carries a message string together with the result of the audio-recording permission
 * check. The constructor always requires both values, and the setters can overwrite either one
 * later.
 */
package com.taldedex.zxx.eventbus;

public class ApplyVoicePermissionEvent {
	private String msg;
	private boolean permissionFlag;// 记录Manifest.permisiion.RECORD_AUDIO的授权情况

	public ApplyVoicePermissionEvent(String msg, boolean permissionFlag) {
		this.msg = msg;
		this.permissionFlag = permissionFlag;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isPermissionFlag() {
		return permissionFlag;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPermissionFlag(boolean permissionFlag) {
		this.permissionFlag = permissionFlag;
	}

}
