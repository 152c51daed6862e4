/*
 * Mutable holder for one football match view: the venue, left and right team names and totals, a
 * broadcast-data URL, three player score strings, three player logo fields, and a list of per-row
 * score entries. Every value is kept exactly as set, with no parsing, range check or default, so
 * any field that is never set stays null.
 */
package com.weldalia.score.entity;

import java.util.ArrayList;

public class FootBallMatchingEntity {
	private String place;
	private String  lteamname;
	private String rteamname;
	private String liveurl;   //广播数据
	/**
	 * Totals are text, not numbers, so a caller that wants to do arithmetic must parse them and
	 * deal with null or non-numeric values itself.
	 */
	private String lteamTotal;
	private String rteamTotal;
	private String playerTotalScore;
	private String playerLanbanScore;
	private String playerAssistScore;
	private String player1Logo;
	private String player2Logo;
	private String player3Logo;
	/**
	 * The list is held by reference: the getter returns the same ArrayList the setter received, so
	 * a change made through either side shows up in this entity. It stays null until the setter
	 * runs.
	 */
	private ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities;
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getLteamname() {
		return lteamname;
	}
	public void setLteamname(String lteamname) {
		this.lteamname = lteamname;
	}
	public String getRteamname() {
		return rteamname;
	}
	public void setRteamname(String rteamname) {
		this.rteamname = rteamname;
	}
	public String getLiveurl() {
		return liveurl;
	}
	public void setLiveurl(String liveurl) {
		this.liveurl = liveurl;
	}
	public String getLteamTotal() {
		return lteamTotal;
	}
	public void setLteamTotal(String lteamTotal) {
		this.lteamTotal = lteamTotal;
	}
	public String getRteamTotal() {
		return rteamTotal;
	}
	public void setRteamTotal(String rteamTotal) {
		this.rteamTotal = rteamTotal;
	}
	public String getPlayerTotalScore() {
		return playerTotalScore;
	}
	public void setPlayerTotalScore(String playerTotalScore) {
		this.playerTotalScore = playerTotalScore;
	}
	public String getPlayerLanbanScore() {
		return playerLanbanScore;
	}
	public void setPlayerLanbanScore(String playerLanbanScore) {
		this.playerLanbanScore = playerLanbanScore;
	}
	public String getPlayerAssistScore() {
		return playerAssistScore;
	}
	public void setPlayerAssistScore(String playerAssistScore) {
		this.playerAssistScore = playerAssistScore;
	}
	public String getPlayer1Logo() {
		return player1Logo;
	}
	public void setPlayer1Logo(String player1Logo) {
		this.player1Logo = player1Logo;
	}
	public String getPlayer2Logo() {
		return player2Logo;
	}
	public void setPlayer2Logo(String player2Logo) {
		this.player2Logo = player2Logo;
	}
	public String getPlayer3Logo() {
		return player3Logo;
	}
	public void setPlayer3Logo(String player3Logo) {
		this.player3Logo = player3Logo;
	}
	public ArrayList<FootBallMatchingScoreEntity> getFootBallMatchingScoreEntities() {
		return footBallMatchingScoreEntities;
	}
	public void setFootBallMatchingScoreEntities(
			ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities) {
		this.footBallMatchingScoreEntities = footBallMatchingScoreEntities;
	}

	

	

}
