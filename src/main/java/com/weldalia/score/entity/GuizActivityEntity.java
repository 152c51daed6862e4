package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A quiz activity.
 */
public class GuizActivityEntity implements Serializable{
	private ArrayList<String> content;
	private String icon;
	private String id;
	private String info;
	private String title;
	private String arcurl;
	private String comments;
	private String typeid;
	private String voteid;

	public ArrayList<String> getContent() {
		return content;
	}

	public void setContent(ArrayList<String> content) {
		this.content = content;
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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setArcurl(String arcurl) {
		this.arcurl = arcurl;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

}
