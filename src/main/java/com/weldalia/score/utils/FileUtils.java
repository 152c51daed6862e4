package com.weldalia.score.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The library's FileUtils (paths, download, bitmap bytes) plus the app's stoppable copies and
 * stored text files.
 */
public class FileUtils extends com.android.zipingfang.app.util.FileUtils {

	/**
	 * Set when the picture screens close; a running copy stops at its next block. Each new copy
	 * clears it.
	 */
	public static boolean mBl_stop = false;

	/**
	 * Writes the stream into file. When total is known, the listener gets each new percentage.
	 * False when the copy failed or was stopped.
	 */
	public static boolean createFile(File file, InputStream is, DownLoadFileInterface downLoadFileInterface, int total) {
		mBl_stop = false;
		try {
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			int count = 0;
			int progress = -1;
			while ((len = is.read(buffer)) != -1) {
				if (mBl_stop) {
					fos.close();
					return false;
				}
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

	public static boolean createFile(File file, InputStream is) {
		return createFile(file, is, (DownLoadFileInterface) null, 0);
	}

	/**
	 * Text of the app's private file name; "" when there is none.
	 */
	public static String getFileContent(Context context, String name) {
		if (!new File(context.getFilesDir(), name).exists()) {
			return "";
		}
		try {
			FileInputStream fis = context.openFileInput(name);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			fis.close();
			return baos.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
