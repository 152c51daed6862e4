package com.android.zipingfang.app.entity;

/**
 * One news list item; Gson fills the fields from the keys of the same names.
 */
public class NewsItemEntity {

	public String typeid;
	public String aid;
	public String litpic;
	public String title;
	public String arcurl;
	public String info;
	public String voteid;
	public String comments;

}
