package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A reminder option.
 */
public class NotifySetEntity implements Serializable{
	private String title;
	private boolean seleted;
	private int id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSeleted() {
		return seleted;
	}

	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

	public void setId(int id) {
		this.id = id;
	}

}
