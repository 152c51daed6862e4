package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A league tile of the data tab.
 */
public class DataMainEntity implements Serializable{
	private String id;
	private String logo;
	private String name;
	private int baskketballType;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBaskketballType(int baskketballType) {
		this.baskketballType = baskketballType;
	}

	public void setType(int type) {
		this.type = type;
	}

}
