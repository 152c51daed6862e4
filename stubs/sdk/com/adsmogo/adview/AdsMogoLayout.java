/*
 * Stand-in for the AdsMogo SDK's ad banner: no ad network. It shows a plain coloured box with the word
 * "AD", tells its listener the ad was requested and received (and clicked, on a click), and hands itself
 * to the AudienceSender for the audience report, as the SDK does.
 */
package com.adsmogo.adview;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.controller.audience.AudienceSender;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoConfigInterface;

public class AdsMogoLayout extends FrameLayout implements AdsMogoConfigInterface {
	private static final String AD_NAME = "AdsMogo";
	private WeakReference<Activity> mActivityReference;
	private AdsMogoConfigCenter mConfigCenter;
	private AdsMogoListener mListener;

	public AdsMogoLayout(Activity activity, String appKey) {
		super(activity);
		mActivityReference = new WeakReference<Activity>(activity);
		mConfigCenter = new AdsMogoConfigCenter(appKey);
		TextView ad = new TextView(activity);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.GRAY);
		ad.setGravity(Gravity.CENTER);
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density)));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickAd(AD_NAME);
					mListener.onRealClickAd();
				}
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onRequestAd(AD_NAME);
					mListener.onReceiveAd(AdsMogoLayout.this, AD_NAME);
				}
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				new AudienceSender(AdsMogoLayout.this).sendAudience();
			}
		}).start();
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		mListener = listener;
	}

	@Override
	public AdsMogoConfigCenter getAdsMogoConfigCenter() {
		return mConfigCenter;
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return mActivityReference;
	}
}
