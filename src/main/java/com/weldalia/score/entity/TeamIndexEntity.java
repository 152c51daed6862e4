/*
 * Team profile bundle: three data values with three matching rank values, a name and logo, a
 * coach, a league id and name, the setupdata field, a home venue with its logo, a site, intro
 * text, an int type and a string id. Fields are stored and returned exactly as given; strings
 * start as null and type starts at 0.
 */
package com.weldalia.score.entity;

public class TeamIndexEntity {
	
	/**
	 * Each dataCj field pairs with the rankCj field that has the same suffix, for example
	 * dataCjscore with rankCjscore. The two are set independently, so keeping them in step is up
	 * to the caller.
	 */
	private String dataCjscore;
	private String dataCjlanban;
	private String dataCjassist;
	private String  rankCjscore;
	private String 	rankCjlanban;
	private String rankCjassist;
	private String qiudui;
	private String logo;
	private String coach;
	/**
	 * leagueid and leaguename are separate fields, and no link between them is enforced.
	 */
	private String leagueid;
	
	private String leaguename;
	private String setupdata;
	private String  teamathome;
	private String teamathomelogo;
	private String teamsite;
	private String intro;
	/**
	 * Type is an int while id is a String. An unset type reads as 0, which a caller cannot tell
	 * apart from an explicit 0.
	 */
	private int type;
	private String id;

	
	public String getDataCjscore() {
		return dataCjscore;
	}
	public void setDataCjscore(String dataCjscore) {
		this.dataCjscore = dataCjscore;
	}
	public String getDataCjlanban() {
		return dataCjlanban;
	}
	public void setDataCjlanban(String dataCjlanban) {
		this.dataCjlanban = dataCjlanban;
	}
	public String getDataCjassist() {
		return dataCjassist;
	}
	public void setDataCjassist(String dataCjassist) {
		this.dataCjassist = dataCjassist;
	}
	public String getRankCjscore() {
		return rankCjscore;
	}
	public void setRankCjscore(String rankCjscore) {
		this.rankCjscore = rankCjscore;
	}
	public String getRankCjlanban() {
		return rankCjlanban;
	}
	public void setRankCjlanban(String rankCjlanban) {
		this.rankCjlanban = rankCjlanban;
	}
	public String getRankCjassist() {
		return rankCjassist;
	}
	public void setRankCjassist(String rankCjassist) {
		this.rankCjassist = rankCjassist;
	}
	
	public String getQiudui() {
		return qiudui;
	}
	public void setQiudui(String qiudui) {
		this.qiudui = qiudui;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getCoach() {
		return coach;
	}
	public void setCoach(String coach) {
		this.coach = coach;
	}
	public String getLeagueid() {
		return leagueid;
	}
	public void setLeagueid(String leagueid) {
		this.leagueid = leagueid;
	}
	
	
	public String getLeaguename() {
		return leaguename;
	}
	public void setLeaguename(String leaguename) {
		this.leaguename = leaguename;
	}
	public String getSetupdata() {
		return setupdata;
	}
	public void setSetupdata(String setupdata) {
		this.setupdata = setupdata;
	}
	public String getTeamathome() {
		return teamathome;
	}
	public void setTeamathome(String teamathome) {
		this.teamathome = teamathome;
	}
	public String getTeamathomelogo() {
		return teamathomelogo;
	}
	public void setTeamathomelogo(String teamathomelogo) {
		this.teamathomelogo = teamathomelogo;
	}
	public String getTeamsite() {
		return teamsite;
	}
	public void setTeamsite(String teamsite) {
		this.teamsite = teamsite;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
