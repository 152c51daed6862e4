package com.android.zipingfang.app.entity;

/**
 * One comment, filled from the comment list reply.
 */
public class ComEntity {

	private String id;
	private String name;
	private String content;
	private String date;
	private String dingnum;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDingnum(String dingnum) {
		this.dingnum = dingnum;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getDingnum() {
		return dingnum;
	}

}
