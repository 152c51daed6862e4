package com.android.zipingfang.app.entity;

/**
 * Product detail reply, the target of its Gson mapping.
 */
public class ProductDetailEntity {
	public String pid;
	public String typeid;
	public String title;
	public String price;
	public String litpic;
	public String info;
}
