/*
 * Pairs an aid with its totalcomments value, both kept as strings. GetApi.getCommentNums hands one
 * of these to its callback.
 */
package com.android.zipingfang.app.entity;

public class ComNumEntity {

	private String aid;
	private String totalcomments;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTotalcomments() {
		return totalcomments;
	}

	public void setTotalcomments(String totalcomments) {
		this.totalcomments = totalcomments;
	}

}
