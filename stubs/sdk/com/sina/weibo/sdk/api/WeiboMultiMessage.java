/* Stand-in for the Sina Weibo SDK's multi message. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
}
