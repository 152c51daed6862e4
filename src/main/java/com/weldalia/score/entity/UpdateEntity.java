package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * Version information of an update check; mapped by Gson, so the field names are the JSON keys.
 */
public class UpdateEntity implements Serializable{
	private String info;
	private String updateurl;
	private String version;

	public String getInfo() {
		return info;
	}

	public String getUpdateurl() {
		return updateurl;
	}

	public String getVersion() {
		return version;
	}

}
