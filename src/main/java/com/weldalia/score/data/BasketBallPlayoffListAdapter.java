/*
 * Renders a mixed list of playoff rows. An entity with a round value becomes a plain header row;
 * any other entity becomes a matchup row with two team names, a score and two logos fetched
 * through the shared BitmapLoader. Each matchup row handles its own touches: pressing greys the
 * background, and releasing restores white and opens BasketBallClashActivity with the entity's id
 * under "rid". The backing list is passed in and exposed through getData, so callers can change it
 * and then notify the adapter.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ClashEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class BasketBallPlayoffListAdapter extends BaseAdapter{
	private ArrayList<ClashEntity> mBasketBallClashEntities;
	private Context mContext;
	private BitmapLoader mBitmapLoader;
	
	public BasketBallPlayoffListAdapter(Context context,ArrayList<ClashEntity> basketBallClashEntities,BitmapLoader bitmapLoader){
		this.mBasketBallClashEntities = basketBallClashEntities;
		this.mContext = context;
		this.mBitmapLoader = bitmapLoader;
	}
	
	public ArrayList<ClashEntity> getData(){
		return mBasketBallClashEntities;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows nothing instead of failing.
		return mBasketBallClashEntities!=null?mBasketBallClashEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mBasketBallClashEntities!=null?mBasketBallClashEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item ids.
		return mBasketBallClashEntities!=null?position:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Unlike getCount, this assumes the list is not null.
		final ClashEntity clashEntity = mBasketBallClashEntities.get(position);
		View view = null;
		
		// A non-null round marks a section header. convertView is ignored, so every call inflates
		// a fresh row of the matching layout, and a header view is never rebound as a matchup or
		// the other way round.
		if(clashEntity.getRound()!=null){
			Holder holder = new Holder();
			view = View.inflate(mContext,R.layout.view_toppush_tag,null);
			holder.tag = (TextView)view.findViewById(R.id.tag);
			holder.tag.setText(clashEntity.getRound());
		}else{
			Holder holder = new Holder();
			view = View.inflate(mContext,R.layout.view_data_basketball_playoff_item,null);
			holder.lTeam = (TextView)view.findViewById(R.id.lteam);
			holder.lLogo = (ImageView)view.findViewById(R.id.llogo);
			holder.rTeam = (TextView)view.findViewById(R.id.rteam);
			holder.rLogo = (ImageView)view.findViewById(R.id.rlogo);
			holder.score = (TextView)view.findViewById(R.id.score);
			
			holder.lTeam.setText(clashEntity.getlTeam());
			holder.rTeam.setText(clashEntity.getrTeam());
			holder.score.setText(clashEntity.getScore());
			// Each logo URL is stored as its view's tag, so the callbacks below only draw a bitmap
			// whose URL still equals that tag.
			holder.lLogo.setTag(clashEntity.getlLogo());
			holder.rLogo.setTag(clashEntity.getrLogo());
			
			// A non-null return value is drawn straight away below. An image delivered through the
			// callback is drawn only if it is non-null and matches the tag. The local team-icon
			// folder is passed as the file path.
			Bitmap lbitmap = mBitmapLoader.loadBitmap(holder.lLogo, clashEntity.getlLogo(), new BitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String imgUrl) {
					if(bitmap!=null && imageView.getTag().equals(imgUrl)){
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext,Constants.LOCAL_TEAMICON),false,-1);
			
			if(lbitmap!=null){
				holder.lLogo.setImageBitmap(lbitmap);
			}else{
				// The placeholder goes on the background, so a bitmap set later as the image draws
				// over it.
				holder.lLogo.setBackgroundResource(R.drawable.news_default_icon);
			}
			
			Bitmap rbitmap = mBitmapLoader.loadBitmap(holder.rLogo, clashEntity.getrLogo(), new BitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String imgUrl) {
					if(bitmap!=null && imageView.getTag().equals(imgUrl)){
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext,Constants.LOCAL_TEAMICON),false,-1);
			
			if(rbitmap!=null){
				holder.rLogo.setImageBitmap(rbitmap);
			}else{
				holder.rLogo.setBackgroundResource(R.drawable.news_default_icon);
			}
			
			// Returning true consumes the whole gesture, so the list's item-click listener never
			// sees it and the tap is handled here instead.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundResource(R.color.LITTLEGRAY);
						break;
					case MotionEvent.ACTION_UP:
						v.setBackgroundResource(R.color.WHITE);
						{
							Intent intent = new Intent(mContext, BasketBallClashActivity.class);
							intent.putExtra("rid", clashEntity.getId());
							mContext.startActivity(intent);
							break;
						}
					case MotionEvent.ACTION_CANCEL:
						v.setBackgroundResource(R.color.WHITE);
						break;
					}
					return true;
				}
			});
		}
		return view;
	}
	
	/**
	 * The fields are filled in getView, but the holder is never stored on the view, so each call
	 * finds the child views again.
	 */
	class Holder{
		TextView tag;
		TextView lTeam;
		ImageView lLogo;
		TextView rTeam;
		ImageView rLogo;
		TextView score;
	}
}
