/*
 * Full-screen photo viewer activity. It reads a list of file paths and a start index from the
 * launching intent, wraps each path in a PhotoEntity, and hands the list to ShowIconsAdapter,
 * which fills a ModifyGallery. The adapter also receives this activity's list of ModifyImageView
 * and its map of item views. The activity clears both every third selection and releases them when
 * it is destroyed. Left and right panels step the gallery, and they hide while a finger drags it.
 */
package com.weldalia.score.news.detail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ModifyGallery;
import com.dralara.score.ui.ModifyImageView;
import com.dralara.score.ui.ShowIconsItemView;
import com.weldalia.score.R;
import com.android.zipingfang.app.base.BaseActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.PhotoEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ShowPicActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener, ModifyGallery.OnPicClickListener {

	private ModifyGallery mModifyGallery;

	private ArrayList<PhotoEntity> mPhotoEntities;

	private ShowIconsAdapter mShowIconsAdapter; // 图片适配器

	private LinearLayout mLv_left;

	private LinearLayout mLv_right;

	private BitmapLoader mBitmapLoader;

	private ArrayList<ModifyImageView> mModifyImageViews = new ArrayList<ModifyImageView>();

	private HashMap<String, ShowIconsItemView> mViews = new HashMap<String, ShowIconsItemView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that it is in place before any content
		// view is inflated.
		setTheme(R.style.MyTheme1);
		super.onCreate(savedInstanceState);
		// The loader must exist before getData, because getData passes it into the adapter.
		mBitmapLoader = new BitmapLoader(mContext);
		// getData uses mModifyGallery, which initView assigns, so it is called only after
		// super.onCreate.
		getData();
	}

	@Override
	protected void setUp() {
		setContentView(R.layout.activity_showpic);
	}

	/**
	 * 获取当前照片列表
	 */
	private void getData() {
		mPhotoEntities = new ArrayList<PhotoEntity>();
		// The intent must carry a "photos" string list; if it is absent, the for-each loop throws.
		ArrayList<String> list = getIntent().getStringArrayListExtra("photos");
		for (String path : list) {
			PhotoEntity mPhotoEntity = new PhotoEntity();
			mPhotoEntity.path = path;
			mPhotoEntities.add(mPhotoEntity);
		}
		if (mPhotoEntities != null) {
			mShowIconsAdapter = new ShowIconsAdapter(mContext, mBitmapLoader,
					mPhotoEntities, mViews, mModifyImageViews);
			mModifyGallery.setAdapter(mShowIconsAdapter);
			// Without a "position" extra the gallery opens on index 0, the first photo.
			mModifyGallery.setSelection(getIntent().getIntExtra("position", 0));
		}
	}

	@Override
	protected void initView() {
		mModifyGallery = (ModifyGallery) findViewById(R.id.mygallery);
		mLv_left = (LinearLayout) findViewById(R.id.left);
		mLv_right = (LinearLayout) findViewById(R.id.right);
	}

	@Override
	protected void addListener() {
		mModifyGallery.setOnPicClickListener(this);
		mModifyGallery.setOnItemSelectedListener(this);
		mLv_left.setOnClickListener(this);
		mLv_right.setOnClickListener(this);
		// Dragging hides both arrow panels and lifting the finger shows them again. Returning
		// false lets the gallery still receive the event and scroll.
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
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.left:
			// A small negative scroll is followed by a left key press, so the gallery moves one
			// item back. No bound check is done here.
			mModifyGallery.onScroll(null, null, -30, 0);
			mModifyGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			break;
		case R.id.right:
			// Right is blocked on the last photo, so with 5 photos it stops at index 4.
			if (mModifyGallery.getSelectedItemPosition() != mShowIconsAdapter
					.getCount() - 1) {
				mModifyGallery.onScroll(null, null, 30, 0);
				mModifyGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 保存图片
	 */
	private void save() {
		PhotoEntity mPhotoEntity = (PhotoEntity) mShowIconsAdapter.getData().get(
				mModifyGallery.getSelectedItemPosition());
		// The name keeps its leading slash; for example, "/sd/x/pic.jpg" gives "/pic.jpg".
		String iconname = mPhotoEntity.path.substring(mPhotoEntity.path
				.lastIndexOf("/"), mPhotoEntity.path.length());
		try {
			// Copies the cached file of the selected photo from the LOCAL_ICON folder into the
			// LOCAL_DOWNLOAD folder under the same name. A toast reports either the target path or
			// the failure.
			FileUtils.createFile(
					new File(FileUtils.getFilePath(mContext,
							Constants.LOCAL_DOWNLOAD + "/" + iconname)),
					new FileInputStream(new File(FileUtils.getFilePath(
							mContext, Constants.LOCAL_ICON + "/" + iconname))));
			Messager.showToast(mContext, "图片已经保存，路径"
					+ FileUtils.getFilePath(mContext, Constants.LOCAL_DOWNLOAD
							+ "/" + iconname), Toast.LENGTH_LONG);
		} catch (Exception e) {
			e.printStackTrace();
			Messager.showToast(mContext, "图片保存失败", Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup runs after the base class has finished its own teardown.
		recycle();
	}

	/**
	 * 回收内存
	 */
	private void recycle() {
		// Sets the static stop flag in FileUtils, which is shared with every other user of that
		// class.
		FileUtils.mBl_stop = true;
		for (int i = 0; i < mModifyImageViews.size(); i++) {
			// Calls gcc on every ModifyImageView that was registered in the list handed to the
			// adapter.
			mModifyImageViews.get(i).gcc();
		}
		mModifyImageViews.clear();
		mBitmapLoader = null;
		mModifyGallery = null;
		mShowIconsAdapter = null;
		mViews.clear();
		mViews = null;
		System.gc();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is zero-based, so position 0 is shown as "1" next to the total count.
		PhotoEntity mPhotoEntity = (PhotoEntity) mShowIconsAdapter.getData().get(position);
		((TextView) findViewById(R.id.position)).setText(position + 1 + "");
		((TextView) findViewById(R.id.total))
				.setText(mPhotoEntities.size() + "");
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

	@Override
	public void onClick() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		// Every key is reported as handled, so only Back has an effect and it always finishes the
		// activity.
		return true;
	}
}
