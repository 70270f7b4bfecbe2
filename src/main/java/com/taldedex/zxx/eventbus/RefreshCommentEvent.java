/*
 * Event holding a message, a comment configuration and an int flag that is stored without
 * validation. Its fields match RefreshAllCommentEvent and RefreshArticalCommentEvent. Only the
 * class type tells a handler which of the three events it received.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.view.comment.CommentConfig;

public class RefreshCommentEvent {
	private String msg;
	private CommentConfig config;
	private int replayOrCommentFlag;

	public RefreshCommentEvent(String msg, CommentConfig config,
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
