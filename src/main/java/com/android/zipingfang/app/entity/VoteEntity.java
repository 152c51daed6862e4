/*
 * Bean for one vote. It holds a list of VoteOptionsEntity options, the int counts totalnum,
 * baseNum and num, and the strings id, ismore and vtitle. Its isCheck flag is read through isCheck
 * and written through setCheck. GetApi.getVote receives a list of these from
 * Response.getVoteResult.
 */
package com.android.zipingfang.app.entity;

import java.util.ArrayList;

public class VoteEntity {

	private ArrayList<VoteOptionsEntity> options;
	private int totalnum;
	private int baseNum;
	private String id;
	private int num;
	private String ismore;
	private String vtitle;
	private boolean isCheck;

	public ArrayList<VoteOptionsEntity> getOptions() {
		return options;
	}

	public void setOptions(ArrayList<VoteOptionsEntity> options) {
		this.options = options;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public int getBaseNum() {
		return baseNum;
	}

	public void setBaseNum(int baseNum) {
		this.baseNum = baseNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getIsmore() {
		return ismore;
	}

	public void setIsmore(String ismore) {
		this.ismore = ismore;
	}

	public String getVtitle() {
		return vtitle;
	}

	public void setVtitle(String vtitle) {
		this.vtitle = vtitle;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
