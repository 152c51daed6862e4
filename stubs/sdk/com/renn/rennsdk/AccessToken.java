/* Stand-in for the Renren SDK's access token. */
package com.renn.rennsdk;

public class AccessToken {
	public String accessToken;

	public AccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
