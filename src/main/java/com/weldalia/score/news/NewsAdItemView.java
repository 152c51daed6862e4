/*
 * One banner page: a LinearLayout whose only child is an inflated layout holding one icon
 * ImageView, which shows an entity's picture as its background. setData asks the BitmapLoader for
 * the icon and passes a callback. A bitmap returned at once is shown immediately; otherwise the
 * default news icon stays until the callback delivers one.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class NewsAdItemView extends LinearLayout implements View.OnClickListener{

	private View mView;
	
	private Context mContext;
	
	private NewsEntity mNewsEntity;
	
	private ImageView mImageView;
	
	private BitmapLoader mBitmapLoader;
	
	private HashMap<String,SoftReference<NewsAdImageView>> mModifyImageViews;
	
	public NewsAdItemView(Context context,BitmapLoader bitmapLoader,HashMap<String,SoftReference<NewsAdImageView>> modifyImageViews){
		super(context);
		this.mContext = context;
		this.mBitmapLoader = bitmapLoader;
		this.mModifyImageViews = modifyImageViews;
		initView();
		addListener();
	}
	
	private void initView(){
		// Inflated without a parent, then added as this layout's only child.
		mView = View.inflate(mContext, R.layout.view_news_ad_item, null);
		mImageView = (ImageView)mView.findViewById(R.id.icon);
		addView(mView);
	}
	
	public void setData(NewsEntity newsEntity){
		this.mNewsEntity = newsEntity;
		
		// A non-null return is treated as an image ready now; otherwise the callback handles the
		// picture when it arrives.
		Bitmap bitmap = mBitmapLoader.loadBitmap(mImageView, newsEntity.getIcon(), new BitmapLoader.ImageCallBack() {
			
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, String tag) {
				// A null bitmap changes nothing, so the default icon set below stays.
				if(bitmap != null){
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),false,1);
		if(bitmap != null){
			mImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}else{
			// Placeholder shown until the callback replaces it.
			mImageView.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.news_default_icon));
		}
	}
	
	private void addListener(){
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.icon:
			break;
		}
	}
	
}
