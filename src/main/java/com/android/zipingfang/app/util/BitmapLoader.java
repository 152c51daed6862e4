/*
 * Loads a bitmap into an ImageView from three places in turn: the shared cache from
 * LruCacheUtil.getInstance(), a file in the caller's cachePath directory, and finally a download
 * queued on a single background thread. A bitmap found in memory or on disk is returned at once. A
 * downloaded one reaches ImageCallBack later, through a Handler bound to the calling thread. Each
 * call tags the view with its URL, and results are handed over only while that tag still matches,
 * so a reused view never gets an older request's image. STATE and RESIZE are instance fields that
 * each call overwrites and the background task reads later.
 */
package com.android.zipingfang.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.android.zipingfang.app.constant.Config;
import com.weldalia.score.utils.LruCacheUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载类
 */
public class BitmapLoader {

	 /** 本地标识符 */
    private static final String TAG = "BitmapLoader";
    /** 图片输出的大小 */
    public static final int MEDIUM = 0;
    /** 图片输出的大小 */
    public static final int BIG = 1;
    /** 图片输出的大小 */
    public static final int SMALL = -1;
    /** 图片输出的大小状态 */
    private int STATE ;
    /** 当前是否是清除缓存的时候 */
    private boolean isNowRecycle = false;
    /**
     * Single worker thread, so downloads run one at a time in the order they were queued.
     */
    private ExecutorService executorService;
    private LruCacheUtil mLruCacheUtil;
    private Context mContext;
    /** 图片输出的大小 */
    private int RESIZE = 200;
    
    /**
     * Takes the shared cache instance and creates the Config.LOCAL_ICON directory under
     * FileUtils.getFilePath if it is absent; the cachePath given to loadBitmap is a separate
     * directory, created on demand.
     */
    public BitmapLoader(Context mContext) {
		this.mContext = mContext;
		mLruCacheUtil = LruCacheUtil.getInstance();
		executorService = Executors.newSingleThreadExecutor();
		File file = new File(FileUtils.getFilePath(mContext, Config.LOCAL_ICON));
		if (!file.exists()) {
			file.mkdirs();
		}
	}

    /**
	 * 图片回调接口
	 */
	public interface ImageCallBack {
		/**
		 * Runs on the Handler's thread after a background download, and only if the view's tag
		 * still equals srcPath.
		 */
		public void imageLoad(ImageView imageView, Bitmap srcBitmap,
				String srcPath);
		
	}

