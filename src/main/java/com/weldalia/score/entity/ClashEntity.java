package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One series or game of the basketball playoffs.
 */
public class ClashEntity implements Serializable{
	private String id;
	private String round;
	private String score;
	private String state;
	private String lLogo;
	private String lTeam;
	private String rLogo;
	private String rTeam;
	private String date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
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

	public void setDate(String date) {
		this.date = date;
	}

}
