/*
 * Embeddable variant of the same photo viewer, built on BaseView instead of an activity. It
 * inflates the activity_showpic layout into mView and looks up its children there. Callers pass
 * the path list and start index to getData, which uses mModifyGallery, so findViewById must have
 * run first. destroy releases the image views and caches, while recycle does nothing.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralara.score.ui.ModifyGallery;
import com.dralara.score.ui.ModifyImageView;
import com.dralara.score.ui.ShowIconsItemView;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.PhotoEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowPicView extends BaseView implements ModifyGallery.OnPicClickListener,
		AdapterView.OnItemSelectedListener {

	private ModifyGallery mModifyGallery;

	private ArrayList<PhotoEntity> mPhotoEntities;

	private ShowIconsAdapter mShowIconsAdapter; // 图片适配器

	private LinearLayout mLv_left;

	private LinearLayout mLv_right;

	private ArrayList<ModifyImageView> mModifyImageViews = new ArrayList<ModifyImageView>();

	private HashMap<String, ShowIconsItemView> mViews = new HashMap<String, ShowIconsItemView>();

	private BitmapLoader mBitmapLoader = null;

	public ShowPicView(Context ctx) {
		super(ctx);
		// The loader is created in the constructor so that it is ready before any call to getData.
		mBitmapLoader = new BitmapLoader(mContext);
	}

	/**
	 * 获取当前照片列表
	 */
	public void getData(ArrayList<String> all_path, int init) {
		mPhotoEntities = new ArrayList<PhotoEntity>();
		// all_path must not be null, or the for-each loop throws.
		for (String path : all_path) {
			PhotoEntity mPhotoEntity = new PhotoEntity();
			mPhotoEntity.path = path;
			mPhotoEntities.add(mPhotoEntity);
		}
		if (mPhotoEntities != null) {
			mShowIconsAdapter = new ShowIconsAdapter(mContext, mBitmapLoader,
					mPhotoEntities, mViews, mModifyImageViews);
			mModifyGallery.setAdapter(mShowIconsAdapter);
			// init is the zero-based index of the photo shown first.
			mModifyGallery.setSelection(init);
		}
	}

	public void destroy() {
		// Unlike the activity's cleanup, this keeps the gallery, adapter and map fields assigned,
		// and only empties the map.
		FileUtils.mBl_stop = true;
		for (int i = 0; i < mModifyImageViews.size(); i++) {
			// Calls gcc on each ModifyImageView that was collected through the list shared with
			// the adapter.
			mModifyImageViews.get(i).gcc();
		}
		mModifyImageViews.clear();
		mViews.clear();
		System.gc();
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.activity_showpic, null);
	}

	@Override
	protected void findViewById() {
		mModifyGallery = (ModifyGallery) mView.findViewById(R.id.mygallery);
		mLv_left = (LinearLayout) mView.findViewById(R.id.left);
		mLv_right = (LinearLayout) mView.findViewById(R.id.right);
	}

	@Override
	protected void setListener() {
		mModifyGallery.setOnPicClickListener(this);
		mModifyGallery.setOnItemSelectedListener(this);
		mLv_left.setOnClickListener(this);
		mLv_right.setOnClickListener(this);
		// Hides the arrow panels during a drag and restores them on release. Returning false
		// leaves scrolling to the gallery.
		mModifyGallery.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					mLv_left.setVisibility(View.VISIBLE);
					mLv_right.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_MOVE:
					mLv_left.setVisibility(View.GONE);
					mLv_right.setVisibility(View.GONE);
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.left:
			mModifyGallery.onScroll(null, null, -30, 0);
			mModifyGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			break;
		case R.id.right:
			// The right step is skipped when the selection equals count minus two; with 5 photos,
			// a press at index 3 does nothing.
			if (mModifyGallery.getSelectedItemPosition() != mShowIconsAdapter
					.getCount() - 2) {
				// Mirrors the left panel: a small positive scroll, then a right key press.
				mModifyGallery.onScroll(null, null, 30, 0);
				mModifyGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Shows a one-based position; index 4 is displayed as "5".
		PhotoEntity mPhotoEntity = (PhotoEntity) mShowIconsAdapter.getData().get(position);
		((TextView) mView.findViewById(R.id.position)).setText(position + 1
				+ "");
		((TextView) mView.findViewById(R.id.total)).setText(mPhotoEntities
				.size() + "");
		// On positions 0, 3, 6 and so on, the list and map handed to the adapter are emptied.
		if (position % 3 == 0) {
			mModifyImageViews.clear();
			mViews.clear();
		}
		System.gc();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Nothing is done here; the cleanup lives in destroy.
	 */
	@Override
	public void recycle() {

	}

	@Override
	public void onClick() {

	}
}
