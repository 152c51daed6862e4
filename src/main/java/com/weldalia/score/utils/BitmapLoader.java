/*
 * Loads a bitmap for a URL from a memory cache, then from a file cache on disk, and otherwise
 * queues a download whose result reaches the caller through ImageCallBack. Both loadBitmap
 * overloads follow the same path: look up the LruCacheUtil singleton, scan cachePath for a file
 * named by the MD5 of the URL, decode it with a sample size derived from RESIZE, and store it in
 * memory. If no cached file is found, the download, decode and cache store run on a single-thread
 * executor. A Handler then delivers the bitmap to the callback. The instance lock, RESIZE and the
 * executor are shared by every call on one loader.
 */
package com.weldalia.score.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.weldalia.score.constants.Constants;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	private static final String TAG = "BitmapLoader";
	private Context mContext;
	private LruCacheUtil mLruCacheUtil;
	private ExecutorService executorService;

	private boolean isNowRecycle = false;
	/**
	 * Target height for the sample-size math, shared by every call: BIG and MEDIUM overwrite it,
	 * SMALL and any other state keep the last value, and queued downloads read it when they run,
	 * not when they were queued.
	 */
	private int RESIZE = 200;

	public static final int MEDIUM = 0;
	public static final int BIG = 1;

	public static final int SMALL = -1;

	public BitmapLoader(Context context) {
		this.mContext = context;
		mLruCacheUtil = LruCacheUtil.getInstance();
		executorService = Executors.newSingleThreadExecutor();
		File f = new File(FileUtils.getFilePath(context, Constants.LOCAL_ICON));
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	private int STATE;
	
	/**
	 * 异步加载图片：内存缓存方式
	 * 
	 * @param imageView
	 *            图片显示的控件
	 * @param imageURL
	 *            图片的下载地址
	 * @param imageCallBack
	 *            下载成功的回调函数接口
	 * @param cachePath
	 *            本地缓存目录
	 * @param reload
	 *            是否删除缓存并重新下载
	 * @param state
	 *            BIG:按屏幕宽度缩放; MEDIUM:按固定400缩放; SMALL:沿用当前的缩放值
	 * @return 已缓存的图片，需要下载时返回null
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack, final String cachePath,
			boolean reload, int state) {
		try {
			STATE = state;
			switch (STATE) {
			case BIG:
				RESIZE = DeviceUtil.getScreenWidth(mContext);
				break;
			case MEDIUM:
				RESIZE = 400;
				break;
			default:
				break;
			}
			Bitmap bitmap = null;
			if (imageURL != null) {
				// Holding the instance lock keeps the memory lookup, file scan and disk decode of
				// concurrent calls from interleaving; downloads run outside it on the
				// single-thread executor, one at a time in submit order.
				synchronized (this) {
					try {
						bitmap = mLruCacheUtil.getBitmap(imageURL);
						// With reload a memory hit is ignored, so the method falls through to the
						// file cache or the network.
						if (reload || bitmap == null) {
							String bitmapName = Utils.MD5(imageURL)
									+ Constants.SUFFIX;
							final File cacheDirPath = new File(cachePath);
							if (reload) {
								// cachePath is joined to the name by plain string concatenation,
								// so it must end with a separator; deleting the file first makes
								// the scan below miss and a fresh download get queued.
								File f = new File(cachePath + bitmapName);
								if (f.exists())
									f.delete();
							}
							if (cacheDirPath.exists()) {
								File[] array = cacheDirPath.listFiles();
								int i = 0;
								for (; i < array.length; i++) {
									if (bitmapName.equals(array[i].getName()))
										break;
								}
								// i stays below array.length only when a file with the hashed name
								// was found.
								if (i < array.length) {
									BitmapFactory.Options options = new BitmapFactory.Options();
									options.inJustDecodeBounds = true;
									FileUtils.decodeFile(cachePath + bitmapName, options);
									// The sample size is the source height over RESIZE: a
									// 1600-pixel-high file with RESIZE 400 gives 4; a file shorter
									// than RESIZE gives 0, which is raised to 1; the decoder
									// rounds other values down to a power of two, so 1200/400 = 3
									// decodes at 2.
									int be = options.outHeight
											/ (int) RESIZE;
									if (be <= 0)
										be = 1;
									options.inSampleSize = be;
									options.inPreferredConfig = Bitmap.Config.ARGB_8888;
									options.inPurgeable = true;
									options.inInputShareable = true;
									options.inJustDecodeBounds = false;
									bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
									mLruCacheUtil.putBitmap(imageURL, bitmap);
									// The value returned is whatever the cache holds after the
									// put.
									bitmap = mLruCacheUtil.getBitmap(imageURL);
									return bitmap;
								}
							} else {
								cacheDirPath.mkdirs();
							}
							// A Handler built with no Looper binds to the calling thread's Looper,
							// so this method must be called from a thread that has one, and the
							// callback runs there rather than on the download thread.
							final Handler handler = new Handler() {
								public void handleMessage(Message message) {
									imageCallBack.imageLoad(imageView,
											(Bitmap) message.obj, imageURL);
								}
							};
							executorService.execute(new Runnable() {
								@Override
								public void run() {
									try {
										// Only a successful download leads to a callback; a failed
										// download or an exception is just logged, so the caller
										// gets no callback after already receiving null.
										if (FileUtils.download(imageURL,
												cachePath, bitmapName)) {
											BitmapFactory.Options options = new BitmapFactory.Options();
											options.inJustDecodeBounds = true;
											FileUtils.decodeFile(cachePath + bitmapName, options);
											int be = options.outHeight
													/ (int) RESIZE;
											if (be <= 0)
												be = 1;
											options.inSampleSize = be;
											options.inPreferredConfig = Bitmap.Config.ARGB_8888;
											options.inPurgeable = true;
											options.inInputShareable = true;
											options.inJustDecodeBounds = false;
											Bitmap bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
											mLruCacheUtil.putBitmap(imageURL,
													bitmap);
											Message msg = handler
													.obtainMessage(
															0,
															mLruCacheUtil
																	.getBitmap(imageURL));
											handler.sendMessage(msg);
										}
									}catch(Exception e){
										Log.e(TAG, e.getMessage(), e);
									}
								}
							});
						} else {
							return bitmap;
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// Reached when imageURL is null, a download was queued, or an error or OutOfMemoryError
		// was caught.
		return null;
	}

	/**
	 * 异步加载图片：内存缓存方式
	 * 
	 * @param imageView
	 *            图片显示的控件
	 * @param imageURL
	 *            图片的下载地址
	 * @param imageCallBack
	 *            下载成功的回调函数接口
	 * @param cachePath
	 *            本地缓存目录
	 * @param state
	 *            BIG:按屏幕宽度缩放; MEDIUM:按固定400缩放; SMALL:沿用当前的缩放值
	 * @return 已缓存的图片，需要下载时返回null
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack, final String cachePath,
			int state) {
		// Same flow as the reload variant without the forced delete: memory hit, then file-cache
		// decode, then a queued download; the shared RESIZE and Handler rules above apply here
		// too.
		try {
			STATE = state;
			switch (STATE) {
			case BIG:
				RESIZE = DeviceUtil.getScreenWidth(mContext);
				break;
			case MEDIUM:
				RESIZE = 400;
				break;
			default:
				break;
			}
			Bitmap bitmap = null;
			if (imageURL != null) {
				synchronized (this) {
					try {
						bitmap = mLruCacheUtil.getBitmap(imageURL);
						if (bitmap == null) {
							// As in the reload variant, the cache file is named by the MD5 of the
							// URL, so two URLs ending in the same file name keep their own files.
							String bitmapName = Utils.MD5(imageURL)
									+ Constants.SUFFIX;
							final File cacheDirPath = new File(cachePath);
							
							if (cacheDirPath.exists()) {
								File[] array = cacheDirPath.listFiles();
								int i = 0;
								for (; i < array.length; i++) {
									if (bitmapName.equals(array[i].getName()))
										break;
								}
								if (i < array.length) {
									BitmapFactory.Options options = new BitmapFactory.Options();
									options.inJustDecodeBounds = true;
									FileUtils.decodeFile(cachePath + bitmapName, options);
									int be = options.outHeight
											/ (int) RESIZE;
									if (be <= 0)
										be = 1;
									options.inSampleSize = be;
									options.inPreferredConfig = Bitmap.Config.ARGB_8888;
									options.inPurgeable = true;
									options.inInputShareable = true;
									options.inJustDecodeBounds = false;
									bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
									mLruCacheUtil.putBitmap(imageURL, bitmap);
									bitmap = mLruCacheUtil.getBitmap(imageURL);
									return bitmap;
								}
							} else {
								cacheDirPath.mkdirs();
							}
							final Handler handler = new Handler() {
								public void handleMessage(Message message) {
									imageCallBack.imageLoad(imageView,
											(Bitmap) message.obj, imageURL);
								}

							};
							executorService.execute(new Runnable() {
								
								@Override
								public void run() {
									try{
										if (FileUtils.download(imageURL,
												cachePath, bitmapName)) {
											BitmapFactory.Options options = new BitmapFactory.Options();
											options.inJustDecodeBounds = true;
											FileUtils.decodeFile(cachePath + bitmapName, options);
											int be = options.outHeight
													/ (int) RESIZE;
											if (be <= 0)
												be = 1;
											options.inSampleSize = be;
											options.inPreferredConfig = Bitmap.Config.ARGB_8888;
											options.inPurgeable = true;
											options.inInputShareable = true;
											options.inJustDecodeBounds = false;
											Bitmap bitmap = FileUtils.decodeFile(cachePath + bitmapName, options);
											mLruCacheUtil.putBitmap(imageURL,
													bitmap);
											Message msg = handler
													.obtainMessage(
															0,
															mLruCacheUtil
																	.getBitmap(imageURL));
											handler.sendMessage(msg);
										}
									} catch(Exception e){
										Log.e(TAG, e.getMessage(), e);
									}
								}
							});
						} else {
							return bitmap;
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Called on the Handler's thread after a queued download finishes; memory and disk hits are
	 * returned directly and never come through here.
	 */
	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				String imageUrl);

	}



}
