package com.android.zipingfang.app.entity;

/**
 * Account info; mapped by Gson from the user info reply, whose keys are the field names.
 */
public class AccountEntity {

	private String name;
	private String photo;
	private String phone;
	private String email;
	private String address;
	private String oldpwd;
	private String newpwd;

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getOldpwd() {
		return oldpwd;
	}

	public String getNewpwd() {
		return newpwd;
	}

}
