/*
 * Backs the comment list. Each recycled row holds one ComListItemView as its tag, and every
 * getView refills that view with the entity and its position. The list is shared by reference with
 * the activity, which clears it and appends to it through getData before calling
 * notifyDataSetChanged.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.OnShowCommentEditListener;

import java.util.ArrayList;

public class NewsDetailComListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<ComEntity> mComEntities;

	public boolean isShowMenu = false;
	public int POSITION;

	private BitmapLoader mBitmapLoader;

	private OnShowCommentEditListener mOnShowCommentEditListener;

	public NewsDetailComListAdapter(Context context,
			BitmapLoader bitmapLoader, ArrayList<ComEntity> comEntities,
			OnShowCommentEditListener onShowCommentEditListener) {
		mContext = context;
		mComEntities = comEntities;
		mBitmapLoader = bitmapLoader;
		mOnShowCommentEditListener = onShowCommentEditListener;
	}

	public ArrayList<ComEntity> getData() {
		return mComEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mComEntities != null ? mComEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mComEntities != null ? mComEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mComEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComListItemView mComListItemView;
		if (convertView == null) {
			// The listener passed into the adapter is handed on to every row view it creates.
			mComListItemView = new ComListItemView(mContext, this, mOnShowCommentEditListener);
			convertView = mComListItemView.getView();
			convertView.setTag(mComListItemView);
		} else {
			// A recycled row reuses the item view stored as its tag, so it is only refilled, not
			// rebuilt.
			mComListItemView = (ComListItemView) convertView.getTag();
		}
		mComListItemView.setData(mComEntities.get(position), position);
		return convertView;
	}

}
