/*
 * Builds and shows a version-update dialog from a VersionEntity. Confirming dismisses it and opens
 * the entity's update URL through SystemUtil. Every close is reported to the caller's
 * OnDismissListener. The Context must be an Activity. Each call builds a new dialog into
 * mDialog_update.
 */
package com.android.zipingfang.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.zipingfang.app.entity.VersionEntity;

/**
 * 对话框
 */
public class DialogUtil {
	/** 上下文 */
	private Context mContext;
	/** 更新对话框 */
	private Dialog mDialog_update;

	public interface OnDialogStateListener {
		public void onDismiss();
	}

	public DialogUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 显示更新提示框
	 * 
	 * @param onDialogStateListener
	 * @param versionEntity
	 */
	public void showUpdateDialog(OnDialogStateListener onDialogStateListener, VersionEntity versionEntity) {
		initDialog(onDialogStateListener, versionEntity);
	}

	/**
	 * 初始化版本更新对话框
	 */
	private void initDialog(final OnDialogStateListener onDialogStateListener, final VersionEntity versionEntity) {
		// The builder's setCancelable(false) is overridden further down, before the dialog is
		// shown.
		mDialog_update = new AlertDialog.Builder(mContext).setTitle(versionEntity.getVersionshow() + "版本更新").setMessage(versionEntity.getInfo()).setCancelable(false)
		// 取消设置为点击非dialog时不隐藏
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						SystemUtil.choiceBrowserToVisitUrl(mContext, versionEntity.getUpdateurl());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).create();
		// Every close, a cancel included, ends in a dismiss, so this listener alone tells the
		// caller of each close.
		mDialog_update.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				onDialogStateListener.onDismiss();
			}
		});
		// The back key and outside touches also close the dialog, and each of these closes reaches
		// the dismiss listener.
		mDialog_update.setCancelable(true);
		mDialog_update.setCanceledOnTouchOutside(true);
		// The context is cast to Activity, and nothing is shown while that activity is finishing,
		// since the dialog's window needs a live activity.
		if (!((Activity) mContext).isFinishing()) {
			if (!mDialog_update.isShowing()) {
				mDialog_update.show();
			}
		}
	}
}
