package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Whole team-list response mapped by Gson; the field name is the JSON key.
 */
public class AddTeamListEntity implements Serializable{
	private List<AddTeamEntity> data;

	public List<AddTeamEntity> getData() {
		return data;
	}

}
