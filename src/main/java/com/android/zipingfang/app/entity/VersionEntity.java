package com.android.zipingfang.app.entity;

/**
 * Version reply, mapped by Gson: the shown version, the update notes and the download url.
 */
public class VersionEntity {

	private String versionshow;
	private String info;
	private String updateurl;

	public String getVersionshow() {
		return versionshow;
	}

	public String getInfo() {
		return info;
	}

	public String getUpdateurl() {
		return updateurl;
	}

}
