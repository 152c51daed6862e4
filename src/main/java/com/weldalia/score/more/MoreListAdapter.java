/*
 * Backs the more-menu list: each row shows one string, and a touch listener tints the row while it
 * is pressed and, on release, acts by row position. Position 0 opens AboutActivity, 1 opens
 * FeedBackActivity and 2 asks GetApi for an update and may show a dialog with download and close
 * buttons. The action depends on the position, not on the label text, so reordering the menu
 * strings changes which label opens what.
 */
package com.weldalia.score.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.data.FeedBackActivity;
import com.weldalia.score.entity.UpdateEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.SystemUtil;

import java.util.ArrayList;

/**
 * 更多界面的列表项
 * 
 *
 */
public class MoreListAdapter extends BaseAdapter{
	/**
	 * May be null, in which case getCount reports 0 and the list never asks getView for a row.
	 */
	private ArrayList<String>mDatas;
	private Context mContext;
	/**
	 * Kept in a field so both dialog button listeners can reach it; each update check replaces it
	 * with a new dialog.
	 */
	private Dialog mDialog_update;
	public MoreListAdapter(Context context, ArrayList<String>datas){
		mContext = context;
		mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas!=null?mDatas.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas!=null?mDatas.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mDatas!=null?position:0;
	}
	
	class Holder{
		TextView title;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row is inflated only when the list has none to recycle, and the Holder stored in the
		// tag saves a findViewById on every bind.
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_more_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		
		holder.title.setText(mDatas.get(position));
		
		// A new listener is set on every bind and replaces the recycled row's old one, so the
		// captured position always matches the row now shown.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				// Only a release fires the action; ACTION_CANCEL below just resets the colour, so
				// a touch the list takes over opens nothing.
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.color.WHITE);
					switch(position){
					case 0:
						mContext.startActivity(new Intent(mContext,AboutActivity.class));
						break;
					case 1:
						mContext.startActivity(new Intent(mContext,FeedBackActivity.class));
						break;
					case 2:
						new GetApi(mContext).checkUpdate(new RequestCallback() {
							@Override
							public void onSuccess(String jsonStr) {
								final UpdateEntity updateEntity = Response.checkUpdate(mContext,jsonStr,true);
								// When checkUpdate gives null, no dialog is built or shown.
								if(updateEntity != null){
									mDialog_update = new DialogUtil(mContext).getUpdateDialog(updateEntity.getInfo(), new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Messager.showToast(mContext, R.string.downloading_title, Toast.LENGTH_SHORT);
											SystemUtil.choiceBrowserToVisitUrl(mContext, updateEntity.getUpdateurl());
											// Both dismiss paths and the show call cast mContext
											// to Activity and skip the dialog while that activity
											// is finishing.
											if(!((Activity)mContext).isFinishing() && mDialog_update.isShowing()){
												mDialog_update.dismiss();
											}
										}
									}, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if(!((Activity)mContext).isFinishing() && mDialog_update.isShowing()){
												mDialog_update.dismiss();
											}
										}
									});
									if(!((Activity)mContext).isFinishing() && !mDialog_update.isShowing()){
										mDialog_update.show();
									}
								}
							}
							
							@Override
							public void onFailed(String error) {
								Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
							}
						});
						break;
					default:
						break;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.color.WHITE);
					break;
				}
				// Returning true consumes every touch event, so the row itself never receives
				// click or long-click events.
				return true;
			}
		});
		
		return convertView;
	}

}
