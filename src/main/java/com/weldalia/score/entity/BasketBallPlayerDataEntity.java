package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One row of the basketball player ranking.
 */
public class BasketBallPlayerDataEntity implements Serializable{
	private String assit;
	private String changjun;
	private String icon;
	private String id;
	private String lanban;
	private String name;
	private String score;
	private String team;

	public String getAssit() {
		return assit;
	}

	public void setAssit(String assit) {
		this.assit = assit;
	}

	public String getChangjun() {
		return changjun;
	}

	public void setChangjun(String changjun) {
		this.changjun = changjun;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLanban() {
		return lanban;
	}

	public void setLanban(String lanban) {
		this.lanban = lanban;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

}
