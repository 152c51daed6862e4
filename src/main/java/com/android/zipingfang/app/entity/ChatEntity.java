package com.android.zipingfang.app.entity;

/**
 * One chat message with its time and sender.
 */
public class ChatEntity {

	private String msg;
	private String time;
	private String who;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

}
