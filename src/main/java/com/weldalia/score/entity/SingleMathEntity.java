package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A team of a community category; mapped by Gson, so the field names are the JSON keys.
 */
public class SingleMathEntity implements Serializable{
	private String Name;
	private String TeamCategoryID;

	public String getName() {
		return Name;
	}

	public String getTeamCategoryID() {
		return TeamCategoryID;
	}

}
