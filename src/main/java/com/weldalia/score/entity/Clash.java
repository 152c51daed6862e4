/*
 * String-only record pairing two sides, t1 and t2, each with a name and a logo, plus a match id, a
 * single score string, a date and ifend.
 */
package com.weldalia.score.entity;

public class Clash {
	private String matchid;
	private String t1name;
	private String t2name;
	private String t1logo;
	private String t2logo;
	/**
	 * score is one string covering both sides; nothing here splits it.
	 */
	private String score;
	private String date;
	/**
	 * ifend is a String rather than a boolean, so its meaning depends on the exact text callers
	 * store and compare.
	 */
	private String ifend;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getIfend() {
		return ifend;
	}
	public void setIfend(String ifend) {
		this.ifend = ifend;
	}
	public String getMatchid() {
		return matchid;
	}
	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}
	public String getT1name() {
		return t1name;
	}
	public void setT1name(String t1name) {
		this.t1name = t1name;
	}
	public String getT2name() {
		return t2name;
	}
	public void setT2name(String t2name) {
		this.t2name = t2name;
	}
	public String getT1logo() {
		return t1logo;
	}
	public void setT1logo(String t1logo) {
		this.t1logo = t1logo;
	}
	public String getT2logo() {
		return t2logo;
	}
	public void setT2logo(String t2logo) {
		this.t2logo = t2logo;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	
	
	
}
