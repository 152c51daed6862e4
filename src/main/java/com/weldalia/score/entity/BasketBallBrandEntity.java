/*
 * Mutable record for one row whose fields, id, brand, title and the other columns, are all Strings
 * read and written through plain accessors; nothing is parsed or checked, so numeric-looking
 * values stay as whatever text the caller stored.
 */
package com.weldalia.score.entity;

public class BasketBallBrandEntity {
    private  String id;
	private  String brand;
	private  String qiudui;
	private  String sheng;
	private  String fu;
	private  String shenglv;
	private  String shengchangcha;
	private String title;

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "BasketBallBrandEntity [id=" + id + ", title=" + title + ", brand=" + brand + ", qiudui=" + qiudui
				+ ", sheng=" + sheng + ", fu=" + fu + ", shenglv=" + shenglv + ", shengchangcha=" + shengchangcha
				+ "]";
	}

	public void setTitle(String title) {
		this.title = title;
	}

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
	public String getQiudui() {
		return qiudui;
	}

	public void setQiudui(String qiudui) {
		this.qiudui = qiudui;
	}

	public String getSheng() {
		return sheng;
	}

	public void setSheng(String sheng) {
		this.sheng = sheng;
	}

	public String getFu() {
		return fu;
	}

	public void setFu(String fu) {
		this.fu = fu;
	}

	/**
	 * Alias for getBrand: type has no field of its own, so getType and getBrand always return the
	 * same value.
	 */
	public String getType() {
		return brand;
	}

	/**
	 * Writes brand, so whichever of setBrand or setType runs last decides the value both getters
	 * return.
	 */
	public void setType(String brand) {
		this.brand = brand;
	}


	public String getShenglv() {
		return shenglv;
	}

	public void setShenglv(String shenglv) {
		this.shenglv = shenglv;
	}

	public String getShengchangcha() {
		return shengchangcha;
	}

	public void setShengchangcha(String shengchangcha) {
		this.shengchangcha = shengchangcha;
	}
}
