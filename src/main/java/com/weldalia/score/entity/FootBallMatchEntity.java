/*
 * String-only record for one match row: matchid, opponent, matchscore, first, tiime, goal and
 * card, each with a plain getter and setter.
 */
package com.weldalia.score.entity;

public class FootBallMatchEntity {
	private String matchid;
	private String opponent;
	/**
	 * matchscore is a single string; nothing here splits it into sides.
	 */
	private String matchscore;
	private String first;
	/**
	 * The accessors keep the tiime spelling, so any name-based lookup of this property, such as
	 * JavaBeans introspection, must use tiime.
	 */
	private String tiime;
	private String goal;
	private String card;

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public String getOpponent() {
		return opponent;
	}

	public void setOpponent(String opponent) {
		this.opponent = opponent;
	}

	public String getMatchscore() {
		return matchscore;
	}

	public void setMatchscore(String matchscore) {
		this.matchscore = matchscore;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getTiime() {
		return tiime;
	}

	public void setTiime(String tiime) {
		this.tiime = tiime;
	}

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}
}
