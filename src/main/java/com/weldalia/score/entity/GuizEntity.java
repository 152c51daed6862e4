package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A quiz (guess) on a match and the user's bet on it.
 */
public class GuizEntity implements Serializable{
	private String amount;
	private String gotamount;
	private String id;
	private int ifvote;
	private String para1;
	private String para2;
	private String para3;
	private String result;
	private String team1;
	private String team2;
	private String time;
	private int type;
	private String vote;
	private String pa1amount;
	private String pa2amount;
	private String pa3amount;
	private int votetotal;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGotamount() {
		return gotamount;
	}

	public void setGotamount(String gotamount) {
		this.gotamount = gotamount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIfvote() {
		return ifvote;
	}

	public void setIfvote(int ifvote) {
		this.ifvote = ifvote;
	}

	public String getPara1() {
		return para1;
	}

	public void setPara1(String para1) {
		this.para1 = para1;
	}

	public String getPara2() {
		return para2;
	}

	public void setPara2(String para2) {
		this.para2 = para2;
	}

	public String getPara3() {
		return para3;
	}

	public void setPara3(String para3) {
		this.para3 = para3;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTeam1() {
		return team1;
	}

	public void setTeam1(String team1) {
		this.team1 = team1;
	}

	public String getTeam2() {
		return team2;
	}

	public void setTeam2(String team2) {
		this.team2 = team2;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getVote() {
		return vote;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	public void setPa1amount(String pa1amount) {
		this.pa1amount = pa1amount;
	}

	public void setPa2amount(String pa2amount) {
		this.pa2amount = pa2amount;
	}

	public void setPa3amount(String pa3amount) {
		this.pa3amount = pa3amount;
	}

	public void setVotetotal(int votetotal) {
		this.votetotal = votetotal;
	}

}
