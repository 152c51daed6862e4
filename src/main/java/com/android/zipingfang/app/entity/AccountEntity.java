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

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}

}
