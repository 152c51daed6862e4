/*
 * Checks nickname, email, sex and phone with StringUtil, stopping at the first check that fails,
 * then sends the profile change through UpdateApi. Response.checkReult decides from the raw result
 * whether the change succeeded. On success a toast is shown and the calling activity is finished;
 * a rejected result or a network failure shows the failure toast and keeps the screen open.
 */
package com.weldalia.score.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.StringUtil;

public class UpdateProfileApi {
	
	
	/**
	 * Cast to Activity on success, and UpdateApi's dialog helpers cast it too, so it must be an
	 * Activity.
	 */
	private Context mContext;
	
	
	public UpdateProfileApi(Context mContext) {
		super();
		this.mContext = mContext;
	}

	//变更资料
	public void updateProfile(String nickname,String email,String sex,String phone){
		if (StringUtil.checkNickname(mContext, nickname)
				&& StringUtil.isEmail(mContext,email)
				&& StringUtil.checkSex(mContext, sex)
				&& StringUtil.isPhoneNumberValid(mContext, phone)) {
			new UpdateApi(mContext).updateProfile(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					if (Response.checkReult(mContext, result)) {
						Messager.showToast(mContext,R.string.update_suc_tip,Toast.LENGTH_SHORT);
						((Activity) mContext).finish();
					}else{
						Messager.showToast(mContext, R.string.update_failed_tip,
								Toast.LENGTH_SHORT);
					}
				}
				
				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.update_failed_tip, Toast.LENGTH_SHORT);
				}
			}, nickname, email, sex, phone);
		}
	}
}
