package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A calendar day; weak is the weekday, histroy marks a day outside the shown month.
 */
public class Date implements Serializable{
	private int day;
	private int month;
	private int weak;
	private int year;
	private boolean histroy;
	private boolean seleted;
	private boolean today;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getWeak() {
		return weak;
	}

	public void setWeak(int weak) {
		this.weak = weak;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public boolean isHistroy() {
		return histroy;
	}

	public void setHistroy(boolean histroy) {
		this.histroy = histroy;
	}

	public boolean isSeleted() {
		return seleted;
	}

	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

}
