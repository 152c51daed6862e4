package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One row of a football standings table.
 */
public class FootBallBrandEntity implements Serializable{
	private String brand;
	private int colorId;
	private String fu;
	private String id;
	private String jifen;
	private String jinqiu;
	private String lunci;
	private String ping;
	private String qiudui;
	private String sheng;
	private String shiqiu;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getColorId() {
		return colorId;
	}

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

	public String getFu() {
		return fu;
	}

	public void setFu(String fu) {
		this.fu = fu;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getJinqiu() {
		return jinqiu;
	}

	public void setJinqiu(String jinqiu) {
		this.jinqiu = jinqiu;
	}

	public String getLunci() {
		return lunci;
	}

	public void setLunci(String lunci) {
		this.lunci = lunci;
	}

	public String getPing() {
		return ping;
	}

	public void setPing(String ping) {
		this.ping = ping;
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

	public String getShiqiu() {
		return shiqiu;
	}

	public void setShiqiu(String shiqiu) {
		this.shiqiu = shiqiu;
	}

}
