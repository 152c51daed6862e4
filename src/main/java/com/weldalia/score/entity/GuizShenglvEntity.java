/*
 * Bean of five string counters (winning, joins, wins, cost and got), each returned unchanged from
 * its setter and null until set.
 */
package com.weldalia.score.entity;

public class GuizShenglvEntity {
	
	
	
	private String winning;    //中奖
	private String joins;   //参与
	/**
	 * Values are stored as given, and nothing here checks wins against joins or got against cost.
	 */
	private String wins;   
	private String cost;     //消费
	private String got; 
	
	
	public String getWinning() {
		return winning;
	}
	public void setWinning(String winning) {
		this.winning = winning;
	}
	public String getJoins() {
		return joins;
	}
	public void setJoins(String joins) {
		this.joins = joins;
	}
	public String getWins() {
		return wins;
	}
	public void setWins(String wins) {
		this.wins = wins;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getGot() {
		return got;
	}
	public void setGot(String got) {
		this.got = got;
	}
	
	

}
