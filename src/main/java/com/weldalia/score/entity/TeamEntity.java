package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A followable team of the left menu.
 */
public class TeamEntity implements Serializable{
	private String id;
	private int selected;
	private String title;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
