/*
 * Holds one game's data as Strings plus one list: team names and totals, two guess amounts, three
 * player scores, three logos and a report title, description and URL. Unlike
 * BasketBallFinishedMatchEntity, it keeps period scores as an ArrayList of
 * FootBallMatchingScoreEntity rather than fixed L/R fields, so the number of entries depends on
 * whoever fills the list.
 */
package com.weldalia.score.entity;

import java.util.ArrayList;

public class FootBallFinishedMatchEntity {


	private String guessteam1amount;
	private String guessteam2amount;
	private String lteamname;
	private String rteamname;
	/**
	 * Totals are stored separately and are not computed from the score list, so the two can
	 * disagree.
	 */
	private String lteamTotal;
	private String rteamTotal;
	/**
	 * Null until setFootBallMatchingScoreEntities is called, since the field has no initializer.
	 */
	private ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities;

	private String playerTotalScore;
	private String playerLanbanScore;
	private String playerAssistScore;
	private String player1Logo;
	private String player2Logo;
	private String player3Logo;

	/**
	 * Report fields are plain text and are not checked for format.
	 */
	private String reporttitle;
	private String reportdesc;
	private String reporturl;

	/**
	 * Returns the stored list itself rather than a copy, so adding to or clearing the result
	 * changes this entity.
	 */
	public ArrayList<FootBallMatchingScoreEntity> getFootBallMatchingScoreEntities() {
		return footBallMatchingScoreEntities;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show
	 * through this entity.
	 */
	public void setFootBallMatchingScoreEntities(ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities) {
		this.footBallMatchingScoreEntities = footBallMatchingScoreEntities;
	}

	public String getGuessteam1amount() {
		return guessteam1amount;
	}

	public void setGuessteam1amount(String guessteam1amount) {
		this.guessteam1amount = guessteam1amount;
	}

	public String getGuessteam2amount() {
		return guessteam2amount;
	}

	public void setGuessteam2amount(String guessteam2amount) {
		this.guessteam2amount = guessteam2amount;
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

	public String getReporttitle() {
		return reporttitle;
	}

	public void setReporttitle(String reporttitle) {
		this.reporttitle = reporttitle;
	}

	public String getReportdesc() {
		return reportdesc;
	}

	public void setReportdesc(String reportdesc) {
		this.reportdesc = reportdesc;
	}

	public String getReporturl() {
		return reporturl;
	}

	public void setReporturl(String reporturl) {
		// No toString, equals or hashCode is defined, so instances are compared by identity.
		this.reporturl = reporturl;
	}
}
