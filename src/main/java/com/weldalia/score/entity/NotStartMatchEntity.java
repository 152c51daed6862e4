/*
 * Data for a match that has not started: the two teams with names, logos and scores, the kick-off
 * time and place, a ticket link, a tv field, a product title, description and url, and a guess id
 * with three guess amounts. All seventeen fields are Strings that are stored and returned
 * unchanged, and each is null until set. toString joins all of them for logging.
 */
package com.weldalia.score.entity;

public class NotStartMatchEntity {
	
	private String team1name;              //未开始赛事
	private String team2name;
	private String time;
	private String place;
	private String team1logo;
	private String team2logo;
	/**
	 * Score fields exist even though the match has not started. Nothing here fills them, so they
	 * hold whatever the caller assigns and are null by default.
	 */
	private String team1score;
	private String team2score;
	/**
	 * The ticket, product and other links are plain strings; no URL parsing or validation happens
	 * when they are set.
	 */
	private String buyticketurl;
	private String tv;
	private String protitle;
	private String prodesc;    //产品简介
	private String prourl;
	private String guessid;
	/**
	 * The three guess amounts are separate strings, and nothing checks that the two team amounts
	 * add up to the total. For example, a total of "100" with "60" and "30" is stored exactly as
	 * given.
	 */
	private String guessallamount;
	private String guessteam1amount;
	private String guessteam2amount;
	
	
	@Override
	public String toString() {
		// String concatenation turns null fields into the text null, so a partly filled object
		// still prints instead of throwing.
		return "NotStartMatchEntity [team1name=" + team1name + ", team2name="
				+ team2name + ", time=" + time + ", place=" + place
				+ ", team1logo=" + team1logo + ", team2logo=" + team2logo
				+ ", team1score=" + team1score + ", team2score=" + team2score
				+ ", buyticketurl=" + buyticketurl + ", tv=" + tv
				+ ", protitle=" + protitle + ", prodesc=" + prodesc
				+ ", prourl=" + prourl + ", guessid=" + guessid
				+ ", guessallamount=" + guessallamount + ", guessteam1amount="
				+ guessteam1amount + ", guessteam2amount=" + guessteam2amount
				+ "]";
	}
	public String getTeam1name() {
		return team1name;
	}
	public void setTeam1name(String team1name) {
		this.team1name = team1name;
	}
	public String getTeam2name() {
		return team2name;
	}
	public void setTeam2name(String team2name) {
		this.team2name = team2name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getTeam1logo() {
		return team1logo;
	}
	public void setTeam1logo(String team1logo) {
		this.team1logo = team1logo;
	}
	public String getTeam2logo() {
		return team2logo;
	}
	public void setTeam2logo(String team2logo) {
		this.team2logo = team2logo;
	}
	public String getTeam1score() {
		return team1score;
	}
	public void setTeam1score(String team1score) {
		this.team1score = team1score;
	}
	public String getTeam2score() {
		return team2score;
	}
	public void setTeam2score(String team2score) {
		this.team2score = team2score;
	}

	public String getBuyticketurl() {
		return buyticketurl;
	}
	public void setBuyticketurl(String buyticketurl) {
		this.buyticketurl = buyticketurl;
	}

	public String getTv() {
		return tv;
	}
	public void setTv(String tv) {
		this.tv = tv;
	}
	public String getProtitle() {
		return protitle;
	}
	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}

	
	
	public String getProdesc() {
		return prodesc;
	}
	public void setProdesc(String prodesc) {
		this.prodesc = prodesc;
	}
	public String getProurl() {
		return prourl;
	}
	public void setProurl(String prourl) {
		this.prourl = prourl;
	}
	public String getGuessid() {
		return guessid;
	}
	public void setGuessid(String guessid) {
		this.guessid = guessid;
	}
	
	
	public String getGuessallamount() {
		return guessallamount;
	}
	public void setGuessallamount(String guessallamount) {
		this.guessallamount = guessallamount;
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
	
	
	

}
