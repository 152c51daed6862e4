/*
 * Public-field record: id, title, info, two int fields and a long time.
 */
package com.android.zipingfang.app.entity;

public class NotifyEntity {

	public String id;
	public String title;
	public String info;
	public int state;
	public int notify;
	public long time;
}
