package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A collected article or a reply of the user.
 */
public class MyBodyEntity implements Serializable{
	private String aid;
	private String author;
	private String title;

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
