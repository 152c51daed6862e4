/*
 * Wraps a CustomPopNavigation view in a screen-sized Dialog and keeps a visibility flag in step
 * with it. The constructor casts the Context to Activity and builds the view and the dialog once.
 * setListener must be called before any touch, any hide in state 1 or any menu callback, since
 * those call the stored listener directly. setVisible shows or hides the dialog, and this class
 * also forwards the navigation's menu and dismiss callbacks to that listener.
 */
package com.weldalia.score.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dralara.score.ui.CustomPopNavigation;
import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseItemEntity;

import java.util.ArrayList;

public class CustomDialogUtil implements CustomPopNavigation.OnCustomPopClickListener {
	private Context mContext;
	private Activity mActivity;
	private CustomPopNavigation mCustomPopNavigation;
	private Dialog mMenuDialog;
	/**
	 * Tracks what setVisible last requested, so repeated show or hide calls do nothing; getVisible
	 * reads the view's own state instead.
	 */
	private boolean mIsVisible = false;
	private CustomPopNavigation.OnCustomPopClickListener mOnCustomPopClickListener;
	private int STATE;

	public CustomDialogUtil(Context ctx, int state) {
		mContext = ctx;
		mActivity = (Activity) mContext;
		this.init(state);
	}

	public void setListener(CustomPopNavigation.OnCustomPopClickListener onCustomPopClickListener) {
		this.mOnCustomPopClickListener = onCustomPopClickListener;
		mCustomPopNavigation.setCustomPopListener(mOnCustomPopClickListener);
	}

	private void init(int state) {
		STATE = state;
		mCustomPopNavigation = new CustomPopNavigation(mContext, state);
		if (mMenuDialog == null) {
			// States 1 and 2 pick the dialog style; the same state later selects the immediate or
			// animated hide in setVisible.
			switch (state) {
			case 1:
				mMenuDialog = new Dialog(mContext, R.style.MyDialog1);
				break;
			case 2:
				mMenuDialog = new Dialog(mContext, R.style.MyDialog);
				break;

			default:
				break;
			}

			mMenuDialog.setContentView(mCustomPopNavigation);
			mMenuDialog.setCancelable(false);
			mMenuDialog.setCanceledOnTouchOutside(true);
			mMenuDialog.getWindow().getAttributes().width = DeviceUtil.getScreenWidth(mContext);
			mMenuDialog.getWindow().getAttributes().height = DeviceUtil.getScreenHeight(mContext);
			mMenuDialog.getWindow().setGravity(Gravity.CENTER);
			// These later calls leave the dialog cancelable, overriding the setCancelable(false)
			// above.
			mMenuDialog.setCancelable(true);
			mMenuDialog.setCanceledOnTouchOutside(true);
			mCustomPopNavigation.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch on the navigation view hides it and notifies the listener;
					// returning false lets the view still handle the event.
					setVisible(false);
					mOnCustomPopClickListener.dismiss();
					return false;
				}
			});
			mMenuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

					// Returning true consumes the key, so every key except Back while the pop is
					// visible is swallowed; in that case the pop is hidden and false lets the
					// dialog's default Back handling run.
					boolean isFinish = true;

					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (getVisible()) {
							isFinish = false;
							setVisible(false);
						}
						break;
					default:
						break;
					}

					return isFinish;
				}
			});
		}
	}

	public void setData(ArrayList<ChooseItemEntity> datas) {
		mCustomPopNavigation.setData(datas);
	}

	public ArrayList<ChooseItemEntity> getData() {
		return mCustomPopNavigation.getData();
	}

	public void setTitle(String title) {
		mCustomPopNavigation.setTitle(title);
	}

	public void setVisible(boolean isVisible) {
		try {
			if (isVisible) {
				if (!mIsVisible) {
					mIsVisible = true;
					if (!mActivity.isFinishing()) {
						if (mMenuDialog != null && !mMenuDialog.isShowing()) {
							mMenuDialog.show();
						}
					}
					mCustomPopNavigation.setPopShow();
				}
			} else {
				if (mIsVisible) {
					mIsVisible = false;
					// State 1 dismisses the dialog at once and notifies the listener; other states
					// run the hide animation and dismiss the dialog only when it finishes.
					if(STATE == 1){
						mIsVisible = false;
						mOnCustomPopClickListener.dismiss();
						if (!mActivity.isFinishing()) {
							if (mMenuDialog != null && mMenuDialog.isShowing()) {
								mMenuDialog.dismiss();
							}
						}
					} else {
						mCustomPopNavigation.setPopGone(new CustomPopNavigation.OnAnimFinishListener() {
							public void onFinished() {
								mIsVisible = false;
								if (!mActivity.isFinishing()) {
									if (mMenuDialog != null && mMenuDialog.isShowing()) {
										mMenuDialog.dismiss();
									}
								}
							}
						});
					}
					
				}
			}
		} catch (Exception ex) {
		}
	}

	public boolean getVisible() {
		return mCustomPopNavigation.getPopVisible();
	}

	/**
	 * Both callbacks forward to the listener given to setListener.
	 */
	@Override
	public void onMenuItemClick(int postion) {
		mOnCustomPopClickListener.onMenuItemClick(postion);

	}

	@Override
	public void dismiss() {
		mOnCustomPopClickListener.dismiss();

	}

}
