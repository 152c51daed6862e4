package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment, chat message or weibo entry.
 */
public class ComEntity implements Serializable{
	private String content;
	private ArrayList<String> contents;
	private String date;
	private String dingnum;
	private String icon;
	private String id;
	private String name;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getContents() {
		return contents;
	}

	public void setContents(ArrayList<String> contents) {
		this.contents = contents;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDingnum() {
		return dingnum;
	}

	public void setDingnum(String dingnum) {
		this.dingnum = dingnum;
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

}
