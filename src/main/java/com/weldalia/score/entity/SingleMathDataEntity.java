/*
 * Serializable wrapper holding one list of SingleMathEntity under team; the list is kept by
 * reference and stays null until it is set.
 */
package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.List;

public class SingleMathDataEntity implements Serializable{
	private List<SingleMathEntity> team;

	public List<SingleMathEntity> getTeam() {
		return team;
	}

	public void setTeam(List<SingleMathEntity> team) {
		this.team = team;
	}

}
