package com.android.zipingfang.app.entity;

/**
 * One image of ImageList.
 */
public class ImageEntity {
	public String id;
	public String typeid;
	public String title;
	public String litpic;
}
