/*
 * Shows one quiz activity, fetched by the "id" extra, with its content lines and icon under a
 * title taken from the "activity_name" extra. The fetched entity's info string is kept in
 * pathString, and the join button opens it as a URI through a VIEW intent. Until a fetch succeeds
 * pathString stays null, so the join button does nothing.
 */
package com.weldalia.score.leftmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.GuizActivityEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;

/**
 * @description 竞猜活动界面
 */
public class GuessActivityDetailActivity extends BaseSlideActivity{
	
	/**
	 * Link opened by the join button. It is reset to the empty string on every successful fetch,
	 * then set to the entity's info when that is present.
	 */
	String pathString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSlideContentView(R.layout.activity_guiz_activity);
		
		String activity_name = getIntent().getStringExtra("activity_name");
		setTitle(activity_name, true, false, 
				getResources().getDrawable(R.drawable.cancel_btn), null, "", GuessActivityDetailActivity.this, null);
		
		getData();
	}
	
	private void getData(){
		String id = getIntent().getStringExtra("id");
		GetApi getApi = new GetApi(mContext);
		getApi.getGuizActivityDetail(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				pathString = "";
				GuizActivityEntity guizActivityEntity = Response.getGuizActivityDetail(mContext, result);
				// A null entity shows load_no and leaves the screen unfilled.
				if(guizActivityEntity == null){
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}else{
					if(guizActivityEntity.getInfo() != null){
						pathString = guizActivityEntity.getInfo();
					}
					showData(guizActivityEntity);
				}
			}
			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, id);
	}
	
	private void showData(GuizActivityEntity guizActivityEntity){
		String content = "";
		// Each content line is followed by a newline, so ["a", "b"] becomes "a\nb\n" with a
		// trailing newline. An empty list leaves the text empty.
		if(guizActivityEntity.getContent().size() > 0){
			for(int i = 0; i < guizActivityEntity.getContent().size(); i++){
				content = new StringBuilder(String.valueOf(content)).append(guizActivityEntity.getContent().get(i)).append("\n").toString();
			}
		}
		((TextView)mView.findViewById(R.id.content)).setText(content);
		
		ImageView icon = ((ImageView)mView.findViewById(R.id.icon));
		// The icon's tag holds the URL being loaded. loadBitmap may return a bitmap at once;
		// otherwise the callback sets it when it is ready, and the default picture stays as the
		// background meanwhile.
		icon.setTag(guizActivityEntity.getIcon());
		final Bitmap bitmap = mBitmapLoader.loadBitmap(icon, guizActivityEntity.getIcon(), new BitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, String url) {
				if(bitmap != null){
					imageView.setImageBitmap(bitmap);
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), -1);
		if(bitmap != null){
			icon.setImageBitmap(bitmap);
		}else{
			icon.setBackgroundResource(R.drawable.news_default_icon);
		}
	}

	/**
	 * Views are looked up through mView where they are used, so nothing is cached here.
	 */
	@Override
	protected void initView() {
		
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.join_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.join_btn:
			// A non-empty link is required. ACTION_VIEW lets the system pick an app that handles
			// the URI.
			if(pathString!=null && pathString.length() > 0){
				Intent intent = new Intent();        
		        intent.setAction("android.intent.action.VIEW");    
		        Uri content_url = Uri.parse(pathString);   
		        intent.setData(content_url);  
		        startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
