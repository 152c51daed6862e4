/*
 * Plain holder for two account balance strings, a reminder text, and a transfer amount with its
 * receiving user. Each getter returns exactly what the matching setter stored, and anything never
 * set reads as null.
 */
package com.weldalia.score.entity;

public class GuizBankEntity {
	private String account1; // 竞彩余额
	private String account2;  //总余额
	private String remind;

	/**
	 * The amount is a string, and no number format is enforced when it is set.
	 */
	private String  zhuanzhangjine;
	private String zhuanruUser;
	
	public String getZhuanruUser() {
		return zhuanruUser;
	}

	public void setZhuanruUser(String zhuanruUser) {
		this.zhuanruUser = zhuanruUser;
	}

	public String getZhuanzhangjine() {
		return zhuanzhangjine;
	}

	public void setZhuanzhangjine(String zhuanzhangjine) {
		this.zhuanzhangjine = zhuanzhangjine;
	}

	public String getRemind() {
		return remind;
	}

	public void setRemind(String remind) {
		this.remind = remind;
	}

	public String getAccount1() {
		return account1;
	}

	public void setAccount1(String account1) {
		this.account1 = account1;
	}

	public String getAccount2() {
		return account2;
	}

	public void setAccount2(String account2) {
		this.account2 = account2;
	}

	

}
