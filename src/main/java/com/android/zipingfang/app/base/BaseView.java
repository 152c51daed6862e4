/*
 * Base for custom views: the constructor stores the Context, creates a BitmapLoader, then calls
 * the subclass hooks loadViewLayout, findViewById and setListener in that order, so those hooks
 * run before the subclass's own field initializers and constructor body. Clicks are passed on to
 * onClickEvent. Sharing is built on demand: setShareContent creates one ShareUtil per view and a
 * fresh dialog on each call, showShareDialog then shows or hides that dialog, and any touch on its
 * content dismisses it.
 */
package com.android.zipingfang.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.android.zipingfang.app.util.BitmapLoader;
import com.android.zipingfang.app.util.DeviceUtil;
import com.android.zipingfang.app.util.ShareUtil;
import com.android.zipingfang.app.util.StringUtil;
import com.android.zipingfang.app.views.ShareView;

public abstract class BaseView implements View.OnClickListener,View.OnTouchListener
{
	protected Context mContext;
	protected int item;
	/**
	 * 自定义的布局
	 */
	protected View mView;
	protected BitmapLoader mBitmapLoader;
	/**
	 * Null until setShareContent runs; until then showShareDialog does nothing.
	 */
	private Dialog mShareDialog;
	private ShareView mShareView;
	private ShareUtil mShareUtil;
	
	public BaseView(Context ctx)
	{
		this.mContext = ctx;
		mBitmapLoader = new BitmapLoader(mContext);
		initView();
	}
	
	public void showShareDialog(boolean isShow){
		
		if(mShareDialog!=null){
			if(isShow){
				if(!mShareDialog.isShowing()){
					mShareDialog.show();
				}
			}else{
				if(mShareDialog.isShowing())
				mShareDialog.dismiss();
			}
		}
	}
	
	public void setShareContent(String conent,int state){
		
		// Built once per view and reused by later calls.
		if(mShareUtil==null){
			mShareUtil = new ShareUtil(mContext);
			// 各分享平台类型：1 新浪微博，2 QQ，5 微信，3 腾讯微博，6 人人
			mShareUtil.setApiKey(1,StringUtil.getPropertiesValue(mContext, "sina_appid", ""), "", StringUtil.getPropertiesValue(mContext, "sina_appsecretkey", ""), StringUtil.getPropertiesValue(mContext, "sina_redirecturl", ""));
			mShareUtil.setApiKey(2, StringUtil.getPropertiesValue(mContext, "qq_appid", ""), "", "", "");
			mShareUtil.setApiKey(5,StringUtil.getPropertiesValue(mContext, "wx_appid", ""), "", "", "");
			mShareUtil.setApiKey(3, StringUtil.getPropertiesValue(mContext, "qqwb_appid", ""), StringUtil.getPropertiesValue(mContext, "qqwb_appsecretid", ""), "", "");
			mShareUtil.setApiKey(6,StringUtil.getPropertiesValue(mContext, "renren_appid", ""), StringUtil.getPropertiesValue(mContext, "renren_apikey", ""), StringUtil.getPropertiesValue(mContext, "renren_apisecretkey", ""), "");
		
		}
		// A new dialog and ShareView are built on every call and replace the previous ones, so the
		// given state takes effect each time.
		initDialog(state);
		// Only null changes here, because an empty string is already "".
		if(conent==null||(conent!=null&&"".equals(conent))){
			conent = "";
		}
		mShareUtil.setShareContent("", conent, "");
	}
	
	private void initDialog(int state){
		
		mShareDialog = new Dialog(mContext,StringUtil.getRes(mContext, "MyDialog_normal", "style"));
		mShareView = new ShareView(mContext,mShareUtil);
		mShareView.setState(state);
		// Touches on the share content reach onTouch, which dismisses the dialog.
		mShareView.getView().setOnTouchListener(this);
		mShareDialog.setContentView(mShareView.getView());
		mShareDialog.getWindow().setGravity(Gravity.CENTER);
		// Half the screen height by integer division, e.g. 1280 gives 640.
		mShareView.getView().getLayoutParams().height = DeviceUtil.getScreenHeight(mContext)/2;
		mShareDialog.setCancelable(true);
		mShareDialog.setCanceledOnTouchOutside(true);
	}
	
	private void initView() {
		
		loadViewLayout();
		findViewById();
		setListener();
	}
	
	public View getView(){
		
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		
		onClickEvent(v);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		showShareDialog(false);
		// Returning false leaves the touch unconsumed, so the view can still handle it.
		return false;
	}
	
	
	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void loadViewLayout();
	
		protected abstract void onClickEvent(View v);
	
	
	/**
	 * 回收
	 */
	public abstract void recycle();
	
}
