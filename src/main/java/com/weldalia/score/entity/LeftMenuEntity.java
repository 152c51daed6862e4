package com.weldalia.score.entity;

import android.graphics.drawable.Drawable;

/**
 * A row of the left menu.
 */
public class LeftMenuEntity{
	private String id;
	private String title;
	private int type;
	private String url;
	private Drawable icon;
	private boolean myTeam;
	private boolean selected;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setMyTeam(boolean myTeam) {
		this.myTeam = myTeam;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
