/*
 * Holds one game's data as Strings, with the two sides split into L and R fields. Each side has a
 * name, a total and scores for four periods plus two overtime slots. Alongside these sit two guess
 * amounts, three player score strings, three logo strings and a report title, description and URL.
 * Every value is stored and returned as given, with no parsing, defaults or cross-checks, so unset
 * fields stay null.
 */
package com.weldalia.score.entity;

public class BasketBallFinishedMatchEntity {

	/**
	 * Both guess amounts are Strings, so any arithmetic on them needs the caller to parse the text
	 * first.
	 */
	private String guessteam1amount ;
	private String guessteam2amount ;
	private String lteamname;
	private String rteamname;
	/**
	 * Totals are stored independently of the period fields and are never derived from them;
	 * periods of 20, 25, 22 and 30 do not set lteamTotal to 97 unless a caller does.
	 */
	private String lteamTotal;
	private String rteamTotal;
	/**
	 * Period scores come in L/R pairs in fixed order, first to fourth; each side is set
	 * separately, so one side can hold a value while its partner stays null.
	 */
	private String firstLteamScore;
	private String firstRteamScore;
	private String secondLteamScore;
	private String secondRteamScore;
	private String thirdLteamScore;
	private String thirdRteamScore;
	private String fourthLteamScore;
	private String fourthRteamScore;
	/**
	 * Only two overtime slots exist, and each stays null until set, so readers must handle null as
	 * well as text.
	 */
	private String over1timeLteamScore;
	private String over1timeRteamScore;
	private String over2timeLteamScore;
	private String over2timeRteamScore;
	/**
	 * The three player score strings are independent of the three logo fields below; nothing links
	 * a score to a logo by index.
	 */
	private String playerTotalScore;
	private String playerLanbanScore;
	private String playerAssistScore;
	private String player1Logo;
	private String player2Logo;
	private String player3Logo;
	/**
	 * Report title, description and URL are plain text; the URL is not validated or parsed here.
	 */
	private String reporttitle;
	private String reportdesc;
	private String reporturl;

	/**
	 * Getters return the stored reference and setters assign it directly, with no null checks, so
	 * setting null clears a field.
	 */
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

	public String getFirstLteamScore() {
		return firstLteamScore;
	}

	public void setFirstLteamScore(String firstLteamScore) {
		this.firstLteamScore = firstLteamScore;
	}

	public String getFirstRteamScore() {
		return firstRteamScore;
	}

	public void setFirstRteamScore(String firstRteamScore) {
		this.firstRteamScore = firstRteamScore;
	}

	public String getSecondLteamScore() {
		return secondLteamScore;
	}

	public void setSecondLteamScore(String secondLteamScore) {
		this.secondLteamScore = secondLteamScore;
	}

	public String getSecondRteamScore() {
		return secondRteamScore;
	}

	public void setSecondRteamScore(String secondRteamScore) {
		this.secondRteamScore = secondRteamScore;
	}

	public String getThirdLteamScore() {
		return thirdLteamScore;
	}

	public void setThirdLteamScore(String thirdLteamScore) {
		this.thirdLteamScore = thirdLteamScore;
	}

	public String getThirdRteamScore() {
		return thirdRteamScore;
	}

	public void setThirdRteamScore(String thirdRteamScore) {
		this.thirdRteamScore = thirdRteamScore;
	}

	public String getFourthLteamScore() {
		return fourthLteamScore;
	}

	public void setFourthLteamScore(String fourthLteamScore) {
		this.fourthLteamScore = fourthLteamScore;
	}

	public String getFourthRteamScore() {
		return fourthRteamScore;
	}

	public void setFourthRteamScore(String fourthRteamScore) {
		this.fourthRteamScore = fourthRteamScore;
	}

	public String getOver1timeLteamScore() {
		return over1timeLteamScore;
	}

	public void setOver1timeLteamScore(String over1timeLteamScore) {
		this.over1timeLteamScore = over1timeLteamScore;
	}

	public String getOver1timeRteamScore() {
		return over1timeRteamScore;
	}

	public void setOver1timeRteamScore(String over1timeRteamScore) {
		this.over1timeRteamScore = over1timeRteamScore;
	}

	public String getOver2timeLteamScore() {
		return over2timeLteamScore;
	}

	public void setOver2timeLteamScore(String over2timeLteamScore) {
		this.over2timeLteamScore = over2timeLteamScore;
	}

	public String getOver2timeRteamScore() {
		return over2timeRteamScore;
	}

	public void setOver2timeRteamScore(String over2timeRteamScore) {
		this.over2timeRteamScore = over2timeRteamScore;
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
		// The class defines no toString, equals or hashCode, so instances compare by identity and
		// print in Object's default format.
		this.reporturl = reporturl;
	}
}
