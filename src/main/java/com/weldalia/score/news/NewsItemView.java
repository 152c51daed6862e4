/*
 * One row of the news list: binds an entity's title, summary, comment count, type badge, vote
 * button and thumbnail into an inflated layout, and opens a detail screen when a touch is
 * released. setData must run before any touch, because onTouch reads the stored entity. The typeid
 * string chooses the variant: "-1" is a topic, "1" a plain article, and any other value is shown
 * with the play icon and video badge text. The thumbnail is tagged with its URL, so a late loader
 * callback only draws into a row still tagged with that URL.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.news.detail.NewsSpecDetailActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

public class NewsItemView extends BaseView implements View.OnTouchListener{

    private TextView mTitle;

    private TextView mInfo;
    
    private TextView mCommentNums;
	
	private BitmapLoader mBitmapLoader;
	
	private ImageView mIcon;
	
	private NewsEntity mNewsEntity;
	
	private TextView mType;
	
	private TextView mcom_text;
	
	private Button mcom_btn;

	public NewsItemView(Context ctx,BitmapLoader bitmapLoader) {
		super(ctx);
		this.mBitmapLoader = bitmapLoader;
	}

	@SuppressWarnings("deprecation")
	public void setData(NewsEntity newsEntity){
		this.mNewsEntity = newsEntity;
		
		// Hidden first so that only the video branch shows it, even on a rebound row.
		mView.findViewById(R.id.play_icon).setVisibility(View.GONE);
		
    	// getTypeid must not be null, since equals is called on it.
    	if(newsEntity.getTypeid().equals("-1")){	    	 
    		mType.setVisibility(View.VISIBLE);
				mType.setText(this.mContext.getResources().getString(R.string.topic_title));	    		
    	}else if(newsEntity.getTypeid().equals("1")){
    		mType.setVisibility(View.GONE);
    	}else{
    		// This branch sets only the badge text, so the badge keeps whatever visibility it
    		// already had.
    		mView.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
    		mType.setText(this.mContext.getResources().getString(R.string.video_title));	    		
    	}
		
		mTitle.setText(newsEntity.getTitle());
		mInfo.setText(newsEntity.getInfo());
		// The tag is the icon URL String, compared by reference in the callback below.
		mIcon.setTag(newsEntity.getIcon());
		Log.e("打印图片地址", newsEntity.getIcon());
		//初始化显示默认图片
		mIcon.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.news_default_icon));
		
		Bitmap bitmap = mBitmapLoader.loadBitmap(mIcon, newsEntity.getIcon(), new BitmapLoader.ImageCallBack() {
			
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, String tag) {
				// The identity check (==) drops a bitmap whose tag is not the same String object
				// now on the view, for example after the row was rebound to another entity before
				// loading finished.
				if(bitmap != null && imageView.getTag() == tag) {
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),false,-1);
		
		if(bitmap != null){
			mIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}else{
			mIcon.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.news_default_icon));
		}
		
		// Only a voteid equal to "0" hides the vote button; any other value, null included, shows
		// it.
		if("0".equals(newsEntity.getVoteid())){
		  mView.findViewById(R.id.brand_btn).setVisibility(View.GONE);
		}else{
		  mView.findViewById(R.id.brand_btn).setVisibility(View.VISIBLE);
		}
		
		mCommentNums.setText(newsEntity.getComnums());
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_news_item, null);
	}

	@Override
	protected void findViewById() {
		mIcon = (ImageView)mView.findViewById(R.id.icon);
		mType = (TextView)mView.findViewById(R.id.type);
		mTitle = (TextView)mView.findViewById(R.id.title);
		mInfo = (TextView)mView.findViewById(R.id.content);
		mCommentNums = (TextView)mView.findViewById(R.id.comment_num);
		mcom_text = (TextView)mView.findViewById(R.id.com_num);
		mcom_btn = (Button)mView.findViewById(R.id.com_btn);
	}

	@Override
	protected void setListener() {
		mView.setOnTouchListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A pressed row turns light gray; UP or CANCEL restores white, and only UP launches a
		// screen.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(mContext.getResources().getColor(R.color.LGRAY));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundColor(mContext.getResources().getColor(R.color.WHITE));
			Intent intent = new Intent();
			// Topic entries open NewsSpecDetailActivity and all others open NewsDetailActivity,
			// with the url, typeid and comnums extras.
			if(mNewsEntity.getTypeid().equals("-1")){
				intent.setClass(mContext, NewsSpecDetailActivity.class);
			}else{
				intent.setClass(mContext, NewsDetailActivity.class);
			}
			intent.putExtra("url", mNewsEntity.getUrl());
			intent.putExtra("typeid", mNewsEntity.getTypeid());	
			
			intent.putExtra("comnums", mNewsEntity.getComnums());
			
			mContext.startActivity(intent);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(mContext.getResources().getColor(R.color.WHITE));
			break;
		}

		// Returning true consumes the gesture, so this view keeps receiving the rest of it after
		// ACTION_DOWN.
		return true;
	}

	@Override
	public void recycle() {
		
	}
}
