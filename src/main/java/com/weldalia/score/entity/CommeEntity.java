package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A post the user has followed up.
 */
public class CommeEntity implements Serializable{
	private String content;
	private String date;
	private String icon;
	private String id;
	private String name;
	private String rawTitle;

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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRawTitle() {
		return rawTitle;
	}

	public void setRawTitle(String rawTitle) {
		this.rawTitle = rawTitle;
	}

}
