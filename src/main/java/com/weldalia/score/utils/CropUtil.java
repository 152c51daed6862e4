/*
 * Downsamples and center-crops image files and writes the results to disk. cropBitmap decodes the
 * bounds first, subsamples by the larger integer ratio to the target size, cuts a centered
 * rectangle and writes it through FileUtils.bitmap2Bytes. Images not larger than the target on
 * both sides are copied byte for byte instead. zoomBitmap subsamples to the screen size and writes
 * under a hashed file name.
 */
package com.weldalia.score.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.weldalia.score.constants.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CropUtil {
	/**
	 * 裁剪处理：对Bitmap进行各种尺寸判断以及处理
	 * 
	 * @param rawPath
	 *            原文件地址
	 * @param dstPath
	 *            目的文件地址
	 * @param newWidth
	 *            想要裁剪的新宽度
	 * @param newHeight
	 *            想要裁剪的新高度
	 * @param characters
	 *            传给FileUtils.bitmap2Bytes的参数
	 * @return 裁剪后的Bitmap，未裁剪时为null
	 */
	public static Bitmap cropBitmap(String rawPath, String dstPath, int newWidth, int newHeight, int characters) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(rawPath, options);
		int rawWidth = options.outWidth; // 获取原始图片宽度
		int rawHeight = options.outHeight;
		boolean flag = false;
		MyLog.e("image rawSize", "===========" + rawWidth + "*" + rawHeight);
		Rect rect = new Rect();
		// Only when both sides exceed the target; otherwise the else branch copies the file
		// unchanged and null is returned.
		if (rawWidth > newWidth && rawHeight > newHeight) { // 如果原图的宽度以及高度大于输出图

			if (rawWidth > rawHeight) {
				flag = true;
			}
			// Both ratios are at least 1 here, so zoon is never 0. Example: 4000x3000 to 800x600
			// gives 5 and 5, so zoon is 5; the decoder rounds it down to 4 and yields 1000x750.
			int zoon;
			if (rawWidth / newWidth > rawHeight / newHeight) {

				zoon = rawWidth / newWidth;
			} else {

				zoon = rawHeight / newHeight;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = zoon;
			Bitmap rawBitmap = BitmapFactory.decodeFile(rawPath, options);

			Bitmap.Config config = rawBitmap.getConfig();
			config.compareTo(Bitmap.Config.RGB_565);
			// After a real decode, outWidth and outHeight hold the subsampled size, which the
			// rectangle below is measured against.
			rawWidth = options.outWidth;
			rawHeight = options.outHeight;
			MyLog.d("原图大小", "=========" + rawHeight + rawWidth);
			MyLog.d("截图大小", "=========" + newHeight + newWidth);
			// 判断是横图还是竖图
			if (flag) {
				// 开始坐标
				MyLog.d("横", "=========");
				// For landscape sources the window is newHeight wide and newWidth high, clamped to
				// the bitmap: with 1000x750 and target 800x600, left is 200, top -25 clamps to 0,
				// right is 800, bottom 800 clamps to 750, giving a 600x750 crop.
				rect.left = ((rawWidth - newHeight) / 2 < 0) ? 0 : (rawWidth - newHeight) / 2;
				rect.top = ((rawHeight - newWidth) / 2 < 0) ? 0 : (rawHeight - newWidth) / 2;

				// 结束坐标
				rect.right = ((rect.left + newHeight) > rawWidth) ? rawWidth : rect.left + newHeight;
				rect.bottom = ((rect.top + newWidth) > rawHeight) ? rawHeight : rect.top + newWidth;

			} else {
				MyLog.d("竖", "=========" + (((rawWidth - newWidth) / 2) < 0));
				// 开始坐标
				rect.left = 0;
				rect.top = (rawHeight - newHeight) / 2 < 0 ? 0 : (rawHeight - newHeight) / 2;
				rect.left = ((rawWidth - newWidth) / 2);
				// 结束坐标
				rect.right = ((rect.left + newWidth) > rawWidth) ? rawWidth : rect.left + newWidth;// 防止数组越界
				rect.bottom = ((rect.top + newHeight) > rawHeight) ? rawHeight : rect.top + newHeight;
				MyLog.d("截图大小", "=========" + rect.left + rect.top + rect.right + rect.bottom);
			}
			// The crop is drawn onto a new bitmap with the source config, then encoded and written
			// to dstPath; the subsampled source is recycled only afterwards.
			bitmap = Bitmap.createBitmap(rect.width(), rect.height(), config);
			Canvas cvs = new Canvas(bitmap);

			Rect dr = new Rect(0, 0, rect.width(), rect.height());
			cvs.drawBitmap(rawBitmap, rect, dr, null);
			FileUtils.createFile(new File(dstPath), FileUtils.bitmap2Bytes(bitmap, characters));
			rawBitmap.recycle();
		} else {
			File file = new File(rawPath);
			// The whole file is read into one array sized from its length.
			byte[] data = new byte[(int) file.length()];
			FileInputStream inputStream;
			try {
				inputStream = new FileInputStream(new File(rawPath));
				inputStream.read(data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileUtils.createFile(new File(dstPath), data);
		}
		return bitmap;
	}

	public static void zoomBitmap(Context context, String rawPath, String dstPath) {
		try {
			// The file name is replaced by the MD5 of the whole dstPath plus SUFFIX in the same
			// directory, so a caller must derive the same name to find the output.
			dstPath = dstPath.substring(0, dstPath.lastIndexOf("/") + 1) + Utils.MD5(dstPath)
					+ Constants.SUFFIX;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// A fresh stream is opened for each decode, because the bounds pass consumes the first
			// one.
			BitmapFactory.decodeStream(new FileInputStream(new File(rawPath)), null, options);
			int rawWidth = options.outWidth; // 获取原始图片宽度
			int rawHeight = options.outHeight;

			int zoon;
			// Integer ratios against the screen size; an image smaller than the screen gives 0,
			// which the decoder treats as 1.
			if (rawWidth / DeviceUtil.getScreenWidth(context) > rawHeight / DeviceUtil.getScreenHeight(context)) {

				zoon = rawWidth / DeviceUtil.getScreenWidth(context);
			} else {

				zoon = rawHeight / DeviceUtil.getScreenHeight(context);
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = zoon;
			Bitmap rawBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(rawPath)), null, options);

			FileUtils.createFile(new File(dstPath), FileUtils.bitmap2Bytes(rawBitmap, 40));
			rawBitmap.recycle();
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}

	}
}
