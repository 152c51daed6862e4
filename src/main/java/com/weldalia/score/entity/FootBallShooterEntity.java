package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One row of the football scorer ranking.
 */
public class FootBallShooterEntity implements Serializable{
	private String brand;
	private String id;
	private String name;
	private String qiudui;
	private String shemen;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQiudui() {
		return qiudui;
	}

	public void setQiudui(String qiudui) {
		this.qiudui = qiudui;
	}

	public String getShemen() {
		return shemen;
	}

	public void setShemen(String shemen) {
		this.shemen = shemen;
	}

}
