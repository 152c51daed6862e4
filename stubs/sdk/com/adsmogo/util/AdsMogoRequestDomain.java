/*
 * Stand-in for the AdsMogo SDK's request domains: the one host is the app's backend setting
 * (Constants.SERVER), so reports go nowhere else.
 */
package com.adsmogo.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import com.weldalia.score.constants.Constants;

public class AdsMogoRequestDomain {
	public static String getSecondDomain() {
		return "";
	}

	public static List<String> getThirdDomains() {
		List<String> domains = new ArrayList<String>();
		domains.add(URI.create(Constants.SERVER).getRawAuthority());
		return domains;
	}
}
