package com.adsmogo.controller.audience;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.adsmogo.controller.AdsMogoNetWorkHelper;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.util.AdsMogoRequestDomain;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the class use for sending audience for adsmogo
 */
public final class AudienceSender {
	private AdsMogoConfigInterface configInterface;

	public AudienceSender(AdsMogoConfigInterface adsMogoConfigInterface) {
		configInterface = adsMogoConfigInterface;
	}

	/**
	 * Reports this install's app, device and location details in a single GET request. It returns
	 * quietly if the config interface, config center, activity reference or activity is missing.
	 */
	public final void sendAudience() {
		L.i("AdsMOGO SDK", "sendAudiance start");
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"AdsMogoAudiance sendAudiance adsMogoConfigInterface is null");
			return;
		}
		AdsMogoConfigCenter configCenter = configInterface
				.getAdsMogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		boolean isLocationOn = false;
		WeakReference<Activity> activityReference = configInterface
				.getActivityReference();
		if (activityReference == null) {
			return;
		}
		Activity activity = activityReference.get();
		if (activity == null) {
			return;
		}
		int locationOn = configCenter.adsMogoConfigDataList.getCurConfigData()
				.getExtra().locationOn;
		if (locationOn == 1) {
			isLocationOn = true;
		}
		// Geocoding runs before the values below are read, so the country code, city name and
		// coordinates it stores in the config center can go into this request.
		if (isLocationOn) {
			startLocationAndGeocode();
		}
		// Picks one third-level domain at random for each call, so requests are spread across the
		// listed hosts.
		String liveDomain = (String) AdsMogoRequestDomain.getThirdDomains().get(
				(Math.abs(new Random().nextInt()))
						% AdsMogoRequestDomain.getThirdDomains().size());
		String appid = configCenter.getAppid();
		String deviceID = GetUserInfo.getDeviceID(activity);
		String pkName = GetUserInfo.getPackageName(activity);
		String verName = GetUserInfo.getVersionName(activity);
		int verCode = GetUserInfo.getVersionCode(activity);
		String versionCode = new StringBuilder(String.valueOf(verCode))
				.toString();
		String netType = GetUserInfo.getNetworkType(activity);
		String mobName = GetUserInfo.getOperators(activity);
		String osVersion = Build.VERSION.RELEASE;
		String devName = Build.MODEL;
		// Model and release strings can contain spaces or other characters that are not legal in a
		// query string, so they are URL-encoded first.
		osVersion = URLEncoder.encode(osVersion);
		devName = URLEncoder.encode(devName);
		String screenInfo = GetUserInfo.getScreenSize(activity);
		String ipAndPort = GetUserInfo.GetxCxPxUxIxnxfxox();
		String runMemory = GetUserInfo.getMemoryInfo(activity);
		String adddressCode = configCenter.getCountryCode();

		// A null city or coordinate pair would print as "null" in the URL, so it is replaced with
		// an empty string.
		String cityName = configCenter.getCityName() == null ? "" : configCenter.getCityName();
		String latitudeAndlongitude = configCenter.getLatitudeAndlongitude() == null ? "" : configCenter.getLatitudeAndlongitude();
		// The two placeholders in "si=%s%s" put ipAndPort directly after screenInfo with no
		// separator, so any query parameter has to come inside ipAndPort itself.
		String requestURL = String
				.format("http://cfg."
						+ AdsMogoRequestDomain.getSecondDomain()
						+ liveDomain
						+ "/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s&lc=%s&ll=%s",
						appid, deviceID, "1.4.0",
						pkName, verName, versionCode, netType, mobName,
						osVersion, devName, screenInfo, ipAndPort, runMemory,
						adddressCode, cityName, latitudeAndlongitude);
		AdsMogoNetWorkHelper adsMogoHttpConn = new AdsMogoNetWorkHelper();
		int statusCode = adsMogoHttpConn.getStatusCodeByGetType(requestURL);
		L.i("AdsMOGO SDK", "sendAudiance finish status code-->"
				+ statusCode);
	}

	/**
	 * get city and country infomation for google geocoder api
	 */
	private void startLocationAndGeocode() {
		// Stores the coordinates, then country code and "province,city" in the config center. Each
		// value is set only when it was found, so older values stay when a step fails.
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"AdsMogoConfigServiceSource  startLocationAndGeocode adsMogoConfigInterface is null");
			return;
		}
		AdsMogoConfigCenter configCenter = configInterface
				.getAdsMogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		WeakReference<Activity> activityReference = configInterface
				.getActivityReference();
		if (activityReference == null) {
			return;
		}
		Activity activity = activityReference.get();
		if (activity == null) {
			return;
		}
		LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first and network location only if GPS has no last fix. Neither call starts
		// a new fix, so this can return without a location.
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			L.w("AdsMOGO SDK", "location is null");
			return;
		}
		// Gives "lat,lng", for example 31.2 and 121.5 become "31.2,121.5".
		String latitudeAndlongitude = new StringBuilder(String.valueOf(
				location.getLatitude())).append(",")
				.append(location.getLongitude()).toString();
		L.i("AdsMOGO SDK", "Location success latitudeAndlongitude-->"
				+ latitudeAndlongitude);
		// Set before the geocode call, so the coordinates are kept even when the lookup fails.
		configCenter.setLatitudeAndlongitude(latitudeAndlongitude);
		String address = "http://maps.google.com/maps/api/geocode/json?latlng="
				+ latitudeAndlongitude + "&sensor=false&language=zh-cn";
		AdsMogoNetWorkHelper networkHelper = new AdsMogoNetWorkHelper();
		String jsonString = networkHelper.getContentByGetType(address);
		if (TextUtils.isEmpty(jsonString)) {
			L.e("AdsMOGO SDK", "adsmogo geocode fail");
			return;
		}
		String countryCode = parseCountryCode(jsonString);
		if (!TextUtils.isEmpty(countryCode)) {
			configCenter.setCountryCode(countryCode);
		}
		String cityName = parseCityName(jsonString);
		if (!TextUtils.isEmpty(cityName)) {
			configCenter.setCityName(cityName);
		}
	}

	/**
	 * Reads only the first result. Each component is classified by its first type only. The return
	 * value is "province,city", or "" unless both parts were found.
	 */
	private static String parseCityName(String jsonString) {
		String cityName = "";
		String provinceName = "";
		try {
			JSONObject dataObj = new JSONObject(jsonString);
			JSONArray resultsJsonArray = dataObj.getJSONArray("results");

			// An empty "results" array throws here, and the catch below turns that into "".
			JSONObject jsonObject = resultsJsonArray.getJSONObject(0);
			JSONArray compJsonArray = jsonObject
					.getJSONArray("address_components");
			for (int i = 0; i < compJsonArray.length(); i++) {
				JSONObject object = compJsonArray.getJSONObject(i);
				JSONArray typeJsonArray2 = object.getJSONArray("types");
				String type = typeJsonArray2.getString(0);
				if (type.equals("locality")) {
					cityName = object.getString("long_name");
				} else if (type.equals("administrative_area_level_1")) {
					provinceName = object.getString("long_name");
				}
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()",
					e);
			return "";
		}
		if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(provinceName)) {
			return "";
		}
		return new StringBuilder(String.valueOf(provinceName)).append(",")
				.append(cityName).toString();
	}

	/**
	 * Takes short_name from each component whose second type is "political". A later match
	 * overwrites an earlier one, and the result is lower-cased, so "CN" becomes "cn".
	 */
	private static String parseCountryCode(String jsonString) {
		String Code = "";
		try {
			JSONObject dataObj = new JSONObject(jsonString);
			JSONArray resultsJsonArray = dataObj.getJSONArray("results");

			JSONObject jsonObject = resultsJsonArray.getJSONObject(0);
			JSONArray compJsonArray = jsonObject
					.getJSONArray("address_components");
			for (int i = 0; i < compJsonArray.length(); i++) {
				JSONObject object = compJsonArray.getJSONObject(i);
				JSONArray typeJsonArray2 = object.getJSONArray("types");
				if (typeJsonArray2.length() > 1) {
					String type = typeJsonArray2.getString(1);
					if (type.equals("political")) {
						Code = object.getString("short_name");
					}
				}

			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()",
					e);
			return "";
		}
		if (TextUtils.isEmpty(Code)) {
			return "";
		}
		return Code.toLowerCase();
	}
}
