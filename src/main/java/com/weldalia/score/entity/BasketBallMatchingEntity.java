/*
 * Holds one game's data as Strings: L and R team names and totals, a live URL, a place, L/R scores
 * for four periods plus two overtime slots, three player score strings and three player logos. It
 * shares the period and player fields with BasketBallFinishedMatchEntity but has no guess amounts
 * or report fields, and adds liveurl and place. The two classes are not related by inheritance, so
 * values must be copied field by field to move from one to the other.
 */
package com.weldalia.score.entity;

public class BasketBallMatchingEntity {
	private String lteamname;
	private String rteamname;
	/**
	 * Totals are set by callers independently of the period fields, so a total can disagree with
	 * the sum of the periods, such as 100 against periods summing to 98.
	 */
	private String lteamTotal;
	private String rteamTotal;
	/**
	 * liveurl is kept as text; no format check is made before it is stored or returned.
	 */
	private String liveurl;
	private String place;

	/**
	 * Period scores are L/R pairs from first to fourth; each side is set on its own, so a
	 * half-filled pair leaves the other value null.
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
	 * Both overtime pairs stay null until set, so readers must handle null as well as text.
	 */
	private String over1timeLteamScore;
	private String over1timeRteamScore;
	private String over2timeLteamScore;
	private String over2timeRteamScore;


	/**
	 * Player scores and logos are six separate Strings with no list or count behind them, so
	 * exactly three logo slots exist.
	 */
	private String playerTotalScore;
	private String playerLanbanScore;
	private String playerAssistScore;
	private String player1Logo;
	private String player2Logo;
	private String player3Logo;

	/**
	 * Accessors store and return references as given, with no validation, trimming or defaults.
	 */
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
		// No toString, equals or hashCode is defined, so logging prints the default Object form
		// and two entities with equal fields are not equal.
		this.player3Logo = player3Logo;
	}
}
