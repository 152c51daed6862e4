/* Stand-in for the AdsMogo SDK's ad listener. */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onRequestAd(String adName);

	void onReceiveAd(ViewGroup adView, String adName);

	void onFailedReceiveAd();

	void onClickAd(String adName);

	void onRealClickAd();

	void onCloseMogoDialog();

	boolean onCloseAd();

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
}
