package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news item of a list.
 */
public class NewsEntity implements Serializable{
	private String aid;
	private String bigTitle;
	private String comnums;
	private ArrayList<String> contents;
	private String data;
	private String icon;
	private String info;
	private String teamname;
	private String title;
	private String typeid;
	private String url;
	private String voteid;
	private String teamurl;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getBigTitle() {
		return bigTitle;
	}

	public void setBigTitle(String bigTitle) {
		this.bigTitle = bigTitle;
	}

	public String getComnums() {
		return comnums;
	}

	public void setComnums(String comnums) {
		this.comnums = comnums;
	}

	public ArrayList<String> getContents() {
		return contents;
	}

	public void setContents(ArrayList<String> contents) {
		this.contents = contents;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getTeamname() {
		return teamname;
	}

	public void setTeamname(String teamname) {
		this.teamname = teamname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public void setTeamurl(String teamurl) {
		this.teamurl = teamurl;
	}

}
