/*
 * Shows the user's profile fields and avatar, and lets the avatar be replaced. On every resume,
 * getData fills name, email, sex and phone from the User singleton when logged in. It then either
 * loads the icon directly or first fetches the profile from the server and fills the fields on
 * success. Tapping the avatar opens a three-item chooser. A camera or gallery pick comes back
 * through onActivityResult, where the image is processed, previewed and uploaded. A successful
 * upload calls getData again so the screen shows the server's state.
 */
package com.weldalia.score.rightmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.CustomPopNavigation;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.CameraUtil;
import com.weldalia.score.utils.CropUtil;
import com.weldalia.score.utils.CustomDialogUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class MySetActivity extends BaseSlideActivity implements CustomPopNavigation.OnCustomPopClickListener{
	/**
	 * Built once in initMenu during onCreate and only shown or hidden afterwards.
	 */
	private CustomDialogUtil mCustomDialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_myset);
		setTitle(getResources().getString(R.string.myset_title), true, false,getResources().getDrawable(R.drawable.cancel_btn) ,null,"",MySetActivity.this,null);
		initMenu();
	}
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}
	private void getData(){
		if(User.getInstance(mContext).isLogin(mContext, false, false)){
			((TextView)mView.findViewById(R.id.name)).setText(User.getInstance(mContext).getName());
			((TextView)mView.findViewById(R.id.email)).setText(User.getInstance(mContext).getEmail());
			((TextView)mView.findViewById(R.id.sex)).setText(User.getInstance(mContext).getSex().equals("u")?"未设置":(User.getInstance(mContext).getSex().equals("m")?"男":(User.getInstance(mContext).getSex().equals("f")?"女":"")));
			((TextView)mView.findViewById(R.id.phone)).setText(User.getInstance(mContext).getMobilePhone());
		}
		
		// When getType() is above 0 only the icon is loaded. Otherwise the profile is fetched, and
		// the icon and text fields are filled only if Response.profile returns true. A failed
		// fetch leaves the fields as they were.
		if(User.getInstance(mContext).getType()>0){
			getIcon();
		}else{
			new GetApi(mContext).getProfile(new RequestCallback() {
				@Override
				public void onSuccess(String object) {
					if(Response.profile(mContext, object)){
						getIcon();
						((TextView)mView.findViewById(R.id.name)).setText(User.getInstance(mContext).getName());
						((TextView)mView.findViewById(R.id.email)).setText(User.getInstance(mContext).getEmail());
						((TextView)mView.findViewById(R.id.sex)).setText(User.getInstance(mContext).getSex().equals("u")?"未设置":(User.getInstance(mContext).getSex().equals("m")?"男":(User.getInstance(mContext).getSex().equals("f")?"女":"")));
						((TextView)mView.findViewById(R.id.phone)).setText(User.getInstance(mContext).getMobilePhone());
					}
				}
				
				@Override
				public void onFailed(String error) {
					
				}
			});
		}
	}
	private void getIcon(){
		ImageView imageView = (ImageView)mView.findViewById(R.id.icon);
		// A bitmap returned at once is shown directly, and the callback covers one that arrives
		// later. With neither, the default icon is set as a background, so a later image is drawn
		// over it.
		Bitmap bitmap = mBitmapLoader.loadBitmap(imageView, User.getInstance(mContext).getIcon(), new BitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView view, Bitmap bitmap,String imageUrl) {
				if(bitmap!=null){
					view.setImageBitmap(bitmap);
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
		if(bitmap!=null){
			imageView.setImageBitmap(bitmap);
		}else{
			imageView.setBackgroundResource(R.drawable.news_default_icon);
		}
	}
	private void initMenu(){
		mCustomDialogUtil = new CustomDialogUtil(mContext, 2);
		mCustomDialogUtil.setListener(MySetActivity.this);
		// Titles and icons are index-aligned. Position 0 is camera, 1 is local photo and 2 is
		// cancel, which onMenuItemClick relies on.
		String[] titles = new String[]{getResources().getString(R.string.photo_title),getResources().getString(R.string.local_photo_title),getResources().getString(R.string.cancel_title)};
		Drawable[] icon = new Drawable[]{getResources().getDrawable(R.drawable.myset_camera_icon),getResources().getDrawable(R.drawable.myset_photo_icon),getResources().getDrawable(R.drawable.myset_cancel_icon)};
		ArrayList<ChooseItemEntity> datas = new ArrayList<ChooseItemEntity>();
		// The bound of 3 matches the length of both arrays above.
		for(int i = 0; i < 3 ; i++){
			ChooseItemEntity entity = new ChooseItemEntity();
			entity.title = titles[i];
			entity.icon = icon[i];
			datas.add(entity);
		}
		mCustomDialogUtil.setData(datas);
	}
	@Override
	protected void initView() {

	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.icon).setOnClickListener(this);
		mView.findViewById(R.id.name_part).setOnClickListener(this);
		mView.findViewById(R.id.email_part).setOnClickListener(this);
		mView.findViewById(R.id.sex_part).setOnClickListener(this);
		mView.findViewById(R.id.phone_part).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.lbutton:
			exit();
			break;
		case R.id.icon:
			mCustomDialogUtil.setVisible(true);
			break;
		case R.id.name_part:
			// All four field rows open the same editor with no extras, so the editor cannot tell
			// from the intent which field was tapped.
			startActivity(new Intent(mContext,MySetModifyActivity.class));
			break;
		case R.id.email_part:
			startActivity(new Intent(mContext,MySetModifyActivity.class));
			break;
		case R.id.sex_part:
			startActivity(new Intent(mContext,MySetModifyActivity.class));
			break;
		case R.id.phone_part:
			startActivity(new Intent(mContext,MySetModifyActivity.class));
			break;
		}
	}
	@Override
	public void onMenuItemClick(int postion) {
		// The dialog is hidden for every choice. Position 2 (cancel) has no case, so it only
		// hides.
		mCustomDialogUtil.setVisible(false);
		switch (postion) {
		case 0:
			CameraUtil.sendCamera(mContext);
			break;
		case 1:
			CameraUtil.sendPick(mContext);
			break;
		}
	}
	@Override
	public void dismiss() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception in the handling below is logged and shown as a failure toast instead of
		// ending the activity.
		try{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", User.getInstance(MySetActivity.this).getUid());
			params.put("token", User.getInstance(MySetActivity.this).getToken());
			if (resultCode == Activity.RESULT_OK) {
				String imagepath = null;
				// The timestamp gives each result its own temporary file name.
				String bitmapPath = FileUtils.getFilePath(mContext, Constants.LOCAL_TEMP+System.currentTimeMillis()+".jpg");
				// A camera result is read from the fixed CAMERA_PATH, and a gallery result from
				// the path resolved for the returned URI. Any other request code leaves imagepath
				// null, so nothing is processed.
				if(requestCode == CameraUtil.CAMERA){
					imagepath = Constants.CAMERA_PATH;
				}
				if(requestCode == CameraUtil.PHOTO){
					imagepath = CameraUtil.getRealPathFromURI(mContext, data.getData());
				}
				if(imagepath!=null&&!"".equals(imagepath)){
					// CropUtil writes its output to bitmapPath, which both the preview and the
					// upload below read.
					CropUtil.cropBitmap(imagepath, bitmapPath, 200, 200,80);
					ImageView imageView = (ImageView)mView.findViewById(R.id.icon);
					Bitmap bitmap = mBitmapLoader.loadBitmap(imageView, bitmapPath, new BitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView view, Bitmap bitmap,String imageUrl) {
							if(bitmap!=null){
								view.setImageBitmap(bitmap);
							}
						}
					}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEMP), -1);
					if(bitmap!=null){
						imageView.setImageBitmap(bitmap);
					}
					// The upload runs after the local preview is set. A failure is ignored and
					// leaves that preview in place.
					new UpdateApi(mContext).updateUserPhoto(new RequestCallback() {
						@Override
						public void onSuccess(String object) {
							getData();
						}
						
						@Override
						public void onFailed(String error) {
							
						}
					},bitmapPath);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Messager.showToast(mContext, "获取失败", Toast.LENGTH_SHORT);
		}
		// The superclass is called last in every case, including non-OK results and after a caught
		// exception.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
