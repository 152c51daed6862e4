/* Stand-in for the AdsMogo SDK's extra config: location reporting is off (0), so no location is looked up. */
package com.adsmogo.controller.adsmogoconfigsource;

public class Extra {
	public int locationOn = 0;
}
