/* Stand-in for the AdsMogo SDK's config data. */
package com.adsmogo.controller.adsmogoconfigsource;

public class AdsMogoConfigData {
	private Extra extra = new Extra();

	public Extra getExtra() {
		return extra;
	}
}
