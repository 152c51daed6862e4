package com.android.zipingfang.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.android.zipingfang.app.callback.DownLoadFileInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类
 */
public class FileUtils {

	/**
	 * Absolute path of relPath under the external storage when it is mounted, else under the
	 * app's files dir. A path ending in "/" is created as a dir, otherwise its parent dir is.
	 */
	public static String getFilePath(Context context, String relPath) {
		String root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			root = context.getFilesDir().getAbsolutePath();
		}
		String path = root + "/" + relPath;
		File dir = relPath.endsWith("/") ? new File(path) : new File(path).getParentFile();
		dir.mkdirs();
		return path;
	}

	/**
	 * Downloads url into dir + fileName; true when the whole body was saved.
	 */
	public static boolean download(String url, String dir, String fileName) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream is = con.getInputStream();
			File file = new File(dir + fileName);
			boolean isCreated = createFile(file, is, null, 0);
			is.close();
			if (!isCreated && exists(file)) {
				file.delete();
			}
			return isCreated;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Decodes the image file at path with the given options, and closes the file.
	 */
	public static Bitmap decodeFile(String path, BitmapFactory.Options options) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * JPEG bytes of the bitmap at the given quality.
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return baos.toByteArray();
	}

	public static boolean createFile(File file, byte[] data) {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the stream into file. When total is known, the listener gets each new percentage.
	 */
	public static boolean createFile(File file, InputStream is, DownLoadFileInterface downLoadFileInterface, int total) {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			int count = 0;
			int progress = -1;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				count += len;
				if (downLoadFileInterface != null && total > 0 && count * 100L / total != progress) {
					progress = (int) (count * 100L / total);
					downLoadFileInterface.OnInputStream(progress);
				}
			}
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean exists(File file) {
		return file.exists();
	}
}
