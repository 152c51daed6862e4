/*
 * Produces smaller image files from a source file. cropBitmap reads only the bounds first. If the
 * source is already small, it copies the file unchanged; otherwise it downsamples, cuts a centred
 * rectangle, and writes it out with the requested quality. zoomBitmap downsamples a file to
 * roughly screen size and writes it at fixed quality 40. The crop and compression results go
 * through FileUtils.bitmap2Bytes and FileUtils.createFile.
 */
package com.android.zipingfang.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图像裁剪工具
 *
 */
public class CropUtil {

	/**
	 * 将图片裁剪，高宽过大得话做等压压缩
	 * @param sourceFilePath
	 * 			源图片路径
	 * @param desFilePath
	 * 			目标图片路径
	 * @param imageW
	 * 			裁剪宽度
	 * @param imageH
	 * 			裁剪高度
	 * @param lagerThan
	 * 			输出图片的压缩质量
	 */
	public static Bitmap cropBitmap(String sourceFilePath, String desFilePath, int imageW, int imageH, int lagerThan) {
		Bitmap desBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(sourceFilePath, options);
		int rawWidth = options.outWidth;
		int rawHeight = options.outHeight;
		MyLog.e("image rawSize", "===========" + rawWidth + "*" + rawHeight);
		Rect sourceRect = new Rect();

		// If either side is already no larger than the target, the file is copied byte for byte
		// and null is returned, since desBitmap stays unset.
		if (rawWidth <= imageW || rawHeight <= imageH) {// 原图小于裁剪尺寸
			byte[] sourceData = new byte[(int) new File(sourceFilePath).length()];
			try {
				new FileInputStream(new File(sourceFilePath)).read(sourceData);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileUtils.createFile(new File(desFilePath), sourceData);
		} else {// 图片比裁剪的尺寸大
			boolean isWidth = rawWidth > rawHeight ? true : false;
			// Uses the smaller integer ratio so both sides stay at least target size: 4000x3000
			// with target 1000x500 gives ratios 4 and 6, so sample 4.
			int resizeSample = rawWidth / imageW > rawHeight / imageH ? (rawHeight / imageH) : (rawWidth / imageW);
			options.inJustDecodeBounds = false;
			options.inSampleSize = resizeSample;
			Bitmap sourceBitmap = BitmapFactory.decodeFile(sourceFilePath, options);
			Bitmap.Config config = sourceBitmap.getConfig();
			config.compareTo(Bitmap.Config.RGB_565);

			// Re-read after the real decode so the rectangle is measured against the downsampled
			// size.
			rawWidth = options.outWidth;
			rawHeight = options.outHeight;
			MyLog.e("原图大小", "=========" + rawHeight + rawWidth);
			MyLog.e("截图大小", "=========" + imageH + imageW);
			// Landscape uses imageH as the rectangle's width and imageW as its height, centred and
			// clamped: decoded 1000x750 with imageW 500, imageH 400 gives left 300, top 125, right
			// 700, bottom 625.
			if (isWidth) {
				MyLog.e("横", "=========");
				sourceRect.left = (rawWidth - imageH) / 2 < 0 ? 0 : (rawWidth - imageH) / 2;
				sourceRect.top = (rawHeight - imageW) / 2 < 0 ? 0 : (rawHeight - imageW) / 2;
				sourceRect.right = sourceRect.left + imageH > rawWidth ? rawWidth : sourceRect.left + imageH;
				sourceRect.bottom = sourceRect.top + imageW > rawHeight ? rawHeight : sourceRect.top + imageW;
			} else {
				MyLog.e("竖", "=========" + ((rawWidth - imageW) / 2 < 0));
				// Portrait: top is centred on imageH and clamped at 0, left is centred on imageW,
				// and right and bottom are clamped to the decoded size.
				sourceRect.left = 0;
				sourceRect.top = (rawHeight - imageH) / 2 < 0 ? 0 : (rawHeight - imageH) / 2;
				sourceRect.left = (rawWidth - imageW) / 2;
				sourceRect.right = sourceRect.left + imageW > rawWidth ? rawWidth : sourceRect.left + imageW;
				sourceRect.bottom = sourceRect.top + imageH > rawHeight ? rawHeight : sourceRect.top + imageH;
				MyLog.e("截图大小", "=========" + sourceRect.left + sourceRect.top + sourceRect.right + sourceRect.bottom);
			}
			// Same pixel config as the decoded source and exactly the rectangle's size, so drawing
			// sourceRect onto desRect copies pixels without scaling.
			desBitmap = Bitmap.createBitmap(sourceRect.width(), sourceRect.height(), config);
			Canvas canvas = new Canvas(desBitmap);
			Rect desRect = new Rect(0, 0, sourceRect.width(), sourceRect.height());

			canvas.drawBitmap(sourceBitmap, sourceRect, desRect, null);

			// lagerThan is passed to FileUtils.bitmap2Bytes as the compression quality.
			byte[] desData = FileUtils.bitmap2Bytes(desBitmap, lagerThan);
			FileUtils.createFile(new File(desFilePath), desData);
			sourceBitmap.recycle();
		}
		return desBitmap;
	}
	
	/**
	 * 将图片压缩，但是保持比例
	 * @param context
	 * @param pictureUrl
	 * @param outPutUrl
	 */
	public static void zoomBitmap(Context context, String pictureUrl,
			String outPutUrl) {

		try {
			Bitmap bitmap = null;

			// 对于图片的二次采样,主要得到图片的宽与高
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(
					pictureUrl)), null, opts);

			int swidth = opts.outWidth;
			int sheight = opts.outHeight;

			// Takes the larger integer ratio to the screen: 2160x3840 on a 1080x1920 screen gives
			// 2; an image smaller than the screen gives 0, which decodes at full size.
			int max = swidth / DeviceUtil.getScreenWidth(context) > sheight
					/ DeviceUtil.getScreenHeight(context) ? swidth
					/ DeviceUtil.getScreenWidth(context) : sheight
					/ DeviceUtil.getScreenHeight(context);

			opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
			opts.inSampleSize = max;
			
			bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(
							pictureUrl)), null, opts);
			byte[] desData = FileUtils.bitmap2Bytes(bitmap, 40);
			FileUtils.createFile(new File(outPutUrl), desData);
			bitmap.recycle();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
