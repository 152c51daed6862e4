/*
 * Starts gallery-pick and camera-capture activities for a result and turns their output into a
 * path or a downsampled Bitmap. Both launchers cast the Context to Activity and use the request
 * codes PHOTO and CAMERA, which the caller's onActivityResult must match. sendCamera stores the
 * target photo path in Constants.CAMERA_PATH for that result handler to read.
 */
package com.weldalia.score.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.weldalia.score.constants.Constants;

import java.io.File;
import java.io.IOException;

public class CameraUtil {

	public static int PHOTOZOOM = 0;
	public static int CAMERA = 1;
	public static int PHOTO = 2;
	
	public static void sendPick(Context context) {
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_PICK, null);
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		}
		intent.setType("image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("return-data", false);
		((Activity) context).startActivityForResult(intent, PHOTO);
	}
	
	public static void sendCamera(Context context) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// The millisecond timestamp gives each capture its own temp file name.
			long curtimeString = System.currentTimeMillis();
			String mPhotoErrorPath = Environment.getExternalStorageDirectory().getPath() + "/temp" + curtimeString
					+ ".jpg";
			try {
				String command = "chmod 777 " + mPhotoErrorPath;
				Runtime runtime = Runtime.getRuntime();
				runtime.exec(command);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Kept in a static so the result handler knows where the camera was told to write.
			Constants.CAMERA_PATH = mPhotoErrorPath;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoErrorPath)));
			((Activity) context).startActivityForResult(intent, CAMERA);
		} else {
			Messager.showToast(context,"检测到您的SD卡不存在", Toast.LENGTH_LONG);
		}
	}
	
	public static Bitmap getBitmp(String path) {
		File file = new File(path);
		// Size in whole kilobytes: a 3000-byte file gives 2 and is decoded at a quarter of each
		// side; 2047 bytes or fewer give 1 or 0 and decode at half.
		long fileSize = file.length() / 1024;
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (fileSize > 1) {
			options.inSampleSize = 4;
		} else {
			options.inSampleSize = 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}
	
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String path = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// Reads the DATA column of the first row; a null cursor leaves the result null, while
			// any exception yields an empty string.
			Cursor cursor = ((Activity) context).managedQuery(contentUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(column_index);
				int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
				if (sdkVersion <= 14) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			path = "";
		}
		return path;

	}
}
