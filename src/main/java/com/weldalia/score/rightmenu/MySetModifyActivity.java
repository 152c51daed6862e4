/*
 * Lets the user edit name, email, sex and mobile phone, and pick an image for the icon view. setUp
 * fills the form from the User singleton and builds the sex choices for a popup list. Focusing the
 * sex field opens that list, and onMenuItemClick writes the chosen label to the field and its code
 * to mSex. The modify button sends the three text fields plus mSex to UpdateProfileApi.
 * onActivityResult takes a camera or gallery image, scales it into a timestamped temp file and
 * shows it as the icon's background.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralara.score.ui.CustomPopNavigation;
import com.weldalia.score.R;
import com.weldalia.score.api.UpdateProfileApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.CameraUtil;
import com.weldalia.score.utils.CropUtil;
import com.weldalia.score.utils.CustomDialogUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class MySetModifyActivity extends BaseSlideActivity implements
		CustomPopNavigation.OnCustomPopClickListener {

	private EditText mEdit_name;
	private EditText mEdit_email;
	private EditText mEdit_sex;
	private EditText mEdit_phone;
	private CustomDialogUtil mCustomDialogUtil;
	/**
	 * Holds the sex code that is sent on save, not the label shown in mEdit_sex; it starts from
	 * the stored profile and is replaced only by onMenuItemClick.
	 */
	private String mSex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_myset_modify);
		setTitle(getResources().getString(R.string.modify_myset_title), true,
				false,
				getResources().getDrawable(R.drawable.cancel_btn), null, "",
				this, null);
		// setUp writes into the EditText fields that initView assigns, so it has to run after the
		// slide content view is set.
		setUp();
	}

	private void setUp() {
		mCustomDialogUtil = new CustomDialogUtil(mContext, 1);
		mCustomDialogUtil.setListener(this);

		ArrayList<ChooseItemEntity> chooseItemEntities = new ArrayList<ChooseItemEntity>();
		// Builds the choice entries with ids "0" and "1", in the order the popup shows them;
		// onMenuItemClick reads them back by that position.
		for (int i = 0; i < 2; i++) {
			ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
			chooseItemEntity.id = i + "";
			switch (i) {
			case 0:
				chooseItemEntity.title = getResources().getString(
						R.string.sex_male_title);
				break;
			case 1:
				chooseItemEntity.title = getResources().getString(
						R.string.sex_female_title);
				break;
			case 2:
				chooseItemEntity.title = getResources().getString(
						R.string.sex_noset_title);
				break;

			}
			chooseItemEntities.add(chooseItemEntity);
		}

		mCustomDialogUtil.setData(chooseItemEntities);

		mEdit_name.setText(User.getInstance(mContext).getName());
		mEdit_email.setText(User.getInstance(mContext).getEmail());
		mSex = User.getInstance(mContext).getSex();
		// Maps the stored code to a label: "u" shows the not-set text, "m" and "f" the two sex
		// labels, and any other code leaves the field empty.
		mEdit_sex
				.setText(mSex.equals("u") ? "未设置" : mSex.equals("m") ? "男"
						: mSex.equals("f") ? "女" : "");
		mEdit_phone.setText(User.getInstance(mContext).getMobilePhone());
	}

	@Override
	protected void initView() {
		mEdit_name = (EditText) mView.findViewById(R.id.name);
		mEdit_email = (EditText) mView.findViewById(R.id.email);
		mEdit_sex = (EditText) mView.findViewById(R.id.sex);
		mEdit_phone = (EditText) mView.findViewById(R.id.phone);
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.modify_btn).setOnClickListener(this);
		// The sex field works as a button: a focus gain opens the popup list and the dim
		// background.
		mEdit_sex.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Clearing focus at once lets the next tap raise a new focus gain, so the
					// popup can open again.
					mEdit_sex.clearFocus();
					mCustomDialogUtil.setVisible(true);
					mView.findViewById(R.id.bg).setVisibility(View.VISIBLE);
				}
			}

		});
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.modify_btn:
			// Sends mSex rather than the sex field's text, so the server gets the code and not the
			// label.
			new UpdateProfileApi(mContext).updateProfile(mEdit_name.getText()
					.toString(), mEdit_email.getText().toString(), mSex,
					mEdit_phone.getText().toString());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String imagepath = null;
			try {
				long curtime = System.currentTimeMillis();
				// The file name carries the current millisecond time, so each pick writes to a new
				// temp file.
				String filePath = com.weldalia.score.utils.FileUtils
						.getFilePath(mContext, Constants.LOCAL_TEMP + curtime
								+ ".dat");
				if (requestCode == CameraUtil.CAMERA) {
					imagepath = Constants.CAMERA_PATH;
				}

				if (requestCode == CameraUtil.PHOTO) {
					imagepath = CameraUtil.getRealPathFromURI(mContext,
							data.getData());
				}

				// A null path, or a request code that is neither CAMERA nor PHOTO, leaves the icon
				// unchanged.
				if (imagepath != null && !"".equals(imagepath)) {
					CropUtil.zoomBitmap(mContext, imagepath, filePath);
					ImageView icon = (ImageView) mView.findViewById(R.id.icon);
					// loadBitmap may hand back a bitmap at once or later through the callback;
					// both paths set the same background.
					Bitmap bitmap = mBitmapLoader.loadBitmap(icon, filePath,
							new BitmapLoader.ImageCallBack() {

								@Override
								public void imageLoad(ImageView icon,
										Bitmap bitmap, String url) {
									if (bitmap != null) {
										icon.setBackgroundDrawable(new BitmapDrawable(
												bitmap));
									}
								}

							}, new FileUtils().getFilePath(mContext,
									Constants.LOCAL_TEMP), false, -1);
					if (bitmap != null) {
						icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in reading, scaling or loading the image ends here with a short
				// toast instead of a crash.
				Messager.showToast(mContext, "获取失败", Toast.LENGTH_SHORT);
			}
		}
		// Called for every result, including cancelled ones and those this method ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMenuItemClick(int postion) {
		mCustomDialogUtil.setVisible(false);
		// The position indexes the list built in setUp, so the label shown always matches the
		// tapped entry.
		mEdit_sex.setText(((ChooseItemEntity) mCustomDialogUtil.getData().get(postion)).title);
		// Only the male label maps to "m"; any other chosen title maps to "f".
		if(((ChooseItemEntity) mCustomDialogUtil.getData().get(postion)).title.equals("男")){
			mSex = "m";
		}else{
			mSex = "f";
		}
		mView.findViewById(R.id.bg).setVisibility(View.GONE);
	}

	@Override
	public void dismiss() {
		mView.findViewById(R.id.bg).setVisibility(View.GONE);
	}

}
