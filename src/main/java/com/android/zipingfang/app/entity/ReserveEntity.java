/*
 * Public-field record of six strings: name, sex, mphone, item, date, time.
 */
package com.android.zipingfang.app.entity;

public class ReserveEntity {

	public String name;
	public String sex;
	public String mphone;
	public String item;
	public String date;
	public String time;

}
