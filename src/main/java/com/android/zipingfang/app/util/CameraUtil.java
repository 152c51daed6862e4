/*
 * Starts gallery-pick and camera-capture activities whose results return with request codes PHOTO
 * and CAMERA. It also decodes an image file with a fixed downsampling and resolves a MediaStore
 * content Uri to a file path. Each method taking a Context casts it to Activity, so it must be
 * one.
 */
package com.android.zipingfang.app.util;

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

import java.io.File;
import java.io.IOException;

public class CameraUtil {
	
	/**
	 * Request codes are public and non-final; onActivityResult must compare against their current
	 * values.
	 */
	public static int PHOTOZOOM = 0;
	public static int CAMERA = 1; // 来自相机
	public static int PHOTO = 2; // 从相册选取
	public static String CAMERA_PATH;
	
	
	/**
	 * 从相册中取照片
	 * @param context
	 */
	public static void sendPick(Context context){
		Intent photo = null;
		try {
			photo = new Intent(Intent.ACTION_PICK, null);
		} catch (Exception e) {
			photo = new Intent(Intent.ACTION_GET_CONTENT, null);
		}
		photo.setType("image/*");
		photo.putExtra("aspectX", 1);
		photo.putExtra("return-data", false);
		((Activity)context).startActivityForResult(photo, PHOTO);
	}
	
	/**
	 * 通过照相
	 * @param context
	 * @param outPutImagePath
	 */
	public static void sendCamera(Context context,String outPutImagePath) {
		// Capture starts only when external storage is mounted; otherwise a toast is shown and no
		// activity starts.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			System.currentTimeMillis();

			try {
				// The chmod runs as a separate process that is not waited for, so it may finish
				// after the camera has started.
				String cmd = "chmod 777 " + outPutImagePath;
				// 取得运行环境
				Runtime runtime = Runtime.getRuntime();
				// 执行chmod命令
				runtime.exec(cmd);

			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent2 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera app writes the photo to this file, so the caller reads
			// it from outPutImagePath rather than from the result intent.
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(outPutImagePath)));
			((Activity)context).startActivityForResult(intent2, CAMERA);
		} else {
			Messager.showToast(context, "检测到您的SD卡不存在", Toast.LENGTH_LONG);
		}
	}
	
	
	/**
	 * 通过路径获得图片
	 * @return
	 */
	public static Bitmap getBitmp(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		File file = new File(path);
		// Size in whole kilobytes: a 1500-byte file gives 1 and decodes at sample 2; a 300000-byte
		// file gives 292 and decodes at sample 4.
		long size = file.length() / 1024;
		if (size > 1) {
			options.inSampleSize = 4; // 此值是总像素的开平方值，如2则总像素为1/4
		} else {
			options.inSampleSize = 2;
		}
		Bitmap map = BitmapFactory.decodeFile(path, options);
		return map;
	}
	
	/**
	 * 通过URI得到物理地址
	 * 
	 * @param contentUri
	 * @return
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String res = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = ((Activity) context).managedQuery(contentUri,
					proj, null, null, null);
			if (null != cursor) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				res = cursor.getString(column_index);
				// The cursor is closed only on SDK 14 and below; on newer versions it is left to
				// the activity that manages it.
				if (Integer.parseInt(Build.VERSION.SDK) <= 14) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed query yields an empty string, while a null cursor yields null.
			return "";
		}
		return res;

	}
}
