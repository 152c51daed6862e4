/* Stand-in for the AdsMogo SDK's config holder interface (implemented by the ad layout). */
package com.adsmogo.interstitial;

import java.lang.ref.WeakReference;

import android.app.Activity;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;

public interface AdsMogoConfigInterface {
	AdsMogoConfigCenter getAdsMogoConfigCenter();

	WeakReference<Activity> getActivityReference();
}
