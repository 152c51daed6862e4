/*
 * Shows a list of ComEntity items in a ListView, one WeiBoListItemView per row, recycling rows
 * through the view tag. Each row view is given this adapter, so rows and the owning screen can
 * share the public isShowMenu and POSITION fields. The two-argument constructor leaves the list
 * null, which makes the adapter report zero rows until a list is supplied another way. getData and
 * getView write to the error log on each call.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.news.detail.WeiBoListItemView;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class WeiboListAdapter extends BaseAdapter {

	private ArrayList<ComEntity> mComEntities;
	/** 上下文 */
	private Context mContext;
	private BitmapLoader mBitmapLoader;
	/** 是否展示下拉列表 **/
	public boolean isShowMenu = false;
	
	/**
	 * WeiboListView's scroll handler sets this to -1 when isShowMenu is true and this value is
	 * above -1; it starts at 0.
	 */
	public int POSITION;
	/**
	 * Static, so one value is shared by every instance of this adapter.
	 */
	public static int num = 0;

	/**
	 * 起点
	 * @param context
	 * @param bitmapLoader
	 */
	public WeiboListAdapter(Context context, BitmapLoader bitmapLoader) {
		// 设置上下文
		this.mContext = context;
		// 设置启动数据
		this.mBitmapLoader = bitmapLoader;
	}

	/**
	 * WeiboListView passes an empty list here and later clears, refills and notifies it, relying
	 * on this shared reference.
	 */
	public WeiboListAdapter(Context context, BitmapLoader bitmapLoader,
			ArrayList<ComEntity> entities) {
		// 设置上下文
		this.mContext = context;
		this.mComEntities = entities;
		// 设置启动数据
		this.mBitmapLoader = bitmapLoader;
	}

	public ArrayList<ComEntity> getData() {
		Log.e("WeiboListAdapter", "getData");
		return mComEntities;
	}

	/**
	 * 返回数据长度
	 */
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

	/**
	 * 返回每项视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WeiBoListItemView mComListItemView = null;

		// Passing this adapter to the row view is how rows reach the shared menu state above.
		if (convertView == null) { // 当不存在可重用的列表项视图时
			// 创建列表项视图
			mComListItemView = new WeiBoListItemView(mContext, this);
			// 获取列表项布局视图
			convertView = mComListItemView.getView();
			// 保存列表项引用,以便于重用
			convertView.setTag(mComListItemView);
		} else { // 如果这个列表项按已存在可重用的列表项视图时
			// 获取列表项引用
			mComListItemView = (WeiBoListItemView) convertView.getTag();
		}

		// 设置数据
		mComListItemView.setData(mComEntities.get(position), position);

		// Runs once per bound row, so scrolling writes one log line per row shown.
		Log.e(" 列表", "========>" + mComEntities.size());

		return convertView;
	}

}
