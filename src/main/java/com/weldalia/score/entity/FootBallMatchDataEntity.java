package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One line-up row of a football match, both sides.
 */
public class FootBallMatchDataEntity implements Serializable{
	private String id1;
	private String id2;
	private String name1;
	private String name2;
	private String num1;
	private String num2;
	private String state1;
	private String state2;
	private String position1;
	private String position2;

	public String getId1() {
		return id1;
	}

	public void setId1(String id1) {
		this.id1 = id1;
	}

	public String getId2() {
		return id2;
	}

	public void setId2(String id2) {
		this.id2 = id2;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getNum1() {
		return num1;
	}

	public void setNum1(String num1) {
		this.num1 = num1;
	}

	public String getNum2() {
		return num2;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public String getState1() {
		return state1;
	}

	public void setState1(String state1) {
		this.state1 = state1;
	}

	public String getState2() {
		return state2;
	}

	public void setState2(String state2) {
		this.state2 = state2;
	}

	public void setPosition1(String position1) {
		this.position1 = position1;
	}

	public void setPosition2(String position2) {
		this.position2 = position2;
	}

}
