/* Stand-in for the AdsMogo SDK's list of downloaded configs: holds one local config. */
package com.adsmogo.controller.adsmogoconfigsource;

public class AdsMogoConfigDataList {
	private AdsMogoConfigData curConfigData = new AdsMogoConfigData();

	public AdsMogoConfigData getCurConfigData() {
		return curConfigData;
	}
}
