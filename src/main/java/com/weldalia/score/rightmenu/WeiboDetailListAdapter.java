/*
 * Shows a list of WeiboEntity items in a ListView, one WeiboDetailItemView per row. The list is
 * held by reference, so a caller that changes it and calls notifyDataSetChanged sees the change on
 * the next redraw. getView reuses recycled rows through the view tag, so each row's item view is
 * built once and then only rebound. A null list gives zero rows, null items and id 0.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldalia.score.entity.WeiboEntity;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class WeiboDetailListAdapter extends BaseAdapter {

	private ArrayList<WeiboEntity> mWeiboEntities;
	/** 上下文 */
	private Context mContext;
	private BitmapLoader mBitmapLoader;

	/**
	 * 起点
	 * @param context
	 * @param bitmapLoader
	 * @param WeiboEntity
	 */
	public WeiboDetailListAdapter(Context context, BitmapLoader bitmapLoader,ArrayList<WeiboEntity> WeiboEntity) {
		// 设置上下文
		this.mContext = context;
		// Only the reference is stored, not a copy, so getData returns the same list that was
		// passed in here.
		this.mWeiboEntities=WeiboEntity;
		// 设置启动数据
		this.mBitmapLoader = bitmapLoader;
	}

	public ArrayList<WeiboEntity> getData() {
		return mWeiboEntities;
	}

	/**
	 * 返回数据长度
	 */
	@Override
	public int getCount() {

		// This null check also guards getView, which indexes the list without one: with zero rows
		// the ListView never asks for a view.
		return mWeiboEntities != null ? mWeiboEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mWeiboEntities != null ? mWeiboEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, for example row 3 gets id 3, so ids shift when items are
		// inserted or removed.
		return mWeiboEntities != null ? position : 0;
	}

	/**
	 * 返回每项视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WeiboDetailItemView mComListItemView = null;

		// The tag set below is what lets a recycled row skip inflation and go straight to setData.
		if (convertView == null) { // 当不存在可重用的列表项视图时
			// 创建列表项视图
			mComListItemView = new WeiboDetailItemView(mContext);
			// 获取列表项布局视图
			convertView = mComListItemView.getView();
			// 保存列表项引用,以便于重用
			convertView.setTag(mComListItemView);
		} else { // 如果这个列表项按已存在可重用的列表项视图时
			// 获取列表项引用
			mComListItemView = (WeiboDetailItemView) convertView.getTag();
		}

		// 设置数据
		mComListItemView.setData(mWeiboEntities.get(position), position);

		return convertView;
	}

}
