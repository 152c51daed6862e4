package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A collected post, or a post the user replied to.
 */
public class MyBodyEntity implements Serializable{
	private String aid;
	private String author;
	private String title;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
