/*
 * Offers three ways to sign in: username and password through LoginRegApi.login, third-party OAuth
 * through mShareUtil.login, or links to the forgot-password and registration screens. The activity
 * passes itself as the OAuth listener, so the outcome arrives in OnState. On success, OnState logs
 * out the current User, stores the provider type, id, name and icon on the same instance, and
 * finishes.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.zipingfang.app.callback.OnOauthLoginStateListener;
import com.android.zipingfang.app.entity.OauthEntity;
import com.android.zipingfang.app.util.Messager;
import com.weldalia.score.R;
import com.weldalia.score.api.LoginRegApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.User;
import com.weldalia.score.utils.MyLog;

/**
 * 登录界面
 */
public class LoginActivity extends BaseSlideActivity implements OnOauthLoginStateListener{
	private EditText mEdit_password;
	private EditText mEdit_username;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_login);

		this.setTitle(this.getResources().getString(R.string.login_title), true, false,
				this.getResources().getDrawable(R.drawable.cancel_btn), null,
				"", this, null);
	}
	
	@Override
	protected void initView() {
		mEdit_password = (EditText)mView.findViewById(R.id.password_edit);
		mEdit_username = (EditText)mView.findViewById(R.id.username_edit);
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.forgetPwd_title).setOnClickListener(this);
		mView.findViewById(R.id.reg_btn).setOnClickListener(this);
		mView.findViewById(R.id.login_btn).setOnClickListener(this);
		mView.findViewById(R.id.weibo_btn).setOnClickListener(this);
		mView.findViewById(R.id.renren_btn).setOnClickListener(this);
		mView.findViewById(R.id.qq_btn).setOnClickListener(this);
	}
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.forgetPwd_title://忘记密码
			this.startActivity(new Intent(mContext,ForGetActivity.class));
			break;
		case R.id.reg_btn://注册
			this.startActivity(new Intent(mContext,RegActivity.class));
			break;
		case R.id.login_btn://登录
			// This path leaves the activity open after the call; finish is called only in the
			// OAuth success branch of OnState.
			new LoginRegApi(mContext).login(mEdit_username.getText().toString(), mEdit_password.getText().toString());
			break;
		case R.id.weibo_btn://微博登录
			// Each provider button passes its own integer to the same login call: 1 for Weibo, 6
			// for Renren and 2 for QQ.
			mShareUtil.login(1, false, this);
			break;
		case R.id.renren_btn://人人登录
			mShareUtil.login(6, false, this);
			break;
		case R.id.qq_btn://qq登录
			mShareUtil.login(2, false, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnState(int shareType, boolean state, OauthEntity entity,
			String msg) {
		// A false state and a null entity both count as failure, and either one only shows
		// oauth_failed_title.
		if(!state || entity==null){
			Messager.showToast(mContext, R.string.oauth_failed_title, Toast.LENGTH_SHORT);
		}else{
			// The null check covers only the log line; a null entity is already treated above as a
			// failed login.
			if(entity!=null)
				MyLog.e("授权登陆返回值", "==========>类型"+shareType+"  成功状态 "+state+"  id "+entity.getId()+"       name "+entity.getName()+"    头像 "+entity.getIcon());
			Messager.showToast(mContext, R.string.oauth_suc_title, Toast.LENGTH_SHORT);
			// logout runs before the new type, id, name and icon are set, all on the same User
			// instance from getInstance.
			User.getInstance(mContext).logout();
			User.getInstance(mContext).setType(shareType);
			User.getInstance(mContext).setUid(entity.getId());
			User.getInstance(mContext).setName(entity.getName());
			User.getInstance(mContext).setIcon(entity.getIcon());
			// The screen closes only after all the user fields have been stored.
			this.finish();
		}
	}

}
