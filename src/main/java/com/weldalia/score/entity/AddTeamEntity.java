package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A followable team as returned by the team list; mapped by Gson, so the field names are the JSON keys.
 */
public class AddTeamEntity implements Serializable{
	private String id;
	private int selected;
	private ArrayList<String> timelist;
	private String typename;

	public String getId() {
		return id;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public ArrayList<String> getTimelist() {
		return timelist;
	}

	public String getTypename() {
		return typename;
	}

}
