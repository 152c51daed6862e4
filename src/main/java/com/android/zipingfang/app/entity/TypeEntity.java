package com.android.zipingfang.app.entity;

/**
 * One type of the news and image type lists.
 */
public class TypeEntity {
	public String id;
	public String typename;
}
