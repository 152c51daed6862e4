/*
 * Serializable description of one live item: an id, a title, the two teams with logos and scores,
 * an info line, a channel, a url, an int type and an int state. Every field is a String, int or
 * boolean, so the whole object can be written with Java serialization as it stands.
 */
package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * 直播子对象, 包含了应用、页面、即时比分功能。
 *
 */
public class MatchEntity implements Serializable{
	/**
	 * Type and state are ints that start at 0 when never set, so an unset state reads the same as
	 * the first value in the state list documented below.
	 */
	private int type;
	private String id;
	private String bigTitle;
	/**
	 * Because the boolean is named isMyTeam, its accessors are isMyTeam and setMyTeam rather than
	 * getIsMyTeam; it defaults to false.
	 */
	private boolean isMyTeam;
	private String lTeam;
	private String rTeam;
	private String lLogo;
	private String rLogo;
	private String lScore;
	private String rScore;
	private String info;
	/**
	 * 0未开始or回放,1直播,2暂停,3终场
	 */
	private int state;
	private String channel;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public String toString() {
		// Prints every field on one bracketed line, in an order that differs from the
		// declarations; a null field appears as the text null.
		return "MatchEntity [id=" + id + ", bigTitle=" + bigTitle
				+ ", isMyTeam=" + isMyTeam + ", type=" + type + ", lTeam="
				+ lTeam + ", rTeam=" + rTeam + ", lLogo=" + lLogo + ", rLogo="
				+ rLogo + ", lScore=" + lScore + ", rScore=" + rScore
				+ ", info=" + info + ", channel=" + channel + ", url=" + url
				+ ", state=" + state + "]";
	}

	public String getBigTitle() {
		return bigTitle;
	}

	public void setBigTitle(String bigTitle) {
		this.bigTitle = bigTitle;
	}


	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isMyTeam() {
		return isMyTeam;
	}

	public void setMyTeam(boolean isMyTeam) {
		this.isMyTeam = isMyTeam;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getlTeam() {
		return lTeam;
	}

	public void setlTeam(String lTeam) {
		this.lTeam = lTeam;
	}

	public String getrTeam() {
		return rTeam;
	}

	public void setrTeam(String rTeam) {
		this.rTeam = rTeam;
	}

	public String getlLogo() {
		return lLogo;
	}

	public void setlLogo(String lLogo) {
		this.lLogo = lLogo;
	}

	public String getrLogo() {
		return rLogo;
	}

	public void setrLogo(String rLogo) {
		this.rLogo = rLogo;
	}

	public String getlScore() {
		return lScore;
	}

	public void setlScore(String lScore) {
		this.lScore = lScore;
	}

	public String getrScore() {
		return rScore;
	}

	public void setrScore(String rScore) {
		this.rScore = rScore;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
