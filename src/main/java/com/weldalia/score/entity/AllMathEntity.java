package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A match category; mapped by Gson, so the field names are the JSON keys.
 */
public class AllMathEntity implements Serializable{
	private String CategoryID;
	private String Name;

	public String getCategoryID() {
		return CategoryID;
	}

	public String getName() {
		return Name;
	}

}
