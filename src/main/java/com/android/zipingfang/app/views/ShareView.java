/*
 * Shows a row of share buttons and sends each tap to a ShareUtil channel. Calling setState chooses
 * and inflates the layout, then attaches this view as the click listener for six buttons. Their
 * resource ids are looked up by name at runtime through StringUtil.getRes. onClickEvent matches
 * the tapped id against the same names. Five buttons call mShareUtil.share with a channel number
 * and this view as the login-state listener, whose callback does nothing. The sixth opens an SMS
 * draft.
 */
package com.android.zipingfang.app.views;

import android.content.Context;
import android.view.View;

import com.android.zipingfang.app.base.BaseView;
import com.android.zipingfang.app.callback.OnOauthLoginStateListener;
import com.android.zipingfang.app.entity.OauthEntity;
import com.android.zipingfang.app.util.ShareUtil;
import com.android.zipingfang.app.util.StringUtil;
import com.android.zipingfang.app.util.SystemUtil;

public class ShareView extends BaseView implements OnOauthLoginStateListener{

	private ShareUtil mShareUtil;
	/**
	 * A value of 1 selects the "view_share" layout; any other value selects "view_share_normal".
	 */
	private int state;
	
	public ShareView(Context ctx,ShareUtil shareUtil){
		super(ctx);
		this.mShareUtil = shareUtil;
	}
	
	/**
	 * This must be called before the view is shown, because mView is only inflated here. Each call
	 * replaces mView, so listeners are attached again to the new layout.
	 */
	public void setState(int state) {
		this.state = state;
		loadViewLayout();
		setOnClickListener();
		
	}
	
	/**
	 * Both layouts must contain all six ids; a missing one makes findViewById return null and the
	 * call throw.
	 */
	private void setOnClickListener() {
		mView.findViewById(StringUtil.getRes(mContext, "wx_friend_btn", "id")).setOnClickListener(this);
		mView.findViewById(StringUtil.getRes(mContext, "wx_post_btn", "id")).setOnClickListener(this);
		mView.findViewById(StringUtil.getRes(mContext, "sina_btn", "id")).setOnClickListener(this);
		mView.findViewById(StringUtil.getRes(mContext, "tencent_btn", "id")).setOnClickListener(this);
		mView.findViewById(StringUtil.getRes(mContext, "tencentwb_btn", "id")).setOnClickListener(this);
		mView.findViewById(StringUtil.getRes(mContext, "sms_btn", "id")).setOnClickListener(this);
	}
	
	@Override
	protected void loadViewLayout() {
		if(state==1){
			mView = View.inflate(mContext, StringUtil.getRes(mContext, "view_share", "layout"), null);
		}else{
			mView = View.inflate(mContext, StringUtil.getRes(mContext, "view_share_normal", "layout"), null);
		}
		
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setListener() {
		
	}

	/**
	 * Each id is compared by looking up the resource by name on every click. The buttons map to
	 * channels wx_friend 4, wx_post 5, sina 1, tencent 2 and tencentwb 3.
	 */
	@Override
	protected void onClickEvent(View view) {
		if(view.getId() ==  StringUtil.getRes(mContext, "wx_friend_btn", "id")){
    		mShareUtil.share(4, this);
    	}
    	else if(view.getId() == StringUtil.getRes(mContext, "wx_post_btn", "id")){
    		mShareUtil.share(5, this);
    	}
    	else if(view.getId() == StringUtil.getRes(mContext, "sina_btn", "id")){
    		mShareUtil.share(1, this);
    	}
    	else if(view.getId() == StringUtil.getRes(mContext, "tencent_btn", "id")){
    		mShareUtil.share(2, this);
    	}else if(view.getId() == StringUtil.getRes(mContext, "tencentwb_btn", "id")){
    		mShareUtil.share(3, this);
    	}else if(view.getId() == StringUtil.getRes(mContext, "sms_btn", "id")){
    		// The draft has an empty recipient, and its body is the "share_content" property, or
    		// "" if that is absent.
    		SystemUtil.smsTo(mContext, "", StringUtil.getPropertiesValue(mContext, "share_content", ""));
    	}
		
	}

	@Override
	public void recycle() {
		
	}

	/**
	 * Login-state results from ShareUtil are received here but ignored.
	 */
	@Override
	public void OnState(int type, boolean success, OauthEntity entity, String message) {
		
	}
}
