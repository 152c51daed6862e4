/*
 * Fills a player profile screen from a PlayerArchivesEntity and shows a list of news items below
 * it. setData stores the entity and writes its fields into the inflated layout through showData.
 * It then either creates the news adapter on first use or refills the existing one. The layout
 * comes from loadViewLayout and the list view from findViewById, so both must have run before
 * setData is called. Logo loading goes through the shared mBitmapLoader, with a callback for
 * results that arrive later.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.entity.PlayerArchivesEntity;
import com.weldalia.score.news.NewsSimpleListAdapter;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

/**
 * 简介模块
 */
public class PlayerInfoView extends BaseView{
	
	/**
	 * Held so showData can read the fields; replaced on each setData call.
	 */
	private PlayerArchivesEntity mPlayerArchivesEntity;
	/**
	 * Created on the first setData call and reused afterwards, so later calls refill it instead of
	 * setting a new adapter on the list view.
	 */
	private NewsSimpleListAdapter mNewsSimpleListAdapter;
	private ExpandableListView mListView;
	
	public PlayerInfoView(Context ctx) {
		super(ctx);
	}

	/**
	 * 传递参数
	 * @param archivesEntity
	 */
	public void setData(PlayerArchivesEntity archivesEntity, ArrayList<NewsEntity> list){
		
		// Must be assigned before showData runs, because showData reads only this field.
		mPlayerArchivesEntity = archivesEntity;
		
		/**
		 * 显示数据
		 */
		showData();
		
		/**
		 * 显示列表
		 */
		if(mNewsSimpleListAdapter != null)
		{
			/**
			 * 清空数据
			 */
			mNewsSimpleListAdapter.getData().clear();
			
			/**
			 * 重新添加数据
			 */
			for(NewsEntity object: list)
			{
				// Elements are copied one by one into the adapter's own list; a null list on a
				// later call throws NullPointerException in this loop, while on the first call it
				// goes to the adapter constructor as is.
				mNewsSimpleListAdapter.getData().add(object);
			}
			
			/**
			 * 提醒数据已经刷新
			 */
			mNewsSimpleListAdapter.notifyDataSetChanged();
			
		}else
		{
			// First call: the adapter takes the given list and the bitmap loader shared with this
			// view, and is attached once to the list view set in findViewById.
			mNewsSimpleListAdapter = new NewsSimpleListAdapter(mContext, list, mBitmapLoader);
			mListView.setAdapter(mNewsSimpleListAdapter);
		}
	}
	
	/**
	 * 显示文字
	 */
	private void showData(){
		
		/**
		 * 球员名字
		 */
		TextView nameTextView = (TextView)mView.findViewById(R.id.name);
		nameTextView.setText(mPlayerArchivesEntity.getName());
		
		/**
		 * 球员身高
		 */
		TextView heightTextView = (TextView)mView.findViewById(R.id.height);
		heightTextView.setText(mPlayerArchivesEntity.getHeight());
		
		/**
		 * 球员体重
		 */
		TextView weightTextView = (TextView)mView.findViewById(R.id.weight);
		weightTextView.setText(mPlayerArchivesEntity.getWeight());
		
		/**
		 * 球员年纪
		 */
		TextView ageTextView = (TextView)mView.findViewById(R.id.old);
		ageTextView.setText(mPlayerArchivesEntity.getAge());
		
		/**
		 * 球员毕业学校
		 */
		TextView schoolTextView = (TextView)mView.findViewById(R.id.university);
		schoolTextView.setText(mPlayerArchivesEntity.getCountry());
		
		/**
		 * 球员球队
		 */
		TextView clubTextView = (TextView)mView.findViewById(R.id.team);
		clubTextView.setText(mPlayerArchivesEntity.getTeam());
		
		/**
		 * 球员场上位置
		 */
		TextView postionTextView = (TextView)mView.findViewById(R.id.position);
		postionTextView.setText(mPlayerArchivesEntity.getPosition());
		
		/**
		 * 球员成就
		 */
		TextView lvTextView = (TextView)mView.findViewById(R.id.career);
		lvTextView.setText(mPlayerArchivesEntity.getCareer());
		
		/**
		 * 球员介绍
		 */
		TextView introTextView = (TextView)mView.findViewById(R.id.intro);
		introTextView.setText(mPlayerArchivesEntity.getInfo());
		
		/**
		 * 球员logo
		 */
		ImageView iconImageView = (ImageView)mView.findViewById(R.id.icon);
		
		Log.e("球员LoGo", mPlayerArchivesEntity.getLogo());
		
		// A non-null return is applied right below; otherwise the callback sets the image when the
		// loader delivers it. The path argument points at the Constants.LOCAL_TEAMICON folder.
		Bitmap iconBitmap = mBitmapLoader.loadBitmap(
				iconImageView, 
				mPlayerArchivesEntity.getLogo(), 
				new BitmapLoader.ImageCallBack(){
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String url) {
						/**
						 * 更新数据
						 */
						if(bitmap != null)
						{
							imageView.setImageBitmap(bitmap);
						}
					}
				}, 
				FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
				-1);
		
		/**
		 * 更新数据
		 */
		if(iconBitmap != null)
		{
			iconImageView.setImageBitmap(iconBitmap);
		}
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_player_detail_index, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	public void recycle() {
	}
}
