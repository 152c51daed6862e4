package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One season row of a basketball player's career; mapped by Gson, so the field names are the JSON keys.
 */
public class BasketBallCareerEntity implements Serializable{
	private String assists;
	private String backboard;
	private String block;
	private String date;
	private String foul;
	private String kickrate;
	private String miss;
	private String score;
	private String season;
	private String shootrate;
	private String steal;
	private String teamlogo;
	private String threepointrate;

	public String getAssists() {
		return assists;
	}

	public String getBackboard() {
		return backboard;
	}

	public String getBlock() {
		return block;
	}

	public String getDate() {
		return date;
	}

	public String getFoul() {
		return foul;
	}

	public String getKickrate() {
		return kickrate;
	}

	public String getMiss() {
		return miss;
	}

	public String getScore() {
		return score;
	}

	public String getSeason() {
		return season;
	}

	public String getShootrate() {
		return shootrate;
	}

	public String getSteal() {
		return steal;
	}

	public String getTeamlogo() {
		return teamlogo;
	}

	public String getThreepointrate() {
		return threepointrate;
	}

}
