/*
 * Builds the rules page from a list of strings fetched from the server. Each string becomes a text
 * view, a video tile or an image, followed by a 10-pixel spacer. Images and videos go into paired
 * lists, mIcons with mIconPaths and mVideos with mVidoePaths, so one index names both a view and
 * its path. onClickEvent uses that pairing to find the tapped view by identity. It then opens
 * ShowPicActivity at that index or hands the video URL to a viewer.
 */
package com.weldalia.score.leftmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zipingfang.app.util.DeviceUtil;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.news.detail.ShowPicActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;

import java.util.ArrayList;

public class GuessRuleActivity extends BaseSlideActivity{
	/**
	 * Each path list matches its view list index for index; they are only appended to together.
	 */
	private ArrayList<String> mVidoePaths=new ArrayList<String>();
	private ArrayList<String> mIconPaths=new ArrayList<String>();
	private ArrayList<View> mIcons=new ArrayList<View>();
	private ArrayList<View> mVideos=new ArrayList<View>();
	

		@Override
	protected void onDestroy() {
			super.onDestroy();
			// Drops the references to the image views once the screen is destroyed.
			mIcons.clear();
			System.gc();
		}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_guiz_rule);
        setTitle(getResources().getString(R.string.guiz_rule_title), true, false, getResources().getDrawable(R.drawable.cancel_btn), null, "", this, null);
        getData();
	}

	private void getData(){
		new GetApi(mContext).getGuizRule(new RequestCallback() {
			
			@Override
			public void onSuccess(String result) {
				// Each entry is one block of content; an empty list adds nothing and shows no
				// message.
				final ArrayList<String> datas=Response.getGuizRule(mContext, result);
				LinearLayout layout=(LinearLayout)mView.findViewById(R.id.nag);
				if(datas.size()>0){
					for (int i = 0; i < datas.size(); i++) {
						View view=new View(mContext);
						String data=datas.get(i);
						// An entry goes to the text-or-video side if it names none of jpg, png or
						// gif, or if it mentions mp4 or v.m3u8; everything else is an image. For
						// example, rule.png is an image, while clip.mp4"t.jpg comes here because
						// of mp4 despite its jpg.
						if(!data.contains("jpg")&&!data.contains("png")&&!data.contains("gif")||data.contains("mp4")||data.contains("v.m3u8")){
							// On this side, only entries holding ".mp4" or "v.m3u8" become videos;
							// the rest are shown as plain text.
							if(!data.contains(".mp4")&&!data.contains("v.m3u8")){
								TextView textView=new TextView(mContext);
								// -2 is WRAP_CONTENT for both width and height.
								textView.setLayoutParams(new LinearLayout.LayoutParams(-2,-2));
								textView.setText(data);
								// Adds 1 pixel of extra spacing on top of a 1.5 line-height
								// multiplier; the size below is in sp.
								textView.setLineSpacing(1, 1.5f);
								textView.setTextColor(Color.BLACK);
								textView.setTextSize(14);
								textView.setText(data);
								layout.addView(textView);
							}else{
								View videoView=View.inflate(mContext, R.layout.view_news_detail_video, null);
								// A video entry is a stream path and a thumbnail path separated by
								// a double quote. For example, clip.mp4"pic/t.jpg gives the path
								// clip.mp4 and the thumbnail HOST_ICON followed by pic/t.jpg.
								String[] videos=data.split("\"");
								ImageView img = null;
								// With any other number of parts, the tile is still added, but
								// without a click listener, a thumbnail or a list entry.
								if(videos.length==2){
									String path=videos[0];
									String thumb=Constants.HOST_ICON+videos[1];
									img=(ImageView)videoView.findViewById(R.id.play_bg);
									videoView.setOnClickListener(GuessRuleActivity.this);
									// Path and view are appended in the same branch, keeping
									// mVidoePaths and mVideos the same length and aligned.
									mVidoePaths.add(path);
									//加载
									Bitmap bitmap=mBitmapLoader.loadBitmap(img,thumb , new BitmapLoader.ImageCallBack() {
										@Override
										public void imageLoad(ImageView imageView, Bitmap bitmap, String imgUrl) {
											if (bitmap != null) {
												imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
											}
										}
									}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false,1);
									if(bitmap!=null){
										img.setBackgroundDrawable(new BitmapDrawable(bitmap));
									}
									mVideos.add(videoView);
								}
								layout.addView(videoView);
							}
						}else{
							final ImageView img=new ImageView(mContext);
							// Size is two thirds by three fifths of the screen width, dividing
							// first in integer math. A 1080-pixel screen gives 360*2=720 wide and
							// 216*3=648 tall.
							img.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(mContext)/3*2, DeviceUtil.getScreenWidth(mContext)/5*3));
							Bitmap bitmap=mBitmapLoader.loadBitmap(img, data, new BitmapLoader.ImageCallBack() {
								@Override
								public void imageLoad(ImageView imageView, Bitmap bitmap,String imgUrl) {
									if (bitmap != null) {
										imageView.setImageBitmap(bitmap);
									}
								}
							}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false,1);
							if(bitmap!=null){
								img.setImageBitmap(bitmap);
							}
							img.setOnClickListener(GuessRuleActivity.this);
							// Added with its view so a tap maps back to this URL; ShowPicActivity
							// receives the whole list plus the tapped index.
							mIconPaths.add(data);
							mIcons.add(img);
							layout.addView(img);
						}
						// Spacer placed after every entry, full width and 10 pixels tall.
						view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 10));
						layout.addView(view);
					}
				}
			}
			
			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_new_error, Toast.LENGTH_SHORT);
			}
		});
	}
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected void addListener() {}

	@Override
	protected void onClickEvent(View v) {
		
		// 点击图片
		for (int i = 0; i < mIcons.size(); i++) {
			if (mIcons.get(i) == v) {
				Intent intent=new Intent();
				intent.setClass(mContext,ShowPicActivity.class);
				intent.putStringArrayListExtra("photos", mIconPaths);
				intent.putExtra("position", i);
				startActivity(intent);
			}
		}
		
		// 点击视频
		for (int i = 0; i < mVideos.size(); i++) {
			if (mVideos.get(i) == v) {
				// setAction replaces the action given to the constructor, so the intent goes out
				// as ACTION_VIEW with the URL and the video/mp4 type.
				Intent it = new Intent("com.cooliris.media.MovieView");  
				it.setAction(Intent.ACTION_VIEW);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Uri data=Uri.parse(mVidoePaths.get(i));
				MyLog.e("视频播放地址", "==========>"+mVidoePaths.get(i));
				it.setDataAndType(data,"video/mp4");
				startActivity(it);
			}
		}
		
		// Views built in code have no id and fall to default; only l and lbutton close the screen.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		default:
			break;
		}
	}
}
