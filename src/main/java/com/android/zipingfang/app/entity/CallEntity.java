package com.android.zipingfang.app.entity;

/**
 * One entry of CallList.
 */
public class CallEntity {
	public String name;
	public String phone;
}
