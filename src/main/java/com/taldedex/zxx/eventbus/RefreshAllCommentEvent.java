/*
 * Event that carries a message, a comment configuration and an int flag. The flag is stored
 * exactly as passed, with no range check. It has the same shape as RefreshArticalCommentEvent and
 * RefreshCommentEvent, and only the class differs, so a handler picks among them by parameter
 * type.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.view.comment.CommentConfig;

public class RefreshAllCommentEvent {
	private String msg;
	private CommentConfig config;
	private int replayOrCommentFlag;

	public RefreshAllCommentEvent(String msg, CommentConfig config,
			int replayOrCommentFlag) {
		this.msg = msg;
		this.config = config;
		this.replayOrCommentFlag = replayOrCommentFlag;
	}

	public CommentConfig getConfig() {
		return config;
	}

	public String getMsg() {
		return msg;
	}

	public int getReplayOrCommentFlag() {
		return replayOrCommentFlag;
	}

	public void setConfig(CommentConfig config) {
		this.config = config;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setReplayOrCommentFlag(int replayOrCommentFlag) {
		this.replayOrCommentFlag = replayOrCommentFlag;
	}
}
