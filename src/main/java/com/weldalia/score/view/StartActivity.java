/*
 * Splash screen that shows an ad image while asking the server whether an app update exists. If
 * Response.checkUpdate returns an update entity, a dialog offers to open its download URL in a
 * browser, and any dismissal continues through onDismiss; no update or a failed request continues
 * directly. gotoHome waits 2000 ms, swaps in a second image and plays the ad_show animation. When
 * that ends, another 2000 ms later the Activity opens LanchGuide while the guide flag is set,
 * clearing the flag, or MainActivity otherwise, then finishes.
 */
package com.weldalia.score.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.UpdateEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.service.AllGameReceiver;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.SystemUtil;

public class StartActivity extends BaseSlideActivity implements DialogInterface.OnDismissListener, Animation.AnimationListener {

	private Dialog mDialog_update;
	private AnimationSet mAlphaAnimation;
	private ImageView mAdImageView;
	/**
	 * Runs the delayed steps on the main thread; onDestroy clears its queue so none fire after the
	 * Activity is gone.
	 */
	private Handler mHandler = new Handler();
	AllGameReceiver allGameReceiver = new AllGameReceiver();
	MyApplication application;
	boolean guide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAnim();
		mAdImageView = new ImageView(mContext);
		mAdImageView.setBackgroundResource(R.drawable.load1_ad);
		mAdImageView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setSlideContentView(mAdImageView);
		application = (MyApplication) getApplication();
		// Starts the request that drives the rest of the splash flow; initAnim must already have
		// run because gotoHome plays mAlphaAnimation.
		checkUpdate();
	}

	public void checkUpdate() {
		new GetApi(mContext).checkUpdate(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				// A null result means no update is offered and the splash moves straight on to
				// gotoHome.
				final UpdateEntity updateEntity = Response.checkUpdate(mContext, result, false);
				if (updateEntity != null) {
					mDialog_update = new DialogUtil(mContext).getUpdateDialog(updateEntity.getInfo(),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Messager.showToast(mContext, R.string.downloading_title, Toast.LENGTH_SHORT);
									SystemUtil.choiceBrowserToVisitUrl(mContext, updateEntity.getUpdateurl());
									// The isFinishing checks keep dismiss and show from acting on
									// a closing Activity.
									if (!isFinishing()) {
										if (mDialog_update.isShowing()) {
											mDialog_update.dismiss();
										}
									}
								}
							}, (new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (!isFinishing()) {
										if (mDialog_update.isShowing()) {
											mDialog_update.dismiss();
										}
									}
								}
							}));
					// Both buttons dismiss the dialog, and this listener turns every dismissal
					// into gotoHome, so the splash continues even after the browser has been
					// opened.
					mDialog_update.setOnDismissListener(StartActivity.this);
					if (!isFinishing()) {
						if (!mDialog_update.isShowing()) {
							mDialog_update.show();
						}
					}
				} else {
					gotoHome();
				}
			}

			@Override
			public void onFailed(String result) {
				// A failed check shows an error toast but still moves on, so the app never stops
				// at the splash.
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				gotoHome();
			}
		});
	}

	private void initAnim() {
		mAlphaAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.ad_show);
		// This Activity receives the end event, which triggers the final navigation in
		// onAnimationEnd.
		mAlphaAnimation.setAnimationListener(this);
	}

	@Override
	protected void initView() {

	}

	private void gotoHome() {
		MyLog.e("进入", "==========>");
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The second image is set before the animation starts, so the fade plays on it.
				mAdImageView.setBackgroundResource(R.drawable.load2_ad);
				mAdImageView.startAnimation(mAlphaAnimation);
			}
		}, 2000);
	}

	@Override
	protected void addListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		gotoHome();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The guide flag defaults to true, so the first launch opens LanchGuide and stores false;
		// later launches go straight to MainActivity. finish removes the splash from the back
		// stack.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (application.getGuide()) {
					startActivity(new Intent(mContext, LanchGuide.class));
					application.SetGuide(false);
				} else {
					startActivity(new Intent(mContext, MainActivity.class));
				}
				finish();
			}
		}, 2000);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	protected void onDestroy() {
		// Drops any pending Runnable so no Activity is started after this one is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
