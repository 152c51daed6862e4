package com.android.zipingfang.app.entity;

/**
 * A third-party account after an OAuth login: its id, token, name and avatar url.
 */
public class OauthEntity {

	private String id;
	private String token;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