	/**
	 * 加载图片
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack, final String cachePath,
			final boolean isRound, boolean reload, int state) {
		// Returns the bitmap from memory (unless reload) or from the cachePath file; otherwise
		// returns null and queues a download whose result arrives via imageCallBack. reload true
		// skips the memory hit and deletes the disk copy, forcing a download. Must be called on a
		// thread with a Looper, since the Handler below binds to it.
		try {
			// Tagging first lets every later check drop results meant for an earlier request on
			// the same reused view.
			imageView.setTag(imageURL);
			Bitmap bitmap = null;
			STATE = state;
			// Only BIG and MEDIUM set RESIZE; SMALL or any other state keeps whatever the last
			// call left, 200 at start.
			switch (STATE) {
			case BIG:
				RESIZE = DeviceUtil.getScreenWidth(mContext);
				break;
			case MEDIUM:
				RESIZE = 400;
				break;
			}
			if (imageURL != null) {
				synchronized (this) {
					try {
						// 如果缓存过就从缓存中取出数据
						bitmap = mLruCacheUtil.getBitmap(imageURL);
						if (!reload) {
							if (bitmap != null && imageView.getTag().equals(imageURL)) return bitmap;
						}
						// The name is joined straight onto cachePath, so cachePath must end with a
						// path separator for this path to match the names listed from that
						// directory.
						String bitmapName = Utils.MD5(imageURL) + Config.SUFFIX;
						File cache = new File(cachePath);
						if (reload) {
							File cacheFile = new File(cachePath + bitmapName);
							if (cacheFile.exists()) cacheFile.delete();
						}
						if (cache.exists()) {
							File[] cacheFiles = cache.listFiles();
							int i = 0;
							// Linear scan; i ends equal to the array length when no file matches.
							for (; i < cacheFiles.length; i++) {
								// 如果存在已经保存的文件
								if (bitmapName.equals(cacheFiles[i].getName())) {
									break;
								}
							}
							if (i < cacheFiles.length) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								// 如果只想读取位图的尺寸，而不是加载位图到内存当中，以避免内存分配，inJustDecodeBounds()用法
								options.inJustDecodeBounds = true;
								FileUtils.decodeFile(cachePath + bitmapName, options);
								// 对位图的尺寸进行压缩
								int be = options.outHeight / RESIZE;
								if (be <= 0) {
									be = 1;
								}
								options.inSampleSize = be;
								// 设置像素格式，并允许系统在内存不足时回收像素数据
								options.inPreferredConfig = Bitmap.Config.ARGB_8888;
								options.inPurgeable = true;
								options.inInputShareable = true;
								// inJustDecodeBounds()加载位图到内存中
								options.inJustDecodeBounds = false;
								bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
								if (isRound) {
									bitmap = FileUtils.roundBitmap(bitmap, 10); // 圆角
								}
								// 缓存图片
								mLruCacheUtil.putBitmap(imageURL, bitmap);
								if (imageView.getTag().equals(imageURL)) {
									bitmap = mLruCacheUtil.getBitmap(imageURL);
									return bitmap;
								}
							}
						} else {
							cache.mkdirs();
						}
						// 获取返回的信号
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// Checked again because the view may have been given another URL
								// while the download ran.
								if (imageView.getTag().equals(imageURL)) {
									imageCallBack.imageLoad(imageView,
											(Bitmap) msg.obj, imageURL);
								}
							}
						};
						// 从SD卡中取出数据，数据如果没有取到，就下载之
						executorService.execute(new Runnable() {
							@Override
							public void run() {
								try {
									// Decoding and the callback happen only when
									// FileUtils.download returns true; otherwise nothing is
									// delivered.
									if (FileUtils.download(imageURL, cachePath,
											bitmapName)) {
										// 能下载说明数据已经存在于本地，所以先从本地取出数据，显示出来
										BitmapFactory.Options options = new BitmapFactory.Options();
										// 如果只想读取位图的尺寸，而不是加载位图到内存当中，以避免内存分配，inJustDecodeBounds()用法
										options.inJustDecodeBounds = true;
										FileUtils.decodeFile(cachePath + bitmapName, options);
										// 对位图的尺寸进行压缩
										int be = options.outHeight / RESIZE;
										if (be <= 0) {
											be = 1;
										}
										options.inSampleSize = be;
										// 设置像素格式，并允许系统在内存不足时回收像素数据
										options.inPreferredConfig = Bitmap.Config.ARGB_8888;
										options.inPurgeable = true;
										options.inInputShareable = true;
										// inJustDecodeBounds()加载位图到内存中
										options.inJustDecodeBounds = false;
										Bitmap bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
										if (isRound) {
											bitmap = FileUtils.roundBitmap( bitmap, 10); // 圆角
										}
										// 缓存图片
										mLruCacheUtil
												.putBitmap(imageURL, bitmap);
										// 通知Handler界面图片更新
										Message msg = handler.obtainMessage(0,
												mLruCacheUtil
														.getBitmap(imageURL));
										handler.sendMessage(msg);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加载图片
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack, final String cachePath,
			final boolean isRound, int state) {
		// Same flow as the overload above with reload false: a memory hit returns at once and an
		// existing disk file is reused.
		try {
			imageView.setTag(imageURL);
			Bitmap bitmap = null;
			STATE = state;
			switch (STATE) {
			case BIG:
				RESIZE = DeviceUtil.getScreenWidth(mContext);
				break;
			case MEDIUM:
				RESIZE = 400;
				break;
			}
			if (imageURL != null) {
				synchronized (this) {
					try {
						// 如果缓存过就从缓存中取出数据
						bitmap = mLruCacheUtil.getBitmap(imageURL);
						if (bitmap != null && imageView.getTag().equals(imageURL)) return bitmap;
						
						String bitmapName = Utils.MD5(imageURL) + Config.SUFFIX;
						File cache = new File(cachePath);

						if (cache.exists()) {
							File[] cacheFiles = cache.listFiles();
							int i = 0;
							for (; i < cacheFiles.length; i++) {
								// 如果存在已经保存的文件
								if (bitmapName.equals(cacheFiles[i].getName())) {
									break;
								}
							}
							if (i < cacheFiles.length) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								// 如果只想读取位图的尺寸，而不是加载位图到内存当中，以避免内存分配，inJustDecodeBounds()用法
								options.inJustDecodeBounds = true;
								FileUtils.decodeFile(cachePath + bitmapName, options);
								// 对位图的尺寸进行压缩
								int be = options.outHeight / RESIZE;
								if (be <= 0) {
									be = 1;
								}
								options.inSampleSize = be;
								// 设置像素格式，并允许系统在内存不足时回收像素数据
								options.inPreferredConfig = Bitmap.Config.ARGB_8888;
								options.inPurgeable = true;
								options.inInputShareable = true;
								// inJustDecodeBounds()加载位图到内存中
								options.inJustDecodeBounds = false;
								bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
								if (isRound) {
									bitmap = FileUtils.roundBitmap(bitmap, 10); // 圆角
								}
								// 缓存图片
								mLruCacheUtil.putBitmap(imageURL, bitmap);
								if (imageView.getTag().equals(imageURL)) {
									bitmap = mLruCacheUtil.getBitmap(imageURL);
									return bitmap;
								}
							}
						} else {
							cache.mkdirs();
						}
						// 获取返回的信号
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								if (imageView.getTag().equals(imageURL)) {
									imageCallBack.imageLoad(imageView,
											(Bitmap) msg.obj, imageURL);
								}
							}
						};
						// 从SD卡中取出数据，数据如果没有取到，就下载之
						executorService.execute(new Runnable() {
							@Override
							public void run() {
								try {
									if (FileUtils.download(imageURL, cachePath,
											bitmapName)) {
										// 能下载说明数据已经存在于本地，所以先从本地取出数据，显示出来
										BitmapFactory.Options options = new BitmapFactory.Options();
										// 如果只想读取位图的尺寸，而不是加载位图到内存当中，以避免内存分配，inJustDecodeBounds()用法
										options.inJustDecodeBounds = true;
										FileUtils.decodeFile(cachePath + bitmapName, options);
										// 对位图的尺寸进行压缩
										int be = options.outHeight / RESIZE;
										if (be <= 0) {
											be = 1;
										}
										options.inSampleSize = be;
										// 设置像素格式，并允许系统在内存不足时回收像素数据
										options.inPreferredConfig = Bitmap.Config.ARGB_8888;
										options.inPurgeable = true;
										options.inInputShareable = true;
										// inJustDecodeBounds()加载位图到内存中
										options.inJustDecodeBounds = false;
										Bitmap bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
										if (isRound) {
											bitmap = FileUtils.roundBitmap( bitmap, 10); // 圆角
										}
										// 缓存图片
										mLruCacheUtil
												.putBitmap(imageURL, bitmap);
										// 通知Handler界面图片更新
										Message msg = handler.obtainMessage(0,
												mLruCacheUtil
														.getBitmap(imageURL));
										handler.sendMessage(msg);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
