/*
 * Record of one past meeting: a date, a match id, the left and right team names, and their scores,
 * all as strings. The only behaviour is toString, which joins every field into one bracketed line
 * for logging.
 */
package com.weldalia.score.entity;

public class HistroyClashEntity {
	private String date;

	private String lteam; 
	private String rteam;
	private String lscore;
	private String rscore;
	private String matchid;
	public String getLscore() {
		return lscore;
	}

	public void setLscore(String lscore) {
		this.lscore = lscore;
	}

	public String getRscore() {
		return rscore;
	}

	public void setRscore(String rscore) {
		this.rscore = rscore;
	}

	
	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		// A null field prints as the word null, because string concatenation turns a null
		// reference into that text instead of throwing.
		return "HistroyClashEntity [date=" + date + ", matchid=" + matchid
				+ ", lteam=" + lteam + ", rteam=" + rteam + ", lscore="
				+ lscore + ", rscore=" + rscore + "]";
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLteam() {
		return lteam;
	}

	public void setLteam(String lteam) {
		this.lteam = lteam;
	}

	public String getRteam() {
		return rteam;
	}

	public void setRteam(String rteam) {
		this.rteam = rteam;
	}

}
