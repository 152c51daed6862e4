package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One line of a live text broadcast.
 */
public class OnlineTextEntity implements Serializable{
	private String content;
	private String icon;
	private String score;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
