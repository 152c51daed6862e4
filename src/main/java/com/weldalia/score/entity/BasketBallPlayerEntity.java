/*
 * Flat record of one row of per-player data: title, icon, id, date, time and sixteen other
 * columns, each a String with a plain getter and setter. Values go in and out unchanged, so
 * numbers, times and dates are never parsed here, and anything unset reads as null.
 */
package com.weldalia.score.entity;

public class BasketBallPlayerEntity {
	private  String title;
	private String icon;
	private String id;
	private  String qiuyuan;
	private  String chuchang;
	private  String shoufa;
	/**
	 * time and date are separate Strings with no shared format, so combining them into one moment
	 * is left to callers.
	 */
	private  String time;
	/**
	 * score, toulan and the columns after them hold text; 12 is stored as the string 12, and
	 * comparing such values as strings puts 9 after 12.
	 */
	private  String score;
	private  String toulan;
	private String date;
	private  String lanban;
	private  String assist;
	private  String qianchangban;
	private  String houchangban;
	private  String gaimao;
	private  String sanfen;
	private  String faqiu;
	private  String qiangduan;
	private  String fangui;
	private  String shiwu;
	private  String jiajian;



	/**
	 * Each accessor reads or writes one field directly; setters accept null and empty text without
	 * complaint.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQiuyuan() {
		return qiuyuan;
	}

	public void setQiuyuan(String qiuyuan) {
		this.qiuyuan = qiuyuan;
	}



	public String getChuchang() {
		return chuchang;
	}

	public void setChuchang(String chuchang) {
		this.chuchang = chuchang;
	}

	public String getShoufa() {
		return shoufa;
	}

	public void setShoufa(String shoufa) {
		this.shoufa = shoufa;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getToulan() {
		return toulan;
	}

	public void setToulan(String toulan) {
		this.toulan = toulan;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLanban() {
		return lanban;
	}

	public void setLanban(String lanban) {
		this.lanban = lanban;
	}

	public String getAssist() {
		return assist;
	}

	public void setAssist(String assist) {
		this.assist = assist;
	}

	public String getQianchangban() {
		return qianchangban;
	}

	public void setQianchangban(String qianchangban) {
		this.qianchangban = qianchangban;
	}

	public String getHouchangban() {
		return houchangban;
	}

	public void setHouchangban(String houchangban) {
		this.houchangban = houchangban;
	}

	public String getGaimao() {
		return gaimao;
	}

	public void setGaimao(String gaimao) {
		this.gaimao = gaimao;
	}

	public String getSanfen() {
		return sanfen;
	}

	public void setSanfen(String sanfen) {
		this.sanfen = sanfen;
	}

	public String getFaqiu() {
		return faqiu;
	}

	public void setFaqiu(String faqiu) {
		this.faqiu = faqiu;
	}

	public String getQiangduan() {
		return qiangduan;
	}

	public void setQiangduan(String qiangduan) {
		this.qiangduan = qiangduan;
	}

	public String getFangui() {
		return fangui;
	}

	public void setFangui(String fangui) {
		this.fangui = fangui;
	}

	public String getShiwu() {
		return shiwu;
	}

	public void setShiwu(String shiwu) {
		this.shiwu = shiwu;
	}

	public String getJiajian() {
		return jiajian;
	}

	public void setJiajian(String jiajian) {
		// The class defines no toString, so logging an instance shows only its class name and
		// hash.
		this.jiajian = jiajian;
	}
}
