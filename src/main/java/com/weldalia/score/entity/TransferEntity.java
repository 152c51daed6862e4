package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A transfer record.
 */
public class TransferEntity implements Serializable{
	private String content;
	private String teams;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTeams() {
		return teams;
	}

	public void setTeams(String teams) {
		this.teams = teams;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
