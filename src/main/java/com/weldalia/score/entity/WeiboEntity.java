package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A weibo entry.
 */
public class WeiboEntity implements Serializable{
	private String com;
	private String content;
	private String date;
	private String icon;
	private String name;
	private String repost;

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRepost() {
		return repost;
	}

	public void setRepost(String repost) {
		this.repost = repost;
	}

}
