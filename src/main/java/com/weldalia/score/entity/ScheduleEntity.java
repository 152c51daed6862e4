package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One game of a team's schedule.
 */
public class ScheduleEntity implements Serializable{
	private String date;
	private String id;
	private String score;
	private int state;
	private String lLogo;
	private String lTeam;
	private String rLogo;
	private String rTeam;
	private String lid;
	private String rid;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getlLogo() {
		return lLogo;
	}

	public void setlLogo(String lLogo) {
		this.lLogo = lLogo;
	}

	public String getlTeam() {
		return lTeam;
	}

	public void setlTeam(String lTeam) {
		this.lTeam = lTeam;
	}

	public String getrLogo() {
		return rLogo;
	}

	public void setrLogo(String rLogo) {
		this.rLogo = rLogo;
	}

	public String getrTeam() {
		return rTeam;
	}

	public void setrTeam(String rTeam) {
		this.rTeam = rTeam;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

}
