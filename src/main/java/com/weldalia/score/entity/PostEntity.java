package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A community post or a reply to one.
 */
public class PostEntity implements Serializable{
	private String author;
	private String comnum;
	private String content;
	private String date;
	private String id;
	private String title;
	private String userid;
	private String parentid;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getComnum() {
		return comnum;
	}

	public void setComnum(String comnum) {
		this.comnum = comnum;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

}
