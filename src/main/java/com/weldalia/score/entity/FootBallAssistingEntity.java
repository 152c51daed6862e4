/*
 * Four-field String record of id, qiudui, name and zhugong, each with a plain getter and setter.
 */
package com.weldalia.score.entity;

/**
 * 榜单
 */
public class FootBallAssistingEntity {
	private  String id;
	private String qiudui;
	private String name;
	/**
	 * zhugong is text, so ordering rows by it needs parsing; as strings, 9 sorts after 10.
	 */
	private String zhugong;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQiudui() {
		return qiudui;
	}

	public void setQiudui(String qiudui) {
		this.qiudui = qiudui;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZhugong() {
		return zhugong;
	}

	public void setZhugong(String zhugong) {
		this.zhugong = zhugong;
	}
}
