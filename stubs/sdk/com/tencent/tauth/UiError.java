/* Stand-in for the QQ connect SDK's UI error. */
package com.tencent.tauth;

public class UiError {
	public String errorDetail;
}
