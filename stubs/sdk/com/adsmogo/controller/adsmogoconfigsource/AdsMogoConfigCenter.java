/*
 * Stand-in for the AdsMogo SDK's config center: no config is downloaded. It holds the app key, the
 * device's country, and the city and coordinates the audience report may store.
 */
package com.adsmogo.controller.adsmogoconfigsource;

import java.util.Locale;

public class AdsMogoConfigCenter {
	public AdsMogoConfigDataList adsMogoConfigDataList = new AdsMogoConfigDataList();
	private String appid;
	private String countryCode = Locale.getDefault().getCountry().toLowerCase();
	private String cityName;
	private String latitudeAndlongitude;

	public AdsMogoConfigCenter(String appid) {
		this.appid = appid;
	}

	public String getAppid() {
		return appid;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}

	public void setLatitudeAndlongitude(String latitudeAndlongitude) {
		this.latitudeAndlongitude = latitudeAndlongitude;
	}
}
