/*
 * Lists chat comments, each row drawn by a MatchDetailChatListItemView that receives this adapter,
 * the shared BitmapLoader and the comment-edit listener. getView creates one item view per new
 * row, stores it as the row's tag and reuses it when the row is recycled, passing the current
 * comment and position each time.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.OnShowCommentEditListener;

import java.util.ArrayList;

public class MatchDetailChatListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<ComEntity> mComEntities;
	private BitmapLoader mBitmapLoader;
	private OnShowCommentEditListener mOnShowCommentEditListener;

	/**
	 * Public row state; each item view is given this adapter, so these fields are reachable from
	 * every row.
	 */
	public boolean isShowMenu = false;
	public int POSITION;

	public MatchDetailChatListAdapter(Context context,
			BitmapLoader bitmapLoader, ArrayList<ComEntity> comEntites,
			OnShowCommentEditListener onShowCommentEditListener) {
		this.mContext = context;
		this.mComEntities = comEntites;
		this.mBitmapLoader = bitmapLoader;
		this.mOnShowCommentEditListener = onShowCommentEditListener;
	}

	public ArrayList<ComEntity> getData() {
		return mComEntities;
	}

	@Override
	public int getCount() {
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
		MatchDetailChatListItemView matchDetailChatListItemView = null;
		if (convertView == null) {
			matchDetailChatListItemView = new MatchDetailChatListItemView(
					mContext, this, mOnShowCommentEditListener);
			convertView = matchDetailChatListItemView.getView();
			convertView.setTag(matchDetailChatListItemView);
		} else {
			matchDetailChatListItemView = (MatchDetailChatListItemView) convertView
					.getTag();
		}
		// Entity and position are rebound on every call, because a recycled item view still holds
		// the row it showed before.
		matchDetailChatListItemView.setData(mComEntities.get(position),
				position);
		return convertView;
	}
}
