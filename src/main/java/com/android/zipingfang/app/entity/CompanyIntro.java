package com.android.zipingfang.app.entity;

/**
 * Company introduction reply, the target of its Gson mapping.
 */
public class CompanyIntro {
	public String name;
	public String info;
	public String phone;
	public String address;
}
