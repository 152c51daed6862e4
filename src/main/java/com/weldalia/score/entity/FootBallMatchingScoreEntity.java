package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One event (goal or card) of a football match, both sides.
 */
public class FootBallMatchingScoreEntity implements Serializable{
	private String cardcolor1;
	private String cardcolor2;
	private String minutes;
	private String player1;
	private String player2;
	private String score1;
	private String score2;

	public String getCardcolor1() {
		return cardcolor1;
	}

	public void setCardcolor1(String cardcolor1) {
		this.cardcolor1 = cardcolor1;
	}

	public String getCardcolor2() {
		return cardcolor2;
	}

	public void setCardcolor2(String cardcolor2) {
		this.cardcolor2 = cardcolor2;
	}

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public String getPlayer1() {
		return player1;
	}

	public void setPlayer1(String player1) {
		this.player1 = player1;
	}

	public String getPlayer2() {
		return player2;
	}

	public void setPlayer2(String player2) {
		this.player2 = player2;
	}

	public String getScore1() {
		return score1;
	}

	public void setScore1(String score1) {
		this.score1 = score1;
	}

	public String getScore2() {
		return score2;
	}

	public void setScore2(String score2) {
		this.score2 = score2;
	}

}
