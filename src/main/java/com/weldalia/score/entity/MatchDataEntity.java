/*
 * Side-by-side team statistics for one game. Each measure comes as a pair, with the l-prefixed
 * field for the left team and the r-prefixed one for the right, covering name, score and five
 * further stats. Every value is a string that is set and read back as is, so comparing or summing
 * the two sides needs parsing by the caller.
 */
package com.weldalia.score.entity;

// 得分榜,篮板榜,助攻榜,盖帽榜,抢断榜
public class MatchDataEntity {

	private String lTeamname;;
	private String rTeamname;
	/**
	 * Scores and every later stat are text, and an absent value stays null rather than zero, so
	 * display code must check for null before showing or parsing it.
	 */
	private String lTeamScore;
	private String rTeamScore;
	private String lLanban;
	private String rLanban;
	private String lAssist;
	private String rAssist;
	private String lGaimao;
	private String rGaimao;
	private String lQiangduan;
	private String rQiangduan;
	/**
	 * The lSanfen and rSanfen pair is declared last, but its accessors come first below; the order
	 * of members in the class has no effect on behaviour.
	 */
	private String lSanfen;
	private String rSanfen;

	public String getlSanfen() {
		return lSanfen;
	}

	public void setlSanfen(String lSanfen) {
		this.lSanfen = lSanfen;
	}

	public String getrSanfen() {
		return rSanfen;
	}

	public void setrSanfen(String rSanfen) {
		this.rSanfen = rSanfen;
	}

	public String getlTeamname() {
		return lTeamname;
	}

	public void setlTeamname(String lTeamname) {
		this.lTeamname = lTeamname;
	}

	public String getrTeamname() {
		return rTeamname;
	}

	public void setrTeamname(String rTeamname) {
		this.rTeamname = rTeamname;
	}

	public String getlTeamScore() {
		return lTeamScore;
	}

	public void setlTeamScore(String lTeamScore) {
		this.lTeamScore = lTeamScore;
	}

	public String getrTeamScore() {
		return rTeamScore;
	}

	public void setrTeamScore(String rTeamScore) {
		this.rTeamScore = rTeamScore;
	}

	public String getlLanban() {
		return lLanban;
	}

	public void setlLanban(String lLanban) {
		this.lLanban = lLanban;
	}

	public String getrLanban() {
		return rLanban;
	}

	public void setrLanban(String rLanban) {
		this.rLanban = rLanban;
	}

	public String getlAssist() {
		return lAssist;
	}

	public void setlAssist(String lAssist) {
		this.lAssist = lAssist;
	}

	public String getrAssist() {
		return rAssist;
	}

	public void setrAssist(String rAssist) {
		this.rAssist = rAssist;
	}

	public String getlGaimao() {
		return lGaimao;
	}

	public void setlGaimao(String lGaimao) {
		this.lGaimao = lGaimao;
	}

	public String getrGaimao() {
		return rGaimao;
	}

	public void setrGaimao(String rGaimao) {
		this.rGaimao = rGaimao;
	}

	public String getlQiangduan() {
		return lQiangduan;
	}

	public void setlQiangduan(String lQiangduan) {
		this.lQiangduan = lQiangduan;
	}

	public String getrQiangduan() {
		return rQiangduan;
	}

	public void setrQiangduan(String rQiangduan) {
		this.rQiangduan = rQiangduan;
	}

}
