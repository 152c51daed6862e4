/*
 * Binds DataMainEntity items to recycled rows that show a name and a logo. Logos come from the
 * shared BitmapLoader, with the local icon folder as the file path. A bitmap returned straight
 * away is set immediately, and the callback sets one delivered later. The list is passed in and
 * exposed through getData.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class DataMainAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<DataMainEntity> mDataMainEntities;
	private BitmapLoader mBitmapLoader;
	
	public DataMainAdapter(Context context,ArrayList<DataMainEntity> dataMainEntities,BitmapLoader bitmapLoader){
		this.mContext = context;
		this.mDataMainEntities = dataMainEntities;
		this.mBitmapLoader = bitmapLoader;
	}
	
	public ArrayList<DataMainEntity> getData(){
		return mDataMainEntities;
	}
	
	@Override
	public int getCount() {
		return mDataMainEntities!=null?mDataMainEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mDataMainEntities!=null?mDataMainEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mDataMainEntities!=null?position:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new row is inflated only when there is no view to recycle; otherwise the holder is
		// taken from the tag.
		if(convertView==null){
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_data_main_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		final DataMainEntity dataMainEntity = mDataMainEntities.get(position);
		holder.title.setText(dataMainEntity.getName());
		
		// Runs on every bind, recycled rows included, with the current entity's logo URL. Both
		// this path and the callback set the bitmap as a background drawable.
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, dataMainEntity.getLogo(), new BitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap,
					String imgUrl) {
				if(bitmap!=null)
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}, FileUtils.getFilePath(mContext,Constants.LOCAL_ICON),false,0);
		// Only a non-null bitmap is applied; otherwise the row keeps whatever background it
		// already had.
		if(bitmap!=null)
			holder.icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
		return convertView;
	}
	
	class Holder{
		ImageView icon;
		TextView title;
	}
}
