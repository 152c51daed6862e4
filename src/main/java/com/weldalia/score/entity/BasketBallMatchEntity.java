package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One game of a basketball player's game log.
 */
public class BasketBallMatchEntity implements Serializable{
	private String bifen;
	private String date;
	private String duishou;
	private String lanban;
	private String matchid;
	private String score;
	private String time;
	private String zhugong;
	private String toulan;

	public String getBifen() {
		return bifen;
	}

	public void setBifen(String bifen) {
		this.bifen = bifen;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDuishou() {
		return duishou;
	}

	public void setDuishou(String duishou) {
		this.duishou = duishou;
	}

	public String getLanban() {
		return lanban;
	}

	public void setLanban(String lanban) {
		this.lanban = lanban;
	}

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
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

	public String getZhugong() {
		return zhugong;
	}

	public void setZhugong(String zhugong) {
		this.zhugong = zhugong;
	}

	public void setToulan(String toulan) {
		this.toulan = toulan;
	}

}
