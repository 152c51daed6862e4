/*
 * Binds matchup rows: team names, score, state and both team logos. Each logo is requested from
 * BitmapLoader with the LOCAL_TEAMICON file path; a bitmap returned at once is shown directly,
 * otherwise the default icon stays until the loader's callback supplies one. Each ImageView's tag
 * holds the URL it should show, and the callback checks it so a late image never lands on a row
 * recycled for another matchup.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * 数据 -- 篮球 -- 对阵列表adapter
 */


public class BasketBallClashListAdapter extends BaseAdapter {

	private ArrayList<ClashEntity> mBasketBallClashEntities;
	private Context mContext;
	private BitmapLoader mBitmapLoader;
	
	/**
	 * The loader is supplied by the activity; the adapter only calls loadBitmap on it.
	 */
	public BasketBallClashListAdapter(Context context,ArrayList<ClashEntity> clashEntities,BitmapLoader mBitmapLoader){
		mBasketBallClashEntities = clashEntities;
		mContext = context;
		this.mBitmapLoader = mBitmapLoader;
	}
	public ArrayList<ClashEntity> getData(){
		return mBasketBallClashEntities;
	}
	
	@Override
	public int getCount() {
		return mBasketBallClashEntities != null ? mBasketBallClashEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBasketBallClashEntities != null ? mBasketBallClashEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mBasketBallClashEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// View holder pattern: the child views are found once per inflated row and taken from the
		// tag on reuse.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_team_detail_clash_item, null);
			holder.date = (TextView)convertView.findViewById(R.id.date);
			holder.lTeam = (TextView)convertView.findViewById(R.id.lteam);
			holder.lLogo = (ImageView)convertView.findViewById(R.id.llogo);
			holder.rTeam = (TextView)convertView.findViewById(R.id.rteam);
			holder.rLogo = (ImageView)convertView.findViewById(R.id.rlogo);
			holder.score = (TextView)convertView.findViewById(R.id.score);
			holder.state = (TextView)convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}	
		
		ClashEntity basketBallClashEntity = mBasketBallClashEntities.get(position);
		
		holder.lTeam.setText(basketBallClashEntity.getlTeam());
		holder.rTeam.setText(basketBallClashEntity.getrTeam());
		holder.score.setText(basketBallClashEntity.getScore());
		holder.state.setText(basketBallClashEntity.getState());
		// The tags must be set before loadBitmap runs, because its callbacks compare them with the
		// loaded URL.
		holder.lLogo.setTag(basketBallClashEntity.getlLogo());
		holder.rLogo.setTag(basketBallClashEntity.getrLogo());
		
		
		Bitmap lbitmap = mBitmapLoader.loadBitmap(holder.lLogo,  basketBallClashEntity.getlLogo(),new BitmapLoader.ImageCallBack() {

			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap,
					String imageUrl) {
				// Example: a row first bound to matchup A and then rebound to B has B's URL as its
				// tag, so a late callback for A's URL fails the equals check and is ignored.
				if (bitmap != null&&imageView.getTag().equals(imageUrl)) {
					imageView.setImageBitmap(bitmap);
				}
				
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON), false, -1);
		
		// A non-null return means the loader had the bitmap at hand, so it is shown without
		// waiting for the callback.
		if(lbitmap != null){
			holder.lLogo.setImageBitmap(lbitmap);
		}else{
			// Clearing the drawable keeps a recycled row from showing the previous team's logo
			// while the default background is shown and the callback is pending.
			holder.lLogo.setImageDrawable(null);
			holder.lLogo.setBackgroundResource(R.drawable.news_default_icon);
		}		
		
		Bitmap rbitmap = mBitmapLoader.loadBitmap(holder.rLogo,  basketBallClashEntity.getrLogo(),new BitmapLoader.ImageCallBack() {

			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap,
					String imageUrl) {
				if (bitmap != null&&imageView.getTag().equals(imageUrl)) {
					imageView.setImageBitmap(bitmap);
				}
				
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON), false, -1);
		
		// Same handling as the left logo, with the right team's URL and view.
		if(rbitmap != null){
			holder.rLogo.setImageBitmap(rbitmap);
		}else{
			holder.rLogo.setImageDrawable(null);
			holder.rLogo.setBackgroundResource(R.drawable.news_default_icon);
		}		
		
		return convertView;
	}
	/**
	 * Holds the row's child views so rebinding a recycled row needs no findViewById calls.
	 */
	class Holder{
		TextView date,lTeam,rTeam,score,state,status;
		ImageView lLogo,rLogo;
	}
}
