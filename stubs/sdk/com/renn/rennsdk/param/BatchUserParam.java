/* Stand-in for the Renren SDK's batch user request parameter. */
package com.renn.rennsdk.param;

public class BatchUserParam {
	private Long[] userIds;

	public Long[] getUserIds() {
		return userIds;
	}

	public void setUserIds(Long[] userIds) {
		this.userIds = userIds;
	}
}
